package com.d.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest
{
	@Test
	public void launchShowsUnityWithFocusAndAppLabel() {
		UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(activity.mUnityPlayer, content);
		assertTrue(content instanceof UnityPlayer);
		assertTrue(content.hasFocus());
		assertEquals("Unity Player", activity.getTitle().toString());
	}
}
