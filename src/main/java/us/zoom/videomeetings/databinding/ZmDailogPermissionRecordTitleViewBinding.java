/*
 * Binds the zm_dailog_permission_record_title_view layout, a LinearLayout holding a title
 * TextView, an AvatarView and a CheckBox. bind looks up the three children in that order and
 * throws, naming the first one that is absent. inflate builds the layout, optionally adds it to a
 * parent, then binds it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class ZmDailogPermissionRecordTitleViewBinding implements ViewBinding {

    @NonNull
    public final TextView alertTitle;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    private final LinearLayout rootView;

    private ZmDailogPermissionRecordTitleViewBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull AvatarView avatarView, @NonNull CheckBox checkBox) {
        this.rootView = linearLayout;
        this.alertTitle = textView;
        this.avatarView = avatarView;
        this.checkBox = checkBox;
    }

    @NonNull
    public static ZmDailogPermissionRecordTitleViewBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so the failure message always refers to the lookup
        // that returned null. For example, a missing checkBox reports the checkBox id after
        // alertTitle and avatarView were found.
        int i = R.id.alertTitle;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.avatarView;
            AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, i);
            if (avatarView != null) {
                i = R.id.checkBox;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, i);
                if (checkBox != null) {
                    // All three children are non-null here; only the unchecked root cast can still
                    // fail.
                    return new ZmDailogPermissionRecordTitleViewBinding((LinearLayout) view, textView, avatarView, checkBox);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmDailogPermissionRecordTitleViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root stays detached and gets no parent-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmDailogPermissionRecordTitleViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Layout params come from viewGroup when one is given. The root is attached by the addView
        // below only when attachToParent is true, which then requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.zm_dailog_permission_record_title_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
