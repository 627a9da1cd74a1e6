package us.zoom.zlt.zltmediacodec;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Process-wide owner of the hardware decoders and their detached SurfaceTextures. A token carries
 * its decoder index in the top byte and an output buffer index in the low 16 bits. For example,
 * 0x02000007 means decoder 2, buffer 7. Tokens 0 and -1 mean "no token". Because >> is arithmetic,
 * negative tokens give a negative index and are rejected by the range checks.
 */
public class ZLTHardwareDecodeManager implements SurfaceTexture.OnFrameAvailableListener {
    protected static boolean m_kInited = false;
    public static int m_kVendorType = 0;
    protected static ZLTHardwareDecodeManager instance = null;
    protected static int m_kDecoderNum = 4;
    protected static int MAX_DECODERS_NUM = 4;
    public static final String TAG = "zealot";
    protected SurfaceTexture[] m_surfaceTextures = null;
    protected int[] m_FrameAvailableCount = null;
    protected int[] m_FrameRenderCount = null;
    protected int[] m_FrameDecodeCount = null;
    protected ReentrantLock[] m_locks = null;
    protected ZLTHardwareDecoder[] m_decoders = null;
    protected RenderNotifier m_notifier;

    public interface RenderNotifier {
        void onRenderReady();
    }

    /**
     * Only the first call builds the instance. The calling thread needs a current GL context,
     * because _init calls glGenTextures.
     */
    public static void init(RenderNotifier renderNotifier) {
        DeviceInfo.log("ZLTHardwareDecodeManager::init: " + instance);
        synchronized (ZLTHardwareDecodeManager.class) {
            if (instance == null) {
                m_kVendorType = DeviceInfo.getDeviceType();
                // Vendor type 5 gets 12 decoder slots instead of 4. This must be set before _init
                // sizes the arrays.
                if (m_kVendorType == 5) {
                    MAX_DECODERS_NUM = 12;
                    m_kDecoderNum = 12;
                }
                DeviceInfo.log("vendor type: " + m_kVendorType);
                instance = new ZLTHardwareDecodeManager();
                instance._init(renderNotifier);
                m_kInited = true;
                DeviceInfo.log("init finished");
                // Wakes createDecoder callers blocked in waitUntilReady.
                ZLTHardwareDecodeManager.class.notifyAll();
                DeviceInfo.log("init notified");
            }
        }
    }

    /**
     * Bit i is set when decoder i is available. For example, decoders 0 and 2 free gives 0b101 =
     * 5. Returns 0 before init.
     */
    public static int getDecoderAvailableMap() {
        if (!m_kInited) {
            return 0;
        }
        return instance._getDecoderAvailableMap();
    }

    /**
     * The only entry point that blocks until init has run. The other static forwards dereference
     * instance directly.
     */
    public static int createDecoder(int index) {
        waitUntilReady();
        return instance._createDecoder(index);
    }

    public static int decode(int index, byte[] buffer, int offset, int length, int width, int height, int rotation, float[] mat, int timestamp_ms) {
        return instance._decode(index, buffer, offset, length, width, height, rotation, mat, timestamp_ms);
    }

    public static SurfaceTexture getSurfaceTexture(int index) {
        return instance.m_surfaceTextures[index];
    }

    public static void releaseToken(int token) {
        instance._releaseToken(token);
    }

    public static int beginRender(long gl_context, int token, int texid, float[] mat, float[] yuv_mat, int[] size_bytes) {
        return instance._beginRender(gl_context, token, texid, mat, yuv_mat, size_bytes);
    }

    public static int endRender(long gl_context, int token) {
        return instance._endRender(gl_context, token);
    }

    public static int finishRender(long gl_context, int token) {
        return instance._finishRender(gl_context, token);
    }

    public static int prepareRender(long gl_context, int token, float[] mat, float[] yuv_mat) {
        return instance._prepareRender(gl_context, token, mat, yuv_mat);
    }

