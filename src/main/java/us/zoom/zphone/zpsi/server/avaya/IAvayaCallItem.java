/*
 * Wraps a native call identified by a numeric id and enriches it with the messenger contact whose
 * SIP phone matches the peer number. The jid and name setters and the dialog id and gsid getters
 * reach native methods only when the id is nonzero. With id 0 the setters do nothing and the
 * getters return null. syncFromBuddy copies the contact's jid and screen name to the native call
 * through those same setters.
 */
package us.zoom.zphone.zpsi.server.avaya;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.ICallItemBase;
import us.zoom.zphone.zpsi.server.DialogListener;

public class IAvayaCallItem extends ICallItemBase implements DialogListener {
    private static final String TAG = "AvayaCallItem";
    private long callId;

    public IAvayaCallItem(long callId) {
        super(callId);
        this.callId = callId;
    }

    private ZoomBuddy getBuddy() {
        // With no messenger available there is no contact, so callers of getBuddy fall back to
        // base values.
        ZoomMessenger zm = MessengerModule.getInstance().getZoomMessenger();
        if (zm == null) {
            return null;
        }
        return zm.getBuddyWithSipPhone(getPeerNumber());
    }

    @Override
    public void setJid(String jid) {
        // Null or empty values are never pushed, so a blank jid cannot overwrite one already held
        // natively.
        if (callId == 0 || StringUtils.isEmptyOrNull(jid)) {
            return;
        }
        setRemoteJidImpl(callId, jid);
    }

    @Override
    public void setName(String name) {
        if (callId == 0 || StringUtils.isEmptyOrNull(name)) {
            return;
        }
        setRemoteNameImpl(callId, name);
    }

    public void syncFromBuddy() {
        ZoomBuddy buddy = getBuddy();
        if (buddy != null) {
            setJid(buddy.getJid());
            setName(buddy.getScreenName());
        }
    }

    @Override
    public String getRemoteName() {
        ZoomBuddy buddy = getBuddy();
        if (buddy == null) {
            return super.getRemoteName();
        } else {
            String name = buddy.getScreenName();
            // A contact that is found but has an empty screen name still falls back to the base
            // name.
            return StringUtils.isEmptyOrNull(name) ? super.getRemoteName() : name;
        }
    }

    @Override
    public String getDialogId() {
        return callId == 0 ? null : getDialogIdImpl(callId);
    }

    @Override
    public String getGsid() {
        return callId == 0 ? null : getGsidImpl(callId);
    }

    public String getItemId() {
        return null;
    }

    public boolean isAnswerable() {
        return false;
    }

    public boolean isGroupPick() {
        return false;
    }


    // JNI
    private native void setRemoteJidImpl(long callId, String jid);

    private native void setRemoteNameImpl(long callId, String name);

    private native String getDialogIdImpl(long callId);

    private native String getGsidImpl(long callId);
}
