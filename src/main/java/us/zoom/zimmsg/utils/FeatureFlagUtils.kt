package us.zoom.zimmsg.utils

/** Team chat feature flags, as the native messenger's feature flag store holds them. */
object FeatureFlagUtils {
    /** Whether the team chat UI call feature is on. */
    @JvmStatic
    external fun isEnabled(): Boolean

    object ChatFeatureConfig {
        @JvmStatic
        external fun isDateMarkerEnabled(): Boolean

        @JvmStatic
        external fun isGroupChatJumpEnabled(): Boolean

        @JvmStatic
        external fun isTeamChatFragmentEnabled(): Boolean
    }
}
