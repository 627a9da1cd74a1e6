/*
 * Identifies a data export request by id alone; Parcelable, so it fits in a Bundle or Intent.
 */
package ca.qualalor.oncallhealthandroid.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataExportRequest(val id: String) : Parcelable
