/*
 * Forwards zapp requests to the native common zapp, and every public method ends in one native
 * call. Proto-typed requests are turned into bytes with toByteArray before crossing JNI. Both
 * getOpenAppContext overloads reach the same native call, because the String form builds a
 * ZappOpenAppParam first. Contexts asked for arrive later on the ZappCallbackUi passed in, not as
 * a return value.
 */
package us.zoom.zapp.jni.common;

import androidx.annotation.NonNull;

import us.zoom.zapp.ZappCallbackUi;
import us.zoom.zapp.protos.ZappProtos;

/**
 * JNI facade of the common zapp of a mainboard.
 */
public class CommonZapp implements ICommonZapp, ICommonZappService {

    private native boolean bindZappUIToZappImpl();

    private native boolean unBindZappUIFromZappImpl();

    private native void unInitForSDKImpl();

    private native void registerJsNativeFunctionImpl(int handlerId, String name);

    private native void unregisterJsNativeFunctionImpl(int handlerId);

    private native void getZappLauncherContextImpl(int launcherType, ZappCallbackUi callbackUi);

    private native void getOpenAppContextImpl(byte[] param, ZappCallbackUi callbackUi);

    private native int verifyUrlImpl(byte[] verifyUrl);

    private native boolean sendAppInvitationImpl(String appId, String[] buddyJids);

    /**
     * The native boolean is returned unchanged; ZappHelper2.startConfService reports it as whether
     * the meeting's zapp UI got bound.
     */
    public boolean bindZappUIToZapp() {
        return bindZappUIToZappImpl();
    }

    public boolean unBindZappUIFromZapp() {
        return unBindZappUIFromZappImpl();
    }

    public void unInitForSDK() {
        unInitForSDKImpl();
    }

    public void registerJsNativeFunction(int handlerId, String name) {
        registerJsNativeFunctionImpl(handlerId, name);
    }

    public void unregisterJsNativeFunction(int handlerId) {
        unregisterJsNativeFunctionImpl(handlerId);
    }

    /**
     * Sends the contacts of these jids an invitation to the app.
     */
    public boolean sendAppInvitation(@NonNull String appId, @NonNull String[] buddyJids) {
        return sendAppInvitationImpl(appId, buddyJids);
    }

    /**
     * launcherType is passed through as a plain int; the launcher context comes back on
     * callbackUi.
     */
    public void getZappLauncherContext(int launcherType, @NonNull ZappCallbackUi callbackUi) {
        getZappLauncherContextImpl(launcherType, callbackUi);
    }

    @Override
    public void getOpenAppContext(@NonNull String appId, int openPurpose, int runningEnv, @NonNull ZappCallbackUi callbackUi) {
        // openPurpose travels unchanged inside the proto; ZappHelper2.openRefresh sends 1 for a
        // refresh and 0 opens the app.
        getOpenAppContext(ZappProtos.ZappOpenAppParam.newBuilder().setAppId(appId).setOpenPurpose(openPurpose)
                .setRunningEnv(runningEnv).build(), callbackUi);
    }

    @Override
    public void getOpenAppContext(@NonNull ZappProtos.ZappOpenAppParam param, @NonNull ZappCallbackUi callbackUi) {
        // Only the serialized bytes cross JNI, so the native side parses the proto itself.
        getOpenAppContextImpl(param.toByteArray(), callbackUi);
    }

    @Override
    public int verifyUrl(@NonNull ZappProtos.ZappVerifyUrl verifyUrl) {
        // The native int comes back as is.
        return verifyUrlImpl(verifyUrl.toByteArray());
    }
}
