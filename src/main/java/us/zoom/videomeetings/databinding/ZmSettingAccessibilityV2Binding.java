/*
 * Binds the views of the zm_setting_accessibility_v2 layout to typed fields, the same four views
 * as the other accessibility binding but with the option row looked up as a ZMPrismLinearLayout.
 * The inflate overloads build the tree and pass it to bind, which resolves the four child views by
 * id in field order and wraps them with the root cast to LinearLayout. A missing child aborts with
 * a NullPointerException naming its resource, so a returned binding never holds a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public final class ZmSettingAccessibilityV2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCheckedTextView checkDimScreenShareVideo;

    /**
     * The view under optionDimScreenShareVideo in this layout must be a ZMPrismLinearLayout or
     * subclass; a plain LinearLayout there fails with ClassCastException when bind assigns it.
     */
    @NonNull
    public final ZMPrismLinearLayout optionDimScreenShareVideo;

    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    private ZmSettingAccessibilityV2Binding(@NonNull LinearLayout rootView, @NonNull ZMCheckedTextView checkDimScreenShareVideo, @NonNull ZMPrismLinearLayout optionDimScreenShareVideo, @NonNull ScrollView panelOptions, @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.checkDimScreenShareVideo = checkDimScreenShareVideo;
        this.optionDimScreenShareVideo = optionDimScreenShareVideo;
        this.panelOptions = panelOptions;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSettingAccessibilityV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller adds getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingAccessibilityV2Binding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is left to the check below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_setting_accessibility_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSettingAccessibilityV2Binding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one shared error path: the first null lookup breaks out with id
        // still holding that view's id.
        missingId: {
            id = R.id.checkDimScreenShareVideo;
            ZMCheckedTextView checkDimScreenShareVideo = ViewBindings.findChildViewById(rootView, id);
            if (checkDimScreenShareVideo == null) {
                break missingId;
            }

            id = R.id.optionDimScreenShareVideo;
            ZMPrismLinearLayout optionDimScreenShareVideo = ViewBindings.findChildViewById(rootView, id);
            if (optionDimScreenShareVideo == null) {
                break missingId;
            }

            id = R.id.panelOptions;
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            return new ZmSettingAccessibilityV2Binding((LinearLayout) rootView, checkDimScreenShareVideo,
                    optionDimScreenShareVideo, panelOptions, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if panelOptions is absent, the two earlier lookups succeed, id is
        // R.id.panelOptions, and the message ends with id/panelOptions.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
