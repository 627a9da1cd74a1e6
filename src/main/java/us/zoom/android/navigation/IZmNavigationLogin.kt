package us.zoom.android.navigation

/**
 * Role a navigation page takes for login: it hears login and logout.
 */
interface IZmNavigationLogin : LoginStateListener
