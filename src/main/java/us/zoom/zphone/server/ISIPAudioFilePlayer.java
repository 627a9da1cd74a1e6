/*
 * Forwards playback commands and state queries to a native player identified by a handle. Each
 * call is guarded by a 0 check, so an empty wrapper does nothing. Events flow the other way:
 * setEventSink gives the native player the sink's own native handle, which the sink creates on
 * demand in init(). Player events can then reach ISIPAudioFilePlayerEventSinkListenerUI. The play
 * methods and resume return the native result, while pause and stop return nothing.
 */
package us.zoom.zphone.server;

/**
 * The native audio file player (voicemail and recording playback). A handle of 0 means there is
 * no native player: every method then returns false, 0 or null without calling native code.
 */
public class ISIPAudioFilePlayer {

    private final long nativeHandle;

    public ISIPAudioFilePlayer(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /** Events of the player go to the sink, which must be initialized first. */
    public void setEventSink(ISIPAudioFilePlayerEventSinkListenerUI sink) {
        // A null sink returns early, leaving any sink already set in place.
        if (nativeHandle == 0L || sink == null) {
            return;
        }
        // init() creates the sink's native handle only the first time, so repeated setEventSink
        // calls hand over the same native sink.
        setEventSinkImpl(nativeHandle, sink.init());
    }

    public void release() {
        if (nativeHandle == 0L) {
            return;
        }
        releaseImpl(nativeHandle);
    }

    /**
     * File, start position, title and error message are passed as given; none is checked for null
     * here.
     */
    public boolean playFileAt(String file, int startPos, String title, String errMsg) {
        if (nativeHandle == 0L) {
            return false;
        }
        return playFileAtImpl(nativeHandle, file, startPos, title, errMsg);
    }

    public boolean playById(int fileId) {
        if (nativeHandle == 0L) {
            return false;
        }
        return playByIdImpl(nativeHandle, fileId);
    }

    public boolean playFile(String file) {
        if (nativeHandle == 0L) {
            return false;
        }
        return playFileImpl(nativeHandle, file);
    }

    public int getCurrentPosition() {
        if (nativeHandle == 0L) {
            return 0;
        }
        return getCurrentPositionImpl(nativeHandle);
    }

    /**
     * The duration is a long while getCurrentPosition is an int, so widen the position before
     * comparing the two.
     */
    public long getDuration() {
        if (nativeHandle == 0L) {
            return 0;
        }
        return getDurationImpl(nativeHandle);
    }

    public String getFilePath() {
        if (nativeHandle == 0L) {
            return null;
        }
        return getFilePathImpl(nativeHandle);
    }

    public boolean isOpened() {
        if (nativeHandle == 0L) {
            return false;
        }
        return isOpenedImpl(nativeHandle);
    }

    /**
     * Gives no result; read isPaused or isPlaying afterwards to learn the state.
     */
    public void pause() {
        if (nativeHandle == 0L) {
            return;
        }
        pauseImpl(nativeHandle);
    }

    /**
     * Unlike pause, resume reports whether the native player accepted it.
     */
    public boolean resume() {
        if (nativeHandle == 0L) {
            return false;
        }
        return resumeImpl(nativeHandle);
    }

    public void stop() {
        if (nativeHandle == 0L) {
            return;
        }
        stopImpl(nativeHandle);
    }

    public boolean isPaused() {
        if (nativeHandle == 0L) {
            return false;
        }
        return isPausedImpl(nativeHandle);
    }

    public boolean isPlaying() {
        if (nativeHandle == 0L) {
            return false;
        }
        return isPlayingImpl(nativeHandle);
    }

    public boolean isPrepared() {
        if (nativeHandle == 0L) {
            return false;
        }
        return isPreparedImpl(nativeHandle);
    }

    public boolean isRepeating() {
        if (nativeHandle == 0L) {
            return false;
        }
        return isRepeatingImpl(nativeHandle);
    }

    /**
     * isEnded, isError and isCompleted are separate native flags that this class does not relate,
     * so read each on its own.
     */
    public boolean isEnded() {
        if (nativeHandle == 0L) {
            return false;
        }
        return isEndedImpl(nativeHandle);
    }

    public boolean isError() {
        if (nativeHandle == 0L) {
            return false;
        }
        return isErrorImpl(nativeHandle);
    }

    public boolean isCompleted() {
        if (nativeHandle == 0L) {
            return false;
        }
        return isCompletedImpl(nativeHandle);
    }

    /**
     * sinkHandle is the value returned by the sink's init(), not a Java reference.
     */
    private native void setEventSinkImpl(long nativeHandle, long sinkHandle);

    private native void releaseImpl(long nativeHandle);

    private native boolean playFileAtImpl(long nativeHandle, String file, int startPos, String title, String errMsg);

    private native boolean playByIdImpl(long nativeHandle, int fileId);

    private native boolean playFileImpl(long nativeHandle, String file);

    private native int getCurrentPositionImpl(long nativeHandle);

    private native long getDurationImpl(long nativeHandle);

    private native String getFilePathImpl(long nativeHandle);

    private native boolean isOpenedImpl(long nativeHandle);

    private native void pauseImpl(long nativeHandle);

    private native boolean resumeImpl(long nativeHandle);

    private native void stopImpl(long nativeHandle);

    private native boolean isPausedImpl(long nativeHandle);

    private native boolean isPlayingImpl(long nativeHandle);

    private native boolean isPreparedImpl(long nativeHandle);

    private native boolean isRepeatingImpl(long nativeHandle);

    private native boolean isEndedImpl(long nativeHandle);

    private native boolean isErrorImpl(long nativeHandle);

    private native boolean isCompletedImpl(long nativeHandle);
}
