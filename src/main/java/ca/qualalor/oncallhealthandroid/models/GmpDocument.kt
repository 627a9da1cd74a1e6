/*
 * Parcelable model of a document to be signed, with its signature requirements, plus a derived
 * comma-separated list of everyone assigned to it.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class GmpDocument(
    val id: Int? = null,
    val documentName: String? = null,
    val assignedBy: Int? = null,
    val assignedByName: String? = null,
    val assignedToName: String? = null,
    val documentEndDate: Date? = null,
    val createdAt: Date? = null,
    val pdfAccessUrl: String? = null,
    val status: GmpDocumentStatus? = null,
    val gmpDocumentSignatureRequirements: List<GmpDocumentSignatureRequirement> = listOf(),
    val completedAt: Date? = null,
) : Parcelable

val GmpDocument.allAssignedToNames: String
    get() {
        // The assignee comes first, as an empty string if null. Each signer with permission and
        // both names adds their full name, and entries equal to the assignee are dropped, so
        // assignee A with signers A and B gives "A, B".
        val assignedToName = assignedToName ?: ""
        return (
                listOf(assignedToName)
                + gmpDocumentSignatureRequirements
                    .filter { it.hasSigningPermission }
                    .mapNotNull {
                        val firstName = it.firstName
                        val lastName = it.lastName

                        if (firstName != null && lastName != null) "$firstName $lastName" else null
                    }
                    .filter { it != assignedToName }
                )
            .joinToString(", ")
    }
