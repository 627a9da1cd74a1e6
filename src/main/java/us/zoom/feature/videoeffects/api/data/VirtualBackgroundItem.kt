package us.zoom.feature.videoeffects.api.data

/**
 * Unlike the other items, the numeric fields here default to 0, not -1. accText, isSelected and
 * canDelete are mutable, yet they still take part in equals and hashCode.
 */
data class VirtualBackgroundItem(
    val name: String = "",
    val path: String = "",
    val thumbPath: String = "",
    var accText: String = "",
    val type: Int = 0,
    val status: Int = 0,
    val index: Int = 0,
    val drawalbeRes: Int = 0,
    val isSelfAddedVB: Boolean = false,
    val isAdminAddedVB: Boolean = false,
    val isSystemDefaultVB: Boolean = false,
    val isForceSelectedVB: Boolean = false,
    val isOnZoomSummitVB: Boolean = false,
    val isBrandingVB: Boolean = false,
    var isSelected: Boolean = false,
    var canDelete: Boolean = false
) {
    // Members the repository's removal check reads (their piece is missing): type 0 is the
    // "none" selection (VirtualBackgroundUseCase.clearVirtualBackground), status 1 is
    // downloading (the VB download panel's codes), built-in is a system default background.
    val isNone: Boolean get() = type == 0
    val isDownloading: Boolean get() = status == 1
    val isBuiltIn: Boolean get() = isSystemDefaultVB

    override fun toString(): String {
        return "ZmVirtualBackgroundItem(name=$name, path=$path, thumbPath=$thumbPath, accText=$accText, " +
            "type=$type, status=$status, index=$index, drawalbeRes=$drawalbeRes, isSelfAddedVB=$isSelfAddedVB, " +
            "isAdminAddedVB=$isAdminAddedVB, isSystemDefaultVB=$isSystemDefaultVB, " +
            "isForceSelectedVB=$isForceSelectedVB, isOnZoomSummitVB=$isOnZoomSummitVB, " +
            "isBrandingVB=$isBrandingVB, isSelected=$isSelected, canDelete=$canDelete)"
    }
}
