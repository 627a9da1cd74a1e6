/*
 * Immutable launcher-open settings; only runningEnv and purpose have no defaults.
 */
package us.zoom.zapp.common.jni

data class OpenLauncherParam(
    val runningEnv: Int,
    val purpose: Int,
    val needNavigate: Boolean = true,
    val appId: String = "",
    val inClientAuthUrl: String = "",
    val channelId: String = ""
)
