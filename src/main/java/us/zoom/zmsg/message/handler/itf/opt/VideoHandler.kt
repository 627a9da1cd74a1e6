package us.zoom.zmsg.message.handler.itf.opt

import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.AppShortcutData

/**
 * Takes AppShortcutData, unlike the base handlers, which share MessageActionParams.
 */
interface VideoHandler : MessageActionHandler<AppShortcutData>
