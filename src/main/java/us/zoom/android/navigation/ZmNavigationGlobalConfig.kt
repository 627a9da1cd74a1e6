/*
 * Immutable bundle of app-supplied providers and callbacks. aicEnabled is a lambda, so its flag is
 * evaluated again at each call.
 */
package us.zoom.android.navigation

data class ZmNavigationGlobalConfig(
    val aicEnabled: () -> Boolean,
    val sharedPreferenceProvider: UserPreferencesProvider,
    val userProfileProvider: UserIdentity,
    val activityStarter: ItemSelectionListener,
    val statusBarCtr: StatusBarController,
    val logger: NavigationLogger,
    val topBarFactory: PageFactory,
)
