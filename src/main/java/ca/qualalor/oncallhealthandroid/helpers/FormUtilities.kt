package ca.qualalor.oncallhealthandroid.helpers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.LoginService
import ca.qualalor.oncallhealthandroid.api.OnCallRequest
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import com.qualalor.oncallformkit.views.FormViewer

/**
 * Opens a form.
 *
 * @receiver Fragment The caller.
 * @param formId The int id of the form.
 * @param loginService We need this to create a session in order to navigate to web form screen.
 * @param userProvider Used to determine if native forms are enabled for the user.
 * @param whitelabelHelper Provides the org's domain
 * @param loadingComplete Nullable lambda that gets called when loading is complete and receives a lambda parameter
 *        representing the action that should be performed after loading is complete. This allows the caller to decide
 *        whether or not to dismiss a loading indicator before performing the action if needed.
 */
fun Fragment.openForm(
    formId: Int,
    loginService: LoginService,
    userProvider: UserProvider,
    whitelabelHelper: WhitelabelHelper,
    loadingComplete: ((() -> Unit) -> Unit)?
) {
    // The native viewer is used only when the flag is true. A null user or flag falls back to the
    // web view.
    if (userProvider.loggedInUser?.isNativeFormsEnabled == true) {
        val intent = Intent(activity, FormViewer::class.java)
        val bundle = Bundle()
        val mode = FormViewer.Mode.SPECIFIC(formId)
        // FormViewer gets these values nested in one bundle under "BUNDLE", not as top-level
        // extras.
        bundle.putSerializable("MODE", mode)
        bundle.putString("AUTH_TOKEN", OnCallRequest.token)
        bundle.putString("DOMAIN", whitelabelHelper.configuration.domain)
        intent.putExtra("BUNDLE", bundle)
        // VIEW_FORM_NATIVE marks the native form result. The web form uses VIEW_FORM and the
        // confirm view CONFIRM.
        startActivityForResult(intent, ActivityCodes.VIEW_FORM_NATIVE)
        // The native viewer starts without waiting on a session, so the caller is told loading is
        // done right away and given a no-op follow-up.
        loadingComplete?.invoke { }
    } else {
        openFormInWebView(
            formId.toString(),
            loginService,
            whitelabelHelper,
            loadingComplete
        )
    }
}

fun Fragment.openFormInWebView(
    formId: String,
    loginService: LoginService,
    whitelabelHelper: WhitelabelHelper,
    loadingComplete: ((() -> Unit) -> Unit)?
) {
    // Get the session
    loginService.getSessionFromToken { result ->
        if (loadingComplete != null) {
            // The caller picks when to open, for example after hiding a loading indicator.
            // Nothing opens if the fragment detached before the session arrived.
            loadingComplete {
                activity?.let { openFormInWebView(it, formId, whitelabelHelper, result, this) }
            }
        } else {
            activity?.let { openFormInWebView(it, formId, whitelabelHelper, result, this) }
        }
    }
}

/**
 * Opens a form.
 *
 * @param formId The id of the form.
 * @param loginService We need this to create a session in order to navigate to web form screen.
 * @param whitelabelHelper Provides the org's domain
 */
fun Activity.openFormInWebView(
    formId: String,
    loginService: LoginService,
    whitelabelHelper: WhitelabelHelper
) {
    // Get the session
    loginService.getSessionFromToken { result ->
        openFormInWebView(this, formId, whitelabelHelper, result)
    }
}

/**
 * Cookies from a successful result open the web view; a failure shows a snackbar instead. A Result
 * is either success or failure, so only one branch runs. Opened from a fragment, the fragment gets
 * the result.
 */
private fun openFormInWebView(
    context: Activity,
    formId: String,
    whitelabelHelper: WhitelabelHelper,
    result: Result<List<String>>,
    fragment: Fragment? = null
) {
    // Attempt to grab the cookies of the client's session
    val cookies = result.getOrNull()
    // Check if cookies do exist
    if (cookies != null) {
        // Begin the web view activity for the result
        val intent = Intent(context, WebViewActivity::class.java)
        // Website to load
        intent.putExtra(
            "website_address",
            "${whitelabelHelper.configuration.domain}/forms/mobile/$formId?redirect=oncallmobile://forms"
        )
        // Cookies
        intent.putStringArrayListExtra("cookies", ArrayList(cookies))
        // Deep link override
        intent.putExtra("override_redirect", "oncallmobile://forms")
        // Start the activity
        @Suppress("DEPRECATION")
        fragment?.startActivityForResult(intent, ActivityCodes.VIEW_FORM) ?: ActivityCompat.startActivityForResult(context, intent, ActivityCodes.VIEW_FORM, null)
    }
    // Set the error message
    if (result.exceptionOrNull() != null) {
        // Only a generic message is shown; the exception detail is not passed to the user.
        val errorMessage = context.getString(R.string.unexpected_error)
        context.displaySnackbar(errorMessage)
    }
}

/**
 * Opens the given confirm URI in a web view. A session needs to be created first.
 *
 * @receiver Activity context
 * @param confirmUri The address to load
 * @param loginService We need this to create a session in order to navigate to the web view.
 * @param whitelabelHelper Provides the org's domain
 */
fun Activity.openConfirmWebView(
    confirmUri: String,
    loginService: LoginService,
    whitelabelHelper: WhitelabelHelper
){
    // Get the session
    loginService.getSessionFromToken { result ->
        openConfirmWebView(this, confirmUri, whitelabelHelper, result)
    }
}

/**
 * Unlike the form view, the redirect override here is the appointments page on the org's domain,
 * and the result comes back under request code 31.
 */
private fun openConfirmWebView(
    context: Activity,
    confirmUri: String,
    whitelabelHelper: WhitelabelHelper,
    result: Result<List<String>>
) {
    // Attempt to grab the cookies of the client's session
    val cookies = result.getOrNull()
    // Check if cookies do exist
    if (cookies != null) {
        // Begin the web view activity for the result
        val intent = Intent(context, WebViewActivity::class.java)
        // Website to load
        intent.putExtra("website_address", confirmUri)
        // Cookies
        intent.putStringArrayListExtra("cookies", ArrayList(cookies))
        // Deep link override
        intent.putExtra("override_redirect", "${whitelabelHelper.configuration.domain}/home/appointments/")
        // Start the activity
        ActivityCompat.startActivityForResult(context, intent, 31, null)
    }
    // Set the error message
    if (result.exceptionOrNull() != null) {
        val errorMessage = context.getString(R.string.unexpected_error)
        context.displaySnackbar(errorMessage)
    }
}
