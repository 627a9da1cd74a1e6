/*
 * Binds the message-item layout: bind finds the edit ImageView and the ExpandableTextLayout
 * textLayout under a LinearLayout root, in that order, and stores them with the root. Both inflate
 * overloads load the layout and route its root through bind. A missing view ends binding with a
 * NullPointerException that names the first id not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.ExpandableTextLayout;

public final class ZmMmMessageTemplateMessageItemBinding implements ViewBinding {
    @NonNull
    public final ImageView edit;
    @NonNull
    public final ExpandableTextLayout textLayout;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so a binding exists only after bind has found every view it needs.
     */
    private ZmMmMessageTemplateMessageItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView edit, @NonNull ExpandableTextLayout textLayout) {
        this.rootView = rootView;
        this.edit = edit;
        this.textLayout = textLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given layout params by a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params only; attaching is done separately below and
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.zm_mm_message_template_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateMessageItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The lookups stop at the first miss. If edit is found but textLayout is not, id is
        // R.id.textLayout at the break and the message names textLayout.
        missingId: {
            id = R.id.edit;
            ImageView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.textLayout;
            ExpandableTextLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other type raises
            // ClassCastException.
            return new ZmMmMessageTemplateMessageItemBinding((LinearLayout) rootView, edit,
                    textLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
