/*
 * Pairs a name and node key with an isMakeHost flag; none of the three fields has a default, and
 * toString prints all three.
 */
package us.zoom.component.businessline.meeting.business.dialog.params

import com.belrozo.videobox.confapp.ConfAppProtos

data class MakeHostCohostParam(
    val name: String,
    val nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
    val isMakeHost: Boolean,
) {
    override fun toString(): String {
        return "MakeHostCohostParam(name=$name, nodeKey=$nodeKey, isMakeHost=$isMakeHost)"
    }
}
