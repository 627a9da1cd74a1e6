/*
 * Inflates zm_picker_titlebar and binds its views to final fields, with a ZMIOSStyleTitlebarLayout
 * as the root. bind looks up btnBack, btnSend and txtTitle as children. panelTitleBar is not
 * looked up at all: it is the root view itself. As a result, panelTitleBar and getRoot return the
 * same object, and only three ids can fail. A missing child ends in an exception naming its
 * resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmPickerTitlebarBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final TextView btnSend;
    @NonNull
    private final ZMIOSStyleTitlebarLayout rootView;
    /**
     * Holds the same object as rootView, because bind assigns the cast root to it rather than
     * searching for a child.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Private; only bind calls it, passing the root twice, once as rootView and once as
     * panelTitleBar.
     */
    private ZmPickerTitlebarBinding(@NonNull ZMIOSStyleTitlebarLayout rootView, @NonNull ImageButton btnBack, @NonNull TextView btnSend, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSend = btnSend;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMIOSStyleTitlebarLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPickerTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPickerTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_picker_titlebar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPickerTitlebarBinding bind(@NonNull View rootView) {
        int id = R.id.btnBack;
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btnSend;
            TextView btnSend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSend != null) {
                // Uses the root directly, with no lookup and no null check, and id is not changed
                // here. This cast throws ClassCastException if the root is not a
                // ZMIOSStyleTitlebarLayout.
                ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) rootView;
                id = R.id.txtTitle;
                // Cast to ZMDynTextSizeTextView, so the view with id txtTitle must be that class
                // or a subclass of it.
                ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
                if (txtTitle != null) {
                    return new ZmPickerTitlebarBinding((ZMIOSStyleTitlebarLayout) rootView, btnBack, btnSend, panelTitleBar, txtTitle);
                }
            }
        }
        // For example, if btnSend is missing, id equals R.id.btnSend here, and neither the root
        // cast nor the txtTitle lookup has run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
