/*
 * Two argument key constants, plus a private one-element set of file extensions that is exposed
 * read-only through getSupportedExtensions.
 */
package us.zoom.zphone.zpbx.ui.efax

const val KEY_SELECT_COVER_ID = "arg_select_cover_id"
const val KEY_REFRESH_LIST = "arg_refresh_list"
private val SUPPORTED_EXTENSIONS = setOf(".pdf")
fun getSupportedExtensions(): Set<String> = SUPPORTED_EXTENSIONS
