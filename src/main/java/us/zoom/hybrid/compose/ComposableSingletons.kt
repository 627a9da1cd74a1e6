/*
 * Holds three fixed composable lambdas for any slot that takes a @Composable () -> Unit. The first
 * stacks two pooled web views: one loads an inline HTML string and the other loads a URL. The
 * second draws a close icon tinted from the current Prism colors. The third starts SafeWebManager
 * once with the application context, then fills a red column with a PoolSafeWebViewPanel. Each
 * lambda is a property of a singleton object, so it is built only once and every caller gets the
 * same instance.
 */
package us.zoom.hybrid.compose

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.hybrid.safeweb.core.SafeWebManager
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.videomeetings.R

object ComposableSingletonsZmWebviewElementUIKt {
    /**
     * content: @Composable () -> Unit
     */
    val webContentLambda: @Composable () -> Unit = {
        val modifier1: Modifier
        modifier1 = Modifier.wrapContentSize()
        val arrangement = Arrangement.Top
        val alignment = Alignment.Start
        Column(modifier1, arrangement, alignment) {
            // This view gets markup instead of a URL. The body text includes a newline, and 10 dp
            // of top padding is applied to this view only.
            ZmPoolWebView(
                Modifier.padding(
                    top = 10.dp
                ),
                data = ("<html><body bgcolor=\"FF0000\"><p>en-Internal</p>"
                    + "<a href=\"https://www.baidu.com\">baidu</a> "
                    + "https://www.google.com.hk/ new\nline</body></html>")
            )
            // A fixed 16 dp gap sits between the inline-HTML view and the URL-loaded view below
            // it.
            Spacer(Modifier.height(16.dp))
            ZmPoolWebView(url = "https://www.app-terms.example/zh-cn/terms/?onlycontent=1")
        }
    }
    /**
     * content: @Composable () -> Unit
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.zm_icon_close),
            contentDescription = stringResource(R.string.zm_btn_close),
            tint = LocalZMPrismColors.current.iconTint()
        )
    }
    /**
     * content: @Composable () -> Unit
     */
    val pooledWebViewLambda: @Composable () -> Unit = {
        val localContext = LocalContext.current
        val applicationContext = localContext.applicationContext
        LaunchedEffect(true) { SafeWebManager.getInstance().init(0, applicationContext as Application) }
        Column(
            modifier = Modifier.fillMaxSize().background(Color.Red),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 70 dp vertical padding is applied before fillMaxSize, so the panel fills the
            // column except for 70 dp at the top and bottom. The updateSettings lambda turns zoom
            // support off, and the close callback is empty, so tapping close has no effect here.
            PoolSafeWebViewPanel(
                modifier = Modifier.padding(vertical = 70.dp)
                    .fillMaxSize(),
                tag = "ZmPoolSafeWebView",
                title = "Title",
                url = "https://www.app-terms.example/zh-cn/terms/?onlycontent=1",
                updateSettings = { setSupportZoom(false) },
                onCloseClick = { })
        }
    }
}
