package ca.qualalor.oncallhealthandroid.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A link the organization offers in the resources tab (api/organizations/{id}/externalresources/).
 */
@Parcelize
data class ExternalResource(
    val url: String,
    val title: String,
    val localization: LocalizedObject? = null,
) : Parcelable

/**
 * The title in the device language, or the plain title when there is no translation for it.
 */
val ExternalResource.localizedLabelString: String
    get() = localization?.localizedString ?: title
