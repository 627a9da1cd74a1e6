/*
 * Binds the views of the zm_setting_accessibility layout to typed fields so callers skip repeated
 * id lookups. Either inflate overload builds the view tree and hands it to bind, which finds the
 * check text view, its option row, the scroll panel and the top bar by id, then stores them with
 * the root. bind can also be called on a tree inflated elsewhere. Any absent view stops binding
 * with an exception naming that id, so a returned instance has every field set.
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

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public final class ZmSettingAccessibilityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCheckedTextView checkDimScreenShareVideo;

    @NonNull
    public final LinearLayout optionDimScreenShareVideo;

    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    private ZmSettingAccessibilityBinding(@NonNull LinearLayout rootView, @NonNull ZMCheckedTextView checkDimScreenShareVideo, @NonNull LinearLayout optionDimScreenShareVideo, @NonNull ScrollView panelOptions, @NonNull ZMPrismDefaultTopBar topBar) {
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
    public static ZmSettingAccessibilityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingAccessibilityBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToParent false so the root gets layout params of the
        // parent's type without being attached; attaching, if asked, happens just below.
        View root = inflater.inflate(R.layout.zm_setting_accessibility, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSettingAccessibilityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break out of this block leaves id set
        // to the first view not found, in field order.
        missingId: {
            id = R.id.checkDimScreenShareVideo;
            ZMCheckedTextView checkDimScreenShareVideo = ViewBindings.findChildViewById(rootView, id);
            if (checkDimScreenShareVideo == null) {
                break missingId;
            }

            id = R.id.optionDimScreenShareVideo;
            LinearLayout optionDimScreenShareVideo = ViewBindings.findChildViewById(rootView, id);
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

            // The root itself must be a LinearLayout; any other root class fails this cast with a
            // ClassCastException.
            return new ZmSettingAccessibilityBinding((LinearLayout) rootView, checkDimScreenShareVideo,
                    optionDimScreenShareVideo, panelOptions, topBar);
        }
        // getResourceName turns the numeric id into its full resource name; for example, a missing
        // top bar yields a message ending in id/topBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
