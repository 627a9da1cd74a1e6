/*
 * Holds one radio entry's label and description, a mutable selected flag that starts false, and an
 * onClick callback that does nothing by default.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

data class ZmPreCreateRadioItem(
    var selected : Boolean = false,
    val description :String,
    val label:String,
    val onClick : ()->Unit ={}
)
