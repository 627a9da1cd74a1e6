/*
 * Holds typed references to the views of the zm_sip_intergreated_phone layout, which has a
 * LinearLayout root and 31 required descendant views. Callers either inflate the layout through
 * one of the inflate overloads or pass an already inflated view to bind. Both paths end in bind,
 * which looks up every child ID in a fixed order and only then calls the private constructor. An
 * instance is therefore either fully populated or never created: the first absent ID aborts bind
 * with a NullPointerException naming that ID. All fields are final, so a binding keeps pointing at
 * the same views for as long as it lives.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

public final class ZmSipIntergreatedPhoneBinding implements ViewBinding {
    /**
     * The view that bind received, kept as a LinearLayout. It is never searched for by ID itself,
     * and getRoot hands it back so callers can place the whole layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the first view bind looks up. If it is absent, the error names btnDiagnoistic even
     * when later IDs are also missing, because bind stops at the first gap.
     */
    @NonNull
    public final LinearLayout btnDiagnoistic;

    /**
     * The field type is fixed here, so a layout that declares an incompatible class under this ID
     * gets a ClassCastException at the assignment in bind, not the missing-view error.
     */
    @NonNull
    public final ZMSettingsCategory catCallForward;

    @NonNull
    public final ZMSettingsCategory catHideIncomingCallInMeeting;

    @NonNull
    public final ZMSettingsCategory catLocation;

    @NonNull
    public final ZMCheckedTextView chkHideIncomingCallInMeeting;

    @NonNull
    public final ZMCheckedTextView chkHideIncomingCallOnCall;

    @NonNull
    public final LinearLayout optionCallForward;

    @NonNull
    public final LinearLayout optionHideIncomingCallInMeeting;

    @NonNull
    public final LinearLayout optionHideIncomingCallOnCall;

    @NonNull
    public final LinearLayout optionLocation;

    /**
     * This ScrollView is found inside the root and is not the root itself. Code that scrolls the
     * content must go through this reference, while getRoot returns the enclosing LinearLayout.
     */
    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final ZMSettingsLayout settingLayout;

    /**
     * bind assigns the looked-up view straight to ZMPrismDefaultTopBar, so the layout must declare
     * that class or a subclass under the topBar ID.
     */
    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    /**
     * The txt-prefixed fields from here on follow the same rule as the fields above. Each must be
     * present under its own ID, or bind fails before any binding is built.
     */
    @NonNull
    public final TextView txtAuthorizationName;

    @NonNull
    public final TextView txtCallForwardDescription;

    @NonNull
    public final TextView txtCallForwardState;

    @NonNull
    public final TextView txtDomain;

    @NonNull
    public final ZMDynTextSizeTextView txtHideIncomingCallInMeeting;

    @NonNull
    public final ZMDynTextSizeTextView txtHideIncomingCallOnCall;

    @NonNull
    public final TextView txtLastRegistration;

    @NonNull
    public final TextView txtLocationDescription;

    @NonNull
    public final TextView txtLocationState;

    @NonNull
    public final TextView txtProxyServer;

    @NonNull
    public final TextView txtRegError;

    @NonNull
    public final TextView txtRegisterServer;

    @NonNull
    public final TextView txtRegistrationExpiry;

    @NonNull
    public final TextView txtSipPassword;

    @NonNull
    public final TextView txtSipUsername;

    @NonNull
    public final TextView txtTransportProtocol;

    @NonNull
    public final TextView txtUserIdentity;

    @NonNull
    public final TextView txtVoicemail;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null. It only stores the 32 references and does no checks of its own.
     */
    private ZmSipIntergreatedPhoneBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnDiagnoistic, @NonNull ZMSettingsCategory catCallForward,
            @NonNull ZMSettingsCategory catHideIncomingCallInMeeting,
            @NonNull ZMSettingsCategory catLocation,
            @NonNull ZMCheckedTextView chkHideIncomingCallInMeeting,
            @NonNull ZMCheckedTextView chkHideIncomingCallOnCall,
            @NonNull LinearLayout optionCallForward,
            @NonNull LinearLayout optionHideIncomingCallInMeeting,
            @NonNull LinearLayout optionHideIncomingCallOnCall, @NonNull LinearLayout optionLocation,
            @NonNull ScrollView panelOptions, @NonNull ZMSettingsLayout settingLayout,
            @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtAuthorizationName,
            @NonNull TextView txtCallForwardDescription, @NonNull TextView txtCallForwardState,
            @NonNull TextView txtDomain, @NonNull ZMDynTextSizeTextView txtHideIncomingCallInMeeting,
            @NonNull ZMDynTextSizeTextView txtHideIncomingCallOnCall,
            @NonNull TextView txtLastRegistration, @NonNull TextView txtLocationDescription,
            @NonNull TextView txtLocationState, @NonNull TextView txtProxyServer,
            @NonNull TextView txtRegError, @NonNull TextView txtRegisterServer,
            @NonNull TextView txtRegistrationExpiry, @NonNull TextView txtSipPassword,
            @NonNull TextView txtSipUsername, @NonNull TextView txtTransportProtocol,
            @NonNull TextView txtUserIdentity, @NonNull TextView txtVoicemail) {
        this.rootView = rootView;
        this.btnDiagnoistic = btnDiagnoistic;
        this.catCallForward = catCallForward;
        this.catHideIncomingCallInMeeting = catHideIncomingCallInMeeting;
        this.catLocation = catLocation;
        this.chkHideIncomingCallInMeeting = chkHideIncomingCallInMeeting;
        this.chkHideIncomingCallOnCall = chkHideIncomingCallOnCall;
        this.optionCallForward = optionCallForward;
        this.optionHideIncomingCallInMeeting = optionHideIncomingCallInMeeting;
        this.optionHideIncomingCallOnCall = optionHideIncomingCallOnCall;
        this.optionLocation = optionLocation;
        this.panelOptions = panelOptions;
        this.settingLayout = settingLayout;
        this.topBar = topBar;
        this.txtAuthorizationName = txtAuthorizationName;
        this.txtCallForwardDescription = txtCallForwardDescription;
        this.txtCallForwardState = txtCallForwardState;
        this.txtDomain = txtDomain;
        this.txtHideIncomingCallInMeeting = txtHideIncomingCallInMeeting;
        this.txtHideIncomingCallOnCall = txtHideIncomingCallOnCall;
        this.txtLastRegistration = txtLastRegistration;
        this.txtLocationDescription = txtLocationDescription;
        this.txtLocationState = txtLocationState;
        this.txtProxyServer = txtProxyServer;
        this.txtRegError = txtRegError;
        this.txtRegisterServer = txtRegisterServer;
        this.txtRegistrationExpiry = txtRegistrationExpiry;
        this.txtSipPassword = txtSipPassword;
        this.txtSipUsername = txtSipUsername;
        this.txtTransportProtocol = txtTransportProtocol;
        this.txtUserIdentity = txtUserIdentity;
        this.txtVoicemail = txtVoicemail;
    }

    /**
     * Returns the same LinearLayout on every call, namely the view passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that passes a null parent and false, so the root is left detached and the inflater
     * has no parent to build its layout params from.
     */
    @NonNull
    public static ZmSipIntergreatedPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
     * because addView is called on it.
     */
    @NonNull
    public static ZmSipIntergreatedPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always passed as false so that inflate returns the layout's own root rather
        // than the parent. Passing parent still lets the inflater build layout params from the
        // root's layout attributes.
        View root = inflater.inflate(R.layout.zm_sip_intergreated_phone, parent, false);
        // Attaching by hand after inflation keeps root pointing at the layout's LinearLayout,
        // which is what bind must receive.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view throws only after root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Resolves each of the 31 required IDs under rootView in field order and builds the binding
     * only if all are found. rootView must also be a LinearLayout, because the final step casts
     * it.
     */
    @NonNull
    public static ZmSipIntergreatedPhoneBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with id holding that view's ID.
        int id;
        // The labeled block gives all 31 checks one shared error path. A break skips the
        // constructor call and falls through to the name lookup below, while reaching the end
        // returns normally.
        missingId: {
            id = R.id.btnDiagnoistic;
            // findChildViewById searches only the views inside rootView. A null result means no
            // descendant carries this ID.
            LinearLayout btnDiagnoistic = ViewBindings.findChildViewById(rootView, id);
            if (btnDiagnoistic == null) {
                break missingId;
            }

            id = R.id.catCallForward;
            ZMSettingsCategory catCallForward = ViewBindings.findChildViewById(rootView, id);
            if (catCallForward == null) {
                break missingId;
            }

            id = R.id.catHideIncomingCallInMeeting;
            ZMSettingsCategory catHideIncomingCallInMeeting = ViewBindings.findChildViewById(rootView, id);
            if (catHideIncomingCallInMeeting == null) {
                break missingId;
            }

            id = R.id.catLocation;
            ZMSettingsCategory catLocation = ViewBindings.findChildViewById(rootView, id);
            if (catLocation == null) {
                break missingId;
            }

            id = R.id.chkHideIncomingCallInMeeting;
            ZMCheckedTextView chkHideIncomingCallInMeeting = ViewBindings.findChildViewById(rootView, id);
            if (chkHideIncomingCallInMeeting == null) {
                break missingId;
            }

            id = R.id.chkHideIncomingCallOnCall;
            ZMCheckedTextView chkHideIncomingCallOnCall = ViewBindings.findChildViewById(rootView, id);
            if (chkHideIncomingCallOnCall == null) {
                break missingId;
            }

            id = R.id.optionCallForward;
            LinearLayout optionCallForward = ViewBindings.findChildViewById(rootView, id);
            if (optionCallForward == null) {
                break missingId;
            }

            id = R.id.optionHideIncomingCallInMeeting;
            LinearLayout optionHideIncomingCallInMeeting = ViewBindings.findChildViewById(rootView, id);
            if (optionHideIncomingCallInMeeting == null) {
                break missingId;
            }

            id = R.id.optionHideIncomingCallOnCall;
            LinearLayout optionHideIncomingCallOnCall = ViewBindings.findChildViewById(rootView, id);
            if (optionHideIncomingCallOnCall == null) {
                break missingId;
            }

            id = R.id.optionLocation;
            LinearLayout optionLocation = ViewBindings.findChildViewById(rootView, id);
            if (optionLocation == null) {
                break missingId;
            }

            id = R.id.panelOptions;
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = R.id.settingLayout;
            ZMSettingsLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingLayout == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.txtAuthorizationName;
            TextView txtAuthorizationName = ViewBindings.findChildViewById(rootView, id);
            if (txtAuthorizationName == null) {
                break missingId;
            }

            id = R.id.txtCallForwardDescription;
            TextView txtCallForwardDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtCallForwardDescription == null) {
                break missingId;
            }

            id = R.id.txtCallForwardState;
            TextView txtCallForwardState = ViewBindings.findChildViewById(rootView, id);
            if (txtCallForwardState == null) {
                break missingId;
            }

            // Worked case: if the layout lacks txtDomain, the 16 earlier lookups succeed and id is
            // left as R.id.txtDomain. The break then skips every later lookup, and the thrown
            // message ends with that resource's name.
            id = R.id.txtDomain;
            TextView txtDomain = ViewBindings.findChildViewById(rootView, id);
            if (txtDomain == null) {
                break missingId;
            }

            id = R.id.txtHideIncomingCallInMeeting;
            ZMDynTextSizeTextView txtHideIncomingCallInMeeting = ViewBindings.findChildViewById(rootView, id);
            if (txtHideIncomingCallInMeeting == null) {
                break missingId;
            }

            id = R.id.txtHideIncomingCallOnCall;
            ZMDynTextSizeTextView txtHideIncomingCallOnCall = ViewBindings.findChildViewById(rootView, id);
            if (txtHideIncomingCallOnCall == null) {
                break missingId;
            }

            id = R.id.txtLastRegistration;
            TextView txtLastRegistration = ViewBindings.findChildViewById(rootView, id);
            if (txtLastRegistration == null) {
                break missingId;
            }

            id = R.id.txtLocationDescription;
            TextView txtLocationDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtLocationDescription == null) {
                break missingId;
            }

            id = R.id.txtLocationState;
            TextView txtLocationState = ViewBindings.findChildViewById(rootView, id);
            if (txtLocationState == null) {
                break missingId;
            }

            id = R.id.txtProxyServer;
            TextView txtProxyServer = ViewBindings.findChildViewById(rootView, id);
            if (txtProxyServer == null) {
                break missingId;
            }

            id = R.id.txtRegError;
            TextView txtRegError = ViewBindings.findChildViewById(rootView, id);
            if (txtRegError == null) {
                break missingId;
            }

            id = R.id.txtRegisterServer;
            TextView txtRegisterServer = ViewBindings.findChildViewById(rootView, id);
            if (txtRegisterServer == null) {
                break missingId;
            }

            id = R.id.txtRegistrationExpiry;
            TextView txtRegistrationExpiry = ViewBindings.findChildViewById(rootView, id);
            if (txtRegistrationExpiry == null) {
                break missingId;
            }

            id = R.id.txtSipPassword;
            TextView txtSipPassword = ViewBindings.findChildViewById(rootView, id);
            if (txtSipPassword == null) {
                break missingId;
            }

            id = R.id.txtSipUsername;
            TextView txtSipUsername = ViewBindings.findChildViewById(rootView, id);
            if (txtSipUsername == null) {
                break missingId;
            }

            id = R.id.txtTransportProtocol;
            TextView txtTransportProtocol = ViewBindings.findChildViewById(rootView, id);
            if (txtTransportProtocol == null) {
                break missingId;
            }

            id = R.id.txtUserIdentity;
            TextView txtUserIdentity = ViewBindings.findChildViewById(rootView, id);
            if (txtUserIdentity == null) {
                break missingId;
            }

            // This is the last of the 31 checks. Passing it means every local is non-null, which
            // is what lets the constructor skip its own checks.
            id = R.id.txtVoicemail;
            TextView txtVoicemail = ViewBindings.findChildViewById(rootView, id);
            if (txtVoicemail == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout, even
            // though all children were found.
            return new ZmSipIntergreatedPhoneBinding((LinearLayout) rootView, btnDiagnoistic,
                    catCallForward, catHideIncomingCallInMeeting, catLocation,
                    chkHideIncomingCallInMeeting, chkHideIncomingCallOnCall, optionCallForward,
                    optionHideIncomingCallInMeeting, optionHideIncomingCallOnCall, optionLocation,
                    panelOptions, settingLayout, topBar, txtAuthorizationName,
                    txtCallForwardDescription, txtCallForwardState, txtDomain,
                    txtHideIncomingCallInMeeting, txtHideIncomingCallOnCall, txtLastRegistration,
                    txtLocationDescription, txtLocationState, txtProxyServer, txtRegError,
                    txtRegisterServer, txtRegistrationExpiry, txtSipPassword, txtSipUsername,
                    txtTransportProtocol, txtUserIdentity, txtVoicemail);
        }
        // Only reached through a break, so id holds the first missing ID. getResourceName turns it
        // into package:type/entry form, so the message names the view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so bind and both inflate overloads can fail at runtime with
        // no declared exception. The message carries the resolved ID name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
