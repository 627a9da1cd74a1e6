/*
 * Marker action with no data; the presenter posts one instance of it as its periodic refresh tick.
 */
package us.zoom.zmeetingmsg.view.mm.thread.action;

import us.zoom.zmsg.view.mm.thread.ThreadAction;

public class RefreshAction implements ThreadAction {
}
