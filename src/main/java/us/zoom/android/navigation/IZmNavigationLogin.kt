package us.zoom.android.navigation

/**
 * Role marker a navigation page takes for login (its implementers override no member).
 */
interface IZmNavigationLogin
