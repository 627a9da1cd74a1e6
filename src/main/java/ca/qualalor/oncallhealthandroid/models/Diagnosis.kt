package ca.qualalor.oncallhealthandroid.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * One diagnosis of a client record (api/diagnoses/).
 */
@Parcelize
data class Diagnosis(
    val id: String? = null,
    val diagnosis: String? = null,
    val code: String? = null,
    val dateDiagnosed: Date? = null,
    val detailsUrl: String? = null,
) : Parcelable
