/*
 * Bridges raw integer file descriptors from native code to the provider's name-keyed cache.
 * cacheFdByName wraps a descriptor and stores it, or removes the entry when given -1.
 * queryFdByName hands back a raw descriptor for a name, or -1. initialize and release forward to
 * native setup and teardown, which ZMDB drives from initShared and releaseShared.
 */
package us.zoom.zmdb.sharemem;

import android.os.ParcelFileDescriptor;

import us.zoom.zmdb.util.LogManager;

public class ZFileDescriptorPort {
    private static ZFileDescriptorPort instance;
    private static final String TAG = "ZFileDescriptorPort";

    public synchronized static ZFileDescriptorPort getInstance() {
        if (instance == null) {
            instance = new ZFileDescriptorPort();
        }
        return instance;
    }

    public boolean cacheFdByName(String name, int fd) {
        try {
            if (fd == ILLEGAL_FD) {
                return ZMDBContentProvider.removeFdByName(name);
            }

            // fromFd duplicates the descriptor, so the caller keeps its own fd. When the cache is
            // in another process the call has already sent it across, so the local copy is closed;
            // otherwise the cache keeps and owns it.
            ParcelFileDescriptor fdLocal = ParcelFileDescriptor.fromFd(fd);
            boolean cached = ZMDBContentProvider.cacheFd(name, fdLocal);
            if (!ZMDBContentProvider.inSameProcess) {
                fdLocal.close();
            }
            return cached;
        } catch (Exception e){
            LogManager.getInstance().error(TAG, "cacheFdByName :" + e);
        }
        return false;
    }

    public void initialize(String str) {
        this.nativeInit(str);
    }

    public int queryFdByName(String name) {

        try {
            ParcelFileDescriptor fd = ZMDBContentProvider.getFd(name);
            if (fd == null) {
                return ILLEGAL_FD;
            } else if (ZMDBContentProvider.inSameProcess){
                /* 同进程中先 dup 再 detachFd，缓存中的 fd 保持可用 */
                return fd.dup().detachFd();
            }

            // In another process the bundle delivered a fresh copy, so its raw fd is detached and
            // the caller becomes its owner.
            return fd.detachFd();
        } catch (Exception e) {
            LogManager.getInstance().error(TAG, "queryFdByName :" + e);
        }
        return ILLEGAL_FD;
    }

    public void release() {
        this.nativeUnInit();
    }

    /**
     * Sentinel meaning "no descriptor", both as input to cacheFdByName and as the return value on
     * a miss or error.
     */
    private static final int ILLEGAL_FD = -1;

    private native void nativeInit(String str);

    private native void nativeUnInit();
}
