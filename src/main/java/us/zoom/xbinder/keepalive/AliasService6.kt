/*
 * Separate service class that inherits all keep-alive behaviour from KeepAliveService.
 */
package us.zoom.xbinder.keepalive

class AliasService6 : KeepAliveService()
