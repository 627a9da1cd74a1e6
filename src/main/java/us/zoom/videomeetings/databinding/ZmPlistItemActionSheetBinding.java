/*
 * Binds the zm_plist_item_action_sheet layout. Its ConstraintLayout root doubles as the action
 * sheet container and holds an AvatarView, buttons, a header, a menu list, and a FrameLayout with
 * info and loading panels, a ProgressBar and three info labels. The inflate overloads create the
 * layout and hand the root to bind. bind casts the root, then looks up twelve children in a fixed
 * order and builds one binding only when every lookup succeeds. Otherwise it throws an exception
 * naming the first absent id. Every view field is final and required, so code using a binding may
 * read any of them without a null check.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPlistItemActionSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the root view for both.
     */
    @NonNull
    public final ConstraintLayout actionSheetContainer;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final Button btnCancel;

    /**
     * Typed as ZMCommonTextView, not Button, so the layout is expected to declare a text view with
     * this id.
     */
    @NonNull
    public final ZMCommonTextView btnLearnMore;

    @NonNull
    public final ZMCommonTextView header;

    @NonNull
    public final ZMRecyclerView menuList;

    @NonNull
    public final FrameLayout panelIdpVerify;

    @NonNull
    public final LinearLayout panelIdpVerifyInfo;

    @NonNull
    public final LinearLayout panelIdpVerifyLoading;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ZMCommonTextView txtIdpVerifyInfoDomain;

    @NonNull
    public final ZMCommonTextView txtIdpVerifyInfoEmail;

    @NonNull
    public final ZMCommonTextView txtIdpVerifyInfoType;

    private ZmPlistItemActionSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout actionSheetContainer, @NonNull AvatarView avatarView,
            @NonNull Button btnCancel, @NonNull ZMCommonTextView btnLearnMore,
            @NonNull ZMCommonTextView header, @NonNull ZMRecyclerView menuList,
            @NonNull FrameLayout panelIdpVerify, @NonNull LinearLayout panelIdpVerifyInfo,
            @NonNull LinearLayout panelIdpVerifyLoading, @NonNull ProgressBar progressBar,
            @NonNull ZMCommonTextView txtIdpVerifyInfoDomain,
            @NonNull ZMCommonTextView txtIdpVerifyInfoEmail,
            @NonNull ZMCommonTextView txtIdpVerifyInfoType) {
        this.rootView = rootView;
        this.actionSheetContainer = actionSheetContainer;
        this.avatarView = avatarView;
        this.btnCancel = btnCancel;
        this.btnLearnMore = btnLearnMore;
        this.header = header;
        this.menuList = menuList;
        this.panelIdpVerify = panelIdpVerify;
        this.panelIdpVerifyInfo = panelIdpVerifyInfo;
        this.panelIdpVerifyLoading = panelIdpVerifyLoading;
        this.progressBar = progressBar;
        this.txtIdpVerifyInfoDomain = txtIdpVerifyInfoDomain;
        this.txtIdpVerifyInfoEmail = txtIdpVerifyInfoEmail;
        this.txtIdpVerifyInfoType = txtIdpVerifyInfoType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPlistItemActionSheetBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

        // The container cast above happens before this block. A root that is not a
        // ConstraintLayout fails with ClassCastException before any child is looked up.
        int id;
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnLearnMore;
            ZMCommonTextView btnLearnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnLearnMore == null) {
                break missingId;
            }

            // header is a ZMCommonTextView here, while the invite sheet binds a view with the same
            // id as a plain TextView. Each binding resolves the id only within its own inflated
            // tree.
            id = R.id.header;
            ZMCommonTextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.menu_list;
            ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            // The outer panel and both inner panels are separate required lookups. Finding
            // panelIdpVerify does not excuse a missing panelIdpVerifyInfo or
            // panelIdpVerifyLoading.
            id = R.id.panelIdpVerify;
            FrameLayout panelIdpVerify = ViewBindings.findChildViewById(rootView, id);
            if (panelIdpVerify == null) {
                break missingId;
            }

            id = R.id.panelIdpVerifyInfo;
            LinearLayout panelIdpVerifyInfo = ViewBindings.findChildViewById(rootView, id);
            if (panelIdpVerifyInfo == null) {
                break missingId;
            }

            id = R.id.panelIdpVerifyLoading;
            LinearLayout panelIdpVerifyLoading = ViewBindings.findChildViewById(rootView, id);
            if (panelIdpVerifyLoading == null) {
                break missingId;
            }

            // progressBar is looked up on its own, like every other child, and is not reached
            // through the loading panel above it.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The three info labels are checked last. A layout lacking every view would therefore
            // report avatarView, the first id in this order, not any of these.
            id = R.id.txtIdpVerifyInfoDomain;
            ZMCommonTextView txtIdpVerifyInfoDomain = ViewBindings.findChildViewById(rootView, id);
            if (txtIdpVerifyInfoDomain == null) {
                break missingId;
            }

            id = R.id.txtIdpVerifyInfoEmail;
            ZMCommonTextView txtIdpVerifyInfoEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtIdpVerifyInfoEmail == null) {
                break missingId;
            }

            id = R.id.txtIdpVerifyInfoType;
            ZMCommonTextView txtIdpVerifyInfoType = ViewBindings.findChildViewById(rootView, id);
            if (txtIdpVerifyInfoType == null) {
                break missingId;
            }

            // Reached only after all twelve lookups return non-null views. The binding is then
            // complete, with the root again supplied twice.
            return new ZmPlistItemActionSheetBinding((ConstraintLayout) rootView,
                    actionSheetContainer, avatarView, btnCancel, btnLearnMore, header, menuList,
                    panelIdpVerify, panelIdpVerifyInfo, panelIdpVerifyLoading, progressBar,
                    txtIdpVerifyInfoDomain, txtIdpVerifyInfoEmail, txtIdpVerifyInfoType);
        }
        // id names the first failed lookup. If the first six views exist but panelIdpVerifyInfo
        // does not, the message names panelIdpVerifyInfo and the last five lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPlistItemActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is neither attached nor given
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPlistItemActionSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent supplies layout params only. Attachment is a separate addView, done when
        // attachToRoot is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_plist_item_action_sheet, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
