/*
 * Stand-in for the meeting SDK's native engine, whose libraries (the names in the SDK's System.loadLibrary calls)
 * are not in the tree. It is not the engine: it keeps a small in-memory meeting and answers the JNI facade methods
 * that the SDK's own Java and Kotlin code calls on the join path (Robolectric shadows in this folder, registered in
 * src/test/resources/robolectric.properties), calling the SDK's own sinks as the engine would.
 */
package stub.engine;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belrozo.videobox.PTService;
import com.belrozo.videobox.confapp.ConfAppProtos;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import us.zoom.component.businessline.meeting.ZmMeetingManager;
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;

/** The engine's state: one engine for the JVM, as the SDK's own singletons are (a test leaves its meeting in AppTest). */
public final class MeetingEngine {
    /** Auth result before any auth: not authenticated (any value but 0). */
    public static final int AUTH_NONE = -1;
    /** The engine refuses a token that is not a signed token (header, claims and signature, as a JWT is written). */
    public static final int AUTH_TOKEN_REFUSED = 3023;

    /** Conference flow codes that the SDK's conf-flow sink maps to meeting statuses. */
    static final int FLOW_IN_MEETING = 3, FLOW_DISCONNECTING = 4;
    /** The conference instance of a plain meeting (not a breakout or call-switch instance). */
    static final int CONF_INST_DEFAULT = 1;
    /** The meeting screen's conference status for "connected" (its lifecycle's ready check). */
    static final int CONF_STATUS_CONNECTED = 8;
    /** The meeting screen's conference commands to leave the meeting and to end it for everyone. */
    static final int CMD_LEAVE = 0, CMD_END = 83;
    /** The meeting screen's conference statuses for leaving and left. */
    static final int CONF_STATUS_LEAVING = 0, CONF_STATUS_LEFT = 1;
    /** How long reaching the meeting takes after the join (the meeting's side starts meanwhile). */
    static final long CONNECT_MILLIS = 1000;

    static int authResult = AUTH_NONE;
    /** The SDK's sinks, by the native handle that their nativeInit got. */
    static final Map<Long, Object> sinks = new HashMap<>();
    static long lastHandle;
    static Object confFlowSink;
    static Object sdkSink;
    /** The meeting this device is in, or null. */
    static Meeting meeting;

    /** A meeting joined by number and password under a display name, or started as host with a ZAK. */
    static final class Meeting {
        final long number;
        final String displayName;
        final boolean host;
        boolean connected;

        Meeting(long number, String displayName, boolean host) {
            this.number = number;
            this.displayName = displayName;
            this.host = host;
        }
    }

    private MeetingEngine() {}

    /** Keeps a sink that the SDK created and gives it a handle (never 0, which the SDK reads as a failed init). */
    static long register(Object sink) {
        long handle = ++lastHandle;
        sinks.put(handle, sink);
        return handle;
    }

    static void unregister(long handle) {
        Object sink = sinks.remove(handle);
        if (sink == confFlowSink) confFlowSink = null;
        if (sink == sdkSink) sdkSink = null;
    }

    /**
     * Joins (or, with a ZAK, starts) the meeting that a join link names: /join?confno=N&uname=...&pwd=... as the
     * SDK's meeting service writes it. Refused without a meeting number, without a password or ZAK, or while in a
     * meeting. The conf-flow sink hears that the meeting is in progress on the main thread's next turn.
     */
    static boolean join(String url, String screenName) {
        if (meeting != null || url == null) return false;
        Uri uri = Uri.parse(url);
        long number;
        try {
            number = Long.parseLong(uri.getQueryParameter("confno"));
        } catch (NumberFormatException e) {
            return false;
        }
        String password = uri.getQueryParameter("pwd");
        String zak = uri.getQueryParameter("zak");
        if (number == 0 || (TextUtils.isEmpty(password) && TextUtils.isEmpty(zak))) return false;
        String name = !TextUtils.isEmpty(screenName) ? screenName : uri.getQueryParameter("uname");
        Meeting joined = new Meeting(number, name, !TextUtils.isEmpty(zak));
        meeting = joined;
        post(() -> launchMeeting(url));
        new Handler(Looper.getMainLooper()).postDelayed(() -> connect(joined), CONNECT_MILLIS);
        return true;
    }

    /** The meeting's own side starts as the client's engine starts it: the SDK's meeting service, told the join link. */
    private static void launchMeeting(String url) {
        ZmMeetingManager.INSTANCE.getServiceApi().launchService(url, PTService.class.getName(), new Bundle());
    }

    /** The meeting is reached: the meeting screen's sink hears the conference is connected, the app's SDK that it is in. */
    private static void connect(Meeting joined) {
        if (meeting != joined) return;
        joined.connected = true;
        ZmMeetingUISink.INSTANCE.OnConfStatusChanged(defaultConfInst(), CONF_STATUS_CONNECTED, 0L);
        confFlow(FLOW_IN_MEETING);
    }

    /** The conference instance of the meeting (type 1, no room), as the SDK's sinks decode it. */
    static byte[] defaultConfInst() {
        return ConfAppProtos.ZmConfInstInfoProto.newBuilder().setConfInstType(CONF_INST_DEFAULT).setRoomID(0).build().toByteArray();
    }

    /**
     * Leaves the meeting (ending it for everyone comes to the same for this device, its only user): the meeting screen
     * hears it leaving and left, the app's SDK that it disconnects, then that the conference ended.
     */
    static void leave() {
        if (meeting == null) return;
        meeting = null;
        post(() -> {
            ZmMeetingUISink.INSTANCE.OnConfStatusChanged(defaultConfInst(), CONF_STATUS_LEAVING, 0L);
            ZmMeetingUISink.INSTANCE.OnConfStatusChanged(defaultConfInst(), CONF_STATUS_LEFT, 0L);
            confFlow(FLOW_DISCONNECTING);
            if (sdkSink != null) callSink(sdkSink, "Notify_VideoConfInstanceDestroyed", new Class<?>[0]);
        });
    }

    private static void confFlow(int code) {
        if (confFlowSink != null) {
            callSink(confFlowSink, "onConfFlowChanged", new Class<?>[]{int.class, int.class, int.class}, code, 0, CONF_INST_DEFAULT);
        }
    }

    /** A JWT: three dot-separated base64url parts, the claims being a JSON object. */
    static boolean isSignedToken(String token) {
        if (token == null) return false;
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3 || parts[0].isEmpty() || parts[1].isEmpty() || parts[2].isEmpty()) return false;
        try {
            String claims = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8).trim();
            return claims.startsWith("{") && claims.endsWith("}");
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Runs on the main thread's next turn, as the engine's callbacks reach the UI thread. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Calls a sink's callback (the native side calls them, so they are not public). */
    static void callSink(Object sink, String name, Class<?>[] types, Object... args) {
        try {
            Method m = sink.getClass().getDeclaredMethod(name, types);
            m.setAccessible(true);
            m.invoke(sink, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("sink " + sink.getClass().getName() + "." + name, e);
        }
    }
}
