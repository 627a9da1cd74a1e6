/*
 * Binds zm_cmr_full_storage: a title, a subtitle, and two LinearLayouts named llClose and
 * llGoToWeb, all under a LinearLayout root. inflate passes the new tree to bind, which resolves
 * the four children in order and throws naming the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmCmrFullStorageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as LinearLayout rather than a button; bind fails with ClassCastException if the XML
     * gives llClose another view type.
     */
    @NonNull
    public final LinearLayout llClose;

    @NonNull
    public final LinearLayout llGoToWeb;

    @NonNull
    public final TextView txtSubTitle;

    @NonNull
    public final TextView txtTitle;

    private ZmCmrFullStorageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llClose,
            @NonNull LinearLayout llGoToWeb, @NonNull TextView txtSubTitle,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.llClose = llClose;
        this.llGoToWeb = llGoToWeb;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmCmrFullStorageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params during inflation only. Adding the root to it is a separate
     * step gated by attachToParent, which requires parent to be non-null.
     */
    @NonNull
    public static ZmCmrFullStorageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_cmr_full_storage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmCmrFullStorageBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id still held in id.
        int id;
        // The order is llClose, llGoToWeb, txtSubTitle, txtTitle. For example, if only txtTitle is
        // absent, three lookups succeed and the fourth break reports txtTitle's resource name.
        missingId: {
            id = R.id.llClose;
            LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
            if (llClose == null) {
                break missingId;
            }

            id = R.id.llGoToWeb;
            LinearLayout llGoToWeb = ViewBindings.findChildViewById(rootView, id);
            if (llGoToWeb == null) {
                break missingId;
            }

            id = R.id.txtSubTitle;
            TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            return new ZmCmrFullStorageBinding((LinearLayout) rootView, llClose, llGoToWeb,
                    txtSubTitle, txtTitle);
        }
        // getResourceName gives the package:type/name string, so the message is Missing required
        // view with ID: followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
