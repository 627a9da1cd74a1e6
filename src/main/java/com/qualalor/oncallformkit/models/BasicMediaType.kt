/*
 * Media kinds that Gson maps from the lowercase strings "youtube" and "image".
 */
package com.qualalor.oncallformkit.models

import com.google.gson.annotations.SerializedName

enum class BasicMediaType {
    @SerializedName("youtube")
    YOUTUBE,
    @SerializedName("image")
    IMAGE;
}
