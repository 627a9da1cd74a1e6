/*
 * Wraps a native call-path handle and reads its nodes through native methods. Each getter returns
 * 0 or null for a zero handle without calling native code. Three getters return raw node handles;
 * getOriginalFromNode wraps its handle in a CallPathNode.
 */
package us.zoom.zphone.zpbx.server;

public class CallPathInfo {

    private static final String TAG = "CallPathInfo";

    private final long nativeHandle;

    public CallPathInfo(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getFirstNode() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getFirstNodeImpl(nativeHandle);
    }

    public long getForwardNode() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getForwardNodeImpl(nativeHandle);
    }

    public CallPathNode getOriginalFromNode() {
        if (nativeHandle == 0) {
            return null;
        }

        long node = getOrginalFromNodeImpl(nativeHandle);
        // A zero result from native code becomes null, so callers never receive a CallPathNode
        // that wraps handle 0.
        if (node == 0) {
            return null;
        }
        return new CallPathNode(node);
    }

    public long getToNode() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getToNodeImpl(nativeHandle);
    }

    private native long getFirstNodeImpl(long node);

    private native long getForwardNodeImpl(long node);

    private native long getOrginalFromNodeImpl(long node);

    private native long getToNodeImpl(long node);
}
