/*
 * Binds the account-switch screen, which holds a top bar, a RecyclerView of accounts, two bottom
 * layouts, a select-account layout and add, select-all and sign-out buttons, to typed fields. Both
 * inflate overloads end in bind. bind looks up eight children in a fixed order, reuses the
 * LinearLayout root as the item container, and builds the holder through the private constructor.
 * The first absent child stops binding with a NullPointerException naming its resource. Fields are
 * final and only read after construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmSignInSwitchAccountLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismDefaultTopBar panelTitleBar;

    @NonNull
    public final Button zmSigninHistoryAddAccount;

    @NonNull
    public final LinearLayout zmSigninHistoryBottomLayout;

    /**
     * A separate child from zmSigninHistoryBottomLayout, with its own id, and both are required.
     */
    @NonNull
    public final LinearLayout zmSigninHistoryBottomLayout2;

    /**
     * Not found by id: bind stores the root here, so this field and getRoot return the same view.
     */
    @NonNull
    public final LinearLayout zmSigninHistoryItemContainer;

    /**
     * The holder only exposes this list, while adapter and layout manager setup are left to
     * callers.
     */
    @NonNull
    public final RecyclerView zmSigninHistoryRecyclerview;

    @NonNull
    public final LinearLayout zmSigninHistorySelectAccountLayout;

    @NonNull
    public final Button zmSigninHistorySelectAll;

    @NonNull
    public final Button zmSwitchAccountSignout;

    private ZmSignInSwitchAccountLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ZMPrismDefaultTopBar panelTitleBar,
            @NonNull Button zmSigninHistoryAddAccount,
            @NonNull LinearLayout zmSigninHistoryBottomLayout,
            @NonNull LinearLayout zmSigninHistoryBottomLayout2,
            @NonNull LinearLayout zmSigninHistoryItemContainer,
            @NonNull RecyclerView zmSigninHistoryRecyclerview,
            @NonNull LinearLayout zmSigninHistorySelectAccountLayout,
            @NonNull Button zmSigninHistorySelectAll, @NonNull Button zmSwitchAccountSignout) {
        this.rootView = rootView;
        this.panelTitleBar = panelTitleBar;
        this.zmSigninHistoryAddAccount = zmSigninHistoryAddAccount;
        this.zmSigninHistoryBottomLayout = zmSigninHistoryBottomLayout;
        this.zmSigninHistoryBottomLayout2 = zmSigninHistoryBottomLayout2;
        this.zmSigninHistoryItemContainer = zmSigninHistoryItemContainer;
        this.zmSigninHistoryRecyclerview = zmSigninHistoryRecyclerview;
        this.zmSigninHistorySelectAccountLayout = zmSigninHistorySelectAccountLayout;
        this.zmSigninHistorySelectAll = zmSigninHistorySelectAll;
        this.zmSwitchAccountSignout = zmSwitchAccountSignout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSignInSwitchAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: no parent for layout params and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSignInSwitchAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. addView below does so only on request, and that path needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.zm_sign_in_switch_account_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSignInSwitchAccountLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // id moves to each view just before its lookup, so the break leaves it on the first absent
        // one. If both the recyclerview and the sign-out button are missing, the recyclerview is
        // reported because it comes first.
        missingId: {
            id = R.id.panelTitleBar;
            ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.zm_signin_history_add_account;
            Button zmSigninHistoryAddAccount = ViewBindings.findChildViewById(rootView, id);
            if (zmSigninHistoryAddAccount == null) {
                break missingId;
            }

            id = R.id.zm_signin_history_bottom_layout;
            LinearLayout zmSigninHistoryBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (zmSigninHistoryBottomLayout == null) {
                break missingId;
            }

            id = R.id.zm_signin_history_bottom_layout2;
            LinearLayout zmSigninHistoryBottomLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (zmSigninHistoryBottomLayout2 == null) {
                break missingId;
            }

            // Needs no lookup and cannot break out. It throws ClassCastException if the root is
            // not a LinearLayout, before the recyclerview and later lookups run.
            LinearLayout zmSigninHistoryItemContainer = (LinearLayout) rootView;

            id = R.id.zm_signin_history_recyclerview;
            RecyclerView zmSigninHistoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (zmSigninHistoryRecyclerview == null) {
                break missingId;
            }

            id = R.id.zm_signin_history_select_account_layout;
            LinearLayout zmSigninHistorySelectAccountLayout = ViewBindings.findChildViewById(rootView, id);
            if (zmSigninHistorySelectAccountLayout == null) {
                break missingId;
            }

            id = R.id.zm_signin_history_select_all;
            Button zmSigninHistorySelectAll = ViewBindings.findChildViewById(rootView, id);
            if (zmSigninHistorySelectAll == null) {
                break missingId;
            }

            id = R.id.zm_switch_account_signout;
            Button zmSwitchAccountSignout = ViewBindings.findChildViewById(rootView, id);
            if (zmSwitchAccountSignout == null) {
                break missingId;
            }

            // The root is passed both as rootView and as zmSigninHistoryItemContainer, so these
            // fields alias one view.
            return new ZmSignInSwitchAccountLayoutBinding((LinearLayout) rootView, panelTitleBar,
                    zmSigninHistoryAddAccount, zmSigninHistoryBottomLayout,
                    zmSigninHistoryBottomLayout2, zmSigninHistoryItemContainer,
                    zmSigninHistoryRecyclerview, zmSigninHistorySelectAccountLayout,
                    zmSigninHistorySelectAll, zmSwitchAccountSignout);
        }
        // Reached only by a break. Turning the id into its package:type/entry name shows which
        // required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
