/*
 * Holds typed references to the views of the zm_chat_input layout so callers can use a field
 * instead of repeating lookups. Either inflate overload inflates the layout without attaching it,
 * optionally adds it to a parent, and passes the inflated root to bind. bind looks up every
 * required id under that root in a fixed order and stops at the first one it cannot find. Only
 * when all lookups succeed does it call the private constructor, so a binding it returns has no
 * null field. The root is exposed both through getRoot and as panelActions, and both refer to the
 * same ConstraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZmChatInputDraggableView;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView;

/**
 * Instances cannot change after construction: every field is final and set once by the
 * constructor, and only bind calls the constructor.
 */
public final class ZmChatInputBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot. bind casts the view it is given to
     * ConstraintLayout, so the layout root must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnCancelSchedule;

    @NonNull
    public final ImageButton btnEditMsgCancel;

    @NonNull
    public final ImageButton btnEditMsgDone;

    @NonNull
    public final ImageButton btnEditSchedule;

    @NonNull
    public final ImageButton btnEmoji;

    @NonNull
    public final ImageButton btnMoreOpts;

    @NonNull
    public final ImageButton btnSend;

    @NonNull
    public final ImageButton btnSetModeVoice;

    @NonNull
    public final ZmChatInputDraggableView chatInputDraggableView;

    @NonNull
    public final FrameLayout draggableComposeLayout;

    @NonNull
    public final ConstraintLayout draggableRoot;

    @NonNull
    public final FrameLayout emojiPanel;

    @NonNull
    public final LinearLayout inputBox;

    @NonNull
    public final ZMPrismTextView messageLengthCounterTextView;

    @NonNull
    public final View moreOptionsDivederView;

    /**
     * Same object as rootView: bind takes the root itself here instead of searching for a child
     * id.
     */
    @NonNull
    public final ConstraintLayout panelActions;

    @NonNull
    public final LinearLayout panelActionsBottom;

    @NonNull
    public final LinearLayout panelActionsTop;

    @NonNull
    public final ConstraintLayout panelSend;

    @NonNull
    public final FrameLayout panelSendLeftButton;

    @NonNull
    public final LinearLayout panelSendText;

    @NonNull
    public final RecyclerView photoHorizontalRecycler;

    @NonNull
    public final LinearLayout previewContainer;

    @NonNull
    public final RecyclerView recyclerViewOpts;

    @NonNull
    public final RecyclerView smartReply;

    /**
     * Held as a ViewStub. Once a stub is inflated it removes itself from its parent, so after that
     * this field still points to the detached stub, not to the view that replaced it.
     */
    @NonNull
    public final ViewStub subCommandEditText;

    /**
     * Same stub behaviour as subCommandEditText: this field keeps the stub reference after
     * inflation.
     */
    @NonNull
    public final ViewStub subVoiceTalkView;

    @NonNull
    public final TextMenusGroupView textMenusGroupView;

    @NonNull
    public final View topPaddingView;

    @NonNull
    public final TextView txtCharatersLeft;

    @NonNull
    public final View upholderView;

    /**
     * Private, so instances come only from bind after every view has been found. It only stores
     * its arguments and does no checks of its own.
     */
    private ZmChatInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnCancelSchedule, @NonNull ImageButton btnEditMsgCancel,
            @NonNull ImageButton btnEditMsgDone, @NonNull ImageButton btnEditSchedule,
            @NonNull ImageButton btnEmoji, @NonNull ImageButton btnMoreOpts,
            @NonNull ImageButton btnSend, @NonNull ImageButton btnSetModeVoice,
            @NonNull ZmChatInputDraggableView chatInputDraggableView,
            @NonNull FrameLayout draggableComposeLayout, @NonNull ConstraintLayout draggableRoot,
            @NonNull FrameLayout emojiPanel, @NonNull LinearLayout inputBox,
            @NonNull ZMPrismTextView messageLengthCounterTextView,
            @NonNull View moreOptionsDivederView, @NonNull ConstraintLayout panelActions,
            @NonNull LinearLayout panelActionsBottom, @NonNull LinearLayout panelActionsTop,
            @NonNull ConstraintLayout panelSend, @NonNull FrameLayout panelSendLeftButton,
            @NonNull LinearLayout panelSendText, @NonNull RecyclerView photoHorizontalRecycler,
            @NonNull LinearLayout previewContainer, @NonNull RecyclerView recyclerViewOpts,
            @NonNull RecyclerView smartReply, @NonNull ViewStub subCommandEditText,
            @NonNull ViewStub subVoiceTalkView, @NonNull TextMenusGroupView textMenusGroupView,
            @NonNull View topPaddingView, @NonNull TextView txtCharatersLeft,
            @NonNull View upholderView) {
        this.rootView = rootView;
        this.btnCancelSchedule = btnCancelSchedule;
        this.btnEditMsgCancel = btnEditMsgCancel;
        this.btnEditMsgDone = btnEditMsgDone;
        this.btnEditSchedule = btnEditSchedule;
        this.btnEmoji = btnEmoji;
        this.btnMoreOpts = btnMoreOpts;
        this.btnSend = btnSend;
        this.btnSetModeVoice = btnSetModeVoice;
        this.chatInputDraggableView = chatInputDraggableView;
        this.draggableComposeLayout = draggableComposeLayout;
        this.draggableRoot = draggableRoot;
        this.emojiPanel = emojiPanel;
        this.inputBox = inputBox;
        this.messageLengthCounterTextView = messageLengthCounterTextView;
        this.moreOptionsDivederView = moreOptionsDivederView;
        this.panelActions = panelActions;
        this.panelActionsBottom = panelActionsBottom;
        this.panelActionsTop = panelActionsTop;
        this.panelSend = panelSend;
        this.panelSendLeftButton = panelSendLeftButton;
        this.panelSendText = panelSendText;
        this.photoHorizontalRecycler = photoHorizontalRecycler;
        this.previewContainer = previewContainer;
        this.recyclerViewOpts = recyclerViewOpts;
        this.smartReply = smartReply;
        this.subCommandEditText = subCommandEditText;
        this.subVoiceTalkView = subVoiceTalkView;
        this.textMenusGroupView = textMenusGroupView;
        this.topPaddingView = topPaddingView;
        this.txtCharatersLeft = txtCharatersLeft;
        this.upholderView = upholderView;
    }

    /**
     * Returns the ConstraintLayout given to bind. After inflate this is the inflated layout root,
     * never the parent passed to inflate.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the attach branch is never taken.
     * Layout parameters declared on the layout root are not resolved until a caller adds the view
     * to a container.
     */
    @NonNull
    public static ZmChatInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmChatInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so that the root gets layout parameters suited to it. attach is
        // always false, so the inflater returns the layout root itself and not the parent, which
        // bind needs for its ConstraintLayout cast.
        View root = inflater.inflate(R.layout.zm_chat_input, parent, false);
        // Attaching is done by hand after inflation. Passing attachToParent as true requires a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the layout root whether or not it was attached, so both paths produce the
        // same kind of binding.
        return bind(root);
    }

    /**
     * Can wrap a view from any source, for example one inflated elsewhere, as long as its root is
     * a ConstraintLayout and it contains every required id. A missing id throws
     * NullPointerException naming that id. A root of another type throws ClassCastException at the
     * cast.
     */
    @NonNull
    public static ZmChatInputBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so the error names the first missing view.
        int id;
        // Each failed lookup breaks out of this labelled block with id still set. The success path
        // returns from inside the block, so control reaches the code after it only through a
        // break.
        missingId: {
            id = R.id.btnCancelSchedule;
            // findChildViewById searches the views under rootView and yields null when none of
            // them carries the id. The declared local type fixes the type the result is cast to.
            ImageButton btnCancelSchedule = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelSchedule == null) {
                break missingId;
            }

            id = R.id.btnEditMsgCancel;
            ImageButton btnEditMsgCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnEditMsgCancel == null) {
                break missingId;
            }

            id = R.id.btnEditMsgDone;
            ImageButton btnEditMsgDone = ViewBindings.findChildViewById(rootView, id);
            if (btnEditMsgDone == null) {
                break missingId;
            }

            id = R.id.btnEditSchedule;
            ImageButton btnEditSchedule = ViewBindings.findChildViewById(rootView, id);
            if (btnEditSchedule == null) {
                break missingId;
            }

            id = R.id.btnEmoji;
            ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
            if (btnEmoji == null) {
                break missingId;
            }

            id = R.id.btnMoreOpts;
            ImageButton btnMoreOpts = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreOpts == null) {
                break missingId;
            }

            id = R.id.btnSend;
            ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.btnSetModeVoice;
            ImageButton btnSetModeVoice = ViewBindings.findChildViewById(rootView, id);
            if (btnSetModeVoice == null) {
                break missingId;
            }

            // Field names are the camelCase form of the id even when the id uses underscores:
            // R.id.chat_input_draggable_view becomes chatInputDraggableView.
            id = R.id.chat_input_draggable_view;
            ZmChatInputDraggableView chatInputDraggableView = ViewBindings.findChildViewById(rootView, id);
            if (chatInputDraggableView == null) {
                break missingId;
            }

            id = R.id.draggable_compose_layout;
            FrameLayout draggableComposeLayout = ViewBindings.findChildViewById(rootView, id);
            if (draggableComposeLayout == null) {
                break missingId;
            }

            id = R.id.draggable_root;
            ConstraintLayout draggableRoot = ViewBindings.findChildViewById(rootView, id);
            if (draggableRoot == null) {
                break missingId;
            }

            id = R.id.emojiPanel;
            FrameLayout emojiPanel = ViewBindings.findChildViewById(rootView, id);
            if (emojiPanel == null) {
                break missingId;
            }

            id = R.id.inputBox;
            LinearLayout inputBox = ViewBindings.findChildViewById(rootView, id);
            if (inputBox == null) {
                break missingId;
            }

            id = R.id.message_length_counter_text_view;
            ZMPrismTextView messageLengthCounterTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageLengthCounterTextView == null) {
                break missingId;
            }

            id = R.id.moreOptionsDivederView;
            View moreOptionsDivederView = ViewBindings.findChildViewById(rootView, id);
            if (moreOptionsDivederView == null) {
                break missingId;
            }

            // No lookup happens here. panelActions is rootView itself, so this step cannot fail
            // and leaves id unchanged.
            ConstraintLayout panelActions = (ConstraintLayout) rootView;

            id = R.id.panelActionsBottom;
            LinearLayout panelActionsBottom = ViewBindings.findChildViewById(rootView, id);
            if (panelActionsBottom == null) {
                break missingId;
            }

            id = R.id.panelActionsTop;
            LinearLayout panelActionsTop = ViewBindings.findChildViewById(rootView, id);
            if (panelActionsTop == null) {
                break missingId;
            }

            id = R.id.panelSend;
            ConstraintLayout panelSend = ViewBindings.findChildViewById(rootView, id);
            if (panelSend == null) {
                break missingId;
            }

            id = R.id.panelSendLeftButton;
            FrameLayout panelSendLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (panelSendLeftButton == null) {
                break missingId;
            }

            id = R.id.panelSendText;
            LinearLayout panelSendText = ViewBindings.findChildViewById(rootView, id);
            if (panelSendText == null) {
                break missingId;
            }

            id = R.id.photoHorizontalRecycler;
            RecyclerView photoHorizontalRecycler = ViewBindings.findChildViewById(rootView, id);
            if (photoHorizontalRecycler == null) {
                break missingId;
            }

            id = R.id.preview_container;
            LinearLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewContainer == null) {
                break missingId;
            }

            id = R.id.recyclerViewOpts;
            RecyclerView recyclerViewOpts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewOpts == null) {
                break missingId;
            }

            id = R.id.smart_reply;
            RecyclerView smartReply = ViewBindings.findChildViewById(rootView, id);
            if (smartReply == null) {
                break missingId;
            }

            id = R.id.subCommandEditText;
            ViewStub subCommandEditText = ViewBindings.findChildViewById(rootView, id);
            if (subCommandEditText == null) {
                break missingId;
            }

            id = R.id.subVoiceTalkView;
            ViewStub subVoiceTalkView = ViewBindings.findChildViewById(rootView, id);
            if (subVoiceTalkView == null) {
                break missingId;
            }

            id = R.id.textMenusGroupView;
            TextMenusGroupView textMenusGroupView = ViewBindings.findChildViewById(rootView, id);
            if (textMenusGroupView == null) {
                break missingId;
            }

            id = R.id.top_padding_view;
            View topPaddingView = ViewBindings.findChildViewById(rootView, id);
            if (topPaddingView == null) {
                break missingId;
            }

            id = R.id.txtCharatersLeft;
            TextView txtCharatersLeft = ViewBindings.findChildViewById(rootView, id);
            if (txtCharatersLeft == null) {
                break missingId;
            }

            id = R.id.upholder_view;
            View upholderView = ViewBindings.findChildViewById(rootView, id);
            if (upholderView == null) {
                break missingId;
            }

            // Reached only when all lookups have succeeded. rootView is cast again for the private
            // root field, which gives the same object as panelActions.
            return new ZmChatInputBinding((ConstraintLayout) rootView, btnCancelSchedule,
                    btnEditMsgCancel, btnEditMsgDone, btnEditSchedule, btnEmoji, btnMoreOpts,
                    btnSend, btnSetModeVoice, chatInputDraggableView, draggableComposeLayout,
                    draggableRoot, emojiPanel, inputBox, messageLengthCounterTextView,
                    moreOptionsDivederView, panelActions, panelActionsBottom, panelActionsTop,
                    panelSend, panelSendLeftButton, panelSendText, photoHorizontalRecycler,
                    previewContainer, recyclerViewOpts, smartReply, subCommandEditText,
                    subVoiceTalkView, textMenusGroupView, topPaddingView, txtCharatersLeft,
                    upholderView);
        }
        // Example: if the first four buttons are found but btnEmoji is absent, id still holds
        // R.id.btnEmoji here. getResourceName turns it into a package:type/entry name, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
