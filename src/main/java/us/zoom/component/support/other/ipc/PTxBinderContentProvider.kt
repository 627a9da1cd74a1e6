/*
 * A PT-side provider that uses the shared xbinder setup unchanged.
 */
package us.zoom.component.support.other.ipc

class PTxBinderContentProvider : ZmxBinderContentProvider()
