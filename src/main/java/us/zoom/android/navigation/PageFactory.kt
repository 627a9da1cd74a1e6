/*
 * Builds a ZmNavigationAvatarView2 from the given navigation context.
 */
package us.zoom.android.navigation

fun interface PageFactory {
    fun createPage(context: ZmNavigationContext): ZmNavigationAvatarView2
}
