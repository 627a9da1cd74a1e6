/*
 * Binds the children of the zm_notification_group_detail layout to typed public fields, so callers
 * can use each view without looking it up. Either inflate overload inflates the layout and passes
 * the new tree to bind. bind can also be called directly on a tree that was inflated elsewhere.
 * bind resolves twenty-one children by id below the root and builds an instance only when every
 * one is found; otherwise it throws. A constructed binding therefore never has a null field, and
 * it holds no state besides these final references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmNotificationGroupDetailBinding implements ViewBinding {
    /**
     * This is the top of the tree given to bind. It stays private and is reached through getRoot.
     * bind casts it to LinearLayout only after all child lookups have succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field holds the child found under the id of the same name. None can be null
     * after construction, because bind returns only when every lookup has succeeded.
     */
    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final ImageView imgAllMsg;

    @NonNull
    public final ImageView imgNotificationNo;

    @NonNull
    public final ImageView imgNotificationPrivate;

    @NonNull
    public final FrameLayout leftButton;

    @NonNull
    public final ConstraintLayout panelAllMsg;

    @NonNull
    public final TextView panelAllMsgSubTitle;

    @NonNull
    public final TextView panelAllMsgTitle;

    @NonNull
    public final ZMSettingsCategory panelGroupNotification;

    @NonNull
    public final ConstraintLayout panelNoMsg;

    @NonNull
    public final TextView panelNoMsgSubTitle;

    @NonNull
    public final TextView panelNoMsgTitle;

    @NonNull
    public final ConstraintLayout panelPrivateMsg;

    @NonNull
    public final TextView panelPrivateMsgSubTitle;

    @NonNull
    public final TextView panelPrivateMsgTitle;

    @NonNull
    public final LinearLayout panelRestDefault;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final TextView txtGroupNotificationDes;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * This field is typed as plain View, so bind accepts a view of any class under this id and
     * callers get only View methods.
     */
    @NonNull
    public final View viewRight;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument. It stores the references as given, without checking them again.
     */
    private ZmNotificationGroupDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
            @NonNull Button btnClose, @NonNull ImageView imgAllMsg, @NonNull ImageView imgNotificationNo,
            @NonNull ImageView imgNotificationPrivate, @NonNull FrameLayout leftButton,
            @NonNull ConstraintLayout panelAllMsg, @NonNull TextView panelAllMsgSubTitle,
            @NonNull TextView panelAllMsgTitle, @NonNull ZMSettingsCategory panelGroupNotification,
            @NonNull ConstraintLayout panelNoMsg, @NonNull TextView panelNoMsgSubTitle,
            @NonNull TextView panelNoMsgTitle, @NonNull ConstraintLayout panelPrivateMsg,
            @NonNull TextView panelPrivateMsgSubTitle, @NonNull TextView panelPrivateMsgTitle,
            @NonNull LinearLayout panelRestDefault, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull TextView txtGroupNotificationDes, @NonNull ZMDynTextSizeTextView txtTitle,
            @NonNull View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.imgAllMsg = imgAllMsg;
        this.imgNotificationNo = imgNotificationNo;
        this.imgNotificationPrivate = imgNotificationPrivate;
        this.leftButton = leftButton;
        this.panelAllMsg = panelAllMsg;
        this.panelAllMsgSubTitle = panelAllMsgSubTitle;
        this.panelAllMsgTitle = panelAllMsgTitle;
        this.panelGroupNotification = panelGroupNotification;
        this.panelNoMsg = panelNoMsg;
        this.panelNoMsgSubTitle = panelNoMsgSubTitle;
        this.panelNoMsgTitle = panelNoMsgTitle;
        this.panelPrivateMsg = panelPrivateMsg;
        this.panelPrivateMsgSubTitle = panelPrivateMsgSubTitle;
        this.panelPrivateMsgTitle = panelPrivateMsgTitle;
        this.panelRestDefault = panelRestDefault;
        this.panelTitleBar = panelTitleBar;
        this.txtGroupNotificationDes = txtGroupNotificationDes;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This is the same object that was passed to bind, so attaching it to a container shows
        // the whole layout.
        return rootView;
    }

    /**
     * bind looks up the required children in a fixed order and reports only the first one that is
     * missing. For example, if btnBack is found but btnClose is not, the other nineteen are never
     * searched and the message names btnClose.
     */
    @NonNull
    public static ZmNotificationGroupDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each break jumps past the return straight to the throw below. The block can only be left
        // by a break or by the return at its end.
        missingId: {
            id = R.id.btnBack;
            // The local variable's type fixes the class expected under this id. If the id holds a
            // view of another class, a ClassCastException is raised at this assignment and the
            // null check is never reached.
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.imgAllMsg;
            ImageView imgAllMsg = ViewBindings.findChildViewById(rootView, id);
            if (imgAllMsg == null) {
                break missingId;
            }

            id = R.id.imgNotificationNo;
            ImageView imgNotificationNo = ViewBindings.findChildViewById(rootView, id);
            if (imgNotificationNo == null) {
                break missingId;
            }

            id = R.id.imgNotificationPrivate;
            ImageView imgNotificationPrivate = ViewBindings.findChildViewById(rootView, id);
            if (imgNotificationPrivate == null) {
                break missingId;
            }

            id = R.id.leftButton;
            FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.panelAllMsg;
            ConstraintLayout panelAllMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelAllMsg == null) {
                break missingId;
            }

            id = R.id.panelAllMsgSubTitle;
            TextView panelAllMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (panelAllMsgSubTitle == null) {
                break missingId;
            }

            id = R.id.panelAllMsgTitle;
            TextView panelAllMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (panelAllMsgTitle == null) {
                break missingId;
            }

            id = R.id.panelGroupNotification;
            ZMSettingsCategory panelGroupNotification = ViewBindings.findChildViewById(rootView, id);
            if (panelGroupNotification == null) {
                break missingId;
            }

            id = R.id.panelNoMsg;
            ConstraintLayout panelNoMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelNoMsg == null) {
                break missingId;
            }

            id = R.id.panelNoMsgSubTitle;
            TextView panelNoMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (panelNoMsgSubTitle == null) {
                break missingId;
            }

            id = R.id.panelNoMsgTitle;
            TextView panelNoMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (panelNoMsgTitle == null) {
                break missingId;
            }

            id = R.id.panelPrivateMsg;
            ConstraintLayout panelPrivateMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelPrivateMsg == null) {
                break missingId;
            }

            id = R.id.panelPrivateMsgSubTitle;
            TextView panelPrivateMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (panelPrivateMsgSubTitle == null) {
                break missingId;
            }

            id = R.id.panelPrivateMsgTitle;
            TextView panelPrivateMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (panelPrivateMsgTitle == null) {
                break missingId;
            }

            id = R.id.panelRestDefault;
            LinearLayout panelRestDefault = ViewBindings.findChildViewById(rootView, id);
            if (panelRestDefault == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.txtGroupNotificationDes;
            TextView txtGroupNotificationDes = ViewBindings.findChildViewById(rootView, id);
            if (txtGroupNotificationDes == null) {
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

            // The root is cast here, only after all children have been found. A root that is not a
            // LinearLayout passes every lookup and then fails with ClassCastException.
            return new ZmNotificationGroupDetailBinding((LinearLayout) rootView, btnBack, btnClose, imgAllMsg,
                    imgNotificationNo, imgNotificationPrivate, leftButton, panelAllMsg, panelAllMsgSubTitle,
                    panelAllMsgTitle, panelGroupNotification, panelNoMsg, panelNoMsgSubTitle, panelNoMsgTitle,
                    panelPrivateMsg, panelPrivateMsgSubTitle, panelPrivateMsgTitle, panelRestDefault, panelTitleBar,
                    txtGroupNotificationDes, txtTitle, viewRight);
        }
        // This line is reached only through a break, and id still holds the id of the lookup that
        // failed. getResourceName gives that id's full resource name, in package:type/entry form,
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmNotificationGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to resolve the root's layout_ attributes
        // against. The three-argument form supplies one.
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ZmNotificationGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes the inflater use the parent only for layout parameters. It then
        // returns the inflated root itself rather than the parent, and bind needs that root.
        View root = inflater.inflate(R.layout.zm_notification_group_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a child is missing, bind throws even though the root may already have been added to
        // the parent above.
        return bind(root);
    }
}
