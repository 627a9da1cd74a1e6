/*
 * Four composable lambdas draw top bar pieces from fixed sample values on a dark background. Each
 * lambda is kept in a mutable field and returned by a matching accessor. The lambdas share no
 * state, and each builds its own layout when it is invoked. The field names do not match what the
 * code draws: participantInfoBar shows a title button, switchCameraRow shows meeting details and
 * encryptionIconBar shows two camera-switch buttons.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import us.zoom.component.businessline.meeting.feature.bar.top.data.ZmTopbarItem
import us.zoom.videomeetings.R

// Top bar elements filled with fixed sample values.
object ComposableSingletonsZmTopbarElementUIKt {
    /**
     * This is a var exposed with JvmField, so any caller can replace the lambda, and
     * participantInfoBarLambda then returns the replacement.
     */
    @JvmField
    var participantInfoBar: @Composable () -> Unit = {
        Box(modifier = Modifier.background(Color(0xFF1C1C1E))) {
            // The onClick is empty, so tapping the button does nothing.
            TitleButton(
                iconId = R.drawable.icon_topbar_encryption_gcm,
                textId = R.string.zm_app_name,
                onClick = {}
            )
        }
    }

    @JvmField
    var switchCameraRow: @Composable () -> Unit = {
        Box(modifier = Modifier.background(Color(0xFF1C1C1E))) {
            // Every argument is a fixed string, so the meeting details panel can be viewed without
            // a live meeting.
            ZmTopbarMeetingInfo(
                topic = "My Personal Meeting Room",
                meetingId = "999 888 9988",
                host = "Jane Doe",
                passcode = "1234",
                inviteLink = "https://meeting.example/my/host",
                participantCount = "5",
                numericPasscode = "480346",
                encryptionType = "Enhanced",
                encryptionState = "On",
                connectionInfo = "You are connected to the Acme global network via a data center in the United States.(<a href=\"https://terms.example/en/terms/\">Learn more</a>)"
            )
        }
    }

    @JvmField
    var encryptionIconBar: @Composable () -> Unit = {
        Row(modifier = Modifier.background(Color(0xFF1C1C1E))) {
            TopbarButton(R.drawable.icon_topbar_switch_camera, {}, true, "")
            // This call matches the one above except that its third argument is false, so both
            // states of that flag show side by side.
            TopbarButton(R.drawable.icon_topbar_switch_camera, {}, false, "")
        }
    }

    @JvmField
    var fullTopbar: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color(0xFF1C1C1E))
        ) {
            // The lists are built inside the lambda without remember, so both are rebuilt on every
            // recomposition. One start item and three end items go to FloatingTopBar below.
            val itemsStart = ArrayList<ZmTopbarItem>().apply {
                add(ZmTopbarItem(onClick = {}, vectorIconId = R.drawable.icon_topbar_back, enabled = true))
            }
            val itemsEnd = ArrayList<ZmTopbarItem>().apply {
                add(ZmTopbarItem(onClick = {}, vectorIconId = R.drawable.icon_topbar_sound_speaker, enabled = true))
                add(ZmTopbarItem(onClick = {}, vectorIconId = R.drawable.icon_topbar_switch_camera, enabled = true))
                add(ZmTopbarItem(onClick = {}, vectorIconId = R.drawable.icon_topbar_layout_gallery, enabled = true))
            }
            // The two empty lambdas are positional, so their roles follow FloatingTopBar's parameter
            // order.
            FloatingTopBar(
                Modifier.fillMaxWidth(),
                R.string.zm_app_name,
                R.drawable.icon_topbar_encryption_gcm,
                {},
                {},
                itemsStart,
                itemsEnd
            )
        }
    }

    fun participantInfoBarLambda(): @Composable () -> Unit {
        return participantInfoBar
    }

    fun switchCameraRowLambda(): @Composable () -> Unit {
        return switchCameraRow
    }

    fun encryptionIconBarLambda(): @Composable () -> Unit {
        return encryptionIconBar
    }

    /**
     * Like the other three accessors, this reads the field when it is called, so it returns any
     * replacement lambda.
     */
    fun fullTopbarLambda(): @Composable () -> Unit {
        return fullTopbar
    }
}
