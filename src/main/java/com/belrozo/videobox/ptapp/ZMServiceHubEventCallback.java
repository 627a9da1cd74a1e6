/*
 * Singleton bridge that receives service hub events as protobuf bytes and passes the parsed event
 * to the whiteboard manager. A non-zero native handle marks the instance as initialized.
 * getInstance retries initialization on every call while the handle is still zero.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.zr.ZRWhiteboardManager;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;

public class ZMServiceHubEventCallback {
	private final static String TAG = "ZMServiceHubEventCallback";

	private static ZMServiceHubEventCallback instance = null;
	private long mNativeHandle = 0;

	private ZMServiceHubEventCallback() {
	}

	public static synchronized ZMServiceHubEventCallback getInstance() {
		if (instance == null) {
			instance = new ZMServiceHubEventCallback();
		}
		// Covers a failed nativeInit and a prior unInitialize, both of which leave the handle at
		// zero.
		if (!instance.initialized()) {
			instance.initialize();
		}
		return instance;
	}

	private boolean initialized() {
		return mNativeHandle != 0;
	}

	public void initialize() {
		try {
			mNativeHandle = nativeInit();
		} catch (Throwable t) {
			Logger2.error(TAG, t, "init ZMServiceHubEventCallback failed");
		}
	}

	public void onServiceHubEvent(byte[] actionEvent) {
		Logger2.info(TAG, "onServiceHubEvent, actionEvent length:" + actionEvent.length);
		try {
			PTAppProtos.ServiceHubActionEvent sae = PTAppProtos.ServiceHubActionEvent.parseFrom(actionEvent);
			ZRWhiteboardManager.getInstance().handleServiceHubEvent(sae);
		} catch (InvalidProtocolBufferException e) {
			Logger2.error(TAG, e, "[onServiceHubEvent]");
		}
	}

	public void unInitialize() {
		try {
			nativeUnInit();
			// The handle is cleared only if nativeUnInit returns normally; the next getInstance
			// call then initializes again.
			mNativeHandle = 0;
		} catch (Throwable t) {
			Logger2.error(TAG, t, "unInit ZMServiceHubEventCallback failed");
		}
	}

	private native long nativeInit();

	private native void nativeUnInit();
}
