package us.zoom.zapp.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Start arguments of a zapp screen: the instance, the first page and what that page loads.
 */
@Parcelize
data class ZappStartArguments(
    val appInst: ZappAppInst,
    val startPageType: ZappStartPageType? = null,
    val invitationPageUrl: String? = null,
    val title: String? = null,
    val detailUrl: String? = null,
    val detailHeaders: HashMap<String, String>? = null
) : Parcelable
