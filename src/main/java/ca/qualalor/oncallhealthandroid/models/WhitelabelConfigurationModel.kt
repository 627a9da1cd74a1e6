/*
 * Holds a white-label branding configuration that Gson fills from snake_case JSON keys, and
 * derives ready-to-use values from the raw fields: an https-prefixed domain and support URL, a wss
 * websocket address, a parsed primary color and a Compose light palette. fetchImages downloads the
 * logos through Picasso into mutable bitmap fields, and logoBitmap picks one of them by device
 * language. logoBitmap therefore stays null until fetchImages has delivered a bitmap.
 */
package ca.qualalor.oncallhealthandroid.models

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color as composeColor

import com.google.gson.annotations.SerializedName
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.util.Locale

data class WhitelabelConfigurationModel(
    @SerializedName("primary_color") private val rawPrimaryColor: String,
    @SerializedName("domain") private val rawDomain: String,
    @SerializedName("show_booking_link") val showBookingLink: Boolean = false,
    @SerializedName("support_url") private val rawSupportUrl: String? = null,
    @SerializedName("support_email") val supportEmail: String? = null,
    @SerializedName("logo") private val defaultLogoUrl: String? = null,
    @SerializedName("logo_fr") private val frenchLogoUrl: String? = null,
    @SerializedName("sso_enabled") val ssoEnabled: Boolean = false,
    @SerializedName("mobile_booking_page_url") val mobileBookingPageUrl: String? = null,
    @SerializedName("mobile_login_page_text") private val mobileLoginPageText: String? = null,
    @SerializedName("mobile_login_page_text_localized") private val mobileLoginPageTextLocalized: LocalizedObject? = null,
    @SerializedName("custom_content_tab") val customContentTab: LocalizedObject? = null,
    @SerializedName("show_mobile_app_tutorial") val showMobileAppTutorial: Boolean? = true,
    @SerializedName("client_records_active_tabs") val clientRecordsActiveTabs: ClientRecordActiveTabs? = null,
    @SerializedName("global_secure_login_link_enabled") val globalSecureLoginLinkEnabled: Boolean? = false,
) {
    val domain: String
        get() = if (rawDomain.startsWith("https://")) rawDomain else "https://$rawDomain"

    val websocketDomain: String
        get() = domain.replace("https://", "wss://")

    val primaryColor: Int
        get() {
            // Color.parseColor needs a leading '#', so "336699" is read as "#336699". A string it
            // cannot parse throws IllegalArgumentException on every access, because nothing is
            // cached.
            val colorStateList = ColorStateList.valueOf(if (rawPrimaryColor.startsWith("#")) Color.parseColor(rawPrimaryColor) else Color.parseColor("#$rawPrimaryColor"))
            return colorStateList.defaultColor
        }

    /**
     * The same primary color fills both the primary and primaryVariant slots, and it is parsed
     * again on each read.
     */
    val colors: Colors
        get() = lightColors(composeColor(primaryColor), composeColor(primaryColor))

    val supportUrl: String?
        get() = if (rawSupportUrl?.startsWith("https://") == true) rawSupportUrl else if (rawSupportUrl == null || rawSupportUrl.isEmpty()) null else "https://$rawSupportUrl"

    val logoBitmap: Bitmap?
        get() {
            // Any language code starting with "fr" selects the French bitmap. Both bitmaps are
            // null until the matching fetchImages callback stores them.
            val lang = Locale.getDefault().language
            return if (lang.startsWith("fr")) frenchLogoBitmap else englishLogoBitmap
        }

    val loginPageText: String?
        get() {
            // The localized text is used when that object exists and its localizedString is
            // non-null. Otherwise the plain text is returned, which may itself be null.
            return if (mobileLoginPageTextLocalized != null) mobileLoginPageTextLocalized.localizedString ?: mobileLoginPageText else mobileLoginPageText
        }

    /**
     * The French URL is used only when no default logo URL was given.
     */
    val logoUrl: String?
        get() = if (defaultLogoUrl == null) frenchLogoUrl else defaultLogoUrl
    private var englishLogoBitmap: Bitmap? = null
    private var frenchLogoBitmap: Bitmap? = null

    // Picasso only keeps weak references to targets, so the pending ones are held here.
    @Transient private var defaultLogoTarget: Target? = null
    @Transient private var frenchLogoTarget: Target? = null

    // Loads the default logo, then the French one, and calls completion once done or on failure.
    fun fetchImages(completion: () -> Unit) {
        val picasso = Picasso.get()
        if (defaultLogoUrl != null) {
            picasso.load(Uri.parse(defaultLogoUrl)).into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    englishLogoBitmap = bitmap
                    // The French load starts only after the default logo has loaded, so a missing
                    // or failed default logo also leaves frenchLogoBitmap null. Every branch ends
                    // in exactly one completion call.
                    if (frenchLogoUrl != null) {
                        picasso.load(Uri.parse(frenchLogoUrl)).into(object : Target {
                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                frenchLogoBitmap = bitmap
                                completion()
                            }

                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                                completion()
                            }

                            // No placeholder is shown while loading, so this callback does
                            // nothing.
                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                            }
                        }.also { frenchLogoTarget = it })
                    } else {
                        completion()
                    }
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    completion()
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }
            }.also { defaultLogoTarget = it })
        } else {
            completion()
        }
    }
}
