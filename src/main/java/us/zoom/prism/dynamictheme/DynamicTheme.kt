package us.zoom.prism.dynamictheme

/**
 * The theme string is used as the resource package name for lookups, and null means no theme is
 * set.
 */
interface DynamicTheme {

    /**
     * Explicitly sets the theme to be used.
     *
     * @param theme the new theme.
     */
    fun loadTheme(theme: String?)

    /**
     * Gets the current theme that is set.
     *
     * @return the current theme.
     */
    fun getTheme(): String?

    /**
     * Checks if no theme has been set.
     *
     * @return boolean indicating if no theme has been set.
     */
    fun isThemeUnset(): Boolean

    /**
     * Clears any set theme.
     */
    fun clearTheme()
}
