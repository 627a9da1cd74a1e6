package us.zoom.android.navigation

/**
 * A navigation page that fills the top bar's more menu (groups of rows) and handles its clicks.
 */
interface IZmNavigationMenu : MenuItemsProvider
