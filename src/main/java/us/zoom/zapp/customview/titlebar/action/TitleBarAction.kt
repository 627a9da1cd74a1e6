/*
 * Closed set of title bar actions, each a singleton object compared by identity.
 */
package us.zoom.zapp.customview.titlebar.action

sealed class TitleBarAction {

    object Close : TitleBarAction()

    object Back : TitleBarAction()

    object Search2 : TitleBarAction()

    object Share : TitleBarAction()

    object More : TitleBarAction()

    object Help : TitleBarAction()
}
