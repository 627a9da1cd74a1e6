/*
 * Base class for Zapp views hosted in a plain fragment. On load timeout it shows a timeout toast
 * and finishes the host activity only when it is a SimpleActivity; cancel does nothing.
 */
package us.zoom.zapp.ui;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.view.ZappBaseView;

/**
 * The superclass of Zapp Activity views
 */
public abstract class ZappActivityView extends ZappBaseView<ZMFragment> {

    public ZappActivityView(@NonNull ZMFragment zmFragment, @NonNull ZappAppInst zappAppInst) {
        super(zmFragment, zappAppInst);
    }

    @Override
    protected void onLoadTimeout() {
        ZmToast.show(R.string.zm_ft_error_url_timeout, Toast.LENGTH_LONG);
        final Activity activity = fragment.getActivity();
        // Other host activity types stay open after the toast.
        if (activity instanceof SimpleActivity) {
            activity.finish();
        }
    }

    @Override
    protected void onCancel() {
        // Nothing to do on cancel
    }
}
