/*
 * Shows web pages in Compose in two ways. PoolSafeWebViewPanel opens a dialog with a close button,
 * an optional centered title and a progress bar, and hosts a pooled safe web view. That web view's
 * load progress comes back through ProgressWebClient into remembered state, which drives the bar.
 * ZmPoolWebView wraps a plain WebView that loads either a URL or an inline HTML string, and the
 * URL wins when both are given. The previews render these inside the system-flavored Prism theme.
 */
package us.zoom.hybrid.compose

import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import us.zoom.hybrid.compose.safeweb.core.PooledWebviewParent2
import us.zoom.hybrid.safeweb.core.SafeWebChromeClient
import us.zoom.hybrid.safeweb.core.SafeWebClient
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.theme.LocalZMPrismColors

@Composable
fun PoolSafeWebViewPanel(
    modifier: Modifier = Modifier.fillMaxSize(),
    fullScreen: Boolean = true,
    tag: String,
    title :String? = null,
    url: String = "",
    updateSettings: (WebSettings.() -> Unit)? = null,
    onCloseClick: () -> Unit,

) {

    // When fullScreen is true, the platform default dialog width is turned off so the content can
    // fill the window. Otherwise the platform's default dialog width applies.
    Dialog(
        onDismissRequest = onCloseClick,
        properties = DialogProperties(
            usePlatformDefaultWidth = !fullScreen
        )
    ) {

        Column(
            modifier.background(
                LocalZMPrismColors.current.backgroundColor()
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = onCloseClick,
                    modifier = Modifier
                        .size(48.dp),
                ) {
                    ZmBottomNavigationBarIcon(
                        painter = ZmComponentIconDelegate.closeButton()
                            .buildIconPainter(),
                        contentDescription = "Close",
                        tint = LocalZMPrismColors.current.t1(),
                        modifier = Modifier.size(24.dp)
                    )
                }
                // When title is null the text is left out. When present, it takes the remaining
                // row width through weight 1, and the trailing 48 dp spacer matches the 48 dp
                // close button on the left.
                title?.let {
                    Text(
                        text = it,
                        modifier = Modifier.weight(1f),
                        color = LocalZMPrismColors.current.t2(),
                        fontSize = 17.sp,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.width(48.dp))
            }


            // Progress is kept across recompositions. The web view's progress callback writes it
            // and the indicator below reads it.
            var progress by remember {
                mutableStateOf(0f)
            }

            // The bar shows only while a load is under way. It is hidden at exactly 0 (just
            // started) and at 1 (finished), so a value of 0.4 shows a bar 40% full.
            if (progress < 1f && progress > 0f) {
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier
                        .height(3.dp)
                        .fillMaxWidth()
                )
            }

            ZmPoolSafeWebView(
                tag = tag,
                title =title,
                url = url,
                updateSettings = updateSettings,
                updateProgress = {
                    progress = it
                }
            )
        }


    }
}


/**
 * Builds a PooledWebviewParent2 for the tag and configures its safeWebview once, in the factory.
 * JavaScript, zoom and automatic image loading are switched on first. A ProgressWebClient is then
 * added to builderParams before SafeWebClient and SafeWebChromeClient are built from those params,
 * and only after that is the URL loaded. If safeWebview is null, nothing is configured or loaded.
 * onRelease releases the parent when the view leaves composition, and every update call loads the
 * current url again.
 */
@Composable
private fun ZmPoolSafeWebView(
    tag: String,
    title: String? = null,
    url: String = "",
    updateSettings: (WebSettings.() -> Unit)? = null,
    updateProgress: (Float) -> Unit
) {

    AndroidView(
        factory = {
            PooledWebviewParent2(it, tag).apply {
                val safeWebview = safeWebview
                safeWebview?.let {
                    it.settings.apply {
                        javaScriptEnabled = true
                        setSupportZoom(true)
                        loadsImagesAutomatically = true
                    }
                    // Runs after the defaults, so any setting the caller changes here overrides
                    // them.
                    updateSettings?.invoke(it.settings)

                    it.builderParams.addEventListener(
                        ProgressWebClient(
                            updateProgress = updateProgress
                        )
                    )

                    it.safeWebClient = SafeWebClient(it.builderParams)
                    it.safeWebChromeClient = SafeWebChromeClient(it.builderParams)
                    it.loadUrl(url)
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth(),
        onRelease = {
            it.release()
        },
        update = {
            it.safeWebview?.loadUrl(url)
        }
    )


}

/**
 * Hosts a plain WebView that uses PassThroughWebViewClient. A non-empty url is loaded first.
 * Otherwise, non-empty data is loaded as UTF-8 HTML with no base URL. If both are null or empty,
 * nothing loads. The factory loads once on creation, and update loads again with the same priority
 * each time it runs.
 */
@Composable
fun ZmPoolWebView(
    modifier: Modifier = Modifier,
    url: String? = null,
    data: String? = null
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    webViewClient = PassThroughWebViewClient()
                    if (!url.isNullOrEmpty()) {
                        loadUrl(url)
                    } else if (!data.isNullOrEmpty()) {
                        loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
                    }
                }
            },
            update = { webView ->
                if (!url.isNullOrEmpty()) {
                    webView.loadUrl(url)
                } else if (!data.isNullOrEmpty()) {
                    webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
                }
            }
        )
    }
}

@Preview(name = "WebContentScreen")
@Composable
fun PreviewZmPoolWebView() {
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
        // Renders the stored web content lambda inside the Prism theme.
        ComposableSingletonsZmWebviewElementUIKt.webContentLambda()
    }
}

@Preview(name = "Pooled WebView")
@Composable
fun PreviewPoolSafeWebViewPanel() {
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
        // Renders the stored pooled panel lambda inside the Prism theme.
        ComposableSingletonsZmWebviewElementUIKt.pooledWebViewLambda()
    }
}
