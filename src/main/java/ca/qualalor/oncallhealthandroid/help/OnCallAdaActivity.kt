/*
 * Hosts a support chat screen. The activity inflates a view-binding layout and fills its header
 * with a Compose back bar. It then picks one of two chat frames, depending on whether the
 * whitelabel helper reports an organization id, sets that frame's language to the device locale
 * and makes it visible. The back button never leaves directly: Screen keeps a local flag that
 * shows a dialog built from EndChatDialogContent, and only the dialog's leave action calls the
 * activity's finish callback. The two preview functions render both composables under PreviewTheme
 * with their default no-op callbacks.
 */
package ca.qualalor.oncallhealthandroid.help

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.PrimaryButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.databinding.ActivityAdaBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import com.qualalor.oncallformkit.compose.DestructiveButton
import java.util.Locale
import org.koin.android.ext.android.inject

class OnCallAdaActivity : ComponentActivity() {
    /**
     * Resolved through Koin on first access, then read both by the header theme and by the frame
     * choice below.
     */
    private val whitelabelHelper: WhitelabelHelper by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAdaBinding.inflate(layoutInflater)
        binding.header.apply {
            setContent {
                WhitelabelTheme(whitelabelHelper) {
                    Screen {
                        // Passed as Screen's onLeaveClick, so the activity finishes only after the
                        // user confirms leaving in the end-chat dialog, not on the back tap
                        // itself.
                        finish()
                    }
                }
            }
        }
        // A non-empty organizationId such as "abc" selects the branded frame, while null or ""
        // selects the unbranded one; only the chosen frame is made visible here, so the other
        // keeps the visibility the layout gives it.
        val adaChatFrame =
            if (!whitelabelHelper.organizationId.isNullOrEmpty()) binding.adaChatFrameBranded else binding.adaChatFrameUnbranded
        // Passes the language code only, so a French (Canada) default locale gives "fr" and the
        // region is dropped.
        adaChatFrame.setLanguage(Locale.getDefault().language)
        adaChatFrame.visibility = View.VISIBLE
        // The root is attached last, after the header content and chat frame are configured; the
        // views already exist from inflate, so they can be set up before attaching.
        setContentView(binding.root)
    }

}

@Composable
internal fun Screen(
    onLeaveClick: () -> Unit = {},
) {
    // Drives the dialog below; remember keeps it across recompositions, though not across activity
    // recreation.
    var showDialog by remember { mutableStateOf(false) }

    if (showDialog) {
        // Composed only while the flag is true; a dismiss request such as back or an outside tap
        // just clears the flag and stays on the screen.
        Dialog(
            onDismissRequest = { showDialog = false },
        ) {
            EndChatDialogContent(
                onContinueClick = { showDialog = false },
                onLeaveClick = {
                    showDialog = false
                    onLeaveClick()
                },
            )
        }
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
    ) {
        // Tapping back only opens the confirmation dialog; it never calls onLeaveClick by itself.
        TextButton(
            onClick = { showDialog = true },
        ) {
            Image(
                imageVector = Icons.Default.ArrowBack,
                modifier = Modifier.size(35.dp),
                contentDescription = "Back",
            )
        }
        // Takes all remaining row width, keeping the back button pinned at the start.
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
internal fun EndChatDialogContent(
    onContinueClick: () -> Unit = {},
    onLeaveClick: () -> Unit = {},
) {
    // Rounded card stacking title, subtitle, continue and leave actions top to bottom, each spaced
    // by top padding.
    Surface(shape = RoundedCornerShape(12.dp)) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.end_support_chat),
                color = colorResource(R.color.text),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(R.string.end_chat_subtitle),
                modifier = Modifier.padding(top = 12.dp),
                color = colorResource(R.color.text),
                fontSize = 15.sp,
            )
            PrimaryButton(
                text = stringResource(R.string.continue_chat),
                enabled = true,
                onClick = onContinueClick,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .height(42.dp),
            )
            // Takes a string resource id instead of resolved text, unlike PrimaryButton above, and
            // fills the width while continue keeps a fixed 42dp height.
            DestructiveButton(
                textRes = R.string.leave,
                enabled = true,
                onClick = onLeaveClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
            )
        }
    }
}

@Composable
@Preview
fun PreviewScreen() {
    // PreviewTheme stands in for WhitelabelTheme, which needs a WhitelabelHelper that previews do
    // not inject.
    PreviewTheme {
        Screen()
    }
}

@Composable
@Preview
fun PreviewEndChatDialogContent() {
    PreviewTheme {
        EndChatDialogContent()
    }
}
