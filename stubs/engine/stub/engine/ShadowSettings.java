/* Part of the meeting engine's stand-in (see MeetingEngine): the settings store that decides how this device's user joins. */
package stub.engine;

import com.belrozo.videobox.util.ZMPolicyDataHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's store of the values the SDK's settings helper writes (policies by id, memory-storage flags by key, the
 * mute-on-join setting), read back by the SDK and by {@link MeetingUsers} when the user joins. A value never written
 * reads as a failed query, as before.
 */
final class ShadowSettings {
    /** Policies: auto-connect VoIP on join (flag), and the audio type to auto-connect (1 = VoIP). */
    static final int POLICY_AUTO_CONNECT_VOIP = 166, POLICY_AUTO_CONNECT_AUDIO_TYPE = 446, AUTO_CONNECT_TYPE_VOIP = 1;
    /** Memory-storage keys: force my video on, or off, when joining. */
    static final int KEY_FORCE_START_VIDEO = 6015, KEY_FORCE_STOP_VIDEO = 6016;

    static final Map<Integer, Boolean> booleanPolicies = new HashMap<>();
    static final Map<Integer, Integer> intPolicies = new HashMap<>();
    static final Map<Integer, Boolean> storedFlags = new HashMap<>();
    static boolean muteMicOnJoin;
    /** The application of the test this state belongs to (see {@link #forThisTest}). */
    private static Object application;

    private ShadowSettings() {}

    /**
     * Drops the settings and the meeting's users left by an earlier test. A shadow's @Resetter is not called when no
     * shadow provider is generated for this package (it is compiled with -proc:none), so each test's own application
     * object marks where its state begins.
     */
    static void forThisTest() {
        Object app = org.robolectric.RuntimeEnvironment.getApplication();
        if (app != application) {
            application = app;
            reset();
            MeetingUsers.reset();
        }
    }

    static void reset() {
        booleanPolicies.clear();
        intPolicies.clear();
        storedFlags.clear();
        muteMicOnJoin = false;
    }

    /** As the SDK's settings helper reads it: the flag on and the audio type VoIP. */
    static boolean autoConnectVoip() {
        forThisTest();
        return Boolean.TRUE.equals(booleanPolicies.get(POLICY_AUTO_CONNECT_VOIP))
                && Integer.valueOf(AUTO_CONNECT_TYPE_VOIP).equals(intPolicies.get(POLICY_AUTO_CONNECT_AUDIO_TYPE));
    }

    static boolean startVideoOnJoin() {
        forThisTest();
        return Boolean.TRUE.equals(storedFlags.get(KEY_FORCE_START_VIDEO)) && !Boolean.TRUE.equals(storedFlags.get(KEY_FORCE_STOP_VIDEO));
    }

    @Implements(className = "com.belrozo.videobox.util.ZMPolicyDataHelper", isInAndroidSdk = false)
    public static class ShadowZMPolicyDataHelper {
        @Implementation
        protected ZMPolicyDataHelper.BooleanQueryResult queryBooleanPolicyImpl(int id) {
            forThisTest();
            Boolean value = booleanPolicies.get(id);
            return new ZMPolicyDataHelper.BooleanQueryResult(value != null, value != null && value, false);
        }

        @Implementation
        protected ZMPolicyDataHelper.IntQueryResult queryIntPolicyImpl(int id) {
            forThisTest();
            Integer value = intPolicies.get(id);
            return new ZMPolicyDataHelper.IntQueryResult(value != null, value != null ? value : 0, false);
        }

        @Implementation
        protected boolean setBooleanPolicyImpl(int id, boolean value) {
            forThisTest();
            booleanPolicies.put(id, value);
            return true;
        }

        @Implementation
        protected boolean setIntPolicyImpl(int id, int value) {
            forThisTest();
            intPolicies.put(id, value);
            return true;
        }
    }

    @Implements(className = "us.zoom.internal.jni.helper.ZoomMeetingSDKMemoryStorageHelper", isInAndroidSdk = false)
    public static class ShadowZoomMeetingSDKMemoryStorageHelper {
        @Implementation
        protected boolean readBooleanImpl(int key, boolean[] value) {
            forThisTest();
            Boolean stored = storedFlags.get(key);
            if (stored == null || value == null || value.length == 0) return false;
            value[0] = stored;
            return true;
        }

        @Implementation
        protected void setBooleanValueWithFlagsImpl(int key, boolean value, boolean flag1, boolean flag2) {
            forThisTest();
            storedFlags.put(key, value);
        }
    }

    @Implements(className = "com.belrozo.videobox.common.user.PTSettingHelper", isInAndroidSdk = false)
    public static class ShadowPTSettingHelper {
        @Implementation
        protected static boolean isMuteMicWhenJoinMeetingImpl() {
            forThisTest();
            return muteMicOnJoin;
        }

        @Implementation
        protected static void setMuteMicWhenJoinMeetingImpl(boolean mute) {
            forThisTest();
            muteMicOnJoin = mute;
        }
    }
}
