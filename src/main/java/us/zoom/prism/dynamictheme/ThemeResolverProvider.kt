/*
 * Hands every view helper the same ThemeResolver object through getResolver.
 */
package us.zoom.prism.dynamictheme

object ThemeResolverProvider {

    private val RESOLVER = ThemeResolver

    fun getResolver() = RESOLVER
}
