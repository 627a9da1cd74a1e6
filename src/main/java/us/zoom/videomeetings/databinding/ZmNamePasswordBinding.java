/*
 * Gives typed access to the zm_name_password layout: two EditTexts for password and screen name,
 * the LinearLayout panel around each, and an instructions TextView, all under a LinearLayout root.
 * Callers get an instance from an inflate overload, which creates the tree and passes it to bind,
 * or by calling bind on an existing root. bind resolves all five children before constructing the
 * holder, so its fields are never null. It throws a NullPointerException naming the first absent
 * id instead.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmNamePasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtPassword;

    @NonNull
    public final EditText edtScreenName;

    @NonNull
    public final LinearLayout panelPassword;

    @NonNull
    public final LinearLayout panelScreenName;

    @NonNull
    public final TextView txtInstructions;

    /**
     * Private. Only bind constructs instances, after each argument has passed a null check.
     */
    private ZmNamePasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText edtPassword,
            @NonNull EditText edtScreenName, @NonNull LinearLayout panelPassword,
            @NonNull LinearLayout panelScreenName, @NonNull TextView txtInstructions) {
        this.rootView = rootView;
        this.edtPassword = edtPassword;
        this.edtScreenName = edtScreenName;
        this.panelPassword = panelPassword;
        this.panelScreenName = panelScreenName;
        this.txtInstructions = txtInstructions;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNamePasswordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups stop at the first miss. For example, if panelPassword is absent, the block exits
        // with id equal to R.id.panelPassword, and panelScreenName and txtInstructions are never
        // searched.
        missingId: {
            id = R.id.edtPassword;
            EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtPassword == null) {
                break missingId;
            }

            id = R.id.edtScreenName;
            EditText edtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (edtScreenName == null) {
                break missingId;
            }

            id = R.id.panelPassword;
            LinearLayout panelPassword = ViewBindings.findChildViewById(rootView, id);
            if (panelPassword == null) {
                break missingId;
            }

            id = R.id.panelScreenName;
            LinearLayout panelScreenName = ViewBindings.findChildViewById(rootView, id);
            if (panelScreenName == null) {
                break missingId;
            }

            id = R.id.txtInstructions;
            TextView txtInstructions = ViewBindings.findChildViewById(rootView, id);
            if (txtInstructions == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind was given a root that is not a
            // LinearLayout.
            return new ZmNamePasswordBinding((LinearLayout) rootView, edtPassword, edtScreenName,
                    panelPassword, panelScreenName, txtInstructions);
        }
        // getResourceName converts the remaining id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmNamePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNamePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. Attaching is done separately below, and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_name_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
