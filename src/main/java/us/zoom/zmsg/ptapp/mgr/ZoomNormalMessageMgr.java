/*
 * Wraps a native message manager reached through a handle set at construction. UI sinks are added
 * and removed by their native handles. The two request methods pack their inputs into ZMsgProtos
 * messages and serialize them to bytes. They return the native boolean result, or false when the
 * handle is zero or required input is missing.
 */
package us.zoom.zmsg.ptapp.mgr;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI;

public class ZoomNormalMessageMgr {
    /**
     * Native manager address. When it is zero, the sink methods do nothing and the request methods
     * return false.
     */
    private long mNativeHandle;

    public ZoomNormalMessageMgr(long mNativeHandle) {
        this.mNativeHandle = mNativeHandle;
    }

    public void addUISink(ZoomNormalMessageSinkUI sinkCompat) {
        if (mNativeHandle == 0 || sinkCompat == null) {
            return;
        }
        AddUISinkImpl(mNativeHandle, sinkCompat.getNativeHandle());
    }

    public void removeUISink(ZoomNormalMessageSinkUI sinkCompat) {
        if (mNativeHandle == 0 || sinkCompat == null) {
            return;
        }
        RemoveUISinkImpl(mNativeHandle, sinkCompat.getNativeHandle());
    }

    /**
     * All four message and session IDs must be non-empty; if any is empty or null, the method
     * returns false without a native call. Timestamps are not checked, so a value of 0 is passed
     * on unchanged.
     */
    public boolean fetchOriginalMessage(String noteServerMsgId, String noteSessionId, long noteMsgTimestamp, String forwardServerMsgId, String forwardSessionId, long forwardMsgTimestamp) {
        if (this.mNativeHandle == 0) {
            return false;
        } else if (!StringUtils.isEmptyOrNull(noteServerMsgId) && !StringUtils.isEmptyOrNull(noteSessionId) && !StringUtils.isEmptyOrNull(forwardServerMsgId) && !StringUtils.isEmptyOrNull(forwardSessionId)) {
            // The note message and the forwarded message each become a MessageBriefInfo. The
            // forwarded one is stored as the param's orgMsgInfo.
            ZMsgProtos.MessageBriefInfo.Builder noteMsgCompatBuilder = ZMsgProtos.MessageBriefInfo.newBuilder().setMsgId(noteServerMsgId).setSessionId(noteSessionId).setTimestamp(noteMsgTimestamp);
            ZMsgProtos.MessageBriefInfo.Builder forwardMsgCompatBuilder = ZMsgProtos.MessageBriefInfo.newBuilder().setMsgId(forwardServerMsgId).setSessionId(forwardSessionId).setTimestamp(forwardMsgTimestamp);
            ZMsgProtos.FetchOriginalMsgParam.Builder paramBuilder = ZMsgProtos.FetchOriginalMsgParam.newBuilder().setNoteMsgInfo(noteMsgCompatBuilder.build()).setOrgMsgInfo(forwardMsgCompatBuilder.build());
            return this.fetchOriginalMessageImpl(this.mNativeHandle, paramBuilder.build().toByteArray());
        } else {
            return false;
        }
    }

    /**
     * A null list is treated as empty, so native is still called with a param holding no items.
     * Only a zero handle returns false early.
     */
    public boolean handleVisibleMessages(List<ZMsgProtos.ZVisibleMsgItem> itemsCompat) {
        if (this.mNativeHandle == 0) {
            return false;
        } else {
            List<ZMsgProtos.ZVisibleMsgItem> tempList = itemsCompat == null ? Collections.emptyList() : itemsCompat;
            ZMsgProtos.ZVisibleMsgInfoItemParam.Builder builder = ZMsgProtos.ZVisibleMsgInfoItemParam.newBuilder();
            // Items are added one by one in list order, so the native side receives them in the
            // caller's order.
            for (ZMsgProtos.ZVisibleMsgItem item: tempList) {
                builder.addItems(item);
            }
            return this.handleVisibleMessagesImpl(this.mNativeHandle, builder.build().toByteArray());
        }
    }

    private native void AddUISinkImpl(long handle, long sink);

    private native void RemoveUISinkImpl(long handle, long sink);

    private native boolean fetchOriginalMessageImpl(long nativeHandle, byte[] infoList);

    private native boolean handleVisibleMessagesImpl(long nativeHandle, byte[] visibleInfoParam);
}
