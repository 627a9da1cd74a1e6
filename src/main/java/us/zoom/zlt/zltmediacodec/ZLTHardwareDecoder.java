/*
 * Drives an Android MediaCodec H.264 decoder that renders to a Surface made from the
 * SurfaceTexture registered for this decoder id. create must run first. decode then configures the
 * codec from the first frame carrying both SPS and PPS, feeds each frame with a synthetic
 * timestamp, and drains output in decodeInput. decodeInput keeps only the newest picture, queues
 * it in outputQueue and returns a packed token while raising refCount; the caller later passes
 * that token to renderOutputBuffer to show it or to releaseToken to drop it. Caught exceptions, a
 * missing input buffer and reportError clear healthy, after which decode only returns errorCode.
 * Format changes fill a 32-slot crop ring that getFrameInfo searches by timestamp.
 */
package us.zoom.zlt.zltmediacodec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ZLTHardwareDecoder {
    /**
     * The gap property defaults to "30". A non-numeric value makes Integer.valueOf throw
     * NumberFormatException out of the constructor. nextTimestamp starts equal to the gap, so with
     * 30 the inputs are stamped 30, 60, 90 and so on.
     */
    public ZLTHardwareDecoder(int dId) {
        decoderId = dId;

        // In case we need to tweak timestampGap
        nextTimestamp = timestampGap = Integer.valueOf(DeviceInfo.getSystemProperty("zoom.demo.timestampgap", "30"));
    }

    /**
     * Returns 0 on success, ERROR_GENERIC when the platform picks a decoder whose name contains
     * "google" (that codec is released first), or ERROR_CREATE on any exception. A second call
     * keeps the existing codec and surface and only resets the crop ring.
     */
    public int create() {
        DeviceInfo.log("createDecoder " + codec);
        try {
            if (codec == null) {
                codec = MediaCodec.createDecoderByType("video/avc");
                DeviceInfo.log("get software codec " + codec.getName());
                if (codec.getName().contains("google")) {
                    // Don't support software decoder
                    codec.release();
                    codec = null;
                    return ERROR_GENERIC;
                }
                surface = new Surface(ZLTHardwareDecodeManager.getSurfaceTexture(decoderId));
                // Set so that decode discards frames until one with SPS and PPS arrives to
                // configure the codec.
                needsConfigure = true;
            }

            // Clean up
            for (int i=0; i < FRAME_INFO_COUNT; i++) {
                // Fresh slots carry timeStamp Long.MAX_VALUE, which getFrameInfo treats as unused.
                // m_iCurFrameInfoPos is not reset here.
                m_FrameInfo[i] = null;
                m_FrameInfo[i] = new FrameInfo();
            }
        } catch (Exception e) {
            DeviceInfo.log("createDecoder caught exception " + e);
            healthy = false;
            errorCode = ERROR_CREATE;
            return ERROR_CREATE;
        }
        return 0;
    }

    /**
     * Only the first error code is kept, but healthy is cleared every time. The next decode call
     * returns the stored code.
     */
    public void reportError(int errCode) {
        healthy = false;
        if (errorCode == 0) {
            errorCode = errCode;
        }
    }

    public long getLatestTimestamp() {
        return lastRenderTimestamp;
    }

    public long getSegmentStartTimestamp() {
        return segmentTimestamp;
    }

    /**
     * A decoder counts as available only while healthy and with no token outstanding, i.e.
     * refCount at zero.
     */
    public boolean isAvailable() {
        return healthy && (refCount.get() == 0) ? true : false;
    }

    // When we return a buffer to application, increase our ref. When
    // app calls back, decrease our ref.
    public synchronized int releaseToken(int token) {
        // The count drops before the lookup, so it falls even when no entry matches the token.
        int ref = refCount.decrementAndGet();
        DeviceInfo.log("ZLTHardwareDecoder::releaseRef ref: " + ref);
        try {
            synchronized (outputQueue) {
                // The low 16 bits hold the idx packed by decodeInput, and only its low byte is the
                // codec buffer index. For example, token 0x015A0305 gives idx 0x0305 and codec
                // buffer 5.
                int idx = (token & 0x0000ffff);
                for (BufferEntry be : outputQueue) {
                    if (be.bufferIndex == idx) {
                        DeviceInfo.log("ZLTHardwareDecoder::releaseRef releaseOutputBuffer "+decoderId+" idx: " + be.bufferIndex + " render: false");
                        codec.releaseOutputBuffer(be.bufferIndex&0xff, false);
                        // Breaking right after the remove stops the iterator before it can touch
                        // the modified list.
                        outputQueue.remove(be);
                        break;
                    }
                }
            }
            // Once the last reference is gone, every buffer still queued goes back to the codec
            // unrendered, leaving the queue empty.
            if (ref == 0) {
                synchronized (outputQueue) {
                    for (BufferEntry e : outputQueue) {
                        DeviceInfo.log("ZLTHardwareDecoder::releaseRef refCount0 releaseOutputBuffer "+decoderId+" idx: " + e.bufferIndex + " render: false");
                        codec.releaseOutputBuffer(e.bufferIndex & 0xff, false);
                    }
                    outputQueue.clear();
                }
            }
        } catch (Exception e) {
            DeviceInfo.log("releaseRef caught exception: " + e);
            healthy = false;
            errorCode = ERROR_RELEASE_REF;
        }
        // When no token is outstanding, the next frame carrying SPS and PPS starts a new segment
        // in decode.
        needsSegmentStart = (ref == 0);
        return ref;
    }

    // Release all older pictures to release the decoder ASAP.
    public long renderOutputBuffer(int token) {
        // The token is compared with the stored bufferIndex directly, without masking. Say the
        // queue holds entries a, b, c and the token matches c: a and b are released unrendered, c
        // is rendered, and c's timestamp is returned.
        long ts = 0;  // 0 is ambiguous when bad input frames occur
        DeviceInfo.log("renderBuffer "+decoderId+" bufferId "+token);
        synchronized(outputQueue) {
            try {
                int cnt = outputQueue.size();
                int idx = 0;
                for (; idx < cnt; idx++) {
                    BufferEntry be = outputQueue.get(idx);
                    if(be.bufferIndex == token) {
                        break;
                    }
                }
                DeviceInfo.log("ZLTHardwareDecoder::renderBuffer found idx: " + idx);

                // If idx equals cnt, no entry matched. Nothing is released and 0 is returned.
                if (idx < cnt) {
                    BufferEntry be;
                    for (int i = 0; i < idx; i++) {
                        be = outputQueue.remove(0);
                        DeviceInfo.log("ZLTHardwareDecoder::renderBuffer releaseOutputBuffer "+decoderId+" bufferid: "+ be.bufferIndex + " render: false");
                        codec.releaseOutputBuffer(be.bufferIndex & 0xff, false);
                    }
                    be = outputQueue.remove(0);
                    codec.releaseOutputBuffer(be.bufferIndex&0xff, true);
                    ts = be.timestamp;
                    // lastRenderTimestamp only moves forward, even when an older frame is
                    // rendered.
                    if (lastRenderTimestamp < ts) {
                        lastRenderTimestamp = ts;
                    }
                    DeviceInfo.log("ZLTHardwareDecoder::renderBuffer releaseOutputBuffer "+decoderId+" bufferid: "+ be.bufferIndex + " timestamp: "+ts+" render: true");
                }
            } catch (Exception e) {
                DeviceInfo.log("renderBuffer caught exception: " + e);
                healthy = false;
                errorCode = ERROR_RENDER;
            }
        }
        return ts;
    }

    /**
     * Returns the internal array itself, so the caller sees later overwrites made by decode.
     */
    public float[] getYuvMatrix() {
        return m_ColorMatrix;
    }

    // Only when we return a buffer to application, increase our ref
    // When it calls back, decrease
    public synchronized int addRefToken(int token) {
        // token is not used. The count alone gates isAvailable and the final release in releaseToken.
        int ref = refCount.incrementAndGet();
        DeviceInfo.log("ZLTHardwareDecoder::addRef ref: " + ref);
        return ref;
    }

    /**
     * The frame holds the SPS bytes, then the PPS bytes, then the picture data, and spsLen +
     * ppsLen + dataLen bytes from offset 0 are queued. The result is errorCode when unhealthy,
     * ERROR_RENEW when configuring fails, -1 when no picture is produced, or a token.
     */
    public int decode(byte[] frame, int spsLen, int ppsLen, int dataLen, int width, int height, float[] colorCorrectionMatrix, int hasColorCorrectionMatrix) {
        if (!healthy) {
            return errorCode;
        }

        // renewDecoder runs only while needsConfigure is set, so later SPS/PPS frames do not
        // reconfigure a running codec.
        if (spsLen != 0 && ppsLen != 0) {
            if(needsConfigure) {
                int status = renewDecoder(width, height, frame, spsLen, ppsLen);
                if (status < 0)
                    return status;
            }
        }

        if (needsConfigure) {
            // Not configured yet: discard frames until one carries SPS and PPS
            return -1;
        }

        // The log call reads elements 0 and 1 even though DEBUG is off, so the matrix needs at
        // least two entries. arraycopy throws ArrayIndexOutOfBoundsException for more than 16
        // entries, and that happens outside the try.
        if (spsLen != 0 && ppsLen != 0 && (needsSegmentStart || hasColorCorrectionMatrix != 0)) {
            // A new segment starts: keep its color matrix and start timestamp
            DeviceInfo.log("colorCorrectionMatrix: " + colorCorrectionMatrix[0] + " " + colorCorrectionMatrix[1]);
            System.arraycopy(colorCorrectionMatrix, 0, m_ColorMatrix, 0, colorCorrectionMatrix.length);
            // The segment begins at the stamp this frame is about to receive. decodeInput drops
            // any output stamped earlier.
            segmentTimestamp = nextTimestamp;
            needsSegmentStart = false;
            DeviceInfo.log("zltjava " + decoderId + " segment timestamp: " + segmentTimestamp);
        }
        try {
            int ret = decodeInput(frame, 0, spsLen + ppsLen + dataLen);
            return ret;
        } catch (Exception e) {
            DeviceInfo.log("decodeFrame caught exception: " + e);
            healthy = false;
            errorCode = ERROR_DECODE;
            return errorCode;
        }
    }

    /**
     * Every slot is dereferenced, so this must run after create has filled m_FrameInfo.
     */
    public long getFrameInfo(long timeStamp){
        int i = -1;
        int idx = -1;
        DeviceInfo.log("check timeStamp:"+timeStamp);

        // Looks for a pair of neighbouring slots where the query lies above slot i and at or below
        // slot i+1, then uses slot i's crops. For example, slot 0 = -1 (a change before any
        // output) and slot 1 unused (MAX) means query 30 selects slot 0.
        for(i = 0; i < 31; i++ ){
            DeviceInfo.log("m_FrameInfo[i].timeStamp "+ m_FrameInfo[i].timeStamp+" m_FrameInfo[i+1].timeStamp "+m_FrameInfo[i + 1].timeStamp);
            if(timeStamp > m_FrameInfo[i].timeStamp && timeStamp <= m_FrameInfo[i+1].timeStamp)
            {
                idx = i;
                break;
            }
        }
        if(idx == -1){
            DeviceInfo.log("m_FrameInfo[i].timeStamp "+ m_FrameInfo[31].timeStamp +" m_FrameInfo[0].timeStamp "+m_FrameInfo[0].timeStamp);
            // This is the wrap-around pair of slot 31 and slot 0. The loop above ran to completion
            // here, so i is 31.
            if(timeStamp > m_FrameInfo[31].timeStamp && timeStamp <= m_FrameInfo[0].timeStamp)
            {
                idx = i;
            }
        }

        if(idx == -1){
            DeviceInfo.log("idx == -1");
            return  0;
        }
        // Crop edges are inclusive, so crop-left 0 and crop-right 1919 give 1920. The width goes
        // in the high 32 bits and the height in the low bits: 1920 x 1080 yields (1920 << 32) |
        // 1080.
        long width = m_FrameInfo[idx].cropRight - m_FrameInfo[idx].cropLeft + 1;
        long height = m_FrameInfo[idx].cropBottom - m_FrameInfo[idx].cropTop + 1;
        DeviceInfo.log("width "+width+" height "+height);
        long va = (width << 32) | (height);
        return va;
    }

    /**
     * The vendor type read from ZLTHardwareDecodeManager picks the format keys. Types 2, 4 and 3
     * each get their own keys, and any other type gets KEY_PRIORITY 0.
     */
    protected int renewDecoder(int width, int height, byte[] frame, int spsLen, int ppsLen) {
        if (!needsConfigure) {
            // The decoder is already running. We need to stop it before reconfiguring it.
            codec.stop();
        }

        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        // Request low latency
        if (ZLTHardwareDecodeManager.m_kVendorType == 2) {
            format.setInteger("vendor.low-latency.enable", 1);
        } else if (ZLTHardwareDecodeManager.m_kVendorType == 4) {
            format.setInteger("vt-low-latency", 1);
        } else if (ZLTHardwareDecodeManager.m_kVendorType == 3) {
            format.setInteger("vendor.amazon.use-specific-decoder",1);
            format.setInteger("vdec-lowlatency", 1);
        } else {
            format.setInteger(MediaFormat.KEY_PRIORITY, 0 /* real-time priority */);
        }

        // For types 2 and 4 these buffers stay unused, and the codec learns SPS and PPS only from
        // the whole frame that decodeInput queues.
        ByteBuffer sps = ByteBuffer.allocate(spsLen);
        ByteBuffer pps = ByteBuffer.allocate(ppsLen);
        // Pass SPS and PPS as codec-specific data, except for vendor types 2 and 4
        if (ZLTHardwareDecodeManager.m_kVendorType != 4 &&
            ZLTHardwareDecodeManager.m_kVendorType != 2) {
            sps.position(0);
            sps.put(frame, 0, spsLen);
            sps.position(0);
            sps.limit(spsLen);
            format.setByteBuffer("csd-0", sps);
            pps.position(0);
            pps.put(frame, spsLen, ppsLen);
            pps.position(0);
            pps.limit(ppsLen);
            format.setByteBuffer("csd-1", pps);
        }
        DeviceInfo.log("setting format: " + format.toString());
        try {
            codec.configure(format, surface, null, 0);
            // The flag is cleared before start, so a start failure leaves needsConfigure false.
            // healthy is cleared at the same time, so decode returns the error from then on.
            needsConfigure = false;
            codec.start();
        } catch (Exception e) {
            DeviceInfo.log("renewDecoder caught exception: " + e);
            healthy = false;
            errorCode = ERROR_RENEW;
            return ERROR_RENEW;
        }
        videoWidth = width;
        videoHeight = height;

        codecConfigPending = true;  // Codec config is to be submitted in following call to queueInputBuffer()
        // Resetting both counters starts lag detection afresh for the new configuration.
        inputCount = 0;
        outputCount = 0;

        return 0;
    }

    protected int decodeInput(byte[] frame, int offset, int length) throws Exception {
        // Waits up to 100 ms (in microseconds) for an input slot. If none comes, the decoder is
        // marked unhealthy and ERROR_DECODE is returned.
        int inputBufferIndex = codec.dequeueInputBuffer(100000);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = codec.getInputBuffer(inputBufferIndex);
            inputBuffer.clear();
            inputBuffer.position(0);
            inputBuffer.put(frame, offset, length);
            inputBuffer.position(0);
            inputBuffer.limit(length);
            // Only the first input after a configure is flagged as a key frame.
            int nFlags = codecConfigPending ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            codec.queueInputBuffer(inputBufferIndex, 0, length, nextTimestamp, nFlags);
            inputCount++;
            DeviceInfo.log("queueInputBuffer: " + offset + " len: " + length + "  flags: " + nFlags + " timestamp: " + nextTimestamp + " index: " + inputBufferIndex);
            nextTimestamp += timestampGap;
        } else {
            DeviceInfo.log("decodeFrame invalid inputBufferIndex: " + inputBufferIndex);
            healthy = false;
            errorCode = ERROR_DECODE;
            return ERROR_DECODE;
        }

        // The first output wait is 30 ms. Format-changed and buffers-changed results loop again,
        // while try-again-later or any other negative code ends the drain.
        int subTimeout = 30;
        long ts = 0;
        int outputBufferCount = 0;  // Retrieve from output buffers
        int nDequeue = 0;           // Among them, how many buffers are valid
        int outputBufferIndex;
        while (true) {
            outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, subTimeout * 1000); // timeout in microseconds
            DeviceInfo.log("dequeueOutputBuffer outputBufferIndex: " + outputBufferIndex + " " + bufferInfo.presentationTimeUs + " flags: " + bufferInfo.flags + " " + inputCount + "/" + outputCount);
            if (outputBufferIndex >= 0) {
                boolean render = true;
                if (bufferInfo.presentationTimeUs < segmentTimestamp) {
                    // It is an old segment. Ignore it
                    DeviceInfo.log("buffer timestampe less than segment timestamp: "+segmentTimestamp);
                    render = false;
                }
                if (render) {
                    // The lag rule below stops after a second dequeued buffer, so at most two
                    // entries of the four-slot array are ever filled.
                    pendingOutputIndices[outputBufferCount] = outputBufferIndex;
                    outputBufferCount++;
                    ts = bufferInfo.presentationTimeUs;
                } else {
                    codec.releaseOutputBuffer(outputBufferIndex, false);
                }
                outputCount++;
                nDequeue++;
                // Shorten the timeout and keep draining while the decoder lags behind the input
                if (inputCount > 10 && nDequeue < 2 && inputCount - outputCount > 1) {
                    subTimeout = 10;
                    continue;
                }
                break;
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // No image data for this call
                MediaFormat outputFormat = codec.getOutputFormat();
                DeviceInfo.log("format: " + outputFormat.toString());

                try {
                    m_FrameInfo[m_iCurFrameInfoPos].cropLeft = outputFormat.getInteger("crop-left");
                    m_FrameInfo[m_iCurFrameInfoPos].cropRight = outputFormat.getInteger("crop-right");
                    m_FrameInfo[m_iCurFrameInfoPos].cropTop = outputFormat.getInteger("crop-top");
                    m_FrameInfo[m_iCurFrameInfoPos].cropBottom = outputFormat.getInteger("crop-bottom");
                }
                catch (NullPointerException e){
                    // MediaFormat.getInteger throws NullPointerException when a key is absent.
                    // Zero crops make getFrameInfo report 1 x 1.
                    m_FrameInfo[m_iCurFrameInfoPos].cropLeft = 0;
                    m_FrameInfo[m_iCurFrameInfoPos].cropRight = 0;
                    m_FrameInfo[m_iCurFrameInfoPos].cropTop = 0;
                    m_FrameInfo[m_iCurFrameInfoPos].cropBottom = 0;
                }
                // The slot records the last output timestamp before the change. Frames stamped
                // above it use these crops, and getFrameInfo relies on this boundary.
                m_FrameInfo[m_iCurFrameInfoPos].timeStamp = lastOutputTimestamp;
                DeviceInfo.log("m_iCurFrameInfoPos "+m_iCurFrameInfoPos+" cr "+m_FrameInfo[m_iCurFrameInfoPos].cropRight+" cb "+m_FrameInfo[m_iCurFrameInfoPos].cropBottom);
                DeviceInfo.log("m_FrameInfo[m_iCurFrameInfoPos].timeStamp "+m_FrameInfo[m_iCurFrameInfoPos].timeStamp);
                // The ring wraps at FRAME_INFO_COUNT and overwrites the oldest slot.
                m_iCurFrameInfoPos++;
                if(m_iCurFrameInfoPos >= FRAME_INFO_COUNT)
                    m_iCurFrameInfoPos = 0;
            }
            else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            }
            else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                continue;
            }
            else {
                break;
            }
        }

        // Over 3 frames behind the total input
        if (inputCount - outputCount > 3 && ZLTHardwareDecodeManager.m_kVendorType == 2) {
            // Don't render in this batch. Just discard all the frames. Pause the output/screen.
            for (int i = 0; i < outputBufferCount; i++) {
                codec.releaseOutputBuffer(pendingOutputIndices[i], false);
            }
            codecConfigPending = false;
            return -1;
        }

        // Assume late packets are discarded before decoder input
        // Otherwise the last frame might not be accurate
        if (outputBufferCount > 0) {
            // Release older buffers
            for (int i = 0; i < outputBufferCount-1; i++) {
                // Only the newest picture is kept. Older ones from this call go back to the codec
                // unrendered.
                codec.releaseOutputBuffer(pendingOutputIndices[i], false);
            }
            // Return the idx of youngest buffer
            int idx = ((outputCount & 0xff) << 8) | (pendingOutputIndices[outputBufferCount - 1] & 0xff);

            synchronized (outputQueue) {
                outputQueue.add(new BufferEntry(idx, ts));
                DeviceInfo.log("m_outputBufferIdxQueue size: " + outputQueue.size());
            }

            // This stamp becomes the boundary recorded by the next format change.
            lastOutputTimestamp = ts;
            // The decoder id sits in the top byte and the 0x5a marker in bits 16 to 23. Each token
            // adds one reference that releaseToken must later drop.
            int ret = (decoderId << 24) | 0x5a0000 | idx;
            addRefToken(ret);
            DeviceInfo.log("" + decoderId + " return token: " + Integer.toHexString(ret));
            codecConfigPending = false;
            return ret;
        }
        // The inputs frames are all discarded
        DeviceInfo.log("" + decoderId + " return token: " + Integer.toHexString(-1));
        codecConfigPending = false;
        return -1;
    }

    /**
     * ERROR_GENERIC has the same value as the -1 that decodeInput returns when no picture is
     * produced, and ERROR_SEGMENT shares -100 with ERROR_RELEASE_REF.
     */
    protected static final int ERROR_GENERIC = -1;
    protected static final int ERROR_SEGMENT  = -100;
    protected static final int ERROR_RELEASE_REF  = -100;
    protected static final int ERROR_CREATE = -101;
    protected static final int ERROR_RENEW = -102;
    protected static final int ERROR_DECODE  = -103;
    protected static final int ERROR_RENDER = -104;
    public static final int ERROR_BUFFER_OVERFLOW = -105;
    public static final int ERROR_TIMEOUT = -106;
    public static final int ERROR_UNSUPPORTED = -107;

    /**
     * getFrameInfo hardcodes slot indices 31 and 0 for this size.
     */
    protected static final int FRAME_INFO_COUNT = 32;

    protected MediaCodec codec = null;
    /**
     * No method here sets healthy back to true.
     */
    protected boolean healthy = true;
    protected int errorCode = 0;
    protected int decoderId;

    protected int videoWidth = 0;
    protected int videoHeight = 0;

    protected long nextTimestamp = 0;

    // Very interested in the latest rendered timestamp
    protected long lastRenderTimestamp = 0;
    /**
     * Starts at -1 so that a format change before any output gets a boundary below every real
     * stamp.
     */
    protected long lastOutputTimestamp = -1;
    protected boolean needsConfigure = true;
    protected boolean codecConfigPending = false;
    protected Surface surface = null;
    protected MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    protected int inputCount = 0; // Compared with outputCount to detect decoder lag
    protected int outputCount = 0;
    RandomAccessFile debugFile = null;
    protected long timestampGap = 30;
    protected int[] pendingOutputIndices = new int[4]; // No more than this number of buffers is retrieved from dequeueOutputBuffer() each time
    protected float[] m_ColorMatrix = new float[16];

    /**
     * bufferIndex holds the packed 16-bit idx, not the raw codec buffer index.
     */
    protected class BufferEntry {
        int bufferIndex;
        long timestamp;
        public BufferEntry(int idx, long ts) {
            bufferIndex = idx;
            timestamp = ts;
        }
    }
    /**
     * Ordered oldest first. Every method that touches it first takes its own lock.
     */
    protected final List<BufferEntry> outputQueue = new LinkedList<BufferEntry>();
    protected AtomicInteger refCount = new AtomicInteger(0);
    /**
     * Starts true so that the first SPS/PPS frame opens a segment.
     */
    protected boolean needsSegmentStart = true;
    public long segmentTimestamp = 0;

    protected class FrameInfo {
        public int cropLeft = 0;
        public int cropRight = 0;
        public int cropTop = 0;
        public int cropBottom = 0;
        /**
         * Long.MAX_VALUE marks an unused slot, so a query never lands between two unused slots.
         */
        public long timeStamp = Long.MAX_VALUE;

        public FrameInfo() {
        }
    }
    /**
     * This is the next ring slot that a format change writes to.
     */
    protected int m_iCurFrameInfoPos = 0;
    protected FrameInfo[] m_FrameInfo = new FrameInfo[FRAME_INFO_COUNT];
}
