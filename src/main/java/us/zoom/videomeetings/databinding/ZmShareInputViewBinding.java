/*
 * Binds the share input layout to typed fields. inflate turns the layout resource into a view tree
 * and passes its root to bind, which looks up each required child by id in a fixed order. The
 * views it finds are stored in final public fields alongside the root. The lookups run inside a
 * labeled block, so the first id that finds no view leaves the block with that id still held, and
 * bind throws a NullPointerException naming the resource. Nothing is looked up again after bind,
 * so the fields keep the views found at that moment.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMCommandEditText;

/**
 * Holds the root LinearLayout and sixteen public child views, all non-null once built. The
 * constructor is private, so every instance comes from bind.
 */
public final class ZmShareInputViewBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. It is the same object as panelNoteView.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnEmoji;

    @NonNull
    public final Button btnShare;

    @NonNull
    public final Button btnShareAndCreate;

    @NonNull
    public final FrameLayout emojiPanel;

    @NonNull
    public final ImageButton forwardAlertClose;

    @NonNull
    public final LinearLayout forwardAlertLinear;

    @NonNull
    public final AvatarView noteAvatar;

    @NonNull
    public final LinearLayout noteEditLayout;

    @NonNull
    public final IMCommandEditText noteEditView;

    @NonNull
    public final TextView noteShareContentTxt;

    @NonNull
    public final TextView noteShareFromTxt;

    @NonNull
    public final TextView noteShareGroupTxt;

    @NonNull
    public final TextView noteShareTimeTxt;

    /**
     * Not looked up by id. bind sets it to the root view cast to LinearLayout, so this field and
     * getRoot() return one object.
     */
    @NonNull
    public final LinearLayout panelNoteView;

    @NonNull
    public final LinearLayout panelShareView;

    @NonNull
    public final TextView zmSsoLoginAlertTextview;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so no argument
     * arrives null.
     */
    private ZmShareInputViewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnEmoji,
            @NonNull Button btnShare, @NonNull Button btnShareAndCreate,
            @NonNull FrameLayout emojiPanel, @NonNull ImageButton forwardAlertClose,
            @NonNull LinearLayout forwardAlertLinear, @NonNull AvatarView noteAvatar,
            @NonNull LinearLayout noteEditLayout, @NonNull IMCommandEditText noteEditView,
            @NonNull TextView noteShareContentTxt, @NonNull TextView noteShareFromTxt,
            @NonNull TextView noteShareGroupTxt, @NonNull TextView noteShareTimeTxt,
            @NonNull LinearLayout panelNoteView, @NonNull LinearLayout panelShareView,
            @NonNull TextView zmSsoLoginAlertTextview) {
        this.rootView = rootView;
        this.btnEmoji = btnEmoji;
        this.btnShare = btnShare;
        this.btnShareAndCreate = btnShareAndCreate;
        this.emojiPanel = emojiPanel;
        this.forwardAlertClose = forwardAlertClose;
        this.forwardAlertLinear = forwardAlertLinear;
        this.noteAvatar = noteAvatar;
        this.noteEditLayout = noteEditLayout;
        this.noteEditView = noteEditView;
        this.noteShareContentTxt = noteShareContentTxt;
        this.noteShareFromTxt = noteShareFromTxt;
        this.noteShareGroupTxt = noteShareGroupTxt;
        this.noteShareTimeTxt = noteShareTimeTxt;
        this.panelNoteView = panelNoteView;
        this.panelShareView = panelShareView;
        this.zmSsoLoginAlertTextview = zmSsoLoginAlertTextview;
    }

    /**
     * Returns the outer LinearLayout, which a caller adds to a window or parent when it inflated
     * without attaching.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
     * The caller must add getRoot() itself.
     */
    @NonNull
    public static ZmShareInputViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so it can build matching layout params for the root,
     * always with attachToRoot false. Attaching, when asked, is a separate addView, so the method
     * still hands the layout's own root to bind rather than the parent. A true attachToParent
     * therefore needs a non-null parent.
     */
    @NonNull
    public static ZmShareInputViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_share_input_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a LinearLayout holding these ids, not only one made by
     * inflate. The root is cast without a check, so a root of another type ends in a
     * ClassCastException once all the lookups succeed.
     */
    @NonNull
    public static ZmShareInputViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each step stores the id before its lookup so that, on a break, id names exactly the
            // view that was absent. For example, if noteAvatar is missing, the six earlier lookups
            // succeed, id holds R.id.noteAvatar, and the exception names that resource.
            id = R.id.btnEmoji;
            ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
            if (btnEmoji == null) {
                break missingId;
            }

            id = R.id.btnShare;
            Button btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btnShareAndCreate;
            Button btnShareAndCreate = ViewBindings.findChildViewById(rootView, id);
            if (btnShareAndCreate == null) {
                break missingId;
            }

            id = R.id.emojiPanel;
            FrameLayout emojiPanel = ViewBindings.findChildViewById(rootView, id);
            if (emojiPanel == null) {
                break missingId;
            }

            id = R.id.forward_alert_close;
            ImageButton forwardAlertClose = ViewBindings.findChildViewById(rootView, id);
            if (forwardAlertClose == null) {
                break missingId;
            }

            id = R.id.forward_alert_linear;
            LinearLayout forwardAlertLinear = ViewBindings.findChildViewById(rootView, id);
            if (forwardAlertLinear == null) {
                break missingId;
            }

            id = R.id.noteAvatar;
            AvatarView noteAvatar = ViewBindings.findChildViewById(rootView, id);
            if (noteAvatar == null) {
                break missingId;
            }

            id = R.id.noteEditLayout;
            LinearLayout noteEditLayout = ViewBindings.findChildViewById(rootView, id);
            if (noteEditLayout == null) {
                break missingId;
            }

            id = R.id.noteEditView;
            IMCommandEditText noteEditView = ViewBindings.findChildViewById(rootView, id);
            if (noteEditView == null) {
                break missingId;
            }

            id = R.id.noteShareContentTxt;
            TextView noteShareContentTxt = ViewBindings.findChildViewById(rootView, id);
            if (noteShareContentTxt == null) {
                break missingId;
            }

            id = R.id.noteShareFromTxt;
            TextView noteShareFromTxt = ViewBindings.findChildViewById(rootView, id);
            if (noteShareFromTxt == null) {
                break missingId;
            }

            id = R.id.noteShareGroupTxt;
            TextView noteShareGroupTxt = ViewBindings.findChildViewById(rootView, id);
            if (noteShareGroupTxt == null) {
                break missingId;
            }

            id = R.id.noteShareTimeTxt;
            TextView noteShareTimeTxt = ViewBindings.findChildViewById(rootView, id);
            if (noteShareTimeTxt == null) {
                break missingId;
            }

            // The root itself serves as panelNoteView, so no id is checked here, and id still
            // holds noteShareTimeTxt's id until the next assignment.
            LinearLayout panelNoteView = (LinearLayout) rootView;

            id = R.id.panelShareView;
            LinearLayout panelShareView = ViewBindings.findChildViewById(rootView, id);
            if (panelShareView == null) {
                break missingId;
            }

            id = R.id.zm_sso_login_alert_textview;
            TextView zmSsoLoginAlertTextview = ViewBindings.findChildViewById(rootView, id);
            if (zmSsoLoginAlertTextview == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. The root is cast a second time for the
            // rootView field.
            return new ZmShareInputViewBinding((LinearLayout) rootView, btnEmoji, btnShare,
                    btnShareAndCreate, emojiPanel, forwardAlertClose, forwardAlertLinear, noteAvatar,
                    noteEditLayout, noteEditView, noteShareContentTxt, noteShareFromTxt,
                    noteShareGroupTxt, noteShareTimeTxt, panelNoteView, panelShareView,
                    zmSsoLoginAlertTextview);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
