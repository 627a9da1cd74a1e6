/*
 * Shows a typed signature by drawing the first and last name in a large script font and the
 * library's text color, over at most three lines.
 */
package com.qualalor.oncallformkit.compose.signature.type

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.compose.MarckScriptFontFamily

@Composable
internal fun TypeSignatureText(
    modifier: Modifier = Modifier,
    firstName: String,
    lastName: String
) {
    Text(
        modifier = modifier,
        text = " $firstName $lastName",
        color = colorResource(id = R.color.text),
        fontSize = 40.sp,
        fontFamily = MarckScriptFontFamily,
        maxLines = 3
    )
}
