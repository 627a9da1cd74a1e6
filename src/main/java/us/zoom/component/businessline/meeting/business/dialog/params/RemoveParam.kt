/*
 * Holds a name and node key, both required; toString prints them in the same format the data class
 * would generate.
 */
package us.zoom.component.businessline.meeting.business.dialog.params

import com.belrozo.videobox.confapp.ConfAppProtos

data class RemoveParam(
    val name: String,
    val nodeKey: ConfAppProtos.UuiPListNodeKeyProto
) {
    override fun toString(): String {
        return "RemoveParam(name=$name, nodeKey=$nodeKey)"
    }
}
