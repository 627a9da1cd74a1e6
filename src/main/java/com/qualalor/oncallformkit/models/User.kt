/*
 * Holds an account's identity, profile, permissions, memberships and related records, with derived
 * flags for role, name and payment state, and is passed between Android components as a
 * Parcelable. Role flags come from profile, so a user without a profile is neither patient,
 * provider nor coordinator. writeToParcel and the CREATOR use the same field order, an int flag
 * before each nullable nested object, a count before the memberships list, and two ints for the
 * nullable phone-first flag. Top-level extension functions decide whether a possibly null user may
 * sign, complete or see a given form.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable

class User(
    val id: Int = 0,
    val email: String = "",
    val phoneNumber: String? = null,
    val username: String? = null,

    val firstName: String? = "",
    val lastName: String? = "",

    val url: String = "",
    val profile: Profile? = null,

    val permissions: Permission? = null,
    val memberships: List<Membership> = emptyList(),

    val zoomUserId: String? = null,
    val name: String? = null,
    val stripeCustomerId: String? = null,

    val clinic: Clinic? = null,

    val hunterProfile: HunterProfile? = null,

    val userNotificationPreferences: Int = 0,

    private val isPhoneFirst: Boolean? = false
) : Parcelable {

    val fullName: String
        get() {
            // Joins both names with a space when both are non-null, returns the one that is set
            // otherwise, and returns an empty string when both are null; an empty firstName with
            // lastName "Lee" gives " Lee".
            return when {
                firstName != null && lastName != null -> "$firstName $lastName"
                firstName == null -> lastName ?: ""
                else -> firstName
            }
        }

    /**
     * JvmName gives the getter a distinct JVM name so it does not clash with the isPatient()
     * function below, which would have the same JVM signature.
     */
    @get:JvmName("isPatientValue")
    val isPatient: Boolean
        get() = profile?.userType == UserType.PATIENT

    @get:JvmName("isProviderValue")
    val isProvider: Boolean
        get() = profile?.userType == UserType.PROVIDER

    /**
     * Read from the profile separately from userType, so a provider can also be a coordinator; a
     * null profile gives false.
     */
    @get:JvmName("isCoordinatorValue")
    val isCoordinator: Boolean
        get() = profile?.isCoordinator ?: false

    @get:JvmName("isProviderOrCoordinatorValue")
    val isProviderOrCoordinator: Boolean
        get() = isProvider || isCoordinator

    val isProviderButNotCoordinator: Boolean
        get() = isProvider && !isCoordinator

    // Callers use both the property and the call form.
    fun isPatient() = isPatient
    fun isProvider() = isProvider
    fun isCoordinator() = isCoordinator
    fun isProviderOrCoordinator() = isProviderOrCoordinator

    val isNativeFormsEnabled: Boolean
        get() = permissions?.useMobileNativeForms ?: false

    val hasPaymentInfo: Boolean
        get() = when {
            // Only patients with a non-empty Stripe customer ID count as having payment info; a
            // provider with an ID still gets false.
            !isPatient -> false
            stripeCustomerId.isNullOrEmpty() -> false
            else -> true
        }

    /**
     * Stored as nullable so parceling can keep null apart from false, but this getter treats null
     * as false.
     */
    val isPhoneFirstUser: Boolean
        get() = isPhoneFirst == true

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(username)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(url)
        if (profile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            profile.writeToParcel(parcel, flags)
        }
        if (permissions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            permissions.writeToParcel(parcel, flags)
        }
        // The count goes first so createFromParcel knows how many Membership records follow.
        parcel.writeInt(memberships.size)
        for (membership in memberships) {
            membership.writeToParcel(parcel, flags)
        }
        parcel.writeString(zoomUserId)
        parcel.writeString(name)
        parcel.writeString(stripeCustomerId)
        if (clinic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            clinic.writeToParcel(parcel, flags)
        }
        if (hunterProfile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hunterProfile.writeToParcel(parcel, flags)
        }
        parcel.writeInt(userNotificationPreferences)

        // A nullable Boolean takes two ints here: a presence flag, then 1 or 0 for the value when
        // present.
        if (isPhoneFirst == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)

            if (isPhoneFirst) {
                parcel.writeInt(1)
            } else {
                parcel.writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // Reads fields in exactly the order writeToParcel wrote them; any change on one side
            // must be mirrored on the other.
            val id = parcel.readInt()
            val email = parcel.readString()!!
            val phoneNumber = parcel.readString()
            val username = parcel.readString()
            val firstName = parcel.readString()
            val lastName = parcel.readString()
            val url = parcel.readString()!!

            val profile = if (parcel.readInt() == 0) {
                null
            } else {
                Profile.CREATOR.createFromParcel(parcel)
            }

            val permission = if (parcel.readInt() == 0) {
                null
            } else {
                Permission.CREATOR.createFromParcel(parcel)
            }

            val membershipCount = parcel.readInt()
            // Presizes the list with the written count; a count of 0 gives an empty list.
            val memberships = ArrayList<Membership>(membershipCount)

            for (i in 0 until membershipCount) {
                memberships.add(Membership.CREATOR.createFromParcel(parcel))
            }

            val zoomUserId = parcel.readString()
            val name = parcel.readString()
            val stripeCustomerId = parcel.readString()

            val clinic = if (parcel.readInt() == 0) {
                null
            } else {
                Clinic.CREATOR.createFromParcel(parcel)
            }

            // Same presence flag as the other nested objects, tested as nonzero with the branches
            // swapped.
            val hunterProfile = if (parcel.readInt() != 0) {
                HunterProfile.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            val userNotificationPreferences = parcel.readInt()
            val isPhoneFirst: Boolean? = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else {
                null
            }

            return User(
                id,
                email,
                phoneNumber,
                username,
                firstName,
                lastName,
                url,
                profile,
                permission,
                memberships,
                zoomUserId,
                name,
                stripeCustomerId,
                clinic,
                hunterProfile,
                userNotificationPreferences,
                isPhoneFirst
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * True only when both user and form are present and the user's email equals the form's participant
 * email exactly, so a difference in letter case counts as a mismatch.
 */
fun User?.isAssigned(form: Form?): Boolean {
    return if (this == null || form == null) {
        false
    } else {
        email == form.participantEmail
    }
}

fun User?.isAdditionalSignerOnCompletedForm(form: Form?): Boolean {
    // Applies only to forms that already have a response; then true if any requirement names this
    // user by id as additional signer and still has no signature.
    if (this == null || form == null || form.response == null) {
        return false
    }

    return form.signatureRequirements.any {
        it.additionalSigner != null &&
        it.additionalSigner.userId == this.id &&
        it.signature == null
    }
}

/**
 * A user may act on a form either as its assigned participant or as a pending additional signer on
 * an answered form.
 */
fun User?.canSignOrCompleteForm(form: Form?): Boolean {
    return this != null &&
            form != null &&
            (isAssigned(form) || isAdditionalSignerOnCompletedForm(form))
}

/**
 * Assigned users see the form while it is unanswered or hasOutstandingSignature() is true;
 * additional signers use the same pending-signature check as canSignOrCompleteForm. An assigned
 * user on an answered form with no outstanding signature gets false.
 */
fun User?.canSeeFormInOnboarding(form: Form?): Boolean {
    return this != null &&
            form != null &&
            ((
                isAssigned(form) && (
                    form.response == null || form.hasOutstandingSignature()
                )
            ) || isAdditionalSignerOnCompletedForm(form))
}
