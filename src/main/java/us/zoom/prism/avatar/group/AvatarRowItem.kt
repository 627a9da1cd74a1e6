/*
 * Supplies one avatar row entry's drawable: the profile image if set, else a name avatar built
 * once and cached, else the theme's default avatar.
 */
package us.zoom.prism.avatar.group

import android.content.Context
import android.graphics.drawable.Drawable
import us.zoom.prism.avatar.ZMPrismNameAvatarDrawable
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.videomeetings.R

data class AvatarRowItem(
    val profile: Drawable?,
    val name: String?,
    val colorSeed: String?
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    private var cachedNameAvatar: ZMPrismNameAvatarDrawable? = null

    fun resolveDrawable(context: Context): Drawable {
        if (profile != null) {
            return profile
        }
        cachedNameAvatar?.let {
            return it
        }
        if (name != null) {
            val drawable = ZMPrismNameAvatarDrawable(context, name, colorSeed)
            cachedNameAvatar = drawable
            return drawable
        }
        // Reached only with no profile and no name, and this result is not cached.
        return ThemeResolverProvider.getResolver().getDrawable(context, R.drawable.zm_prism_default_avatar)
            ?: ZMPrismNameAvatarDrawable(context, "", colorSeed)
    }
}
