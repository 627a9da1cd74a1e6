/*
 * Builds the global navigation configuration from a navigation context. It pairs the injected
 * preference, profile, selection and status bar providers with AicEnabledCheck and the logger
 * adapter. The config also receives a lambda that builds a top bar adapter. That adapter loads
 * avatar images through Glide and sends action clicks to NavigationListener.
 */
package com.belrozo.videobox

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import us.zoom.android.navigation.ItemSelectionListener
import us.zoom.android.navigation.UserPreferencesProvider
import us.zoom.android.navigation.ZmNavigationContext
import us.zoom.android.navigation.ZmNavigationGlobalConfig
import us.zoom.android.navigation.ZmNavigationTopBarAdapter

class GlobalConfigFactory(
    private val sharedPreferenceProvider: UserPreferencesProvider,
    private val userProfileProvider: UserProfileProvider,
    private val activityStarter: ItemSelectionListener,
    private val statusBarController: StatusBarColorListener,
    private val configure: ZmNavigationBarConfigure,
) : (ZmNavigationContext) -> ZmNavigationGlobalConfig {

    override fun invoke(context: ZmNavigationContext): ZmNavigationGlobalConfig {
        return ZmNavigationGlobalConfig(
            AicEnabledCheck,
            sharedPreferenceProvider,
            userProfileProvider,
            activityStarter,
            statusBarController,
            ZmNavigationBarConfigure.LoggerAdapter,
        ) {
            // The top bar adapter is built only when the config calls this lambda, from the
            // context given to invoke.
            buildNavigator(context, configure, it)
        }
    }

    companion object {
        /**
         * Each avatar request starts a Glide load through the configure object, and actions go to
         * a new NavigationListener that wraps the same configure.
         */
        private fun buildNavigator(
            context: ZmNavigationContext,
            configure: ZmNavigationBarConfigure,
            it: ZmNavigationContext,
        ) = ZmNavigationTopBarAdapter.Builder()
            .setAvatarListener { filePath, callback ->
                loadImage(configure, filePath, callback)
            }
            .setActionsListener(NavigationListener(configure))
            .build(context)

        /**
         * Loads the avatar at filePath as a drawable and hands it to callback through
         * DrawableTarget. Passing the activity to Glide.with ties the request to that activity's
         * lifecycle.
         */
        private fun loadImage(
            configure: ZmNavigationBarConfigure,
            filePath: String,
            callback: (Drawable) -> Unit,
        ) {
            // The file's modification time is the cache key, so a changed avatar is reloaded
            Glide.with(configure.getActivity())
                .asDrawable()
                .load(filePath)
                .signature(ObjectKey(File(filePath).lastModified()))
                .into(DrawableTarget(callback))
        }
    }
}
