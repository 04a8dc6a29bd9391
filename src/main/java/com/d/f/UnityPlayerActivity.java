/*
 * Hosts a Unity player full-screen and forwards lifecycle, focus, configuration, key and touch
 * events to it. Static entry points store an id, build a Message with a code and hand it to a
 * shared static handler. The handler sends the ad and dk switch values to the Unity object
 * "GeneralManager" through UnitySendMessage. For the private-pay code it maps the stored product
 * id to a title and amount.
 */
package com.d.f;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

import java.util.HashSet;
import java.util.Set;

public class UnityPlayerActivity extends Activity
{
	/**
	 * Created in onCreate; every lifecycle and input override below dereferences it.
	 */
	protected UnityPlayer mUnityPlayer;

	/**
	 * Codes matched only by the handler's switch in onCreate.
	 */
	private final static int GET_AD = 1; // 弹窗广告
	private final static int GET_DK = 2; // 暗挂
	private final static int INSERT = 3; // 游戏暂停弹广告
	private final static int DARKPAY = 4; // 防掉单，补发物品
	private final static int PRIVATEPAY = 5;// 去广告内购
	private final static int SHOW_PUSH_AD = 6; // 显示push广告
	private final static int HIDE_PUSH_AD = 7; // 隐藏push广告
	private final static int VIDEOID = 16;// 视频
	/**
	 * Written by the static entry points just before dispatch; privatePay reads Dark_Id.
	 */
	private static String Insert_Id;
	private static String Video_Id;
	private static String Dark_Id;
	/**
	 * Static, so a later onCreate replaces the handler for every static caller.
	 */
	private static Handler mHandler;

	private static int AdSwitch = 1;
	private static int DkSwitch = 1;
	private static String strPric = "";
	private static String completeProductId = "";
	private static int isRemove = 0;
	String productTitle = "";// 商品名字
	Float amount = 0.0f;
	private boolean isFirstCheck = false;
	Set<String> unCheckPayRequestId = new HashSet<String>();
	boolean temp = true;
	int count = 0;
	private boolean isControlAdCount = false;
	private static long lastShowAd = 0;
	public String TAG = "GameTest";
	// Setup activity layout
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBX_8888);

		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		// Focus on the player view lets key events reach Unity.
		mUnityPlayer.requestFocus();

		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case GET_AD:
					AdSwitch = 0;

					AdSwitch = 1;
					Log.i("GET_AD", "=============GET_AD============ "
							+ AdSwitch);
					// The int is sent as a string, so AdSwitch 1 arrives at adSwitch as "1".
					UnityPlayer.UnitySendMessage("GeneralManager", "adSwitch",
							AdSwitch + "");
					break;

				case GET_DK:
					DkSwitch = 1;

					DkSwitch = 0;
					Log.i("GET_DK", "=============GET_DK============ "
							+ DkSwitch);
					// Same pattern as adSwitch, so DkSwitch 0 arrives at dkSwitch as "0".
					UnityPlayer.UnitySendMessage("GeneralManager", "dkSwitch",
							DkSwitch + "");
					break;

				case INSERT:
					Log.i("INSERT", "======= 游戏暂停弹广告 ======= ");

					break;

				case DARKPAY:

					Log.i("DARKPAY",
							"============= 防掉单，游戏已启动，开始给物品 ============ completeProductId = "
									+ completeProductId);

					break;

				case PRIVATEPAY:
					// Runs on the caller's thread and reads Dark_Id, which PrivatePay set just
					// before.
					privatePay();

					break;
				// Last case, so the missing break has no effect.
				case VIDEOID:
					Log.i(TAG, "Show Video----------------------=====");
					
				}

			}

		};
	}

	/**
	 * 弹窗广告开关
	 */
	public static void startGetAd(String id) {

		Message msg = new Message();
		msg.what = GET_AD;
		// The handler is called directly, not posted, so the switch runs at once on the caller's
		// thread. mHandler is null until onCreate has run and again after onDestroy, so every static
		// entry point needs a created activity.
		mHandler.handleMessage(msg);
	}

	// 暗挂开关
	public static void startGetDk(String id) {
		Message msg = new Message();
		msg.what = GET_DK;
		mHandler.handleMessage(msg);
	}

	public static void Insert(String id) {
		Insert_Id = id;
		Message msg = new Message();
		msg.what = INSERT;
		mHandler.handleMessage(msg);
	}

	public static void showVideoAd(String id) {
		Video_Id = id;
		Message msg = new Message();
		msg.what = VIDEOID;
		mHandler.handleMessage(msg);
	}

	public static void DarkPay(String id) {

		Message msg = new Message();
		msg.what = DARKPAY;
		mHandler.handleMessage(msg);
	}

	public static void PrivatePay(String id) {
		Dark_Id = id;
		Message msg = new Message();
		msg.what = PRIVATEPAY;
		mHandler.handleMessage(msg);
	}

	public static void showPushAd() {

		Message msg = new Message();
		msg.what = SHOW_PUSH_AD;
		mHandler.handleMessage(msg);
	}

	public static void hidePushAd() {
		Message msg = new Message();
		msg.what = HIDE_PUSH_AD;
		mHandler.handleMessage(msg);
	}

	// 根据商品ID设置商品名字和金额
	public void privatePay() {
		// The checks are independent. An unmatched id leaves amount and productTitle from the
		// previous call, which start as 0.0 and "". For example, "CoinBag" sets amount to 300.0. A
		// null id throws NullPointerException here.
		if (Dark_Id.equals("ColorBag")) // 喷漆礼包
		{

			amount = 180.0f;
			productTitle = "喷漆礼包";

		}

		if (Dark_Id.equals("PartsBag")) // 配件礼包
		{

			amount = 250.0f;
			productTitle = "配件礼包";

		}

		if (Dark_Id.equals("CoinBag")) // 金币礼包
		{

			amount = 300.0f;
			productTitle = "金币礼包";

		}

		if (Dark_Id.equals("LockAllLevel")) // 解锁所有关卡
		{
			productTitle = "解锁所有关卡";
			amount = 300.0f;

		}

		if (Dark_Id.equals("DiscountCoin")) // 去除所有广告
		{

			amount = 180.0f;
			productTitle = "去除所有广告";

		}

	}

	// Quit Unity
	@Override
	protected void onDestroy() {
		// Unity is shut down before the activity's own teardown runs. The static handler holds this
		// activity, so it is released here.
		mUnityPlayer.quit();
		mHandler = null;
		super.onDestroy();
	}

	// Pause Unity
	@Override
	protected void onPause() {
		// The framework pause runs first, then Unity pauses.
		super.onPause();
		mUnityPlayer.pause();
	}

	// Resume Unity
	@Override
	protected void onResume() {
		// Mirrors onPause: the framework resumes before Unity does.
		super.onResume();
		mUnityPlayer.resume();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events go straight to Unity. Other events take normal dispatch and
		// reach onKeyDown or onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Unity's result becomes the consumed flag, so keys Unity rejects fall back to no default
		// handling here.
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches skip the Activity default and go only to Unity.
		return mUnityPlayer.injectEvent(event);
	}

	/* API12 */
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}
}
