/*
 * Binds a warning dialog layout whose root is a LinearLayout to four required TextView fields.
 * Inflating goes through bind, which finds each TextView by id in a fixed order. Bind throws,
 * naming the first absent id, whenever one is not found. Only a binding whose four fields all
 * refer to live views is ever constructed.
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

public final class ZmRootedWarningDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView rootedWarningDialogContinueBtn;

    @NonNull
    public final TextView rootedWarningDialogQuitBtn;

    @NonNull
    public final TextView warningDialogContinueDesc;

    @NonNull
    public final TextView warningDialogContinueTitle;

    /**
     * Private, so bind is the single path that creates an instance, and it supplies only non-null
     * views.
     */
    private ZmRootedWarningDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView rootedWarningDialogContinueBtn,
            @NonNull TextView rootedWarningDialogQuitBtn,
            @NonNull TextView warningDialogContinueDesc,
            @NonNull TextView warningDialogContinueTitle) {
        this.rootView = rootView;
        this.rootedWarningDialogContinueBtn = rootedWarningDialogContinueBtn;
        this.rootedWarningDialogQuitBtn = rootedWarningDialogQuitBtn;
        this.warningDialogContinueDesc = warningDialogContinueDesc;
        this.warningDialogContinueTitle = warningDialogContinueTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that holds the four text views.
        return rootView;
    }

    @NonNull
    public static ZmRootedWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached root with no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmRootedWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the dialog layout's root rather than parent.
        View root = inflater.inflate(R.layout.zm_rooted_warning_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null here; the root is added only after inflation completes.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmRootedWarningDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // The checks run continue button, quit button, description, title; if both the description
        // and the title were absent, only the description's id is reported.
        missingId: {
            id = R.id.rooted_warning_dialog_continue_btn;
            // Returns null if no descendant of rootView carries this id, which triggers the break
            // below.
            TextView rootedWarningDialogContinueBtn = ViewBindings.findChildViewById(rootView, id);
            if (rootedWarningDialogContinueBtn == null) {
                break missingId;
            }

            id = R.id.rooted_warning_dialog_quit_btn;
            TextView rootedWarningDialogQuitBtn = ViewBindings.findChildViewById(rootView, id);
            if (rootedWarningDialogQuitBtn == null) {
                break missingId;
            }

            id = R.id.warning_dialog_continue_desc;
            TextView warningDialogContinueDesc = ViewBindings.findChildViewById(rootView, id);
            if (warningDialogContinueDesc == null) {
                break missingId;
            }

            id = R.id.warning_dialog_continue_title;
            TextView warningDialogContinueTitle = ViewBindings.findChildViewById(rootView, id);
            if (warningDialogContinueTitle == null) {
                break missingId;
            }

            // The cast requires the dialog layout's root to be a LinearLayout; any other type
            // throws ClassCastException.
            return new ZmRootedWarningDialogBinding((LinearLayout) rootView,
                    rootedWarningDialogContinueBtn, rootedWarningDialogQuitBtn,
                    warningDialogContinueDesc, warningDialogContinueTitle);
        }
        // Uses the id left over from the failed lookup, for example the one for
        // warning_dialog_continue_title, and resolves it to its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
