/*
 * Forwards SIP call settings between Java and native code: each getter reads a boolean or string
 * from native code through the stored handle, and each setter pushes one value back, with no
 * Java-side cache in between. The settings form two groups: parameterless flags such as call-out,
 * caller-ID blocking or the ring-out banner, and option queries keyed by a long option value, with
 * an overload that also passes a checkPolicy flag. The keyed setOptionEnabled is the only setter
 * that reports a result; all others return void, so a failed write is invisible to the caller.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

/**
 * Wraps the native SIP call configuration (call options, caller-ID blocking, call-out and ring-out settings). Every call returns a default without touching native code while the handle is 0.
 */
public class ISIPCallConfigration {
    /**
     * Native pointer used as the first argument of every native method; assigned only in the
     * constructor.
     */
    private long nativeHandle;

    /**
     * Stores the handle as given, with no validation and no native call.
     */
    public ISIPCallConfigration(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * false doubles as the no-handle default, so a false answer cannot tell a disabled setting
     * from a missing handle.
     */
    public boolean isEnabled() {
        if (nativeHandle == 0) {
            return false;
        }
        return isEnabledImpl(nativeHandle);
    }

    /**
     * The parameterless overload, distinct from the keyed one below; each calls a different native
     * overload.
     */
    public boolean isOptionEnabled() {
        if (nativeHandle == 0) {
            return false;
        }
        return isOptionEnabledImpl(nativeHandle);
    }

    /**
     * Parameterless setter; returns nothing, unlike the keyed setOptionEnabled.
     */
    public void setOptionEnabled(boolean enable) {
        if (nativeHandle == 0) {
            return;
        }
        setOptionEnabledImpl(nativeHandle, enable);
    }

    /**
     * Write-only flag with no matching getter in this class.
     */
    public void setOptionConfirmed(boolean confirmed) {
        if (nativeHandle == 0) {
            return;
        }
        setOptionConfirmedImpl(nativeHandle, confirmed);
    }

    /**
     * The option value is passed unchanged; no range or bit check happens in Java.
     */
    public boolean isOptionEnabled(long option) {
        if (nativeHandle == 0) {
            return false;
        }
        return isOptionEnabledImpl(nativeHandle, option);
    }

    /**
     * Same as the keyed query, plus a checkPolicy flag forwarded as given.
     */
    public boolean isOptionEnabled(long option, boolean checkPolicy) {
        if (nativeHandle == 0) {
            return false;
        }
        return isOptionEnabledImpl(nativeHandle, option, checkPolicy);
    }

    /**
     * false covers both the missing handle and a native refusal, so it does not prove the option
     * was left unchanged on the native side.
     */
    public boolean setOptionEnabled(long option, boolean enable) {
        if (nativeHandle == 0) {
            return false;
        }
        return setOptionEnabledImpl(nativeHandle, option, enable);
    }

    /**
     * The number is forwarded unchecked; null or empty strings are not rejected here.
     */
    public boolean canDial(String number) {
        if (nativeHandle == 0) {
            return false;
        }
        return canDialImpl(nativeHandle, number);
    }

    /**
     * callId is forwarded as given; the answer is native apart from the no-handle false.
     */
    public boolean isConfigValid(String callId) {
        if (nativeHandle == 0) {
            return false;
        }
        return isConfigValidImpl(nativeHandle, callId);
    }

    @Nullable
    public String getConfigValue() {
        if (nativeHandle == 0) {
            return null;
        }
        // null can mean either no handle or a null from native code.
        return getConfigValueImpl(nativeHandle);
    }

    @Nullable
    public String getConfigId() {
        if (nativeHandle == 0) {
            return null;
        }
        // Same null rule as getConfigValue.
        return getConfigIdImpl(nativeHandle);
    }

    public boolean isMeetingCallActive() {
        if (nativeHandle == 0) {
            return false;
        }
        return isMeetingCallActiveImpl(nativeHandle);
    }

    public boolean shouldShowBlockCallerIdDisclaimer() {
        if (nativeHandle == 0) {
            return false;
        }
        // Read side of the disclaimer flag written by setShowBlockCallerIdDisclaimer.
        return shouldShowBlockCallerIdDisclaimerImpl(nativeHandle);
    }

    public void setShowBlockCallerIdDisclaimer(boolean show) {
        if (nativeHandle == 0) {
            return;
        }
        // Dropped silently without a handle, so the getter above keeps returning false.
        setShowBlockCallerIdDisclaimerImpl(nativeHandle, show);
    }

    public boolean isBlockCallerIdAllowed() {
        if (nativeHandle == 0) {
            return false;
        }
        // Read-only here; this class has no setter for it.
        return isBlockCallerIdAllowedImpl(nativeHandle);
    }

    public void setHideCallerIdHintFlag(boolean flag) {
        if (nativeHandle == 0) {
            return;
        }
        // Write-only flag; this class offers no way to read it back.
        setHideCallerIdHintFlagImpl(nativeHandle, flag);
    }

    public boolean isCallOutEnabled() {
        if (nativeHandle == 0) {
            return false;
        }
        // Read side of the flag set by setCallOutEnabled.
        return isCallOutEnabledImpl(nativeHandle);
    }

    public void setCallOutEnabled(boolean enable) {
        if (nativeHandle == 0) {
            return;
        }
        // void, so callers must re-read isCallOutEnabled to see the resulting state.
        setCallOutEnabledImpl(nativeHandle, enable);
    }

    public boolean isRingOutBannerEnabled() {
        if (nativeHandle == 0) {
            return false;
        }
        // Read side of the flag set by setRingOutBannerEnabled.
        return isRingOutBannerEnabledImpl(nativeHandle);
    }

    public void setRingOutBannerEnabled(boolean enable) {
        if (nativeHandle == 0) {
            return;
        }
        // void, like the other flag setters.
        setRingOutBannerEnabledImpl(nativeHandle, enable);
    }

    public void setConfigOptionA(boolean enable) {
        if (nativeHandle == 0) {
            return;
        }
        // Write-only: this class has no getter for this option, nor for the B and C options that
        // follow.
        setConfigOptionAImpl(nativeHandle, enable);
    }

    public void setConfigOptionB(boolean enable) {
        if (nativeHandle == 0) {
            return;
        }
        setConfigOptionBImpl(nativeHandle, enable);
    }

    public void setConfigOptionC(boolean enable) {
        if (nativeHandle == 0) {
            return;
        }
        setConfigOptionCImpl(nativeHandle, enable);
    }

    /**
     * Read-only, like the E and K options: no setter exists for them here.
     */
    public boolean isConfigOptionD() {
        if (nativeHandle == 0) {
            return false;
        }
        return isConfigOptionDImpl(nativeHandle);
    }

    public boolean isConfigOptionE() {
        if (nativeHandle == 0) {
            return false;
        }
        return isConfigOptionEImpl(nativeHandle);
    }

    public boolean isConfigOptionF() {
        if (nativeHandle == 0) {
            return false;
        }
        return isConfigOptionFImpl(nativeHandle);
    }

    public void setConfigOptionF(boolean enable) {
        if (nativeHandle == 0) {
            return;
        }
        setConfigOptionFImpl(nativeHandle, enable);
    }

    public boolean isConfigOptionG() {
        if (nativeHandle == 0) {
            return false;
        }
        return isConfigOptionGImpl(nativeHandle);
    }

    public void setConfigOptionG(boolean enable) {
        if (nativeHandle == 0) {
            return;
        }
        setConfigOptionGImpl(nativeHandle, enable);
    }

    public boolean isConfigOptionH() {
        if (nativeHandle == 0) {
            return false;
        }
        return isConfigOptionHImpl(nativeHandle);
    }

    public void setConfigOptionH(boolean enable) {
        if (nativeHandle == 0) {
            return;
        }
        setConfigOptionHImpl(nativeHandle, enable);
    }

    public boolean isConfigOptionI() {
        if (nativeHandle == 0) {
            return false;
        }
        return isConfigOptionIImpl(nativeHandle);
    }

    public void setConfigOptionI(boolean enable) {
        if (nativeHandle == 0) {
            return;
        }
        setConfigOptionIImpl(nativeHandle, enable);
    }

    public boolean isConfigOptionK() {
        if (nativeHandle == 0) {
            return false;
        }
        return isConfigOptionKImpl(nativeHandle);
    }

    /**
     * Each native method takes the handle first; the isOptionEnabledImpl and setOptionEnabledImpl
     * names are overloaded and resolved by their parameter lists.
     */
    private native boolean isEnabledImpl(long handle);
    private native boolean isOptionEnabledImpl(long handle);
    private native void setOptionEnabledImpl(long handle, boolean enable);
    private native void setOptionConfirmedImpl(long handle, boolean confirmed);
    private native boolean isOptionEnabledImpl(long handle, long option);
    private native boolean isOptionEnabledImpl(long handle, long option, boolean checkPolicy);
    private native boolean setOptionEnabledImpl(long handle, long option, boolean enable);
    private native boolean canDialImpl(long handle, String number);
    private native boolean isConfigValidImpl(long handle, String callId);
    private native String getConfigValueImpl(long handle);
    private native String getConfigIdImpl(long handle);
    private native boolean isMeetingCallActiveImpl(long handle);
    private native boolean shouldShowBlockCallerIdDisclaimerImpl(long handle);
    private native void setShowBlockCallerIdDisclaimerImpl(long handle, boolean show);
    private native boolean isBlockCallerIdAllowedImpl(long handle);
    private native void setHideCallerIdHintFlagImpl(long handle, boolean flag);
    private native boolean isCallOutEnabledImpl(long handle);
    private native void setCallOutEnabledImpl(long handle, boolean enable);
    private native boolean isRingOutBannerEnabledImpl(long handle);
    private native void setRingOutBannerEnabledImpl(long handle, boolean enable);
    private native void setConfigOptionAImpl(long handle, boolean enable);
    private native void setConfigOptionBImpl(long handle, boolean enable);
    private native void setConfigOptionCImpl(long handle, boolean enable);
    private native boolean isConfigOptionDImpl(long handle);
    private native boolean isConfigOptionEImpl(long handle);
    private native boolean isConfigOptionFImpl(long handle);
    private native void setConfigOptionFImpl(long handle, boolean enable);
    private native boolean isConfigOptionGImpl(long handle);
    private native void setConfigOptionGImpl(long handle, boolean enable);
    private native boolean isConfigOptionHImpl(long handle);
    private native void setConfigOptionHImpl(long handle, boolean enable);
    private native boolean isConfigOptionIImpl(long handle);
    private native void setConfigOptionIImpl(long handle, boolean enable);
    private native boolean isConfigOptionKImpl(long handle);
}
