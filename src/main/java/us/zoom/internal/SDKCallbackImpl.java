package us.zoom.internal;

import com.belrozo.videobox.sdk.SDKCallbackMgr;

/** The SDK layer's callback, installed when the SDK initializes. */
public class SDKCallbackImpl implements SDKCallbackMgr.Callback {
}
