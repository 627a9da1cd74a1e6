/*
 * Draws the localized biometric cancel label as centered 17sp text in the blue button-text color.
 * As a RowScope extension it can only be called inside a Row, for example as a button's content.
 */
package com.belrozo.videobox.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import us.zoom.videomeetings.R

@Composable
fun RowScope.BiometricCancelButtonText() {
    val link = stringResource(R.string.zm_biometric_cancel_697820)
    Text(
        text = link,
        style = MaterialTheme.typography.bodyMedium,
        color = colorResource(id = R.color.zm_v2_btn_txt_blue_normal),
        fontSize = 17.sp,
        textAlign = TextAlign.Center
    )
}
