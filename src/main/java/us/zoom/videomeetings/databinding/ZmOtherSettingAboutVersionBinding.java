/*
 * Wraps the layout zm_other_setting_about_version, whose root is a LinearLayout, in an object that
 * holds four of its child views as final fields so callers need no repeated lookups. Either
 * inflate overload builds the view tree and hands its root to bind. bind finds each child by ID in
 * a fixed order and builds the binding only when all four are present. getRoot returns that same
 * root, so the fields and the root always belong to one tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmOtherSettingAboutVersionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgIndicatorNewVersion;
    @NonNull
    public final ProgressBar progressBarCheckingUpdate;
    @NonNull
    public final TextView txtVersion;
    @NonNull
    public final TextView txtVersionName;

    private ZmOtherSettingAboutVersionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgIndicatorNewVersion,
            @NonNull ProgressBar progressBarCheckingUpdate, @NonNull TextView txtVersion,
            @NonNull TextView txtVersionName) {
        this.rootView = rootView;
        this.imgIndicatorNewVersion = imgIndicatorNewVersion;
        this.progressBarCheckingUpdate = progressBarCheckingUpdate;
        this.txtVersion = txtVersion;
        this.txtVersionName = txtVersionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Searches the tree under rootView for the children in field order and stops at the first one
     * that is absent; the root must also be a LinearLayout, or the cast in the constructor call
     * throws ClassCastException.
     */
    @NonNull
    public static ZmOtherSettingAboutVersionBinding bind(@NonNull View rootView) {
        String missingId;
        // i is set to each ID just before that ID is searched for, so when a lookup returns null
        // the code after the nested ifs reports exactly that view; for example, if only the
        // progress bar is missing, i is R.id.progressBarCheckingUpdate when control falls through.
        int i = R.id.imgIndicatorNewVersion;
        ImageView imgIndicatorNewVersion = ViewBindings.findChildViewById(rootView, R.id.imgIndicatorNewVersion);
        if (imgIndicatorNewVersion != null) {
            i = R.id.progressBarCheckingUpdate;
            ProgressBar progressBarCheckingUpdate = ViewBindings.findChildViewById(rootView, R.id.progressBarCheckingUpdate);
            if (progressBarCheckingUpdate != null) {
                i = R.id.txtVersion;
                TextView txtVersion = ViewBindings.findChildViewById(rootView, R.id.txtVersion);
                if (txtVersion != null) {
                    i = R.id.txtVersionName;
                    TextView txtVersionName = ViewBindings.findChildViewById(rootView, R.id.txtVersionName);
                    if (txtVersionName != null) {
                        return new ZmOtherSettingAboutVersionBinding((LinearLayout) rootView, imgIndicatorNewVersion,
                                progressBarCheckingUpdate, txtVersion, txtVersionName);
                    }
                }
            }
        }
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmOtherSettingAboutVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmOtherSettingAboutVersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent even though the third argument is false lets the inflater create layout
        // params for the root that match the parent's type; attaching is done separately below.
        View root = inflater.inflate(R.layout.zm_other_setting_about_version, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
