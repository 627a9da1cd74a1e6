/*
 * Wraps the zm_fragment_sms_for_bind layout so callers reach its views through typed fields
 * instead of repeated lookups. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated tree to bind directly. bind resolves thirteen child views by id in a fixed
 * order. It then passes them, together with the root cast to LinearLayout, to the private
 * constructor, so every instance holds non-null references. If any id is absent, bind throws a
 * NullPointerException naming that id and returns no partial binding.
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

/**
 * Holds one reference per required view of the layout. The fields are final and set only by the
 * private constructor, so a binding never changes which views it points to after bind returns.
 */
public final class ZmFragmentSmsForBindBinding implements ViewBinding {
    /**
     * The same object bind received as rootView and the one getRoot hands back.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAdd;

    @NonNull
    public final Button btnNotInterest;

    @NonNull
    public final Button btnSkipBind;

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
    public final TextView txtTitle;

    @NonNull
    public final TextView zmSignInputCodeError;

    @NonNull
    public final TextView zmSignInputPhoneError;

    @NonNull
    public final ZMVerifyCodeView zmVerifyCodeView;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ZmFragmentSmsForBindBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnAdd, @NonNull Button btnNotInterest, @NonNull Button btnSkipBind,
            @NonNull EditText edtCode, @NonNull EditText edtNumber, @NonNull ScrollView panelOptions,
            @NonNull ZMIOSStyleTitlebarLayout panelTitle, @NonNull View panelTitleRight,
            @NonNull LinearLayout phoneNumber, @NonNull TextView txtTitle,
            @NonNull TextView zmSignInputCodeError, @NonNull TextView zmSignInputPhoneError,
            @NonNull ZMVerifyCodeView zmVerifyCodeView) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnNotInterest = btnNotInterest;
        this.btnSkipBind = btnSkipBind;
        this.edtCode = edtCode;
        this.edtNumber = edtNumber;
        this.panelOptions = panelOptions;
        this.panelTitle = panelTitle;
        this.panelTitleRight = panelTitleRight;
        this.phoneNumber = phoneNumber;
        this.txtTitle = txtTitle;
        this.zmSignInputCodeError = zmSignInputCodeError;
        this.zmSignInputPhoneError = zmSignInputPhoneError;
        this.zmVerifyCodeView = zmVerifyCodeView;
    }

    /**
     * Returns the root stored at bind time. The narrowed LinearLayout return type lets callers use
     * layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached. The caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ZmFragmentSmsForBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand afterwards. The inflater can
     * still use parent to build layout parameters, while the returned binding's root stays the
     * inflated layout root rather than parent. When attachToParent is true, parent must be
     * non-null, because addView is called on it directly. Binding runs after attaching, so a
     * missing id is reported only once the view already sits inside parent.
     */
    @NonNull
    public static ZmFragmentSmsForBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_fragment_sms_for_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required id in turn. The labelled block lets any failed lookup jump straight
     * to the error path, with id still holding the value that failed.
     */
    @NonNull
    public static ZmFragmentSmsForBindBinding bind(@NonNull View rootView) {
        // Declared outside the block so the error path after it can read which id was being looked
        // up when the break happened.
        int id;
        missingId: {
            id = R.id.btnAdd;
            Button btnAdd = ViewBindings.findChildViewById(rootView, id);
            // Lookups stop at the first null. If btnAdd is found but btnNotInterest is not, id
            // equals R.id.btnNotInterest at the break, and later ids such as btnSkipBind are never
            // checked. Only the first missing view appears in the message.
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btnNotInterest;
            Button btnNotInterest = ViewBindings.findChildViewById(rootView, id);
            if (btnNotInterest == null) {
                break missingId;
            }

            id = R.id.btnSkipBind;
            Button btnSkipBind = ViewBindings.findChildViewById(rootView, id);
            if (btnSkipBind == null) {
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

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.zm_sign_input_code_error;
            TextView zmSignInputCodeError = ViewBindings.findChildViewById(rootView, id);
            if (zmSignInputCodeError == null) {
                break missingId;
            }

            id = R.id.zm_sign_input_phone_error;
            TextView zmSignInputPhoneError = ViewBindings.findChildViewById(rootView, id);
            if (zmSignInputPhoneError == null) {
                break missingId;
            }

            id = R.id.zmVerifyCodeView;
            ZMVerifyCodeView zmVerifyCodeView = ViewBindings.findChildViewById(rootView, id);
            if (zmVerifyCodeView == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The root must be a LinearLayout,
            // otherwise this cast throws ClassCastException rather than the missing-id exception.
            return new ZmFragmentSmsForBindBinding((LinearLayout) rootView, btnAdd, btnNotInterest,
                    btnSkipBind, edtCode, edtNumber, panelOptions, panelTitle, panelTitleRight,
                    phoneNumber, txtTitle, zmSignInputCodeError, zmSignInputPhoneError,
                    zmVerifyCodeView);
        }
        // getResourceName gives the full package:type/entry form, so in the example above the
        // message ends with id/btnNotInterest.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
