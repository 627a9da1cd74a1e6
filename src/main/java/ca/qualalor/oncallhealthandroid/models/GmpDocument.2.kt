package ca.qualalor.oncallhealthandroid.models

/**
 * Assigned name first, then each signer with signing permission and both names set, joined as
 * "first last", comma-separated.
 */
val GmpDocument.allAssignedToNames: String
    get() {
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
