package us.zoom.feature.videoeffects.api.data

/**
 * path, accText, isSelected, isDisabled and isDownloading are mutable constructor properties, so
 * changing any of them changes equals and hashCode.
 */
data class VideoFilterItem (
    val type: Int = -1,
    val index: Int = -1,
    val category: Int = -1,
    val thumbnail: String = "",
    var path: String = "",
    val name: String = "",
    var accText: String = "",
    var isSelected: Boolean = false,
    var isDisabled: Boolean = false,
    var isDownloading: Boolean = false,
) {
    override fun toString(): String {
        return "ZmVideoFilterItem(type=$type, index=$index, category=$category, thumbnail=$thumbnail, " +
            "path=$path, name=$name, accText=$accText, isSelected=$isSelected, isDisabled=$isDisabled, " +
            "isDownloading=$isDownloading)"
    }
}
