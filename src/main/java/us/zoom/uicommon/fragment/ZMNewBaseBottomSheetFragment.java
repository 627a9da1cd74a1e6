/*
 * Serves as the base for bottom sheets that open as a fixed-size window at the bottom of the
 * screen. onCreateDialog sizes the window from the display: its height is the display height minus
 * a tenth of the shorter side, and its width fills the screen in portrait but equals the shorter
 * side in landscape. onViewCreated then takes the sheet behavior from the CancelableDialog and
 * configures it. onResume and onPause register and remove a sheet callback on that behavior. Any
 * failure sets the inherited mNeedDismissWhenShow flag instead of throwing.
 */
package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.dialog.CancelableDialog;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.videomeetings.R;

public abstract class ZMNewBaseBottomSheetFragment extends ZMBaseBottomSheetFragment {
    private static final String TAG = "ZMNewBaseBottomSheetFragment";
    /**
     * Computed in onCreateDialog and read later, when the dialog's own onCreate lays out the
     * window.
     */
    protected int dialogHeight;
    private ImageView topImageView;
    private ZMBaseBottomSheetBehavior<FrameLayout> behavior;
    private boolean showTopImage = true;
    /**
     * Attached to the behavior only between onResume and onPause.
     */
    private ZMBaseBottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
        }
    };

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreateDialog, object=" + this);

        try {
            Context context = this.getContext();
            // Without a context no sizing is possible, so the base dialog is used and marked for
            // dismissal.
            if (context == null) {
                this.mNeedDismissWhenShow = true;
                return super.onCreateDialog(savedInstanceState);
            } else {
                // For a 1080x2400 portrait display, minSize is 1080 and the height is 2400 - 108 =
                // 2292. In landscape, 2400x1080, the height is 1080 - 108 = 972 and the width is
                // 1080.
                int minSize = Math.min(UiUtils.getDisplayHeightPixels(context), UiUtils.getDisplayWidthPixels(context));
                this.dialogHeight = UiUtils.getDisplayHeightPixels(context) - minSize / 10;
                final int windowWidth = UiUtils.isPortrait(context) ? ViewGroup.LayoutParams.MATCH_PARENT : minSize;
                Dialog dlg = new CancelableDialog(context, R.style.ZMRoundBottomSheetDialogTheme) {
                    @Override
                    protected void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        Window window = this.getWindow();
                        if (window != null) {
                            // This keeps the narrower landscape sheet centred at the bottom.
                            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            // Runs in the dialog's onCreate, once its window exists, using the
                            // height already stored on the fragment.
                            window.setLayout(windowWidth, ZMNewBaseBottomSheetFragment.this.dialogHeight);
                        }

                    }
                };
                return dlg;
            }
        } catch (Exception e) {
            // Any failure while building the sheet falls back to the base dialog and marks it for
            // dismissal.
            this.mNeedDismissWhenShow = true;
            return super.onCreateDialog(savedInstanceState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug(TAG, "onPause, object=" + this);

        try {
            // behavior stays null when onViewCreated found no dialog or failed before assigning
            // it.
            if (this.behavior == null) {
                return;
            }

            this.behavior.removeBottomSheetCallback(this.bottomSheetCallback);
        } catch (Exception e) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug(TAG, "onResume, object=" + this);

        try {
            if (this.behavior == null) {
                return;
            }

            this.behavior.addBottomSheetCallback(this.bottomSheetCallback);
        } catch (Exception e) {
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG, "onViewCreated, object=" + this);

        try {
            // A dialog that is not a CancelableDialog throws here, and the catch below marks the
            // fragment for dismissal.
            CancelableDialog dialog = (CancelableDialog)this.getDialog();
            if (dialog == null) {
                return;
            }

            this.behavior = dialog.getBehavior();
            this.behavior.setSkipCollapsed(true);
            // Skipping the collapsed state and turning off hiding keep the sheet at this state
            // until the dialog itself is closed.
            this.behavior.setState(3);
            this.behavior.setHideable(false);
        } catch (Exception e) {
            // The top image is still set up even after this failure.
            this.mNeedDismissWhenShow = true;
        }

        this.topImageView = (ImageView)view.findViewById(R.id.zm_bottom_sheet_top_img);
        if (this.topImageView != null) {
            // The image is optional in the layout; 8 is View.GONE and 0 is View.VISIBLE.
            this.topImageView.setVisibility(!this.showTopImage ? 8 : 0);
        }

    }
}
