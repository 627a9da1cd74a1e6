package org.webrtc.voiceengine;

/**
 * Stand-in for the voice engine's audio-device state class, which ships compiled (under this short name) inside the
 * meeting SDK's native audio engine and is not in the tree. The engine is not rebuilt: this class only keeps the
 * stream type the SDK's audio managers hand it, so that their code runs: a() reports the one last set by b(int)
 * (0, the voice-call stream, until one is set); a(int), the engine's audio-mode switch, and b(), its hold notice,
 * have no engine to reach here.
 */
public final class b {
    private static volatile int streamType = 0;

    private b() {
    }

    public static int a() {
        return streamType;
    }

    public static void a(int mode) {
    }

    public static void b(int type) {
        streamType = type;
    }

    public static void b() {
    }
}
