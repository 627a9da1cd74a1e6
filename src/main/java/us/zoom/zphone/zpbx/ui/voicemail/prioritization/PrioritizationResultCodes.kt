/*
 * Integer constants for prioritization error codes and a topic count limit.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

const val ERROR_CODE_INVALID_INPUT = 401
const val ERROR_CODE_DUPLICATE = 508
const val ERROR_TYPE_LIMIT = 3
const val ERROR_CODE_NOT_FOUND = 501
const val ERROR_CODE_SERVER = 500
const val MAX_TOPICS = 50
