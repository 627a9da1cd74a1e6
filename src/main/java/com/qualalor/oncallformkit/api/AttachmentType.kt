/*
 * Names the two attachment kinds. toString returns each constant's serialized name, so plain
 * string use matches the Gson JSON.
 */
package com.qualalor.oncallformkit.api

import com.google.gson.annotations.SerializedName

enum class AttachmentType {
    @SerializedName("attachment")
    ATTACHMENT,
    @SerializedName("signature")
    SIGNATURE;

    override fun toString(): String {
        return javaClass.getField(name).getAnnotation(SerializedName::class.java)?.value
            ?: name.lowercase()
    }
}
