/*
 * Holds the views of the zm_version_download layout. inflate builds the layout, and bind checks
 * that its only required child, the down_pre ProgressBar, is present before wrapping it with the
 * LinearLayout root; callers then reach the progress bar through downPre.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmVersionDownloadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar downPre;

    /**
     * Private, so every instance goes through bind's lookup.
     */
    private ZmVersionDownloadBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar downPre) {
        this.rootView = rootView;
        this.downPre = downPre;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmVersionDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmVersionDownloadBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument makes inflate return the layout's root rather than parent, which bind
        // needs to cast. Attachment, when asked for, is done by the addView call below.
        View root = inflater.inflate(R.layout.zm_version_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmVersionDownloadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.down_pre;
            ProgressBar downPre = ViewBindings.findChildViewById(rootView, id);
            if (downPre == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the lookup succeeds; any other root type
            // throws ClassCastException here.
            return new ZmVersionDownloadBinding((LinearLayout) rootView, downPre);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
