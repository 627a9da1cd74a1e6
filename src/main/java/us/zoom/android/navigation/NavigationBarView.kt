/*
 * Contract for a navigation bar's displayed state: implementers must supply the title, avatar
 * view, presence, avatar id, icon and chip tab layout accessors. Every other member, from
 * lifecycle hooks such as onAttached and onShown to visibility and subtitle setters, has an empty
 * default body. Callers can therefore invoke any of them on any implementation, and only bars that
 * override a hook react to it.
 */
package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import android.view.View
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.presencestatus.PresenceStatus

interface NavigationBarView {
    fun getTitle(): String

    fun setTitle(title: String)

    /**
     * Nullable, so callers must handle a bar that exposes no avatar view.
     */
    fun getAvatarView(): ZMPrismAvatarView?

    fun getPresence(): PresenceStatus

    fun setPresence(status: PresenceStatus)

    fun getAvatar(): Int

    fun setAvatar(avatar: Int)

    fun getIcon(): Drawable?

    fun setIcon(drawable: Drawable?)

    /**
     * Default bodies here and below do nothing, so calling them on a bar that doesn't override
     * them has no effect.
     */
    fun reset() {
        // NO-OP
    }

    fun setAvatarName(name: String?, colorSeed: String?) {
        // NO-OP
    }

    /**
     * Null when the bar's page has no chip tab layout (yet).
     */
    fun getChipTabLayout(): ZMPrismChipTabLayout?

    fun show() {
        // NO-OP
    }

    fun hide() {
        // NO-OP
    }

    fun onAttached() {
        // NO-OP
    }

    fun onHidden() {
        // NO-OP
    }

    fun onShown() {
        // NO-OP
    }

    fun onPrimaryAction() {
        // NO-OP
    }

    fun onSecondaryAction() {
        // NO-OP
    }

    fun onRefresh() {
        // NO-OP
    }

    fun setVisible(visible: Boolean) {
        // NO-OP
    }

    fun setEnabled(visible: Boolean) {
        // NO-OP
    }

    fun setSubtitle(text: CharSequence) {
        // NO-OP
    }

    fun setAccessoryView(view: View) {
        // NO-OP
    }
}
