/*
 * Describes navigation by a path and an optional Intent, passing that intent's extras to the base
 * request as args.
 */
package us.zoom.module.data.model.navigation

import android.content.Context
import android.content.Intent

/**
 * With no intent, or an intent without extras, the base request's args is null.
 */
class IntentNavigationRequest(
    @get:JvmName("getPath") val path: String,
    context: Context,
    @get:JvmName("getIntent") val intent: Intent? = null,
    flags: Int = 0,
    requestCode: Int = 0,
    onArrivalBlock: (() -> Unit)? = null,
    onInterceptBlock: ((String) -> Unit)? = null,
    isRedirectionByInterceptor: Boolean = false
) : NavigationRequest(context, intent?.extras, flags, requestCode, onArrivalBlock, onInterceptBlock, isRedirectionByInterceptor)
