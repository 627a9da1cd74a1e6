/*
 * Forwards each sign-in call unchanged to a native method with an Impl suffix. It holds no state
 * on the Java side, so every answer, including the login type and signed-on flag, comes from the
 * native engine.
 */
package com.belrozo.videobox.ptapp;

/** Sign-in state and login calls of the PT native app. */
public class ZmLoginApp {

    public int getPTLoginType() {
        return getPTLoginTypeImpl();
    }

    public boolean isWebSignedOn() {
        return isWebSignedOnImpl();
    }

    public void setWebSignedOn(boolean signedOn) {
        setWebSignedOnImpl(signedOn);
    }

    /**
     * The int comes back from the native login call as is; its codes are not interpreted here.
     */
    public int loginWithToken(int loginType) {
        return loginWithTokenImpl(loginType);
    }

    public int loginWithSsoToken() {
        return loginWithSsoTokenImpl();
    }

    public void logout(int reason) {
        logoutImpl(reason);
    }

    /** Whether the engine counts this login type as a normal sign-in. */
    public boolean isNormalTypeLogin(int loginType) {
        return isNormalTypeLoginImpl(loginType);
    }

    private native int getPTLoginTypeImpl();

    private native boolean isWebSignedOnImpl();

    private native void setWebSignedOnImpl(boolean signedOn);

    private native int loginWithTokenImpl(int loginType);

    private native int loginWithSsoTokenImpl();

    private native void logoutImpl(int reason);

    private native boolean isNormalTypeLoginImpl(int loginType);
}
