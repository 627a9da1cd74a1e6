package ca.qualalor.oncallhealthandroid.myhealth

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable content for the pageable client record list.
internal object ComposableSingletonsPageableClientRecordContent {

    // Renders nothing for the given item.
    internal val lambda1: @Composable (Any) -> Unit = { }

    /**
     * An empty Spacer with top padding takes up a 16dp gap as its own list item.
     */
    internal val lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.padding(top = 16.dp))
    }
}
