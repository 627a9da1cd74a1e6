/*
 * Immutable pair of flags telling whether verification succeeded and whether the user is a guest.
 */
package com.belrozo.videobox.conference.model.data;

public class MyGuestRoleResult {
    private final boolean verifySucc;

    private final boolean isGuest;


    /**
     * The two flags are stored independently, and nothing here ties isGuest to verifySucc.
     */
    public MyGuestRoleResult(boolean verifySucc, boolean isGuest) {
        this.verifySucc = verifySucc;
        this.isGuest = isGuest;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public boolean isVerifySucc() {
        return verifySucc;
    }

    @Override
    public String toString() {
        return "ZmMyGuestRoleResult{" + "verifySucc=" + verifySucc + ", isGuest=" + isGuest + '}';
    }
}
