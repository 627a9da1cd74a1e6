/*
 * Binds the zm_plist_cate_label layout, whose root is a RelativeLayout holding a ZMTextButton, an
 * ImageView and a ZMCommonTextView label. Both inflate overloads create the layout and hand its
 * root to bind. bind fetches the three children by id in a fixed order and wraps them, with the
 * root, in one binding whose fields never change.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public final class ZmPlistCateLabelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ZMTextButton btnAdmitAll;

    @NonNull
    public final ImageView iconMore;

    @NonNull
    public final ZMCommonTextView txtLabel;

    private ZmPlistCateLabelBinding(@NonNull RelativeLayout rootView,
            @NonNull ZMTextButton btnAdmitAll, @NonNull ImageView iconMore,
            @NonNull ZMCommonTextView txtLabel) {
        this.rootView = rootView;
        this.btnAdmitAll = btnAdmitAll;
        this.iconMore = iconMore;
        this.txtLabel = txtLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPlistCateLabelBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.btn_admit_all;
            ZMTextButton btnAdmitAll = ViewBindings.findChildViewById(rootView, id);
            if (btnAdmitAll == null) {
                break missingId;
            }

            id = R.id.icon_more;
            ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
            if (iconMore == null) {
                break missingId;
            }

            id = R.id.txtLabel;
            ZMCommonTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel == null) {
                break missingId;
            }

            // All three lookups succeeded at this point. A root that is not a RelativeLayout fails
            // in this cast with ClassCastException rather than with the missing-view error.
            return new ZmPlistCateLabelBinding((RelativeLayout) rootView, btnAdmitAll, iconMore,
                    txtLabel);
        }
        // id still holds the id that failed. With btn_admit_all present and icon_more absent, the
        // message names icon_more and txtLabel is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPlistCateLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPlistCateLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent only informs layout params here, and a separate addView attaches the root
        // when attachToRoot is true.
        View root = inflater.inflate(R.layout.zm_plist_cate_label, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
