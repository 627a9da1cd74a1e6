/*
 * Inflates zm_picker_item_directory and binds three required views, ivDirCover, tvDirCount and
 * tvDirName, under a LinearLayout root. inflate produces the tree and delegates to bind. bind
 * looks the three ids up in that order and constructs the binding only when all of them are found.
 * Otherwise it throws with the missing view's resource name.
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

public final class ZmPickerItemDirectoryBinding implements ViewBinding {
    @NonNull
    public final ImageView ivDirCover;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvDirCount;
    @NonNull
    public final TextView tvDirName;

    /**
     * Private, so the only way to obtain an instance is through bind's checked lookups.
     */
    private ZmPickerItemDirectoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDirCover, @NonNull TextView tvDirCount, @NonNull TextView tvDirName) {
        this.rootView = rootView;
        this.ivDirCover = ivDirCover;
        this.tvDirCount = tvDirCount;
        this.tvDirName = tvDirName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPickerItemDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPickerItemDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_picker_item_directory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPickerItemDirectoryBinding bind(@NonNull View rootView) {
        int id = R.id.iv_dir_cover;
        ImageView ivDirCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivDirCover != null) {
            id = R.id.tv_dir_count;
            TextView tvDirCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDirCount != null) {
                id = R.id.tv_dir_name;
                TextView tvDirName = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvDirName != null) {
                    // The root cast throws ClassCastException if the layout's outermost view is
                    // not a LinearLayout.
                    return new ZmPickerItemDirectoryBinding((LinearLayout) rootView, ivDirCover, tvDirCount, tvDirName);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
