/*
 * Gives typed access to the views of the zm_invite_by_phone layout, whose root is a LinearLayout
 * holding 22 required child views. A caller gets an instance in one of two ways: through an
 * inflate overload, which inflates the layout and passes the result to bind, or by calling bind on
 * a view tree it already has. bind looks up every child by id in a fixed order and builds the
 * binding only when all lookups succeed; otherwise it throws and names the first id it could not
 * find. Every field is final and points into the same tree that getRoot returns.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the inflated root
 * through getRoot.
 */
public final class ZmInviteByPhoneBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it is the same view that was passed to bind,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnCall;

    @NonNull
    public final Button btnHangup;

    @NonNull
    public final LinearLayout btnSelectCountryCode;

    @NonNull
    public final ImageView btnSelectPhoneNumber;

    @NonNull
    public final LinearLayout callerId;

    @NonNull
    public final ZMCheckedTextView chkGreeting;

    @NonNull
    public final ZMCheckedTextView chkPressOne;

    @NonNull
    public final EditText edtName;

    @NonNull
    public final EditText edtNumber;

    @NonNull
    public final ImageView icCallerDropdown;

    @NonNull
    public final LinearLayout optionGreeting;

    @NonNull
    public final LinearLayout optionPressOne;

    @NonNull
    public final LinearLayout options;

    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final TextView txtCallerLabel;

    @NonNull
    public final TextView txtCallerNumber;

    @NonNull
    public final TextView txtCountryCode;

    @NonNull
    public final ZMAlertView txtMessage;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Typed as plain View, so any widget carrying this id satisfies the lookup; every other field
     * requires its specific widget class.
     */
    @NonNull
    public final View viewRight;

    /**
     * Private, so bind is the only path to an instance, and bind calls this only after every child
     * lookup has returned non-null.
     */
    private ZmInviteByPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
            @NonNull Button btnCall, @NonNull Button btnHangup,
            @NonNull LinearLayout btnSelectCountryCode, @NonNull ImageView btnSelectPhoneNumber,
            @NonNull LinearLayout callerId, @NonNull ZMCheckedTextView chkGreeting,
            @NonNull ZMCheckedTextView chkPressOne, @NonNull EditText edtName,
            @NonNull EditText edtNumber, @NonNull ImageView icCallerDropdown,
            @NonNull LinearLayout optionGreeting, @NonNull LinearLayout optionPressOne,
            @NonNull LinearLayout options, @NonNull ScrollView panelOptions,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtCallerLabel,
            @NonNull TextView txtCallerNumber, @NonNull TextView txtCountryCode,
            @NonNull ZMAlertView txtMessage, @NonNull ZMDynTextSizeTextView txtTitle,
            @NonNull View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCall = btnCall;
        this.btnHangup = btnHangup;
        this.btnSelectCountryCode = btnSelectCountryCode;
        this.btnSelectPhoneNumber = btnSelectPhoneNumber;
        this.callerId = callerId;
        this.chkGreeting = chkGreeting;
        this.chkPressOne = chkPressOne;
        this.edtName = edtName;
        this.edtNumber = edtNumber;
        this.icCallerDropdown = icCallerDropdown;
        this.optionGreeting = optionGreeting;
        this.optionPressOne = optionPressOne;
        this.options = options;
        this.panelOptions = panelOptions;
        this.panelTitleBar = panelTitleBar;
        this.txtCallerLabel = txtCallerLabel;
        this.txtCallerNumber = txtCallerNumber;
        this.txtCountryCode = txtCountryCode;
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root itself, not a copy, so attaching or removing it changes the live
        // hierarchy that all the fields point into.
        return rootView;
    }

    @NonNull
    public static ZmInviteByPhoneBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // Each step writes the id into the shared variable before searching for it, so at any
        // break the variable holds the id that failed. For example, if btnCall and txtTitle are
        // both absent, btnCall is checked first and ends up in the message, and the lookups after
        // it never run.
        missingId: {
            id = R.id.btnBack;
            // findChildViewById returns a generic type, so the assignment to Button casts the
            // found view; a view with this id but another class fails with ClassCastException, not
            // the missing-view message.
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnCall;
            Button btnCall = ViewBindings.findChildViewById(rootView, id);
            if (btnCall == null) {
                break missingId;
            }

            id = R.id.btnHangup;
            Button btnHangup = ViewBindings.findChildViewById(rootView, id);
            if (btnHangup == null) {
                break missingId;
            }

            id = R.id.btnSelectCountryCode;
            LinearLayout btnSelectCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectCountryCode == null) {
                break missingId;
            }

            id = R.id.btnSelectPhoneNumber;
            ImageView btnSelectPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectPhoneNumber == null) {
                break missingId;
            }

            id = R.id.callerId;
            LinearLayout callerId = ViewBindings.findChildViewById(rootView, id);
            if (callerId == null) {
                break missingId;
            }

            id = R.id.chkGreeting;
            ZMCheckedTextView chkGreeting = ViewBindings.findChildViewById(rootView, id);
            if (chkGreeting == null) {
                break missingId;
            }

            id = R.id.chkPressOne;
            ZMCheckedTextView chkPressOne = ViewBindings.findChildViewById(rootView, id);
            if (chkPressOne == null) {
                break missingId;
            }

            id = R.id.edtName;
            EditText edtName = ViewBindings.findChildViewById(rootView, id);
            if (edtName == null) {
                break missingId;
            }

            id = R.id.edtNumber;
            EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtNumber == null) {
                break missingId;
            }

            id = R.id.icCallerDropdown;
            ImageView icCallerDropdown = ViewBindings.findChildViewById(rootView, id);
            if (icCallerDropdown == null) {
                break missingId;
            }

            id = R.id.optionGreeting;
            LinearLayout optionGreeting = ViewBindings.findChildViewById(rootView, id);
            if (optionGreeting == null) {
                break missingId;
            }

            id = R.id.optionPressOne;
            LinearLayout optionPressOne = ViewBindings.findChildViewById(rootView, id);
            if (optionPressOne == null) {
                break missingId;
            }

            id = R.id.options;
            LinearLayout options = ViewBindings.findChildViewById(rootView, id);
            if (options == null) {
                break missingId;
            }

            id = R.id.panelOptions;
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.txtCallerLabel;
            TextView txtCallerLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtCallerLabel == null) {
                break missingId;
            }

            id = R.id.txtCallerNumber;
            TextView txtCallerNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtCallerNumber == null) {
                break missingId;
            }

            id = R.id.txtCountryCode;
            TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (txtCountryCode == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            ZMAlertView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewRight;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // Reached only after all 22 lookups succeed. rootView is cast to LinearLayout only
            // here, so a root of another class that still contains every child fails with
            // ClassCastException at this point.
            return new ZmInviteByPhoneBinding((LinearLayout) rootView, btnBack, btnCall, btnHangup,
                    btnSelectCountryCode, btnSelectPhoneNumber, callerId, chkGreeting, chkPressOne,
                    edtName, edtNumber, icCallerDropdown, optionGreeting, optionPressOne, options,
                    panelOptions, panelTitleBar, txtCallerLabel, txtCallerNumber, txtCountryCode,
                    txtMessage, txtTitle, viewRight);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the missing view rather than printing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null; a missing child always surfaces as this exception, so callers
        // need no null check on the result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmInviteByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params derived from a container and
        // stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmInviteByPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build the root's layout
        // params from the parent's type while leaving attachment to the explicit addView below.
        View root = inflater.inflate(R.layout.zm_invite_by_phone, parent, false);
        // parent is dereferenced only on this branch, so a null parent works only when
        // attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        // The returned binding's getRoot is this inflated root, whether or not it was just added
        // to parent.
        return bind(root);
    }
}
