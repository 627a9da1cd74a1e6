/*
 * Binds one row of the account-switch list, which holds an avatar, name, email with an icon, gov
 * and status texts, and a selection checkbox, to typed fields under a RelativeLayout root. inflate
 * always flows into bind, which looks up all seven children in a fixed order. Only when all of
 * them exist does it call the private constructor, and the first absent one ends binding with a
 * NullPointerException naming its resource. No field is the root itself, and getRoot alone returns
 * the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmSignInSwitchAccountItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AvatarView zmSigninAccountAvatar;

    /**
     * Email and name use ZMCommonTextView while gov and status are plain TextView. Each lookup's
     * result is assigned to its declared type, so the layout's view classes must match these
     * types.
     */
    @NonNull
    public final ZMCommonTextView zmSigninAccountEmail;

    @NonNull
    public final ImageView zmSigninAccountEmailIcon;

    @NonNull
    public final TextView zmSigninAccountGov;

    @NonNull
    public final ZMCommonTextView zmSigninAccountName;

    @NonNull
    public final TextView zmSigninAccountStatus;

    /**
     * The row's selection control, looked up by an id from the sign-in history layout.
     */
    @NonNull
    public final ZMCheckedTextView zmSigninHistorySelectAccountCheckbox;

    private ZmSignInSwitchAccountItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AvatarView zmSigninAccountAvatar,
            @NonNull ZMCommonTextView zmSigninAccountEmail,
            @NonNull ImageView zmSigninAccountEmailIcon, @NonNull TextView zmSigninAccountGov,
            @NonNull ZMCommonTextView zmSigninAccountName,
            @NonNull TextView zmSigninAccountStatus,
            @NonNull ZMCheckedTextView zmSigninHistorySelectAccountCheckbox) {
        this.rootView = rootView;
        this.zmSigninAccountAvatar = zmSigninAccountAvatar;
        this.zmSigninAccountEmail = zmSigninAccountEmail;
        this.zmSigninAccountEmailIcon = zmSigninAccountEmailIcon;
        this.zmSigninAccountGov = zmSigninAccountGov;
        this.zmSigninAccountName = zmSigninAccountName;
        this.zmSigninAccountStatus = zmSigninAccountStatus;
        this.zmSigninHistorySelectAccountCheckbox = zmSigninHistorySelectAccountCheckbox;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSignInSwitchAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSignInSwitchAccountItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done only by the explicit addView, never by the inflater. With
        // attachToParent true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.zm_sign_in_switch_account_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSignInSwitchAccountItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each id is set before its lookup, so at a break id names the failing view. Checks run
        // from avatar to checkbox, so if both the email icon and status are absent, the email icon
        // is reported.
        missingId: {
            id = R.id.zm_signin_account_avatar;
            AvatarView zmSigninAccountAvatar = ViewBindings.findChildViewById(rootView, id);
            if (zmSigninAccountAvatar == null) {
                break missingId;
            }

            id = R.id.zm_signin_account_email;
            ZMCommonTextView zmSigninAccountEmail = ViewBindings.findChildViewById(rootView, id);
            if (zmSigninAccountEmail == null) {
                break missingId;
            }

            id = R.id.zm_signin_account_email_icon;
            ImageView zmSigninAccountEmailIcon = ViewBindings.findChildViewById(rootView, id);
            if (zmSigninAccountEmailIcon == null) {
                break missingId;
            }

            id = R.id.zm_signin_account_gov;
            TextView zmSigninAccountGov = ViewBindings.findChildViewById(rootView, id);
            if (zmSigninAccountGov == null) {
                break missingId;
            }

            id = R.id.zm_signin_account_name;
            ZMCommonTextView zmSigninAccountName = ViewBindings.findChildViewById(rootView, id);
            if (zmSigninAccountName == null) {
                break missingId;
            }

            id = R.id.zm_signin_account_status;
            TextView zmSigninAccountStatus = ViewBindings.findChildViewById(rootView, id);
            if (zmSigninAccountStatus == null) {
                break missingId;
            }

            id = R.id.zm_signin_history_select_account_checkbox;
            ZMCheckedTextView zmSigninHistorySelectAccountCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (zmSigninHistorySelectAccountCheckbox == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new ZmSignInSwitchAccountItemBinding((RelativeLayout) rootView,
                    zmSigninAccountAvatar, zmSigninAccountEmail, zmSigninAccountEmailIcon,
                    zmSigninAccountGov, zmSigninAccountName, zmSigninAccountStatus,
                    zmSigninHistorySelectAccountCheckbox);
        }
        // getResourceName gives the absent view's full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
