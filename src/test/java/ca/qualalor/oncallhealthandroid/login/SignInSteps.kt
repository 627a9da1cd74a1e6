package ca.qualalor.oncallhealthandroid.login

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.platform.app.InstrumentationRegistry
import ca.qualalor.oncallhealthandroid.AppDriver
import net.openid.appauth.AuthorizationManagementActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf

/** A link the user taps in a mail app: Android hands it to the app's activity that declares it. */
fun AppDriver.openLink(link: String): AppDriver {
    current.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE))
    return settle()
}

private fun AppDriver.composeNodes(): List<SemanticsNode> {
    val nodes = mutableListOf<SemanticsNode>()
    fun add(node: SemanticsNode) {
        nodes += node
        node.children.forEach(::add)
    }
    fun walk(view: View) {
        if (view is ViewRootForTest) add(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(current.window.decorView)
    return nodes
}

/** Types into the [index]th text field of a Compose screen, in screen order. */
fun AppDriver.typeInField(index: Int, text: String): AppDriver {
    val fields = composeNodes().filter { it.config.contains(SemanticsActions.SetText) }
    fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    return settle()
}

/** Taps the Compose button showing [text] where the same text also shows as a title. */
fun AppDriver.tapButton(text: String): AppDriver {
    val button = composeNodes().first { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            (listOf(node) + node.children).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    }
    button.config[SemanticsActions.OnClick].action!!.invoke()
    return settle()
}

/** Types into view-based fields as the user does: tap a field, type, tap the next; at the end the first again. */
fun AppDriver.fillIn(vararg fields: Pair<EditText, String>): AppDriver {
    for ((field, text) in fields) {
        field.requestFocus()
        field.setText(text)
    }
    fields.first().first.requestFocus()
    return settle()
}

/** Runs the app in short steps until [text] shows (a snackbar shows only for a few seconds). */
fun AppDriver.waitFor(text: String, millis: Long = 8000): Boolean = framesOnClock {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        if (screenText().any { it.contains(text) }) return@framesOnClock true
        settle(quietMillis = 50, timeoutMillis = 300)
    }
    false
}

/** Robolectric's device has no browser; AppAuth needs one to open the sign-in page. */
fun AppDriver.installBrowser() {
    val pm = shadowOf(app.packageManager)
    val browser = ComponentName("org.example.browser", "org.example.browser.BrowserActivity")
    pm.installPackage(PackageInfo().apply { packageName = browser.packageName; versionName = "1"; signatures = arrayOf(Signature("0102")) })
    pm.addActivityIfNotPresent(browser)
    pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
    })
}

/**
 * What the user does in the browser that AppAuth opened: the identity provider's sign-in page (the
 * stand-in's /sso pages) is filled in and sent; returns where the provider redirects to.
 */
fun signInAtIdentityProvider(page: String, email: String, password: String): String {
    val http = OkHttpClient.Builder().followRedirects(false).build()
    val html = http.newCall(Request.Builder().url(page).build()).execute().use { it.body!!.string() }
    fun hidden(name: String) = Regex("name=\"$name\" value=\"([^\"]*)\"").find(html)!!.groupValues[1].replace("&amp;", "&")
    val form = FormBody.Builder().add("state", hidden("state")).add("redirect_uri", hidden("redirect_uri"))
        .add("email", email).add("password", password).build()
    return http.newCall(Request.Builder().url(page).post(form).build()).execute().use { it.header("Location")!! }
}

/**
 * The browser ends the sign-in at oncallmobile://sso/login?...: AppAuth's RedirectUriReceiverActivity
 * receives it and brings its (singleTask) management activity, on top here, back with the answer.
 * The app then runs on from there (settle() or waitFor()).
 */
fun AppDriver.returnFromBrowser(redirect: String): AppDriver {
    val top = current
    val instrumentation = InstrumentationRegistry.getInstrumentation()
    instrumentation.callActivityOnPause(top)
    instrumentation.callActivityOnNewIntent(top, AuthorizationManagementActivity.createResponseHandlingIntent(top, Uri.parse(redirect)))
    instrumentation.callActivityOnResume(top)
    return this
}

/** The app's tests of signing in: a link left pending by an earlier test (one process) must not act here. */
abstract class SignInTest : ca.qualalor.oncallhealthandroid.AppTest() {
    @org.junit.Before
    fun noPendingLink() = ca.qualalor.oncallhealthandroid.helpers.DeeplinkHelper.clearAllDeeplink()
}
