/*
 * Robolectric tests drive UnityPlayerActivity through launch, lifecycle callbacks, input dispatch
 * and its static entry points, then check the outcome mostly by reading what UnityPlayer logged
 * under the tag "Unity". Most tests call ShadowLog.clear() right after setup, so only the messages
 * from the step under test are counted and compared by position. The payment test reads the
 * activity's amount and productTitle fields directly, and the lifecycle test reads the static
 * mHandler field by reflection.
 */
package com.d.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest
{
	// What reached the Unity stand-in, in order.
	private static List<String> unity() {
		// Keeps only entries tagged "Unity", in logging order, so tests can compare message
		// sequences by index.
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void launchShowsUnityWithFocusAndAppLabel() {
		UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
		// The first child of the content frame must be the player view itself, not a wrapper
		// around it.
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(activity.mUnityPlayer, content);
		assertTrue(content.hasFocus());
		assertEquals("Unity Player", activity.getTitle().toString());
	}

	@Test
	public void lifecycleReachesUnity() throws Exception {
		// setup() runs create, start, resume and visible, so clearing the log afterwards leaves
		// only the calls made below.
		ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		// Copies the current configuration so that orientation is the only thing that differs.
		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		ShadowLog.clear();
		// Only the first four messages are checked by index; quit is checked as the last entry, so
		// whatever the second pause and stop log beforehand does not matter.
		controller.pause().resume().configurationChange(landscape).windowFocusChanged(false).pause().stop().destroy();
		List<String> messages = unity();
		assertEquals("pause", messages.get(0));
		assertEquals("resume", messages.get(1));
		assertTrue(messages.get(2).startsWith("configurationChanged ") && messages.get(2).contains(" land "));
		assertEquals("windowFocusChanged false", messages.get(3));
		assertEquals("quit", messages.get(messages.size() - 1));
		// The destroyed activity is no longer held by the static handler.
		Field handler = UnityPlayerActivity.class.getDeclaredField("mHandler");
		handler.setAccessible(true);
		// get(null) works because the field is static; it must be null once destroy has run.
		assertNull(handler.get(null));
	}

	@Test
	public void inputReachesUnity() {
		UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
		ShadowLog.clear();
		long now = SystemClock.uptimeMillis();
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
		// This constructor builds an ACTION_MULTIPLE key event carrying the characters "ab".
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0)));
		assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		assertTrue(activity.dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1, 1, 0)));
		// Five dispatches must give exactly five log entries, so each event reaches Unity once and
		// only once.
		assertEquals(5, unity().size());
	}

	@Test
	public void adAndDarkSwitchesAnswerUnity() {
		Robolectric.setupActivity(UnityPlayerActivity.class);
		ShadowLog.clear();
		UnityPlayerActivity.startGetAd("x");
		UnityPlayerActivity.startGetDk("x");
		assertEquals(List.of("UnitySendMessage GeneralManager adSwitch 1",
				"UnitySendMessage GeneralManager dkSwitch 0"), unity());
	}

	@Test
	public void privatePaySetsOrderOfKnownProductsAndKeepsItForOthers() {
		UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
		// Each row holds a product id, the expected amount as text, parsed below to a Float, and
		// the expected title.
		String[][] orders = { { "ColorBag", "180", "喷漆礼包" }, { "PartsBag", "250", "配件礼包" },
				{ "CoinBag", "300", "金币礼包" }, { "LockAllLevel", "300", "解锁所有关卡" },
				{ "DiscountCoin", "180", "去除所有广告" } };
		for (String[] order : orders) {
			UnityPlayerActivity.PrivatePay(order[0]);
			assertEquals(Float.valueOf(order[1]), activity.amount);
			assertEquals(order[2], activity.productTitle);
		}
		// An unknown id must leave the values from the previous call in place, here DiscountCoin's
		// 180 and its title.
		UnityPlayerActivity.PrivatePay("Unknown");
		assertEquals(Float.valueOf(180), activity.amount);
		assertEquals("去除所有广告", activity.productTitle);
	}

	@Test
	public void adAndPayRequestsAreLoggedAndPushAdsPassUnhandled() {
		Robolectric.setupActivity(UnityPlayerActivity.class);
		ShadowLog.clear();
		UnityPlayerActivity.Insert("i");
		UnityPlayerActivity.showVideoAd("v");
		UnityPlayerActivity.DarkPay("d");
		UnityPlayerActivity.showPushAd();
		UnityPlayerActivity.hidePushAd();
		// Each request must log exactly once under its own tag.
		assertEquals(1, ShadowLog.getLogsForTag("INSERT").size());
		assertEquals(1, ShadowLog.getLogsForTag("GameTest").size());
		assertEquals(1, ShadowLog.getLogsForTag("DARKPAY").size());
		// None of these five calls may send anything to Unity.
		assertTrue(unity().isEmpty());
	}
}
