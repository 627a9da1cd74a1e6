/*
 * Joins host info and host delegate into one type with no members of its own.
 */
package us.zoom.meeting.remotecontrol.host

interface RemoteControlHost : RemoteControlHostInfo, RemoteControlHostDelegate
