/*
 * Header row text that TrashPromptHeaderDelegate shows as a clickable prompt.
 */
package us.zoom.zphone.zpbx.ui.phonetab

data class PhoneTabTrashPromptItem(val prompt: CharSequence)
