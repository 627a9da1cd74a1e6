/*
 * Wraps a read-only list of file path strings and adds no behavior.
 */
package us.zoom.zphone.zpbx.ui.efax

class FaxFileList(val filePathList: List<String>)
