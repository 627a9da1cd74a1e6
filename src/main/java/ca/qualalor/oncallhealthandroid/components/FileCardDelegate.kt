/*
 * Receives FileCard's tap callbacks, each passed the attachment last given to configure.
 */
package ca.qualalor.oncallhealthandroid.components

import com.qualalor.oncallformkit.models.Attachment

interface FileCardDelegate {
	fun didTapOptionsButton(file: Attachment)
	fun didTapFileCard(file: Attachment)
}
