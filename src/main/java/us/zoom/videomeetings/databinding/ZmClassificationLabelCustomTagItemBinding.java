/*
 * Wraps the zm_classification_label_custom_tag_item layout, whose LinearLayout root holds a single
 * required TextView for a custom tag title. inflate creates the tree and hands it to bind, which
 * looks up that one child and throws if it is absent.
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

public final class ZmClassificationLabelCustomTagItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtLevelCustomTagTitle;

    /**
     * The constructor is private, so bind is the only way to obtain an instance.
     */
    private ZmClassificationLabelCustomTagItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtLevelCustomTagTitle) {
        this.rootView = rootView;
        this.txtLevelCustomTagTitle = txtLevelCustomTagTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmClassificationLabelCustomTagItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only lends layout params during inflation. The root is added to it afterwards, and
     * only when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ZmClassificationLabelCustomTagItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_classification_label_custom_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmClassificationLabelCustomTagItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id still held in id.
        int id;
        // With only one required view, the break path can only ever report
        // txt_level_custom_tag_title.
        missingId: {
            id = R.id.txt_level_custom_tag_title;
            TextView txtLevelCustomTagTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtLevelCustomTagTitle == null) {
                break missingId;
            }

            return new ZmClassificationLabelCustomTagItemBinding((LinearLayout) rootView,
                    txtLevelCustomTagTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
