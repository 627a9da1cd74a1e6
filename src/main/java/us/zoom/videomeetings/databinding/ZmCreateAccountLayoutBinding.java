/*
 * Binds the account-creation screen layout, a LinearLayout root holding nine views: a custom title
 * bar, buttons, name and password inputs, and text labels. Inflating and binding an existing root
 * both go through bind. bind resolves the nine views in a fixed order and throws on the first
 * missing one, so a binding either has every field set or is never created. Callers read views and
 * attach listeners through the final fields; no widget is configured here.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmCreateAccountLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnCancel;

    @NonNull
    public final Button btnCreateAccount;

    /**
     * Declared with the custom ZMIOSStyleTitlebarLayout type, so the view under panelTitleBar must
     * be that class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final EditText txtFirstName;

    @NonNull
    public final EditText txtLastName;

    @NonNull
    public final EditText txtPassword;

    @NonNull
    public final TextView txtTitle;

    /**
     * Its resource id is zm_signup_pwd_show_btn; the field name drops the underscores and uses
     * camelCase, as zmSignupPwdValidationTip does for its id.
     */
    @NonNull
    public final Button zmSignupPwdShowBtn;

    @NonNull
    public final ZMTextView zmSignupPwdValidationTip;

    private ZmCreateAccountLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnCancel, @NonNull Button btnCreateAccount,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull EditText txtFirstName,
            @NonNull EditText txtLastName, @NonNull EditText txtPassword,
            @NonNull TextView txtTitle, @NonNull Button zmSignupPwdShowBtn,
            @NonNull ZMTextView zmSignupPwdValidationTip) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnCreateAccount = btnCreateAccount;
        this.panelTitleBar = panelTitleBar;
        this.txtFirstName = txtFirstName;
        this.txtLastName = txtLastName;
        this.txtPassword = txtPassword;
        this.txtTitle = txtTitle;
        this.zmSignupPwdShowBtn = zmSignupPwdShowBtn;
        this.zmSignupPwdValidationTip = zmSignupPwdValidationTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmCreateAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the screen root is created detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCreateAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_create_account_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmCreateAccountLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The nine lookups run in declaration order. For example, with txtLastName missing, the
        // first four pass, id is set to R.id.txtLastName, and the method breaks out before
        // txtPassword, txtTitle or the two signup views are searched.
        missingId: {
            id = R.id.btnCancel;
            ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnCreateAccount;
            Button btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateAccount == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            // The result is cast to ZMIOSStyleTitlebarLayout on assignment, so a view of another
            // class under this id fails here rather than at the missing-view check.
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.txtFirstName;
            EditText txtFirstName = ViewBindings.findChildViewById(rootView, id);
            if (txtFirstName == null) {
                break missingId;
            }

            id = R.id.txtLastName;
            EditText txtLastName = ViewBindings.findChildViewById(rootView, id);
            if (txtLastName == null) {
                break missingId;
            }

            id = R.id.txtPassword;
            EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
            if (txtPassword == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.zm_signup_pwd_show_btn;
            Button zmSignupPwdShowBtn = ViewBindings.findChildViewById(rootView, id);
            if (zmSignupPwdShowBtn == null) {
                break missingId;
            }

            id = R.id.zm_signup_pwd_validation_tip;
            ZMTextView zmSignupPwdValidationTip = ViewBindings.findChildViewById(rootView, id);
            if (zmSignupPwdValidationTip == null) {
                break missingId;
            }

            // Reached only when all nine views are non-null. The argument order must match the
            // constructor's parameter list: several arguments share the types EditText and Button,
            // so a swap would still compile.
            return new ZmCreateAccountLayoutBinding((LinearLayout) rootView, btnCancel,
                    btnCreateAccount, panelTitleBar, txtFirstName, txtLastName, txtPassword,
                    txtTitle, zmSignupPwdShowBtn, zmSignupPwdValidationTip);
        }
        // The message uses the resource name of whichever of the nine ids failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
