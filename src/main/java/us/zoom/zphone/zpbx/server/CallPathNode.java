/*
 * Wraps a native call-path node handle. Each getter returns 0 or null for a zero handle and
 * otherwise delegates to a native method. getEntity receives the node's entity as serialized
 * protobuf bytes and parses them into a CmmSIPEntity2Proto.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;

public class CallPathNode {

    private static final String TAG = "CallPathNode";

    private final long nativeHandle;

    public CallPathNode(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public int getAction() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getActionFromTypeImpl(nativeHandle);
    }

    public int getCallPathNodeType() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getCallPathNodeTypeImpl(nativeHandle);
    }

    public PhoneProtos.CmmSIPEntity2Proto getEntity() {
        if (nativeHandle == 0) {
            return null;
        }

        byte[] entityBytes = getEntityImpl(nativeHandle);
        // Null or empty bytes return null before any parse is tried.
        if (entityBytes == null || entityBytes.length <= 0) {
            return null;
        }

        try {
            return PhoneProtos.CmmSIPEntity2Proto.parseFrom(entityBytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.logException(TAG, e, "[getMonitorInfo]exception");
        }

        return null;
    }

    public long getNextNode() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getNextNodeImpl(nativeHandle);
    }

    private native int getActionFromTypeImpl(long node);

    private native int getCallPathNodeTypeImpl(long node);

    private native byte[] getEntityImpl(long node);

    private native int getNextNodeImpl(long node);
}
