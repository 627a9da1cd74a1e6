/*
 * Binds the zm_kubi_loading_item layout, giving typed access to its progressBar1 and txtMsg
 * children. inflate creates the views, and bind looks up both ids in order before building the
 * holder. Neither field may be null after a successful bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmKubiLoadingItemBinding implements ViewBinding {
    public final ProgressBar progressBar1;
    private final LinearLayout rootView;
    public final TextView txtMsg;

    private ZmKubiLoadingItemBinding(LinearLayout linearLayout, ProgressBar progressBar, TextView textView) {
        this.rootView = linearLayout;
        this.progressBar1 = progressBar;
        this.txtMsg = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmKubiLoadingItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z false the returned root is unattached, and the caller adds it. With z true it is
     * added to viewGroup here, which must then be non-null.
     */
    public static ZmKubiLoadingItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_kubi_loading_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run in a fixed order: progressBar1 first, then txtMsg. If both are absent, the
     * exception reports progressBar1 because i is not advanced past the first failure.
     */
    public static ZmKubiLoadingItemBinding bind(View view) {
        int i = R.id.progressBar1;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
        if (progressBar != null) {
            // i is reassigned before the second lookup so the thrown message names txtMsg when
            // only that child is missing.
            i = R.id.txtMsg;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new ZmKubiLoadingItemBinding((LinearLayout) view, progressBar, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
