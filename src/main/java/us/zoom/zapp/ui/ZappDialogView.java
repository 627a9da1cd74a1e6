/*
 * Base class for Zapp views shown in a dialog fragment. A load timeout shows a toast and dismisses
 * the dialog; cancel does nothing unless a subclass overrides it, as SidecarUi does.
 */
package us.zoom.zapp.ui;

import android.widget.Toast;

import androidx.annotation.NonNull;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.view.ZappBaseView;

public abstract class ZappDialogView extends ZappBaseView<ZMDialogFragment> {

    public ZappDialogView(@NonNull ZMDialogFragment fragment, @NonNull ZappAppInst zappAppInst) {
        super(fragment, zappAppInst);
    }

    @Override
    protected void onLoadTimeout() {
        ZmToast.show(R.string.zm_ft_error_url_timeout, Toast.LENGTH_LONG);
        // Allowing state loss lets the dismissal work even after the host has saved its state.
        fragment.dismissAllowingStateLoss();
    }

    @Override
    protected void onCancel() {
        // Nothing to do on cancel
    }
}
