/*
 * Meeting variant of the message operation menu manager. It wraps menu parameters as either normal
 * or needs-update context menus. It builds the list of menu builders from the meeting menu
 * factory, and falls back to the shared empty menus when the factory has no builder for a
 * parameter.
 */
package us.zoom.zmeetingmsg.view.msgMenus

import us.zoom.zmeetingmsg.view.msgMenus.factory.MeetingMessageMenuFactory
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.ContextMenus
import us.zoom.zmsg.view.mm.message.menus.MenuArgsGenerator
import us.zoom.zmsg.view.mm.message.menus.MessageMenu
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBuilder
import us.zoom.zmsg.view.mm.message.menus.MsgOpMenuManager
import us.zoom.zmsg.view.mm.message.menus.MsgOpMenuManager.MenusList
import us.zoom.zmsg.view.mm.message.menus.NeedsUpdateContextMenus
import us.zoom.zmsg.view.mm.message.menus.NormalContextMenus

class MeetingMsgOpMenuManager(mArgsGenerator: MenuArgsGenerator) : MsgOpMenuManager(mArgsGenerator) {

    /**
     * 向菜单列表中添加正常类型的菜单项参数。
     *
     * @param menusList 菜单列表
     * @param param 菜单项参数
     * @param R 菜单项参数类型
     */
    protected override fun <R : MessageMenu.MenuItemParam> addNormalMenus(
        menusList: MenusList<ContextMenus, MessageMenuItem>,
        param: R
    ) {
        menusList.add(NormalContextMenus(param))
    }

    /**
     * 向菜单列表中添加需要更新上下文的菜单项参数。
     *
     * @param menusList 菜单列表
     * @param param 菜单项参数
     * @param R 菜单项参数类型
     */
    protected override fun <R : MessageMenu.MenuItemParam> addNeedsUpdateMenus(
        menusList: MenusList<ContextMenus, MessageMenuItem>,
        param: R
    ) {
        // Unlike addNormalMenus, this wraps the parameter as a menu that needs a context update.
        menusList.add(NeedsUpdateContextMenus(param))
    }


    /**
     * The list is bound to this manager's args generator and holds exactly one builder. A null
     * from the factory returns MsgOpMenuManager.emptyMenus() rather than a new empty list.
     */
    override fun createMenusList(param: MessageMenu.MenuItemParam): MenusList<MessageMenu<MessageMenuItem>, MessageMenuItem> {
        val menuBuilder = MeetingMessageMenuFactory.createMenu(param)
        return if (menuBuilder != null) {
            val menuItems = MenusList<MessageMenu<MessageMenuItem>, MessageMenuItem>(getArgsGenerator())
            menuItems.add(menuBuilder)
            menuItems
        } else {
            MsgOpMenuManager.emptyMenus()
        }
    }

}
