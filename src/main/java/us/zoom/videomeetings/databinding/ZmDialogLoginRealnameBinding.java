/*
 * Binds the views of the zm_dialog_login_realname layout to typed, final fields, so callers don't
 * look them up by id themselves. The inflate overloads build the view tree and pass its root to
 * bind. bind finds ten required views by id in a fixed order and hands them, with the root, to the
 * private constructor. If any lookup returns null, bind throws instead of returning a partial
 * object, so every public field of a returned instance is set. Fields never change after
 * construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ZmDialogLoginRealnameBinding implements ViewBinding {
    /**
     * Top container of the layout, exposed only through getRoot. bind casts the view it receives
     * to LinearLayout, so a root of another type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBind;

    @NonNull
    public final Button btnSkip;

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
    public final TextView txtTopic;

    @NonNull
    public final ZMVerifyCodeView zmVerifyCodeView;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private ZmDialogLoginRealnameBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
            @NonNull Button btnSkip, @NonNull EditText edtCode, @NonNull EditText edtNumber,
            @NonNull ScrollView panelOptions, @NonNull ZMIOSStyleTitlebarLayout panelTitle,
            @NonNull View panelTitleRight, @NonNull LinearLayout phoneNumber,
            @NonNull TextView txtTopic, @NonNull ZMVerifyCodeView zmVerifyCodeView) {
        this.rootView = rootView;
        this.btnBind = btnBind;
        this.btnSkip = btnSkip;
        this.edtCode = edtCode;
        this.edtNumber = edtNumber;
        this.panelOptions = panelOptions;
        this.panelTitle = panelTitle;
        this.panelTitleRight = panelTitleRight;
        this.phoneNumber = phoneNumber;
        this.txtTopic = txtTopic;
        this.zmVerifyCodeView = zmVerifyCodeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, layout_* attributes on the layout's root element produce no LayoutParams.
     * Use the three-argument form when the result goes into a known container.
     */
    @NonNull
    public static ZmDialogLoginRealnameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmDialogLoginRealnameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so a non-null parent only supplies
        // LayoutParams. Attaching is done by hand below, so bind receives the inflated root rather
        // than the parent.
        View root = inflater.inflate(R.layout.zm_dialog_login_realname, parent, false);
        // Passing true with a null parent reaches parent.addView and throws NullPointerException,
        // so attachToParent true needs a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmDialogLoginRealnameBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be named in the exception.
        int id;
        // Every failed check breaks out of this block to the shared throw; only finding all ten
        // views reaches the return inside it. The first missing view in lookup order is the one
        // reported. For example, with both btnSkip and txtTopic absent, id still holds
        // R.id.btnSkip when the block exits, and the message names that view.
        missingId: {
            id = R.id.btnBind;
            Button btnBind = ViewBindings.findChildViewById(rootView, id);
            if (btnBind == null) {
                break missingId;
            }

            id = R.id.btnSkip;
            Button btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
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

            id = R.id.txtTopic;
            TextView txtTopic = ViewBindings.findChildViewById(rootView, id);
            if (txtTopic == null) {
                break missingId;
            }

            id = R.id.zmVerifyCodeView;
            // The result is typed as ZMVerifyCodeView, so a view of another class under this id
            // makes the assignment throw ClassCastException.
            ZMVerifyCodeView zmVerifyCodeView = ViewBindings.findChildViewById(rootView, id);
            if (zmVerifyCodeView == null) {
                break missingId;
            }

            return new ZmDialogLoginRealnameBinding((LinearLayout) rootView, btnBind, btnSkip,
                    edtCode, edtNumber, panelOptions, panelTitle, panelTitleRight, phoneNumber,
                    txtTopic, zmVerifyCodeView);
        }
        // getResourceName gives the full package:type/entry name of the failed id, which is more
        // readable than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
