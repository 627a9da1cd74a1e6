/*
 * A meeting-side provider that uses the shared xbinder setup unchanged.
 */
package us.zoom.component.support.other.ipc

class MeetingxBinderContentProvider : ZmxBinderContentProvider()
