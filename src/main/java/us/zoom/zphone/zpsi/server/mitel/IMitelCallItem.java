/*
 * Wraps a native call item, identified by a handle, with Mitel-specific behaviour. It resolves a
 * display name from the messenger buddy whose SIP phone matches the peer number, and falls back to
 * the base class when there is none. It pushes the JID and name into native code. It reads
 * diversion header bytes, parsed as a protobuf message, and a GSID through native calls. Each
 * native call is skipped when the handle is zero, returning null or doing nothing.
 */
package us.zoom.zphone.zpsi.server.mitel;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.ICallItemBase;

public class IMitelCallItem extends ICallItemBase implements MitelDiversionHeaderSource {
    private static final String TAG = "IMitelCallItem";

    /**
     * A copy of the handle given to the superclass; zero means there is no native object, and
     * every native wrapper below checks for it.
     */
    private long nativeHandle;
    private String remoteJid;

    public IMitelCallItem(long nativeHandle) {
        super(nativeHandle);
        this.nativeHandle = nativeHandle;
    }

    /**
     * Return ZoomBuddy associated with the peer number
     * @return ZoomBuddy
     */
    private ZoomBuddy getBuddy() {
        // The messenger may be unavailable, so callers must handle a null buddy.
        ZoomMessenger zm = MessengerModule.getInstance().getZoomMessenger();
        if (null == zm) {
            return null;
        }
        return zm.getBuddyWithSipPhone(getPeerNumber());
    }

    @Override
    public String getDisplayName() {
        String name = null;
        final ZoomBuddy buddy = getBuddy();
        if (null != buddy) {
            name = buddy.getScreenName();
            // An empty screen name counts as missing, so the base-class name is used instead.
            if (StringUtils.isEmptyOrNull(name)) {
                name = null;
            }
        }
        if (null == name) {
            name = super.getDisplayName();
        }
        return name;
    }

    /** Set JID
     * @param jid JID
     */
    @Override
    public void setJid(String jid) {
        // A null or empty JID is ignored, so a blank value never reaches native code.
        if (0 == nativeHandle || StringUtils.isEmptyOrNull(jid)) {
            return;
        }
        setRemoteJidImpl(nativeHandle, jid);
    }

    @Override
    public PhoneProtos.MitelDiversionHeaderProto getDiversionHeader() {
        if (0 == nativeHandle) return null;
        try {
            byte[] headerBytes = getDiversionImpl(nativeHandle);
            if (null == headerBytes) return null;
            // Missing bytes and malformed bytes (caught below) both yield null, so callers cannot
            // tell an absent header from an invalid one.
            return PhoneProtos.MitelDiversionHeaderProto.parseFrom(headerBytes);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public String getGsid() {
        if (0 == nativeHandle) return null;
        return getGsidImpl(nativeHandle);
    }

    /**
     * Copies the JID and screen name of the buddy matching the peer number into the native call item.
     */
    public void refreshFromBuddy() {
        final ZoomBuddy buddy = getBuddy();
        if (null != buddy) {
            // Both setters skip empty values, so a buddy without a screen name updates only the
            // JID.
            setJid(buddy.getJid());
            setName(buddy.getScreenName());
        }
    }

    @Override
    public void setName(String name) {
        if(nativeHandle == 0 || StringUtils.isEmptyOrNull(name)) {
            return;
        }
        setRemoteNameImpl(nativeHandle, name);
    }

    private native void setRemoteJidImpl(long nativeHandle, String jid);
    private native void setRemoteNameImpl(long nativeHandle, String name);
    private native byte [] getDiversionImpl(long nativeHandle);
    private native String getGsidImpl(long nativeHandle);
}
