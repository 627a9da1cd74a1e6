/*
 * Holds typed references to a LinearLayout root and five children of one layout resource: a
 * Button, a ConfNumberEditText, a ZMPrismDefaultTopBar and two TextViews. Either inflate overload
 * builds the tree and delegates to bind, which can also wrap an existing tree. bind resolves the
 * five children in a fixed order and throws on the first one absent. Callers can therefore use
 * every field without null checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ConfNumberEditText;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmPmiModifyIdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnApply;

    @NonNull
    public final ConfNumberEditText edtConfNumber;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView txtInstructions;

    @NonNull
    public final TextView txtMessage;

    private ZmPmiModifyIdBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
            @NonNull ConfNumberEditText edtConfNumber, @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull TextView txtInstructions, @NonNull TextView txtMessage) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.edtConfNumber = edtConfNumber;
        this.topBar = topBar;
        this.txtInstructions = txtInstructions;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPmiModifyIdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so the caller decides where getRoot() is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPmiModifyIdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params. Adding to it is left to addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_pmi_modify_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPmiModifyIdBinding bind(@NonNull View rootView) {
        int id;
        // Lookup runs btnApply, edtConfNumber, topBar, txtInstructions, txtMessage. If both topBar
        // and txtMessage are missing, the break after topBar leaves id at R.id.topBar, so only
        // that one is reported.
        missingId: {
            id = R.id.btnApply;
            Button btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.edtConfNumber;
            ConfNumberEditText edtConfNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtConfNumber == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.txtInstructions;
            TextView txtInstructions = ViewBindings.findChildViewById(rootView, id);
            if (txtInstructions == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            // Throws ClassCastException if the view given to bind is not a LinearLayout, after all
            // five lookups have succeeded.
            return new ZmPmiModifyIdBinding((LinearLayout) rootView, btnApply, edtConfNumber,
                    topBar, txtInstructions, txtMessage);
        }
        // getResourceName converts the integer id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
