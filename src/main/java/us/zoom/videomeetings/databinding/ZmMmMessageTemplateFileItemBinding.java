/*
 * Binds the file-item layout, whose root is a RelativeLayout. inflate loads the layout and
 * forwards the root to bind, which finds icon, subTitle and title and stores them with the root.
 * Lookups run in that fixed order. The first one that returns null ends binding with a
 * NullPointerException naming that view's id, so callers get either all three views or none.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmMessageTemplateFileItemBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;
    @NonNull
    private final RelativeLayout rootView;

    private ZmMmMessageTemplateFileItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView icon, @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateFileItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching; callers that need a container's layout params
        // should use the three-argument form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateFileItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_message_template_file_item, parent, false);
        // Calling with attachToParent true and a null parent fails at this call, so that
        // combination requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateFileItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // subTitle is looked up before title, so when both are missing only subTitle is
            // reported.
            id = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded. The cast needs the layout root to be
            // a RelativeLayout; otherwise it raises ClassCastException.
            return new ZmMmMessageTemplateFileItemBinding((RelativeLayout) rootView, icon, subTitle,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
