/*
 * Wraps the zm_kubi_empty_list_item layout so that its message TextView is reached through a
 * field. inflate creates the tree and delegates to bind, which finds txtMsg and builds the
 * immutable holder.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmKubiEmptyListItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView txtMsg;

    private ZmKubiEmptyListItemBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.txtMsg = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmKubiEmptyListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing the parent with attachToRoot false lets it generate layout parameters without
     * attaching the view. When z is true, viewGroup must be non-null because addView is called on
     * it.
     */
    public static ZmKubiEmptyListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_kubi_empty_list_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root must be a LinearLayout, or the cast throws. A missing txtMsg raises
     * NullPointerException naming that id rather than returning null.
     */
    public static ZmKubiEmptyListItemBinding bind(View view) {
        int i = R.id.txtMsg;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            return new ZmKubiEmptyListItemBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
