package us.zoom.prism.avatar.group

import android.content.Context
import android.graphics.drawable.Drawable
import us.zoom.prism.avatar.ZMPrismNameAvatarDrawable
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.videomeetings.R

/**
 * Class representing a single avatar item
 *
 * @property profile Profile picture drawable
 * @property name User's name for ZMPrismNameAvatarDrawable
 * @property colorSeed Color seed passed to ZMPrismNameAvatarDrawable
 */
class AvatarItem(
    val profile: Drawable?,
    val name: String?,
    val colorSeed: String?
) {
    companion object {
        const val stabilityVersion = 8
    }

    private var nameAvatarDrawable: ZMPrismNameAvatarDrawable? = null

    /**
     * Order is profile, then the cached name drawable, then a new name drawable, then the themed
     * default. Only the name drawable is cached, tied to the first context passed.
     */
    fun resolveDrawable(context: Context): Drawable {
        return profile ?: nameAvatarDrawable ?: let {
            if (name != null) {
                ZMPrismNameAvatarDrawable(context, name, colorSeed).apply {
                    nameAvatarDrawable = this
                }
            } else {
                // If the theme yields no default avatar, an empty-name drawable keeps the result
                // non-null.
                ThemeResolverProvider.getResolver()
                    .getDrawable(context, R.drawable.zm_prism_default_avatar)
                    ?: ZMPrismNameAvatarDrawable(context, "", colorSeed)
            }
        }
    }
}
