/*
 * Binds the zm_new_version layout: a LinearLayout root with current and new version titles, a note
 * text and a RelativeLayout container. bind resolves the four children by id in order and builds
 * the binding only when all of them exist. The inflate overloads create the view and defer to
 * bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmNewVersionBinding implements ViewBinding {
    @NonNull
    public final TextView currentVersionTitle;
    @NonNull
    public final TextView newVersionTitle;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtNote;
    @NonNull
    public final RelativeLayout zmUpdateVersionLayout;

    private ZmNewVersionBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.currentVersionTitle = textView;
        this.newVersionTitle = textView2;
        this.txtNote = textView3;
        this.zmUpdateVersionLayout = relativeLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmNewVersionBinding bind(@NonNull View view) {
        // Resource ids here use underscores, such as current_version_title, while the fields use
        // camel case. The lookup goes by id, not by field name.
        int id = R.id.current_version_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.new_version_title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.txtNote;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.zm_update_version_layout;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (relativeLayout != null) {
                        // Casting the root to LinearLayout is the last step, so any missing child
                        // throws before it is reached.
                        return new ZmNewVersionBinding((LinearLayout) view, textView, textView2, textView3, relativeLayout);
                    }
                }
            }
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmNewVersionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmNewVersionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned rather than the parent.
        // Attachment, when requested, happens explicitly next.
        View inflate = layoutInflater.inflate(R.layout.zm_new_version, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
