package us.zoom.android.navigation

/**
 * Role marker a navigation tab page takes (its implementers override no member).
 */
interface IZmNavigationTab
