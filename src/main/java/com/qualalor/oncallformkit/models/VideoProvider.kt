/*
 * Supported video providers; each constant's JSON name and value hold the same lowercase string,
 * such as "zoompool" for ZOOM_POOL.
 */
package com.qualalor.oncallformkit.models

import com.google.gson.annotations.SerializedName

enum class VideoProvider(val value: String) {
    @SerializedName("vidyo")
    VIDYO("vidyo"),

    @SerializedName("hunter")
    HUNTER("hunter"),

    @SerializedName("zoom")
    ZOOM("zoom"),

    @SerializedName("zoompool")
    ZOOM_POOL("zoompool")
}
