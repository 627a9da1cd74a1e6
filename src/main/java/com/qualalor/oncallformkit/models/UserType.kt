/*
 * Profile roles; Gson and value both use the lowercase string.
 */
package com.qualalor.oncallformkit.models

import com.google.gson.annotations.SerializedName

enum class UserType(val value: String) {
    @SerializedName("provider")
    PROVIDER("provider"),

    @SerializedName("patient")
    PATIENT("patient")
}
