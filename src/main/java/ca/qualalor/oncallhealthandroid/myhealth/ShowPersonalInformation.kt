package ca.qualalor.oncallhealthandroid.myhealth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which personal information tabs the organization has turned on for the client records.
 */
@Parcelize
data class ShowPersonalInformation(
    val showAddress: Boolean = false,
    val showContact: Boolean = false,
    val showDemographics: Boolean = false,
) : Parcelable
