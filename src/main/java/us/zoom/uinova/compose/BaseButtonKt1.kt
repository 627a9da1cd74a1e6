package us.zoom.uinova.compose

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import us.zoom.prism.compose.theme.getLocalZMPrismColors
import us.zoom.videomeetings.R

object IconToggleButtonSamples:@Composable ()-> Unit {

    @Composable
    override fun invoke() {
        // Read once during composition, because LocalContext.current cannot be read inside the
        // non-composable toast callbacks below.
        val context = LocalContext.current
        Box(
            modifier = Modifier.fillMaxWidth()
                .background(getLocalZMPrismColors.current.backgroundColor()),
            contentAlignment = Alignment.Center
        ) {

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {

                // checked is a constant, not remembered state, so the shown state of every sample
                // stays fixed no matter what the callbacks do.
                ZmIconToggleButton(
                    imageVector = ImageVector.vectorResource(R.drawable.zm_ic_video_cancel),
                    contentDescription = R.string.zm_btn_video,
                    checked = false,
                    onCheckedChange = {

                    }
                )

                ZmIconToggleButton(
                    imageVector = ImageVector.vectorResource(R.drawable.zm_ic_video_on),
                    contentDescription = R.string.zm_btn_video,
                    checked = true,
                    onCheckedChange = { isChecked ->
                        Toast.makeText(context, "enable isChecked=" + isChecked, Toast.LENGTH_SHORT)
                            .show()
                    }
                )

                ZmIconToggleButton(
                    imageVector = ImageVector.vectorResource(R.drawable.zm_ic_video_cancel),
                    contentDescription = R.string.zm_btn_video,
                    checked = false,
                    enable = false,
                    onCheckedChange = {

                    }
                )

                // Disabled and checked, with both onCheckedChange and onClickEnable supplied, each
                // showing its own toast.
                ZmIconToggleButton(
                    imageVector = ImageVector.vectorResource(R.drawable.zm_ic_video_on),
                    contentDescription = R.string.zm_btn_video,
                    checked = true,
                    enable = false,
                    onCheckedChange = { isChecked ->
                        Toast.makeText(
                            context,
                            "diabsle isChecked=" + isChecked,
                            Toast.LENGTH_SHORT
                        ).show()
                    },
                    onClickEnable = {
                        Toast.makeText(context, "diabsle and clickable", Toast.LENGTH_SHORT).show()
                    }
                )


            }
        }
    }

}
