/*
 * Holds reusable composable lambdas for the error-with-retry UI. lambda1 is the body of a row that
 * puts a 16 dp refresh icon before the retry label. lambda3 wraps lambda2's long-message
 * ErrorWithRetry in a Surface.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R

// Shared composable content for the retry button and its previews.
internal object ComposableSingletonsErrorWithRetry {

    /**
     * Needs a RowScope receiver, so the icon and the label sit side by side. The icon's content
     * description is null, which leaves the label as the only text.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_refresh),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
        )
        Text(
            text = stringResource(id = R.string.retry),
            modifier = Modifier
                .padding(start = 8.dp),
            fontSize = 17.sp
        )
    }

    /**
     * The long subtitle shows how the message wraps.
     */
    internal val lambda2: @Composable () -> Unit = {
        ErrorWithRetry(subtitle = "A really long error message that should wrap to the next line.")
    }

    internal val lambda3: @Composable () -> Unit = {
        Surface(content = lambda2)
    }
}
