/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package us.zoom.zphone.eventbus;

public class CallOutSelectEvent {
}
