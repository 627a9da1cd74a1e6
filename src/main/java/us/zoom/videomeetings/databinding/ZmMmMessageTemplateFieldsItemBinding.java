/*
 * Binds the fields-item layout. inflate loads the layout and forwards its root to bind, which
 * looks up edit, fields_normal_linear and key in that order and returns them together with the
 * LinearLayout root. The first lookup that returns null stops the search. The id held at that
 * point names the missing view in the thrown exception, so no partly bound object is ever
 * returned.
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
import us.zoom.zmsg.view.mm.ExpandableTextLayout;

public final class ZmMmMessageTemplateFieldsItemBinding implements ViewBinding {
    @NonNull
    public final ImageView edit;
    @NonNull
    public final ExpandableTextLayout fieldsNormalLinear;
    @NonNull
    public final TextView key;
    @NonNull
    private final LinearLayout rootView;

    private ZmMmMessageTemplateFieldsItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView edit, @NonNull ExpandableTextLayout fieldsNormalLinear,
            @NonNull TextView key) {
        this.rootView = rootView;
        this.edit = edit;
        this.fieldsNormalLinear = fieldsNormalLinear;
        this.key = key;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateFieldsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching; callers that need a container's layout params
        // use the three-argument form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateFieldsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root can take its layout params. Attaching is done
        // explicitly below, so the view is never added twice.
        View root = inflater.inflate(R.layout.zm_mm_message_template_fields_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateFieldsItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores its id before searching, so after a break, id still names the view that
        // was not found. For example, if edit is found but fields_normal_linear is not, the
        // message reports fields_normal_linear and key is never searched.
        missingId: {
            id = R.id.edit;
            ImageView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.fields_normal_linear;
            ExpandableTextLayout fieldsNormalLinear = ViewBindings.findChildViewById(rootView, id);
            if (fieldsNormalLinear == null) {
                break missingId;
            }

            id = R.id.key;
            TextView key = ViewBindings.findChildViewById(rootView, id);
            if (key == null) {
                break missingId;
            }

            return new ZmMmMessageTemplateFieldsItemBinding((LinearLayout) rootView, edit,
                    fieldsNormalLinear, key);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
