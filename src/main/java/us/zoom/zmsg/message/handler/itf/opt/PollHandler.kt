/*
 * Marker type for poll handlers taking MeetingActionPayload, adding no members.
 */
package us.zoom.zmsg.message.handler.itf.opt

import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.MeetingActionPayload

interface PollHandler : MessageActionHandler<MeetingActionPayload>
