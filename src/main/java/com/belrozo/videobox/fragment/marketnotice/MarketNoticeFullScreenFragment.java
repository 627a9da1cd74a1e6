/*
 * Shows the market notice as a full-screen dialog that cannot be cancelled and hides the system
 * bars, with content from a MarketNoticePresenter. onCreate selects the full-screen style and
 * informs the presenter. onCreateView turns off cancelling before asking the presenter for the
 * view. onActivityCreated then sets the dialog window to draw edge to edge. Closing goes through
 * finishFragment(true).
 */
package com.belrozo.videobox.fragment.marketnotice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class MarketNoticeFullScreenFragment extends ZMDialogFragment {

    private final MarketNoticePresenter presenter = new MarketNoticePresenter(this);

    @Override
    public void dismiss() {
        finishFragment(true);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // When there is no dialog or window, the method returns and no window setup is done.
        if (dialog == null) return;

        Window window = dialog.getWindow();
        if (window == null) return;

        // Display-cutout modes exist only from Android P; short-edges mode lets content extend
        // into the cutout on the short edges.
        if (ZmOsUtils.isAtLeastP()) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        // Content draws behind the system bars, the bars are hidden and come back briefly on
        // swipe, and the fullscreen window flag is set as well.
        WindowCompat.setDecorFitsSystemWindows(window, false);

        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ZMDialog_FullScreen);
        presenter.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Turns off back-press and outside-touch cancelling, so the notice closes only through
        // dismiss.
        setCancelable(false);
        return presenter.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy();
    }
}
