/*
 * Wraps one inflated layout tree and exposes 25 of its descendant views as typed final fields, so
 * callers reach them without repeated id lookups. Either inflate overload builds the tree from the
 * layout resource and hands its root to bind. bind looks up each required id in a fixed order and
 * calls the private constructor only after every lookup succeeds, so each public field is non-null
 * for the binding's lifetime. A missing id stops binding with a NullPointerException naming that
 * id. Nothing is cached, so every bind call repeats the full set of lookups and returns a new
 * instance.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

/**
 * Holds view references only; it adds no listeners and keeps no state beyond the views it was
 * given at construction.
 */
public final class ZmLayoutOtpAuthBinding implements ViewBinding {
    /**
     * The inflated root itself, kept private and returned through getRoot; it is a LinearLayout
     * because bind casts the root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public view field, it is set once in the constructor and never reassigned; its
     * declared type is the type bind assigns the lookup result to, so a view with this id of
     * another class fails with ClassCastException rather than yielding null.
     */
    @NonNull
    public final ScrollView appAuthView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final LinearLayout btnLeft;

    @NonNull
    public final Button btnMFAVerify;

    @NonNull
    public final ZMCommonTextView descText;

    /**
     * Typed as EditText, so any EditText subclass carrying this id in the layout binds here.
     */
    @NonNull
    public final EditText enterCode;

    @NonNull
    public final ZMCommonTextView enterCodeByApp;

    @NonNull
    public final ZMCommonTextView enterCodeRecovery;

    @NonNull
    public final ZMCommonTextView invalidwarn;

    @NonNull
    public final ZMCommonTextView otherOptionsForSms;

    @NonNull
    public final ZMCommonTextView otherOptionsInVerify;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMCommonTextView phoneNumber;

    @NonNull
    public final ZMCommonTextView recoveryOtherOptions;

    @NonNull
    public final ScrollView recoveryView;

    @NonNull
    public final ZMCommonTextView resend;

    @NonNull
    public final LinearLayout scrollLayout;

    @NonNull
    public final ZMCommonTextView sendTip;

    @NonNull
    public final Button sendViaPhone;

    @NonNull
    public final Button sendViaSMS;

    @NonNull
    public final ScrollView smsView;

    @NonNull
    public final ZMCommonTextView txtTitle;

    /**
     * Binding fails with ClassCastException unless the view with this id is a ZmVerifySmsCodeView
     * or a subclass of it.
     */
    @NonNull
    public final ZmVerifySmsCodeView verifyCode;

    /**
     * Declared as plain View, so bind accepts whatever widget class carries this id.
     */
    @NonNull
    public final View viewRight;

    /**
     * Private, so the only way to get an instance is through bind, which passes views it has
     * already checked for null; the constructor does no checks of its own and only stores
     * references.
     */
    private ZmLayoutOtpAuthBinding(@NonNull LinearLayout rootView, @NonNull ScrollView appAuthView,
            @NonNull ImageButton btnBack, @NonNull Button btnCancel, @NonNull LinearLayout btnLeft,
            @NonNull Button btnMFAVerify, @NonNull ZMCommonTextView descText, @NonNull EditText enterCode,
            @NonNull ZMCommonTextView enterCodeByApp, @NonNull ZMCommonTextView enterCodeRecovery,
            @NonNull ZMCommonTextView invalidwarn, @NonNull ZMCommonTextView otherOptionsForSms,
            @NonNull ZMCommonTextView otherOptionsInVerify,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMCommonTextView phoneNumber,
            @NonNull ZMCommonTextView recoveryOtherOptions, @NonNull ScrollView recoveryView,
            @NonNull ZMCommonTextView resend, @NonNull LinearLayout scrollLayout,
            @NonNull ZMCommonTextView sendTip, @NonNull Button sendViaPhone, @NonNull Button sendViaSMS,
            @NonNull ScrollView smsView, @NonNull ZMCommonTextView txtTitle,
            @NonNull ZmVerifySmsCodeView verifyCode, @NonNull View viewRight) {
        this.rootView = rootView;
        this.appAuthView = appAuthView;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnLeft = btnLeft;
        this.btnMFAVerify = btnMFAVerify;
        this.descText = descText;
        this.enterCode = enterCode;
        this.enterCodeByApp = enterCodeByApp;
        this.enterCodeRecovery = enterCodeRecovery;
        this.invalidwarn = invalidwarn;
        this.otherOptionsForSms = otherOptionsForSms;
        this.otherOptionsInVerify = otherOptionsInVerify;
        this.panelTitleBar = panelTitleBar;
        this.phoneNumber = phoneNumber;
        this.recoveryOtherOptions = recoveryOtherOptions;
        this.recoveryView = recoveryView;
        this.resend = resend;
        this.scrollLayout = scrollLayout;
        this.sendTip = sendTip;
        this.sendViaPhone = sendViaPhone;
        this.sendViaSMS = sendViaSMS;
        this.smsView = smsView;
        this.txtTitle = txtTitle;
        this.verifyCode = verifyCode;
        this.viewRight = viewRight;
    }

