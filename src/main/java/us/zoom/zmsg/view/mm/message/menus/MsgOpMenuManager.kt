package us.zoom.zmsg.view.mm.message.menus

import us.zoom.zmsg.view.mm.message.MessageMenuItem

/**
 * Collects the menu items of one message: the menus of [createMenusList] first, then the context
 * menus the subclass adds for the menu param; each menu fills the same list with the arguments
 * of [argsGenerator], so a later menu can also remove what an earlier one added.
 */
abstract class MsgOpMenuManager(private val argsGenerator: MenuArgsGenerator) {

    private var menuParam: MessageMenu.MenuItemParam? = null

    /** Menus filled in the order they were added; without an args generator it fills nothing. */
    open class MenusList<M : MessageMenu<T>, T>(private val argsGenerator: MenuArgsGenerator?) {
        private val menus = ArrayList<M>()

        fun add(menu: M) {
            menus.add(menu)
        }

        fun fill(items: MutableList<T>) {
            val args = argsGenerator?.generateMenuArgs() ?: return
            for (menu in menus) {
                menu.fill(items, args)
            }
        }
    }

    fun getArgsGenerator(): MenuArgsGenerator = argsGenerator

    fun withMenuParam(param: MessageMenu.MenuItemParam): MsgOpMenuManager {
        menuParam = param
        return this
    }

    protected abstract fun <R : MessageMenu.MenuItemParam> addNormalMenus(
        menusList: MenusList<ContextMenus, MessageMenuItem>,
        param: R
    )

    protected abstract fun <R : MessageMenu.MenuItemParam> addNeedsUpdateMenus(
        menusList: MenusList<ContextMenus, MessageMenuItem>,
        param: R
    )

    abstract fun createMenusList(param: MessageMenu.MenuItemParam): MenusList<MessageMenu<MessageMenuItem>, MessageMenuItem>

    /** The items of all menus; empty when no menu param was given. */
    fun get(): ArrayList<MessageMenuItem> {
        val items = ArrayList<MessageMenuItem>()
        val param = menuParam ?: return items
        createMenusList(param).fill(items)
        val contextMenus = MenusList<ContextMenus, MessageMenuItem>(argsGenerator)
        addNormalMenus(contextMenus, param)
        addNeedsUpdateMenus(contextMenus, param)
        contextMenus.fill(items)
        return items
    }

    companion object {
        /** A list without menus, for a message that gets none. */
        @JvmStatic
        fun <M : MessageMenu<T>, T> emptyMenus(): MenusList<M, T> = MenusList(null)
    }
}
