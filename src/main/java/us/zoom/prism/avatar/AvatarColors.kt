/*
 * Maps a seed string to one of eight global fill colors, so equal seeds get the same avatar color.
 * A null or empty seed gets a subtle transparent theme color instead.
 */
package us.zoom.prism.avatar

import android.content.Context
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.videomeetings.R

internal object AvatarColors {
    private val PALETTE = intArrayOf(
        R.color.fill_fill_global_supplementary3,
        R.color.fill_fill_global_success,
        R.color.fill_fill_global_supplementary1,
        R.color.fill_fill_global_supplementary2,
        R.color.fill_fill_global_neutral,
        R.color.fill_fill_global_complementary,
        R.color.fill_fill_global_warning,
        R.color.fill_fill_global_error
    )

    fun getColorForSeed(context: Context, colorSeed: String?): Int {
        if (colorSeed.isNullOrEmpty()) {
            return ThemeResolverProvider.getResolver().getColor(
                context, R.color.fill_fill_contrary_subtler_transparent
            )
        }
        // Sums the character codes modulo the palette size. For "AB", 65 gives index 1, then
        // 1+66=67 gives index 3.
        val hash = colorSeed.fold(0) { acc, ch -> (acc + ch.code) % PALETTE.size }
        return context.resources.getColor(PALETTE[hash], null)
    }
}
