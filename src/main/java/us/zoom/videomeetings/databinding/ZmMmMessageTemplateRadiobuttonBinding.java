/*
 * Binds the radio-button group layout. bind finds templateRadioGroup, templateRadioGroupError and
 * templateRadioGroupProgress under a LinearLayout root, in that order, and stores them with the
 * root. The group, an error ImageView and a ProgressBar reach the caller together in one object.
 * The first lookup that comes back null ends binding with a NullPointerException naming that id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmMessageTemplateRadiobuttonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup templateRadioGroup;

    @NonNull
    public final ImageView templateRadioGroupError;

    @NonNull
    public final ProgressBar templateRadioGroupProgress;

    /**
     * Private, so every instance comes from bind after all three child views have been found.
     */
    private ZmMmMessageTemplateRadiobuttonBinding(@NonNull LinearLayout rootView,
            @NonNull RadioGroup templateRadioGroup, @NonNull ImageView templateRadioGroupError,
            @NonNull ProgressBar templateRadioGroupProgress) {
        this.rootView = rootView;
        this.templateRadioGroup = templateRadioGroup;
        this.templateRadioGroupError = templateRadioGroupError;
        this.templateRadioGroupProgress = templateRadioGroupProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching is done by the explicit addView below,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_mm_message_template_radiobutton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateRadiobuttonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step sets id before its search. For example, if the group and error icon are found
        // but the progress bar is not, id is R.id.templateRadioGroupProgress at the break, and the
        // message names it.
        missingId: {
            id = R.id.templateRadioGroup;
            RadioGroup templateRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (templateRadioGroup == null) {
                break missingId;
            }

            id = R.id.templateRadioGroupError;
            ImageView templateRadioGroupError = ViewBindings.findChildViewById(rootView, id);
            if (templateRadioGroupError == null) {
                break missingId;
            }

            id = R.id.templateRadioGroupProgress;
            ProgressBar templateRadioGroupProgress = ViewBindings.findChildViewById(rootView, id);
            if (templateRadioGroupProgress == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast needs the layout root to be
            // a LinearLayout.
            return new ZmMmMessageTemplateRadiobuttonBinding((LinearLayout) rootView,
                    templateRadioGroup, templateRadioGroupError, templateRadioGroupProgress);
        }
        // Converts the id held at the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
