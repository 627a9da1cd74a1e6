package us.zoom.zmsg.view.mm.message.menus

/**
 * Builds the menu for a parameter of type [P]; null when that parameter gets no menu.
 */
interface MenuCreator<P, T> {
    fun createMenu(contextParam: P): MessageMenu<T>?
}
