/*
 * Eagerly created singleton that fixes the instance type at 2 and adds three lookups on top of the
 * inherited per-instance calls. Each new lookup, like the inherited ones, sends the stored type to
 * its own private native method and returns the native object unchanged.
 */
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;

/** The breakout-room master conference instance (type 2). */
public class ZmBoMasterConfInst extends ZmBaseConfInst {

    private static final ZmBoMasterConfInst instance = new ZmBoMasterConfInst();

    private ZmBoMasterConfInst() {
        super(2);
    }

    public static ZmBoMasterConfInst getInstance() {
        return instance;
    }

    /**
     * A separate native from the inherited getUserList, and both are callable on this object.
     */
    public CmmUserList getMasterConfUserList() {
        return getMasterConfUserListImpl(confinstType);
    }

    public CmmUser getBOHostUser() {
        return getBOHostUserImpl(confinstType);
    }

    /**
     * Looks the user up by a GUID string rather than by the long id that getUserById uses.
     */
    public CmmUser getBOUser(String userGuid) {
        return getBOUserImpl(confinstType, userGuid);
    }

    /**
     * These natives belong to this class, not to ZmBaseConfInst, so their binding follows this
     * class name.
     */
    private native CmmUserList getMasterConfUserListImpl(int confinstType);

    private native CmmUser getBOHostUserImpl(int confinstType);

    private native CmmUser getBOUserImpl(int confinstType, String userGuid);
}
