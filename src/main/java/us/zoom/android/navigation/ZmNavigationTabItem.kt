/*
 * Single type combining the search, login-state, back-press, tab-listener, floating-action-button
 * and menu-item interfaces; it adds no members of its own.
 */
package us.zoom.android.navigation

interface ZmNavigationTabItem : SearchListener, SearchCallbacks, LoginStateListener, BackPressHandler,
    ZmNavigationTabListener, FloatingActionCallbacks, BackPressListener, MenuItemsProvider
