package us.zoom.feature.videoeffects.api.data

import com.belrozo.videobox.confapp.ConfAppProtos

/**
 * A default item has -1 for itemType, index and category. The var fields are changed in place after
 * creation.
 */
data class Zm3DAvatarItem(
    val itemType: Int = -1,
    val index: Int = -1,
    val category: Int = -1,
    val thumbnail: String = "",
    val name: String = "",
    var background: String = "",
    var accText: String = "",
    val customIdProto: ConfAppProtos.Custom3DAvatarID = ConfAppProtos.Custom3DAvatarID.newBuilder().build(),
    val isCustomizedAvatar: Boolean = false,
    val isAutoGenAvatar: Boolean = false,
    val isManuallyGenAvatar: Boolean = false,
    var isDownloading: Boolean = false,
    var isSelected: Boolean = false,
    var isLastUsed: Boolean = false,
    var canDelete: Boolean = false
)