    public static long updateRenderData(long gl_context, int newToken, int oldToken) {
        return instance._updateRenderData(gl_context, newToken, oldToken);
    }

    public static void notifyRenderBuffer(int token) {
        if (m_kVendorType == 5) {
            instance._notifyRenderBuffer_new(token);
        } else {
            instance._notifyRenderBuffer(token);
        }
    }

    /**
     * The flag is re-checked under the class lock, so a notifyAll that lands between the two
     * checks cannot be missed.
     */
    protected static void waitUntilReady() {
        if (!m_kInited) {
            DeviceInfo.log("going to waiting");
            synchronized (ZLTHardwareDecodeManager.class) {
                if (!m_kInited) {
                    DeviceInfo.log("waiting");
                    try {
                        ZLTHardwareDecodeManager.class.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    protected void addRefToken(int token) {
        if (token != 0 && token != -1) {
            // the top byte of a token holds the decoder index
            int decoderIndex = token >> 24;
            if (decoderIndex >= 0 && decoderIndex < m_kDecoderNum) {
                instance.m_decoders[decoderIndex].addRefToken(token);
            }
        }
    }

    protected void _init(RenderNotifier renderNotifier) {
        DeviceInfo.log("ZLTHardwareDecodeManager::_init");
        this.m_notifier = renderNotifier;
        this.m_surfaceTextures = new SurfaceTexture[MAX_DECODERS_NUM];
        this.m_FrameAvailableCount = new int[MAX_DECODERS_NUM];
        this.m_FrameRenderCount = new int[MAX_DECODERS_NUM];
        this.m_FrameDecodeCount = new int[MAX_DECODERS_NUM];
        this.m_locks = new ReentrantLock[MAX_DECODERS_NUM];
        this.m_decoders = new ZLTHardwareDecoder[m_kDecoderNum];
        int[] textureIds = new int[m_kDecoderNum];
        GLES20.glGenTextures(m_kDecoderNum, textureIds, 0);
        HandlerThread handlerThread = new HandlerThread("zlt");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        for (int i = 0; i < m_kDecoderNum; i++) {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[i]);
            DeviceInfo.log("ZLTHardwareDecodeManager texture id " + textureIds[i]);
            this.m_surfaceTextures[i] = new SurfaceTexture(textureIds[i]);
            this.m_surfaceTextures[i].setOnFrameAvailableListener(this, handler);
            // Each texture is left detached so any renderer's GL context can attach it later.
            // attachToGLContext requires a detached SurfaceTexture.
            this.m_surfaceTextures[i].detachFromGLContext();
            this.m_FrameAvailableCount[i] = 0;
            this.m_FrameRenderCount[i] = 0;
            this.m_FrameDecodeCount[i] = 0;
            this.m_decoders[i] = new ZLTHardwareDecoder(i);
            this.m_locks[i] = new ReentrantLock();
        }
    }

    protected int _getDecoderAvailableMap() {
        int availableMap = 0;
        for (int index = 0; index < MAX_DECODERS_NUM; index++) {
            availableMap |= (this.m_decoders[index].isAvailable() ? 1 : 0) << index;
        }
        return availableMap;
    }

    protected int _createDecoder(int index) {
        DeviceInfo.log("createDecoder index: " + index);
        int result = this.m_decoders[index].create();
        DeviceInfo.log("createDecoder " + index + " ret=" + result);
        return result;
    }

    protected int _decode(int index, byte[] buffer, int offset, int length, int width, int height, int rotation, float[] mat, int timestampMs) {
        DeviceInfo.log("mgr decode: " + index + " " + buffer.length + " " + offset + " " + length + " " + width + " " + height + " " + rotation + " " + mat[0]);
        int token = this.m_decoders[index].decode(buffer, offset, length, width, height, rotation, mat, timestampMs);
        // This count feeds only the log in _updateRenderData.
        this.m_FrameDecodeCount[index]++;
        DeviceInfo.log("mgr decode return token: " + Integer.toHexString(token));
        return token;
    }

    protected void _releaseToken(int token) {
        if (token != 0 && token != -1) {
            int decoderIndex = token >> 24;
            if (decoderIndex >= 0 && decoderIndex < m_kDecoderNum) {
                this.m_decoders[decoderIndex].releaseToken(token);
            }
        }
    }

    /**
     * Releases with 255, not with the token itself.
     */
    protected void _onlyReleaseRef(int token) {
        if (token != 0 && token != -1) {
            int decoderIndex = token >> 24;
            if (decoderIndex >= 0 && decoderIndex < m_kDecoderNum) {
                this.m_decoders[decoderIndex].releaseToken(255);
            }
        }
    }

    /**
     * Takes the decoder's lock and keeps holding it after returning. endRender or finishRender
     * must be called on the same thread, because they release only the holds that thread owns.
     */
    protected int _beginRender(long glContext, int token, int texId, float[] mat, float[] yuvMat, int[] sizeBytes) {
        int decoderIndex = token >> 24;
        if (decoderIndex < 0 || decoderIndex >= m_kDecoderNum) {
            return -1;
        }
        DeviceInfo.log("zltjava beginRender " + Long.toHexString(glContext) + " " + Integer.toHexString(token));
        this.m_locks[decoderIndex].lock();
        DeviceInfo.log("zltjava entered beginRender lock " + Long.toHexString(glContext) + " " + Integer.toHexString(token));
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texId);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // SurfaceTexture timestamps are in nanoseconds, so dividing by 1000 gives microseconds.
        long timestamp = this.m_surfaceTextures[decoderIndex].getTimestamp() / 1000;
        try {
            this.m_surfaceTextures[decoderIndex].attachToGLContext(texId);
            // Latches a new image only when the surface is older than the decoder's latest frame.
            if (timestamp < this.m_decoders[decoderIndex].getLatestTimestamp()) {
                this.m_surfaceTextures[decoderIndex].updateTexImage();
                timestamp = this.m_surfaceTextures[decoderIndex].getTimestamp() / 1000;
            }
        } catch (Exception e) {
            DeviceInfo.log("zltjava attachToGLContext exception " + e.getMessage());
            e.printStackTrace();
        }
        DeviceInfo.log("beginRender use texid: " + texId + "timestamp: " + timestamp);
        this.m_surfaceTextures[decoderIndex].getTransformMatrix(mat);
        long frameInfo = this.m_decoders[decoderIndex].getFrameInfo(timestamp);
        // The packed frame info is split into high and low 32 bits. For example,
        // 0x0000050000000300 gives size_bytes {0x500, 0x300}.
        sizeBytes[0] = (int) (frameInfo >> 32);
        sizeBytes[1] = (int) frameInfo;
        System.arraycopy(this.m_decoders[decoderIndex].getYuvMatrix(), 0, yuvMat, 0, this.m_decoders[decoderIndex].getYuvMatrix().length);
        return 0;
    }

    protected int _endRender(long glContext, int token) {
        int decoderIndex = token >> 24;
        if (decoderIndex < 0 || decoderIndex >= m_kDecoderNum) {
            return -1;
        }
        DeviceInfo.log("zltjava endRender will unlock" + Long.toHexString(glContext) + " " + Integer.toHexString(token));
        try {
            this.m_surfaceTextures[decoderIndex].detachFromGLContext();
        } catch (Exception e) {
            DeviceInfo.log("zltjava endRender detachFromGLContext exception " + e.getMessage());
        }
        // Unlocks once per hold, so nested begin/prepare calls on this thread are all released
        // together.
        int holdCount = this.m_locks[decoderIndex].getHoldCount();
        for (int hold = 0; hold < holdCount; hold++) {
            this.m_locks[decoderIndex].unlock();
        }
        DeviceInfo.log("zltjava endRender unlock" + Integer.toHexString(token));
        return 0;
    }

    protected int _finishRender(long glContext, int token) {
        int decoderIndex = token >> 24;
        if (decoderIndex < 0 || decoderIndex >= m_kDecoderNum) {
            return -1;
        }
        DeviceInfo.log("zltjava finishRender will unlock" + Long.toHexString(glContext) + " " + Integer.toHexString(token));
        try {
            this.m_surfaceTextures[decoderIndex].detachFromGLContext();
        } catch (Exception e) {
            DeviceInfo.log("zltjava detachFromGLContext exception " + e.getMessage());
            // The lock is still released below, even after a detach failure.
            this.m_decoders[decoderIndex].reportError(-107);
        }
        int holdCount = this.m_locks[decoderIndex].getHoldCount();
        for (int hold = 0; hold < holdCount; hold++) {
            this.m_locks[decoderIndex].unlock();
        }
        DeviceInfo.log("zltjava finishRender unlock" + Integer.toHexString(token));
        return 0;
    }

    /**
     * Generates a fresh texture and attaches the surface to it. The lock stays held, and the
     * surface stays attached, until endRender or finishRender. The texture id is returned even
     * when the attach fails.
     */
    protected int _prepareRender(long glContext, int token, float[] mat, float[] yuvMat) {
        int decoderIndex = token >> 24;
        if (decoderIndex < 0 || decoderIndex >= m_kDecoderNum) {
            return -1;
        }
        DeviceInfo.log("zltjava prepareRender " + Long.toHexString(glContext) + " " + Integer.toHexString(token));
        this.m_locks[decoderIndex].lock();
        DeviceInfo.log("zltjava entered prepareRender lock " + Long.toHexString(glContext) + " " + Integer.toHexString(token));
        int[] textureIds = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);
        long timestamp = this.m_surfaceTextures[decoderIndex].getTimestamp() / 1000;
        DeviceInfo.log("_prepareRender use texid: " + textureIds[0] + "timestamp: " + timestamp);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        try {
            this.m_surfaceTextures[decoderIndex].attachToGLContext(textureIds[0]);
            this.m_surfaceTextures[decoderIndex].getTransformMatrix(mat);
            System.arraycopy(this.m_decoders[decoderIndex].getYuvMatrix(), 0, yuvMat, 0, this.m_decoders[decoderIndex].getYuvMatrix().length);
        } catch (Exception e) {
            DeviceInfo.log("zltjava _prepareRender exception " + e.getMessage());
            this.m_decoders[decoderIndex].reportError(-106);
        }
        return textureIds[0];
    }

    protected long _updateRenderData(long glContext, int newToken, int oldToken) {
        DeviceInfo.log(Long.toHexString(glContext) + " updateRender: " + Integer.toHexString(newToken) + " " + Integer.toHexString(oldToken));
        // A zero new token means nothing to show. Only the previous token's reference is dropped.
        if (newToken == 0) {
            _onlyReleaseRef(oldToken);
            return -1;
        }
        int decoderIndex = newToken >> 24;
        if (decoderIndex < 0 || decoderIndex >= m_kDecoderNum) {
            return 0;
        }
        DeviceInfo.log("zltjava updateRenderData will enter lock");
        this.m_locks[decoderIndex].lock();
        DeviceInfo.log("zltjava updateRenderData enter lock");
        // Pending frames are those reported by onFrameAvailable but not yet latched.
        int pendingFrames = this.m_FrameAvailableCount[decoderIndex] - this.m_FrameRenderCount[decoderIndex];
        DeviceInfo.log(Long.toHexString(glContext) + " updateRenderData: " + this.m_FrameDecodeCount[decoderIndex] + " received: " + this.m_FrameAvailableCount[decoderIndex] + " render: " + this.m_FrameRenderCount[decoderIndex] + " timestamp: " + (this.m_surfaceTextures[decoderIndex].getTimestamp() / 1000));
        if (pendingFrames <= 0) {
            long timestamp = this.m_surfaceTextures[decoderIndex].getTimestamp() / 1000;
            // With nothing pending, a surface timestamp older than the decoder's segment start
            // still holds the previous segment's image, so no frame info is returned.
            if (timestamp < this.m_decoders[decoderIndex].getSegmentStartTimestamp()) {
                DeviceInfo.log(Long.toHexString(glContext) + " surface not updated at new segment: " + decoderIndex + " " + (this.m_surfaceTextures[decoderIndex].getTimestamp() / 1000) + " " + this.m_decoders[decoderIndex].getSegmentStartTimestamp());
                this.m_locks[decoderIndex].unlock();
                return -1;
            }
        } else {
            int[] textureIds = new int[1];
            GLES20.glGenTextures(1, textureIds, 0);
            DeviceInfo.log("updateRenderData use texid: " + textureIds[0]);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);
            try {
                this.m_surfaceTextures[decoderIndex].attachToGLContext(textureIds[0]);
                int framesLeft = pendingFrames;
                // Each updateTexImage latches one queued frame, so the render count catches up
                // with the available count. For example, available 7 and rendered 4 means three
                // calls.
                while (framesLeft > 0) {
                    this.m_surfaceTextures[decoderIndex].updateTexImage();
                    framesLeft--;
                    this.m_FrameRenderCount[decoderIndex]++;
                }
                this.m_surfaceTextures[decoderIndex].detachFromGLContext();
            } catch (Exception e) {
                try {
                    this.m_surfaceTextures[decoderIndex].detachFromGLContext();
                } catch (Exception e2) {
                    DeviceInfo.log("updateRenderData detachFromGLContext exception " + e2.getMessage());
                }
                // Every return after lock() releases the lock first.
                this.m_locks[decoderIndex].unlock();
                this.m_decoders[decoderIndex].reportError(-105);
                DeviceInfo.log("updateTexImage failed: " + e.getMessage());
                return -1;
            }
        }
        long timestamp2 = this.m_surfaceTextures[decoderIndex].getTimestamp() / 1000;
        DeviceInfo.log(Long.toHexString(glContext) + " updateRenderData timestamp: " + (this.m_surfaceTextures[decoderIndex].getTimestamp() / 1000));
        // The new token gains a reference before the old one loses its own.
        addRefToken(newToken);
        _onlyReleaseRef(oldToken);
        long frameInfo = this.m_decoders[decoderIndex].getFrameInfo(timestamp2);
        this.m_locks[decoderIndex].unlock();
        DeviceInfo.log("zltjava updateRenderData unlock");
        return frameInfo;
    }

    protected void _notifyRenderBuffer(int token) {
        DeviceInfo.log("notifyRenderBuffer: " + Integer.toHexString(token));
        if (token != 0 && token != -1) {
            int decoderIndex = token >> 24;
            if (decoderIndex >= 0 && decoderIndex < m_kDecoderNum) {
                // The low 16 bits select the decoder's output buffer.
                this.m_decoders[decoderIndex].renderOutputBuffer(token & 65535);
                try {
                    // Apart from logging, this 1 ms pause is the only difference from
                    // _notifyRenderBuffer_new.
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void _notifyRenderBuffer_new(int token) {
        DeviceInfo.log("notifyRenderBuffer_new: " + Integer.toHexString(token));
        if (token != 0 && token != -1) {
            int decoderIndex = token >> 24;
            if (decoderIndex >= 0 && decoderIndex < m_kDecoderNum) {
                this.m_decoders[decoderIndex].renderOutputBuffer(token & 65535);
            }
        }
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        DeviceInfo.log("ZLTHardwareDecodeManager::onFrameAvailable " + surfaceTexture + " timestamp: " + (surfaceTexture.getTimestamp() / 1000));
        for (int index = 0; index < MAX_DECODERS_NUM; index++) {
            if (surfaceTexture == this.m_surfaceTextures[index]) {
                this.m_FrameAvailableCount[index]++;
                DeviceInfo.log("ZLTHardwareDecodeManager::onFrameAvailable m_FrameAvailableCount[" + index + "]" + this.m_FrameAvailableCount[index]);
            }
        }
    }
}
