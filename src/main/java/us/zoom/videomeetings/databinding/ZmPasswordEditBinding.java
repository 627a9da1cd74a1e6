/*
 * Wraps the layout zm_password_edit, a LinearLayout root with six required children. These are a
 * save Button, three EditTexts (edtOldPwd, edtNewPwd, edtConfirmPwd), a ZMPrismDefaultTopBar and a
 * message TextView. inflate builds the tree and passes its root to bind. bind resolves all six by
 * ID before the constructor runs, so no field of a returned binding is null. getRoot returns the
 * same LinearLayout that bind cast.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmPasswordEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnSave;
    /**
     * All three EditTexts are plain EditText fields; nothing in the binding itself relates their
     * contents, which is left to the code that reads them.
     */
    @NonNull
    public final EditText edtConfirmPwd;
    @NonNull
    public final EditText edtNewPwd;
    @NonNull
    public final EditText edtOldPwd;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;
    @NonNull
    public final TextView txtMessage;

    private ZmPasswordEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
            @NonNull EditText edtConfirmPwd, @NonNull EditText edtNewPwd,
            @NonNull EditText edtOldPwd, @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull TextView txtMessage) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.edtConfirmPwd = edtConfirmPwd;
        this.edtNewPwd = edtNewPwd;
        this.edtOldPwd = edtOldPwd;
        this.topBar = topBar;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPasswordEditBinding bind(@NonNull View rootView) {
        String missingId;
        // i records the ID of the lookup in progress; for example, if the first four are found and
        // topBar is absent, i is R.id.topBar when control falls through to the exception.
        int i = R.id.btnSave;
        Button btnSave = ViewBindings.findChildViewById(rootView, R.id.btnSave);
        if (btnSave != null) {
            i = R.id.edtConfirmPwd;
            EditText edtConfirmPwd = ViewBindings.findChildViewById(rootView, R.id.edtConfirmPwd);
            if (edtConfirmPwd != null) {
                i = R.id.edtNewPwd;
                EditText edtNewPwd = ViewBindings.findChildViewById(rootView, R.id.edtNewPwd);
                if (edtNewPwd != null) {
                    i = R.id.edtOldPwd;
                    EditText edtOldPwd = ViewBindings.findChildViewById(rootView, R.id.edtOldPwd);
                    if (edtOldPwd != null) {
                        i = R.id.topBar;
                        ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
                        if (topBar != null) {
                            i = R.id.txtMessage;
                            TextView txtMessage = ViewBindings.findChildViewById(rootView, R.id.txtMessage);
                            if (txtMessage != null) {
                                // The root is cast to LinearLayout only at this point, so a root
                                // of another type throws ClassCastException only after all six
                                // children were found.
                                return new ZmPasswordEditBinding((LinearLayout) rootView, btnSave,
                                        edtConfirmPwd, edtNewPwd, edtOldPwd, topBar, txtMessage);
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view is named, even if several later ones are also absent.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPasswordEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPasswordEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_password_edit, parent, false);
        // Needs a non-null parent when attachToParent is true; the inflater call is always made
        // with attach set to false, so this line does the attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
