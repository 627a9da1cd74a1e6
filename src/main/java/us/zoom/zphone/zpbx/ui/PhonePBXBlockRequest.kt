package us.zoom.zphone.zpbx.ui

/** A one-shot request from a phone tab to block a number: the tab it came from and the number. */
class PhonePBXBlockRequest(val tabId: Int, val blockParam: CallNumberInfo)
