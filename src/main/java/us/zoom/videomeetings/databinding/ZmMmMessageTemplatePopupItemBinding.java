/*
 * Binds the popup-item layout: bind finds one TextView, zm_template_popup_item_text, inside a
 * LinearLayout root. It returns a binding holding both, or throws a NullPointerException naming
 * that id. The inflate overloads load the layout and forward its root to bind.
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

public final class ZmMmMessageTemplatePopupItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView zmTemplatePopupItemText;

    private ZmMmMessageTemplatePopupItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView zmTemplatePopupItemText) {
        this.rootView = rootView;
        this.zmTemplatePopupItemText = zmTemplatePopupItemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplatePopupItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent, leaving the root detached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplatePopupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation. The addView below attaches the
        // view and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_mm_message_template_popup_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplatePopupItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The lookup depends on this exact id. If the layout's TextView carries a different
            // id, binding fails with the NullPointerException below.
            id = R.id.zm_template_popup_item_text;
            TextView zmTemplatePopupItemText = ViewBindings.findChildViewById(rootView, id);
            if (zmTemplatePopupItemText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type raises
            // ClassCastException.
            return new ZmMmMessageTemplatePopupItemBinding((LinearLayout) rootView,
                    zmTemplatePopupItemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