    /**
     * Satisfies ViewBinding with the narrower LinearLayout return type, so callers need no cast
     * when adding the root to a container or using it as content.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to generate layout params from, so the root's
     * layout width, height and margins are not turned into LayoutParams until it is added
     * somewhere.
     */
    @NonNull
    public static ZmLayoutOtpAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmLayoutOtpAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false but a possibly non-null parent still lets the inflater
        // build LayoutParams from that parent, while attaching stays under this method's control.
        View root = inflater.inflate(R.layout.zm_layout_otp_auth, parent, false);
        // When attachToParent is true the caller must pass a non-null parent, because addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing the root is already in the
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout: a tree lacking any of these ids, or whose root is
     * not a LinearLayout, fails here instead of returning a partial binding.
     */
    @NonNull
    public static ZmLayoutOtpAuthBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        // The labelled block lets every failed lookup share the single throw after it; only the
        // return inside the block leaves it normally.
        missingId: {
            // id is assigned before each lookup so that, after a break, it still holds the id that
            // failed; for example, if btnBack and resend are both absent, the lookups stop at
            // btnBack and the message names it.
            id = R.id.appAuthView;
            // findChildViewById searches the views below rootView, and the result is cast to the
            // local's declared type at this assignment.
            ScrollView appAuthView = ViewBindings.findChildViewById(rootView, id);
            if (appAuthView == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnLeft;
            LinearLayout btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btnMFAVerify;
            Button btnMFAVerify = ViewBindings.findChildViewById(rootView, id);
            if (btnMFAVerify == null) {
                break missingId;
            }

            id = R.id.descText;
            ZMCommonTextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.enterCode;
            EditText enterCode = ViewBindings.findChildViewById(rootView, id);
            if (enterCode == null) {
                break missingId;
            }

            id = R.id.enterCodeByApp;
            ZMCommonTextView enterCodeByApp = ViewBindings.findChildViewById(rootView, id);
            if (enterCodeByApp == null) {
                break missingId;
            }

            id = R.id.enterCodeRecovery;
            ZMCommonTextView enterCodeRecovery = ViewBindings.findChildViewById(rootView, id);
            if (enterCodeRecovery == null) {
                break missingId;
            }

            id = R.id.invalidwarn;
            ZMCommonTextView invalidwarn = ViewBindings.findChildViewById(rootView, id);
            if (invalidwarn == null) {
                break missingId;
            }

            id = R.id.otherOptionsForSms;
            ZMCommonTextView otherOptionsForSms = ViewBindings.findChildViewById(rootView, id);
            if (otherOptionsForSms == null) {
                break missingId;
            }

            id = R.id.otherOptionsInVerify;
            ZMCommonTextView otherOptionsInVerify = ViewBindings.findChildViewById(rootView, id);
            if (otherOptionsInVerify == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.phoneNumber;
            ZMCommonTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumber == null) {
                break missingId;
            }

            id = R.id.recoveryOtherOptions;
            ZMCommonTextView recoveryOtherOptions = ViewBindings.findChildViewById(rootView, id);
            if (recoveryOtherOptions == null) {
                break missingId;
            }

            id = R.id.recoveryView;
            ScrollView recoveryView = ViewBindings.findChildViewById(rootView, id);
            if (recoveryView == null) {
                break missingId;
            }

            id = R.id.resend;
            ZMCommonTextView resend = ViewBindings.findChildViewById(rootView, id);
            if (resend == null) {
                break missingId;
            }

            id = R.id.scrollLayout;
            LinearLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = R.id.sendTip;
            ZMCommonTextView sendTip = ViewBindings.findChildViewById(rootView, id);
            if (sendTip == null) {
                break missingId;
            }

            id = R.id.sendViaPhone;
            Button sendViaPhone = ViewBindings.findChildViewById(rootView, id);
            if (sendViaPhone == null) {
                break missingId;
            }

            id = R.id.sendViaSMS;
            Button sendViaSMS = ViewBindings.findChildViewById(rootView, id);
            if (sendViaSMS == null) {
                break missingId;
            }

            id = R.id.smsView;
            ScrollView smsView = ViewBindings.findChildViewById(rootView, id);
            if (smsView == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.verifyCode;
            ZmVerifySmsCodeView verifyCode = ViewBindings.findChildViewById(rootView, id);
            if (verifyCode == null) {
                break missingId;
            }

            id = R.id.viewRight;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // Reached only after all 25 lookups succeeded; the cast throws ClassCastException if
            // the root passed in is not a LinearLayout.
            return new ZmLayoutOtpAuthBinding((LinearLayout) rootView, appAuthView, btnBack,
                    btnCancel, btnLeft, btnMFAVerify, descText, enterCode, enterCodeByApp,
                    enterCodeRecovery, invalidwarn, otherOptionsForSms, otherOptionsInVerify,
                    panelTitleBar, phoneNumber, recoveryOtherOptions, recoveryView, resend,
                    scrollLayout, sendTip, sendViaPhone, sendViaSMS, smsView, txtTitle, verifyCode,
                    viewRight);
        }
        // getResourceName turns the numeric id into its qualified name, of the form
        // package:type/entry, so the message identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null keeps the NonNull contract on bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
