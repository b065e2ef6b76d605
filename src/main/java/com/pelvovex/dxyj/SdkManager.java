/*
 * Static bridge between native game code and AppActivity. Outgoing requests go to the activity
 * stored by setActivity. SDK results come back through the send methods, which hand their
 * arguments to the native methods declared at the end.
 */
package com.pelvovex.dxyj;

public class SdkManager {
	
	/**
	 * Null until AppActivity.onCreateView calls setActivity. Every forwarding method dereferences
	 * it, so calling one before that throws NullPointerException.
	 */
	private static AppActivity _activity;
	
	public static void setActivity(final AppActivity activity) {
		_activity = activity;
	}
	
	public static void init() {
		_activity.initSdk();
	}
	
	public static void switchPassport() {
		_activity.switchPassport();
	}
	
	public static void openUserCenter() {
		_activity.openUserCenter();
	}
	
	public static void payOrder(final String server_id, final String _platformUserName, 
								final int money, final String extra, final String desc) {
		_activity.payOrder(server_id, _platformUserName, money, extra, desc);
	}
	
	public static void sendLoginProcess(final String ssid, final String uuid, final String platform_name) {
		SdkManager.nativeSendLoginProcess(ssid, uuid, platform_name);
	}
	
	public static void sendSwitchProcess(final String ssid, final String uuid, final String platform_name) {
		SdkManager.nativeSendSwitchProcess(ssid, uuid, platform_name);
	}
	
	public static void sendPayProcess(final int result, final String order_id) {
		SdkManager.nativeSendPayProcess(result, order_id);
	}
	
	/**
	 * These have native implementations, which must be loaded before any send method runs;
	 * otherwise the call throws UnsatisfiedLinkError. The send methods pass their arguments
	 * through unchanged.
	 */
	private static native void nativeSendLoginProcess(final String ssid, final String uuid, final String platform_name);
	private static native void nativeSendPayProcess(final int result, final String order_id);
	private static native void nativeSendSwitchProcess(final String ssid, 
													   final String uuid, 
													   final String platform_name);
	
}
