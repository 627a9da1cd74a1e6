/*
 * Binds a layout whose root is a single RadioButton. With no child views to find, bind only checks
 * for null and casts, and the binding's one view is that RadioButton, returned by getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmMmMessageTemplateRadiobuttonItemBinding implements ViewBinding {
    /**
     * The only view held; the binding has no child fields.
     */
    @NonNull
    private final RadioButton rootView;

    private ZmMmMessageTemplateRadiobuttonItemBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateRadiobuttonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateRadiobuttonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; the add below is explicit and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_mm_message_template_radiobutton_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateRadiobuttonItemBinding bind(@NonNull View rootView) {
        // A null rootView fails here with the parameter name rather than at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout root to be a RadioButton; any other type raises
        // ClassCastException.
        return new ZmMmMessageTemplateRadiobuttonItemBinding((RadioButton) rootView);
    }
}
