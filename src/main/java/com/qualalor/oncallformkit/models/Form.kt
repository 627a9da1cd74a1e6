/*
 * Models a form whose JSON fields Gson fills in, and which Android can pass between components as
 * a Parcelable. Derived properties answer questions such as whether the form is required or can be
 * shown natively. configureSchema splits the flat schema field list into pages, and pages stays
 * empty until it runs. writeToParcel and CREATOR must handle the fields in the same order. The
 * top-level extensions read pages and signature requirements, and treat a null Form as having
 * none.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.qualalor.oncallformkit.api.ApiService
import java.util.Date

class Form(val id: Int,
           val url: String? = null,
           val form: String? = null,
           val title: String,
           val createdAt: Date? = null,
           val completedAt: Date? = null,
           @SerializedName("appointment_datetime")
           val appointmentDate: Date? = null,
           private val skippable: Boolean,
           val participantName: String? = null,
           val providerName: String? = null,
           val participantEmail: String = "",
           @SerializedName("is_internal")
           private val isInternalRaw: Boolean? = null,
           private val schema: FormSchema = FormSchema(),
           val response: List<String>? = null,
           val appointmentTitle: String? = null,
           @SerializedName("completed_by_name")
           val completedBy: String? = null,
           private val attachments: List<Attachment> = emptyList(),
           val signatureRequirements: List<SignatureRequirement> = emptyList(),
           val status: FormStatus = FormStatus.STATUS_INCOMPLETE,
           val finalizedOn: Date? = null) : Parcelable {
    /**
     * Empty until configureSchema runs, and it is not written to the parcel, so a Form restored by
     * CREATOR needs configureSchema again before hasSignature can find anything.
     */
    var pages: List<List<FormComponent>> = emptyList()

    @get:JvmName("isRequired")
    val isRequired: Boolean
        get() {
            // Inverse of skippable.
            return !skippable
        }

    /**
     * A missing is_internal value counts as not internal.
     */
    val isInternal: Boolean
        get() = isInternalRaw ?: false

    val hasBeenAssigned: Boolean
        get() {
            // A form counts as assigned once it has a creation date.
            return createdAt != null
        }

    fun formUrl(): String {
        // Prefers url, falls back to form, and returns an empty string when both are null.
        return url ?: form ?: ""
    }

    val canBeOpenedNatively: Boolean
        get() {
            // False when any schema field has an unrecognized type, or is a media field whose
            // mediaType is null, or when any signature requirement has the UNKNOWN type.
            return !this.schema.fields.any { component ->
                FormComponentType.unknown == component.formType ||
                        (FormComponentType.media == component.formType && component.mediaType == null)
            } && this.signatureRequirements.none { req ->
                SignatureType.UNKNOWN == req.type
            }
        }

    //splits the schema fields into pages at each page break
    fun configureSchema() {
        val newPages = emptyList<MutableList<FormComponent>>().toMutableList()
        var currentPage = emptyList<FormComponent>().toMutableList()

        //adds solid bar at the top of form
        currentPage.add(FormComponent("page break", null, true, null, null, "", emptyList()))

        // The loop uses an index so the same position can be looked up in response, which runs
        // parallel to the schema fields.
        for (index in 0 until this.schema.fields.count()) {
            val field = this.schema.fields[index]

            if (field.formType == FormComponentType.pageBreak) {
                // A copy is stored because currentPage is cleared and reused. The page break field
                // then falls to the else branch and becomes the first item of the new page.
                newPages.add(currentPage.toMutableList())
                currentPage.clear()
            }

            if (field.formType == FormComponentType.file) {
                // getOrNull handles a null or shorter response list. For example, if response[3]
                // is "42", field 3 gets the attachment with id 42, or null if none matches.
                if (this.response?.getOrNull(index) != null) {
                    field.attachment = this.attachments.find { it.id.toString() == this.response?.getOrNull(index) }
                }
            }

            if (field.formType == FormComponentType.signature) {
                // The signature field itself is not added; it is replaced by one component per
                // signature requirement, optional when the user lacks signing permission.
                currentPage.addAll(this.signatureRequirements.map {
                    return@map FormComponent(
                        formTypeString = FormComponentType.Identifiers.signature,
                        optional = !it.hasSigningPermission,
                        //this is done here so that the local signature requirement has the user's name filled in
                        signatureRequirement = it.copy(firstName = ApiService.loggedInUser?.firstName ?: "",
                            patientFullName = participantName ?: "")
                    )
                })
            } else {
                currentPage.add(field)
            }
        }

        // adds unfinished page to array of all pages
        newPages.add(currentPage.toMutableList())

        //if we didn't find any page breaks, remove the added solid bar at the top
        if (newPages.size == 1) {
            // Index 0 of the only page is the solid bar added above. With an empty schema, this
            // leaves one empty page.
            newPages.first().removeAt(0)
        }

        this.pages = newPages
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel. A nullable Boolean is written
     * as a presence flag followed by its value, and a list of parcelables as a count followed by
     * each item.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(url)
        dest.writeString(form)
        dest.writeString(title)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(completedAt)
        dest.writeSerializable(appointmentDate)
        dest.writeInt(if (skippable) 1 else 0)
        dest.writeString(participantName)
        dest.writeString(providerName)
        dest.writeString(participantEmail)

        if (isInternalRaw == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isInternalRaw) 1 else 0)
        }
        schema.writeToParcel(dest, flags)
        dest.writeStringList(response)
        dest.writeString(appointmentTitle)
        dest.writeString(completedBy)

        dest.writeInt(attachments.size)
        attachments.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(signatureRequirements.size)
        signatureRequirements.forEach { it.writeToParcel(dest, flags) }

        // The status is restored with valueOf, which throws if the name matches no FormStatus
        // constant.
        dest.writeString(status.name)
        dest.writeSerializable(finalizedOn)
    }

    companion object CREATOR : Parcelable.Creator<Form> {
        /**
         * The list builders read the count first, then call the element creator that many times in
         * order.
         */
        override fun createFromParcel(parcel: Parcel) = Form(
            id = parcel.readInt(),
            url = parcel.readString(),
            form = parcel.readString(),
            title = parcel.readString()!!,
            createdAt = parcel.readSerializable() as Date?,
            completedAt = parcel.readSerializable() as Date?,
            appointmentDate = parcel.readSerializable() as Date?,
            skippable = parcel.readInt() != 0,
            participantName = parcel.readString(),
            providerName = parcel.readString(),
            participantEmail = parcel.readString()!!,
            isInternalRaw = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            schema = FormSchema.CREATOR.createFromParcel(parcel),
            response = parcel.createStringArrayList(),
            appointmentTitle = parcel.readString(),
            completedBy = parcel.readString(),
            attachments = List(parcel.readInt()) { Attachment.CREATOR.createFromParcel(parcel) },
            signatureRequirements = List(parcel.readInt()) { SignatureRequirement.CREATOR.createFromParcel(parcel) },
            status = FormStatus.valueOf(parcel.readString()!!),
            finalizedOn = parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<Form?> = arrayOfNulls(size)
    }
}

internal fun Form?.hasSignature(): Boolean {
  // Sees only components placed by configureSchema, so it returns false for a null Form or before
  // pages are built.
  return this?.pages?.flatten()?.map { it.formType }?.contains(FormComponentType.signature) ?: false
}

/**
 * Outstanding means not yet signed, and the current user is allowed to sign.
 */
internal fun SignatureRequirement.isOutstanding() =
  signature == null && hasSigningPermission

internal fun Form?.getOutstandingSignatures() =
  this?.signatureRequirements?.filter { it.isOutstanding() } ?: listOf()

internal fun Form?.hasOutstandingSignature() =
  this.getOutstandingSignatures().isNotEmpty()
