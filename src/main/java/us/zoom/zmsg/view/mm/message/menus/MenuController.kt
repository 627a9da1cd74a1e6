package us.zoom.zmsg.view.mm.message.menus

/**
 * The controller a message menu hands out as its model; built by
 * [us.zoom.zmsg.view.mm.message.menus.factory.MenuPresenterFactory.createMenuController].
 */
interface MenuController
