/*
 * Draws an empty 16 dp vertical gap inside lazy list item content; the LazyItemScope receiver
 * limits where it can be called.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object BillingListItemSpacer {
    @Composable
    fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.padding(top = 16.dp))
    }
}
