package us.zoom.android.navigation

/** Marks a page fragment that is itself the MoreMenuProvider of the navigation top bar. */
interface MoreMenuSupport
