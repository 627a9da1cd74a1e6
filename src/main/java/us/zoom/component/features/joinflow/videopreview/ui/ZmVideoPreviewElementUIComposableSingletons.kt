/*
 * Renders fixed sample states of the video-preview UI elements: two name tags, three virtual
 * background download panels and the always-show checkbox. Each of the three composable lambdas
 * stacks its items in a top- and start-aligned Column, separating entries with a 10dp divider. The
 * lambdas are held as vals in an object, so each is created once and reused. They take no
 * arguments and keep no state, so what they draw depends only on hard-coded values, string
 * resources and the current theme.
 */
package us.zoom.component.features.joinflow.videopreview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrozo.videobox.confapp.CmmUserNameTag
import us.zoom.component.features.joinflow.videopreview.data.VBDownloadUIState
import us.zoom.component.features.joinflow.videopreview.data.VPPageUIState
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.videomeetings.R

internal object ZmVideoPreviewElementUIComposableSingletons {
    /**
     * The two tags differ in their first two integer arguments and in name length; the second
     * repeats the name so NameTagContainer is shown with a long label.
     */
    val userNameTagsPreview =
        @Composable {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // CmmUserNameTag is built from positional arguments, so each value's meaning
                // depends on its place in the constructor; reordering them changes which field
                // gets which value.
                NameTagContainer(
                    userNameTag =
                        CmmUserNameTag(
                            -1,
                            -0xffff01,
                            -0x10000,
                            "name",
                            "desc",
                            "pronouns",
                            "tempid",
                            "userid",
                            true,
                        ),
                )
                // The divider's height is set to 10dp so the two tags are visibly spaced apart.
                HorizontalDivider(
                    modifier = Modifier.height(10.dp),
                )
                NameTagContainer(
                    userNameTag =
                        CmmUserNameTag(
                            -0x1000000,
                            -0xff0001,
                            -0x10000,
                            "name name name name name name",
                            "desc",
                            "pronouns",
                            "tempid",
                            "userid",
                            true,
                        ),
                )
            }
        }

    /**
     * All three panels set showVBDownloadPanel to true so each one is displayed; they differ only
     * in status and in the matching string resource. The text is read through stringResource
     * during composition, so it follows the current locale.
     */
    val downloadStatusPreview =
        @Composable {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // type: 1 = downloading, 3 = success, 2 = fail
                VBDownloadPanel(
                    vbDownloadUIState =
                        VBDownloadUIState(
                            showVBDownloadPanel = true,
                            status = 1,
                            downloadVBDesc = stringResource(id = R.string.zm_lbl_start_preview_host_select_vb_downloading_onzoom_270155),
                        ),
                )
                // Same 10dp spacing as in the name tag list, placed between the downloading and
                // success panels.
                HorizontalDivider(
                    modifier = Modifier.height(10.dp),
                )
                VBDownloadPanel(
                    vbDownloadUIState =
                        VBDownloadUIState(
                            showVBDownloadPanel = true,
                            status = 3,
                            downloadVBDesc = stringResource(id = R.string.zm_lbl_start_preview_host_select_vb_download_success_onzoom_270155),
                        ),
                )
                // Separates the success panel from the fail panel, which comes last even though
                // its status value is 2.
                HorizontalDivider(
                    modifier = Modifier.height(10.dp),
                )
                VBDownloadPanel(
                    vbDownloadUIState =
                        VBDownloadUIState(
                            showVBDownloadPanel = true,
                            status = 2,
                            downloadVBDesc = stringResource(id = R.string.zm_lbl_start_preview_host_select_vb_download_fail_onzoom_270155),
                        ),
                )
            }
        }

    /**
     * This is the only one of the three lambdas whose Column is given a background.
     */
    val backgroundPreview =
        @Composable {
            // The theme color is read from LocalZMPrismColors at composition, so this
            // background follows the active theme.
            Column(
                modifier = Modifier.background(LocalZMPrismColors.current.backgroundColor),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only isAlwaysShowOn is set; every other VPPageUIState field keeps its
                // default. The empty callback means nothing handles a toggle here.
                AlwaysShowPreviewCheckContainer(
                    uiState =
                        VPPageUIState(
                            isAlwaysShowOn = true,
                        ),
                    onCheckedChange = {},
                )
            }
        }
}
