/*
 * Describes one form field as Gson reads it. Raw JSON values are kept private and exposed through
 * derived properties that turn them into typed answers with defaults for missing data. attachment
 * and signatureRequirement are mutable, so Form.configureSchema can fill them in or build
 * signature components. The parcel format writes each nullable value behind a presence flag, in
 * the order createFromParcel reads it.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FormComponent(
    @SerializedName("type")
    private val formTypeString: String,
    @SerializedName("multi")
    private val multi: Boolean? = null,
    @SerializedName("optional")
    private val optional: Boolean? = null,
    @SerializedName("mediaUrl")
    private val mediaUrl: String? = null,
    @SerializedName("mediaType")
    private val basicMediaType: BasicMediaType? = null,
    @SerializedName("question")
    private val rawQuestion: String? = null,
    @SerializedName("options")
    val options: List<String> = emptyList(),
    @SerializedName("scored")
    val scored: Boolean? = null,
    @SerializedName("attachment")
    var attachment: Attachment? = null,
    @SerializedName("signature")
    var signatureRequirement: SignatureRequirement? = null
): Parcelable{
    /**
     * Any unmatched string maps to unknown, which makes Form.canBeOpenedNatively false.
     */
    val formType: FormComponentType
        get() = when(formTypeString) {
            // The shared choice identifier becomes multipleChoice only when multi is exactly true;
            // a null or false value gives singleChoice.
            FormComponentType.Identifiers.singleChoiceOrMultiChoice -> if (multi == true) FormComponentType.multipleChoice else FormComponentType.singleChoice
            FormComponentType.Identifiers.scale -> FormComponentType.scale
            FormComponentType.Identifiers.checkbox -> FormComponentType.checkbox
            FormComponentType.Identifiers.dropdown -> FormComponentType.dropdown
            FormComponentType.Identifiers.shortAnswer -> FormComponentType.shortAnswer
            FormComponentType.Identifiers.longAnswer -> FormComponentType.longAnswer
            FormComponentType.Identifiers.markdownText -> FormComponentType.markdownText
            FormComponentType.Identifiers.file -> FormComponentType.file
            FormComponentType.Identifiers.media -> FormComponentType.media
            FormComponentType.Identifiers.horizontalBar -> FormComponentType.horizontalBar
            FormComponentType.Identifiers.pageBreak -> FormComponentType.pageBreak
            FormComponentType.Identifiers.signature -> FormComponentType.signature
            else -> FormComponentType.unknown
        }

    val question: String
        get() = rawQuestion ?: ""

    @get:JvmName("isRequired")
    val isRequired: Boolean
        get() = optional == null || !optional

    /**
     * Null when there is no mediaUrl, or when the basic type is absent or neither IMAGE nor
     * YOUTUBE; YOUTUBE maps to VIDEO. On a media field, null stops Form from opening natively.
     */
    val mediaType: MediaType?
        get() = when {
            mediaUrl == null -> null
            basicMediaType == BasicMediaType.IMAGE -> MediaType.IMAGE(mediaUrl)
            basicMediaType == BasicMediaType.YOUTUBE -> MediaType.VIDEO(mediaUrl)
            else -> null
        }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is written as 0 when null, or as 1 followed by its value.
     * createFromParcel checks that flag before reading the value, so the two methods must change
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(formTypeString)
        if (multi == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (multi) 1 else 0)
        }

        if (optional == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (optional) 1 else 0)
        }
        dest.writeString(mediaUrl)
        if (basicMediaType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum travels by name and is restored with valueOf.
            dest.writeString(basicMediaType.name)
        }

        dest.writeString(rawQuestion)
        dest.writeStringList(options)

        if (scored == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (scored) 1 else 0)
        }

        if (attachment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because attachment is a var and cannot be smart-cast after the null
            // check.
            attachment!!.writeToParcel(dest, flags)
        }

        if (signatureRequirement == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            signatureRequirement!!.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FormComponent> {
        /**
         * options is never null, so writeToParcel always writes a list, and the !! after
         * createStringArrayList holds for parcels it wrote.
         */
        override fun createFromParcel(parcel: Parcel) = FormComponent(
            formTypeString = parcel.readString()!!,
            multi = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            optional = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            mediaUrl = parcel.readString(),
            basicMediaType = if (parcel.readInt() == 0) null else BasicMediaType.valueOf(parcel.readString()!!),

            rawQuestion = parcel.readString(),
            options = parcel.createStringArrayList()!!,
            scored = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            attachment = if (parcel.readInt() == 0) null else Attachment.CREATOR.createFromParcel(parcel),
            signatureRequirement = if (parcel.readInt() == 0) null else SignatureRequirement.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<FormComponent?> = arrayOfNulls(size)
    }
}
