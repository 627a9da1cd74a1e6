/*
 * Holds typed references to the views of the zm_dialpad_num layout: a LinearLayout root, two image
 * views, an inner LinearLayout and two text views. Callers either use an inflate overload, which
 * inflates the layout and then calls bind, or call bind on a root they already have. bind resolves
 * every child once, and after that the final fields give direct access with no further lookups.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmDialpadNumBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgNum;

    @NonNull
    public final ImageView imgNumDes;

    @NonNull
    public final LinearLayout panelKey;

    @NonNull
    public final TextView txtNum;

    @NonNull
    public final TextView txtNumDes;

    private ZmDialpadNumBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.imgNum = imageView;
        this.imgNumDes = imageView2;
        this.panelKey = linearLayout2;
        this.txtNum = textView;
        this.txtNumDes = textView2;
    }

    @NonNull
    public static ZmDialpadNumBinding bind(@NonNull View view) {
        // i is set to each ID just before its lookup, so a null result leaves that ID in i for the
        // throw below. For example, if imgNum and imgNumDes resolve but panelKey does not, i still
        // holds R.id.panelKey when control falls out of the nested ifs.
        int i = R.id.imgNum;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.imgNumDes;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.panelKey;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.txtNum;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.txtNumDes;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // The root is cast, not looked up, so a root that is not a
                            // LinearLayout fails here with ClassCastException rather than with the
                            // missing-view error.
                            return new ZmDialpadNumBinding((LinearLayout) view, imageView, imageView2, linearLayout, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmDialpadNumBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmDialpadNumBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that the inflater returns the layout root rather than the
        // parent, and bind needs that root; the parent still lets the inflater build matching
        // layout params.
        View inflate = layoutInflater.inflate(R.layout.zm_dialpad_num, viewGroup, false);
        // When z is true, viewGroup must be non-null for addView.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
