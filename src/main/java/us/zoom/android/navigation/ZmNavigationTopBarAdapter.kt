/*
 * Keeps avatar, icon and presence in a DefaultTopBarData and pushes each change to
 * ZmNavigationTopBarController, which applies it to the matching top bars. Reads come from the
 * stored data, except avatarSize, which is asked of the controller. Instances are made through the
 * nested Builder, which starts them with avatar -1, no icon and PresenceStatus.Empty. The Builder
 * also attaches the optional action and image-loader listeners, which stay null when not set.
 */
package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import us.zoom.prism.presencestatus.PresenceStatus

class ZmNavigationTopBarAdapter private constructor(
    private val navigationContext: ZmNavigationContext,
    private val topBarData: ZmNavigationAvatarView2,
    val actionsListener: ActionsListener?,
    val avatarListener: AvatarImageLoader?,
) : ZmNavigationAvatarView2 {

    override var avatar: Int
        get() = topBarData.avatar
        set(value) {
            topBarData.avatar = value
            // The value is stored before it is forwarded, so reading avatar returns it even when
            // no top bar is showing.
            navigationContext.topBarController.setAvatarDrawable(value)
        }

    override var iconDrawable: Drawable?
        get() = topBarData.iconDrawable
        set(drawable) {
            topBarData.iconDrawable = drawable
            // Passes the getter's result, which reads back the drawable just stored above.
            navigationContext.topBarController.setAvatarDrawable(iconDrawable)
        }

    override var presence: PresenceStatus
        get() = topBarData.presence
        set(value) {
            topBarData.presence = value
            navigationContext.topBarController.setPresenceStatus(value)
        }

    /**
     * Not stored here; it comes from the first page's avatar view, and is 0 when there is none.
     */
    override val avatarSize: Int
        get() = navigationContext.topBarController.getAvatarSize()

    override fun setNameAndColor(name: String?, colorSeed: String?) {
        navigationContext.topBarController.setAvatarName(name, colorSeed)
    }

    /**
     * Leaves the stored fields unchanged and only has the matching top bars reset themselves.
     */
    override fun reset() {
        navigationContext.topBarController.notifyAicButtonVisibilityChanged()
    }

    internal class Builder {

        private var actionsListener: ActionsListener? = null
        private var avatarListener: AvatarImageLoader? = null

        fun setActionsListener(listener: ActionsListener): Builder {
            this.actionsListener = listener
            return this
        }

        fun setAvatarListener(listener: AvatarImageLoader): Builder {
            this.avatarListener = listener
            return this
        }

        /**
         * Each call makes a new data holder, so adapters built from one Builder share listeners
         * but not avatar state.
         */
        fun build(navigationContext: ZmNavigationContext): ZmNavigationAvatarView2 {
            return ZmNavigationTopBarAdapter(
                navigationContext,
                DefaultTopBarData(-1, null, PresenceStatus.Empty),
                actionsListener,
                avatarListener,
            )
        }
    }

    public interface ActionsListener {
        public fun onItemClick(uniqueId: String)

        public fun onItemLongClick(uniqueId: String)
    }

    public fun interface AvatarImageLoader {
        /**
         * Loads the image at [imageLocalPath] and passes the resulting [Drawable] to [callback].
         */
        fun loadImage(imageLocalPath: String, callback: (Drawable) -> Unit)
    }
}
