/*
 * Lists the signer kinds a SignatureRequirement can name, each mapped from a lowercase JSON
 * string; SignatureRequirement.type falls back to UNKNOWN for unmatched strings.
 */
package com.qualalor.oncallformkit.models

import com.google.gson.annotations.SerializedName

enum class SignatureType {
    @SerializedName("any")
    ANY,

    @SerializedName("client")
    CLIENT,

    @SerializedName("staff")
    STAFF,

    @SerializedName("external")
    EXTERNAL,

    @SerializedName("guardian")
    GUARDIAN,

    @SerializedName("unknown")
    UNKNOWN,
}
