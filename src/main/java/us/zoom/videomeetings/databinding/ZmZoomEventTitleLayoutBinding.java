/*
 * Gives typed access to an inflated event title bar whose root is a ZMIOSStyleTitlebarLayout, with
 * back and resize buttons and a title text. The inflate overloads create the root and pass it to
 * bind. bind finds the three children by ID in order and either builds the binding or throws,
 * naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMImageButton;
import us.zoom.videomeetings.R;

public final class ZmZoomEventTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final ZMIOSStyleTitlebarLayout rootView;
    /**
     * Same view as rootView, exposed under this name as well.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    public final ZMImageButton zeBtnBack;
    @NonNull
    public final ZMImageButton zeBtnResize;
    @NonNull
    public final TextView zeTxtTitle;

    private ZmZoomEventTitleLayoutBinding(@NonNull ZMIOSStyleTitlebarLayout rootView, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMImageButton zeBtnBack, @NonNull ZMImageButton zeBtnResize, @NonNull TextView zeTxtTitle) {
        this.rootView = rootView;
        this.panelTitleBar = panelTitleBar;
        this.zeBtnBack = zeBtnBack;
        this.zeBtnResize = zeBtnResize;
        this.zeTxtTitle = zeTxtTitle;
    }

    @NonNull
    public static ZmZoomEventTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params and left unattached.
        return ZmZoomEventTitleLayoutBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ZmZoomEventTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent here only supplies layout params. When attachToParent is true it must be
        // non-null, because addView is called on it below.
        View root = inflater.inflate(R.layout.zm_zoom_event_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ZmZoomEventTitleLayoutBinding.bind(root);
    }

    @NonNull
    public static ZmZoomEventTitleLayoutBinding bind(@NonNull View rootView) {
        // The cast happens before the lookups, so a wrong root type fails with ClassCastException
        // instead of the missing-view error.
        ZMIOSStyleTitlebarLayout titleBar = (ZMIOSStyleTitlebarLayout)rootView;
        int id = R.id.ze_btn_back;
        ZMImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.ze_btn_resize;
            ZMImageButton resizeButton = ViewBindings.findChildViewById(rootView, id);
            if (resizeButton != null) {
                id = R.id.ze_txt_title;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new ZmZoomEventTitleLayoutBinding(titleBar, titleBar, backButton, resizeButton, titleText);
                }
            }
        }
        // id holds the last ID tried, for example the resize button's ID when the back button was
        // found but the resize button was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ZMIOSStyleTitlebarLayout getRoot() {
        return this.rootView;
    }
}
