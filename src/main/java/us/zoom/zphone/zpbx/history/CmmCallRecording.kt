package us.zoom.zphone.zpbx.history

/**
 * Kotlin wrapper around a native call recording addressed by nativeHandle. A handle of 0 gives
 * 0 for the transcript status and null for the language without calling native code.
 */
class CmmCallRecording(val nativeHandle: Long) {

    val transcriptStatus: Int
        get() = if (nativeHandle == 0L) 0 else getTranscriptStatusImpl(nativeHandle)

    val transLang: String?
        get() = if (nativeHandle == 0L) null else getTransLangImpl(nativeHandle)

    private external fun getTranscriptStatusImpl(nativeHandle: Long): Int

    private external fun getTransLangImpl(nativeHandle: Long): String?
}
