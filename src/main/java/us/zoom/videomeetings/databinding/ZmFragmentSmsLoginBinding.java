/*
 * Binds the zm_fragment_sms_login layout to typed fields for its eleven required child views plus
 * the LinearLayout root. Callers get an instance from either inflate overload, which inflates and
 * then delegates to bind, or from bind on an existing tree. bind checks the views one by one in
 * declaration order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMVerifyCodeView;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

/**
 * Immutable after construction: each field refers to the view found under the matching id when
 * bind ran.
 */
public final class ZmFragmentSmsLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnSignIn;

    @NonNull
    public final EditText edtCode;

    @NonNull
    public final EditText edtNumber;

    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitle;

    @NonNull
    public final View panelTitleRight;

    @NonNull
    public final LinearLayout phoneNumber;

    @NonNull
    public final TextView txtCnPrivacy;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final ZMVerifyCodeView zmVerifyCodeView;

    private ZmFragmentSmsLoginBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnBack, @NonNull Button btnSignIn, @NonNull EditText edtCode,
            @NonNull EditText edtNumber, @NonNull ScrollView panelOptions,
            @NonNull ZMIOSStyleTitlebarLayout panelTitle, @NonNull View panelTitleRight,
            @NonNull LinearLayout phoneNumber, @NonNull TextView txtCnPrivacy,
            @NonNull TextView txtTitle, @NonNull ZMVerifyCodeView zmVerifyCodeView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSignIn = btnSignIn;
        this.edtCode = edtCode;
        this.edtNumber = edtNumber;
        this.panelOptions = panelOptions;
        this.panelTitle = panelTitle;
        this.panelTitleRight = panelTitleRight;
        this.phoneNumber = phoneNumber;
        this.txtCnPrivacy = txtCnPrivacy;
        this.txtTitle = txtTitle;
        this.zmVerifyCodeView = zmVerifyCodeView;
    }

    /**
     * Same root object that bind was given, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating detached with no parent, so the caller decides where the root goes
     * and supplies any layout parameters.
     */
    @NonNull
    public static ZmFragmentSmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches through the inflater. When attachToParent is true the root is added
     * with parent.addView, which requires parent to be non-null, and only then are the child ids
     * resolved.
     */
    @NonNull
    public static ZmFragmentSmsLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_fragment_sms_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first lookup that returns null breaks out of the labelled block with id set to that
     * view's resource id. No later ids are examined.
     */
    @NonNull
    public static ZmFragmentSmsLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnBack;
            // findChildViewById is generic, so the result is cast to ImageButton on assignment. A
            // view under this id of another type throws ClassCastException instead of reaching the
            // null check.
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnSignIn;
            Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
            if (btnSignIn == null) {
                break missingId;
            }

            id = R.id.edtCode;
            EditText edtCode = ViewBindings.findChildViewById(rootView, id);
            if (edtCode == null) {
                break missingId;
            }

            id = R.id.edtNumber;
            EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtNumber == null) {
                break missingId;
            }

            id = R.id.panelOptions;
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = R.id.panelTitle;
            ZMIOSStyleTitlebarLayout panelTitle = ViewBindings.findChildViewById(rootView, id);
            if (panelTitle == null) {
                break missingId;
            }

            id = R.id.panelTitleRight;
            View panelTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleRight == null) {
                break missingId;
            }

            id = R.id.phoneNumber;
            LinearLayout phoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumber == null) {
                break missingId;
            }

            // For example, if every view up to phoneNumber is found but txtCnPrivacy is not, the
            // break leaves id at R.id.txtCnPrivacy, and txtTitle and zmVerifyCodeView are never
            // looked up.
            id = R.id.txtCnPrivacy;
            TextView txtCnPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (txtCnPrivacy == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.zmVerifyCodeView;
            ZMVerifyCodeView zmVerifyCodeView = ViewBindings.findChildViewById(rootView, id);
            if (zmVerifyCodeView == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout for this cast to succeed.
            return new ZmFragmentSmsLoginBinding((LinearLayout) rootView, btnBack, btnSignIn,
                    edtCode, edtNumber, panelOptions, panelTitle, panelTitleRight, phoneNumber,
                    txtCnPrivacy, txtTitle, zmVerifyCodeView);
        }
        // Resolves the failing id to its package:type/entry resource name, such as one ending in
        // id/txtCnPrivacy for the example above, so the exception points at the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
