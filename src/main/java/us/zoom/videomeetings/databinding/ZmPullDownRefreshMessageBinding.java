/*
 * Gives typed access to the zm_pull_down_refresh_message layout. Under its LinearLayout root sit
 * an ImageView icon, an inner LinearLayout itemContainer, a ProgressBar and a message TextView.
 * Both inflate overloads create the layout and pass its root to bind. bind resolves the four ids
 * in order and constructs the binding only when all of them are found.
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

public final class ZmPullDownRefreshMessageBinding implements ViewBinding {

    @NonNull
    public final ImageView imgIcon;

    /**
     * A LinearLayout like the root but a separate view. Lookups search only below the root, so
     * this field never refers to the object returned by getRoot.
     */
    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtMsg;

    private ZmPullDownRefreshMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon, @NonNull LinearLayout itemContainer, @NonNull ProgressBar progressBar1, @NonNull TextView txtMsg) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.itemContainer = itemContainer;
        this.progressBar1 = progressBar1;
        this.txtMsg = txtMsg;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPullDownRefreshMessageBinding bind(@NonNull View rootView) {
        int i = R.id.imgIcon;
        ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imgIcon != null) {
            i = R.id.itemContainer;
            // The cast assumes the view with this id is a LinearLayout. Any other type throws
            // ClassCastException rather than reaching the null check.
            LinearLayout itemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (itemContainer != null) {
                i = R.id.progressBar1;
                ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                if (progressBar1 != null) {
                    i = R.id.txtMsg;
                    TextView txtMsg = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (txtMsg != null) {
                        return new ZmPullDownRefreshMessageBinding((LinearLayout) rootView, imgIcon, itemContainer, progressBar1, txtMsg);
                    }
                }
            }
        }
        // Example: if imgIcon and itemContainer exist but progressBar1 is missing, i was last set
        // to R.id.progressBar1, so that resource name appears in the message and txtMsg is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPullDownRefreshMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPullDownRefreshMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_pull_down_refresh_message, parent, false);
        // addView runs only on request and needs a non-null parent. The one-argument inflate never
        // reaches it, because it always passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
