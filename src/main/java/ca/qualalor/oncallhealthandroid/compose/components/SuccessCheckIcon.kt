/*
 * Draws a 20 dp solid check-circle icon tinted with the success color resource.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R

/**
 * The positional arguments are painter, content description, modifier and tint, and the null
 * description gives accessibility services no label.
 */
internal val successCheckIcon: @Composable () -> Unit = {
    Icon(
        painterResource(
            R.drawable.ic_check_circle_solid_small
        ),
        null,
        Modifier.size(20.dp),
        colorResource(R.color.success)
    )
}
