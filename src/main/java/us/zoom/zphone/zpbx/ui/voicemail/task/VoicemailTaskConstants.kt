/*
 * Shares a log tag, the keyboard focus delay and the retry message code.
 */
package us.zoom.zphone.zpbx.ui.voicemail.task

const val TAG = "tag_voicemail_task"
const val FOCUS_DELAY_MS = 500
const val MSG_RETRY = 1
