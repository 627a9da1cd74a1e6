/*
 * Binds the inflated zm_pbx_chat_input layout to typed fields, so callers reach its send,
 * schedule, emoji, options, preview and toolbar views without their own lookups. Either inflate
 * overload inflates the layout and ends in bind, or a caller hands an already inflated root
 * straight to bind. bind resolves the child ids in a fixed order and builds the binding only when
 * every one is found. The first absent id ends the lookups and is reported by resource name in a
 * NullPointerException. After construction the instance only holds final references and does no
 * further work.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.toolbar.ZMRichTextToolbar;
import us.zoom.zphone.zpbx.ui.sms.SmsCommandEditText;

/**
 * The private constructor sets each field once, and only bind calls it, so every field is non-null
 * in a built instance.
 */
public final class ZmPbxChatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancelSchedule;

  @NonNull
  public final ImageButton btnEditSchedule;

  @NonNull
  public final ImageButton btnEmoji;

  @NonNull
  public final ImageButton btnMoreOpts;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final FrameLayout confirmLayout;

  @NonNull
  public final SmsCommandEditText edtMessage;

  @NonNull
  public final FrameLayout emojiPanel;

  @NonNull
  public final LinearLayout inputBox;

  /**
   * This field is not looked up by id. bind assigns the root view itself here, so panelActions and
   * getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout panelActions;

  @NonNull
  public final LinearLayout panelScheduleBtn;

  @NonNull
  public final LinearLayout panelSend;

  @NonNull
  public final RelativeLayout panelSendText;

  @NonNull
  public final LinearLayout panelSendbtns;

  @NonNull
  public final RecyclerView photoHorizontalRecycler;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final RecyclerView recyclerViewOpts;

  @NonNull
  public final ZMRichTextToolbar richTextToolbar;

  @NonNull
  public final RecyclerView smartReply;

  @NonNull
  public final LinearLayout toolbarGroup;

  @NonNull
  public final TextView txtCharatersLeft;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * that each argument is non-null. The arguments follow the order of the fields.
   */
  private ZmPbxChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCancelSchedule, @NonNull ImageButton btnEditSchedule,
      @NonNull ImageButton btnEmoji, @NonNull ImageButton btnMoreOpts,
      @NonNull ImageButton btnSend, @NonNull FrameLayout confirmLayout,
      @NonNull SmsCommandEditText edtMessage, @NonNull FrameLayout emojiPanel,
      @NonNull LinearLayout inputBox, @NonNull LinearLayout panelActions,
      @NonNull LinearLayout panelScheduleBtn, @NonNull LinearLayout panelSend,
      @NonNull RelativeLayout panelSendText, @NonNull LinearLayout panelSendbtns,
      @NonNull RecyclerView photoHorizontalRecycler, @NonNull LinearLayout previewContainer,
      @NonNull RecyclerView recyclerViewOpts, @NonNull ZMRichTextToolbar richTextToolbar,
      @NonNull RecyclerView smartReply, @NonNull LinearLayout toolbarGroup,
      @NonNull TextView txtCharatersLeft) {
    this.rootView = rootView;
    this.btnCancelSchedule = btnCancelSchedule;
    this.btnEditSchedule = btnEditSchedule;
    this.btnEmoji = btnEmoji;
    this.btnMoreOpts = btnMoreOpts;
    this.btnSend = btnSend;
    this.confirmLayout = confirmLayout;
    this.edtMessage = edtMessage;
    this.emojiPanel = emojiPanel;
    this.inputBox = inputBox;
    this.panelActions = panelActions;
    this.panelScheduleBtn = panelScheduleBtn;
    this.panelSend = panelSend;
    this.panelSendText = panelSendText;
    this.panelSendbtns = panelSendbtns;
    this.photoHorizontalRecycler = photoHorizontalRecycler;
    this.previewContainer = previewContainer;
    this.recyclerViewOpts = recyclerViewOpts;
    this.richTextToolbar = richTextToolbar;
    this.smartReply = smartReply;
    this.toolbarGroup = toolbarGroup;
    this.txtCharatersLeft = txtCharatersLeft;
  }

  /**
   * Returns the outer LinearLayout, which is the view a caller adds to a hierarchy. It is the same
   * object as panelActions.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and
   * stays detached.
   */
  @NonNull
  public static ZmPbxChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so that the root's layout params are built for that
   * container. When attachToParent is true, parent must be non-null, because addView is called on
   * it.
   */
  @NonNull
  public static ZmPbxChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is false even when a parent is given. With true, the inflater would
    // return parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.zm_pbx_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required child is looked up under rootView by id, in field order. For example, if
   * btnEmoji is absent, the lookups stop there, id still holds R.id.btnEmoji, and that is the name
   * reported. A partial binding is never returned.
   */
  @NonNull
  public static ZmPbxChatInputBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure path can name the missing view.
    int id;
    // Any break skips the return at the end of the block and falls through to the throw below,
    // with id set to the lookup that failed.
    missingId: {
      id = R.id.btnCancelSchedule;
      ImageButton btnCancelSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSchedule == null) {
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

      id = R.id.confirm_layout;
      FrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      SmsCommandEditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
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

      // The root is used here with no id lookup. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout panelActions = (LinearLayout) rootView;

      id = R.id.panelScheduleBtn;
      LinearLayout panelScheduleBtn = ViewBindings.findChildViewById(rootView, id);
      if (panelScheduleBtn == null) {
        break missingId;
      }

      id = R.id.panelSend;
      LinearLayout panelSend = ViewBindings.findChildViewById(rootView, id);
      if (panelSend == null) {
        break missingId;
      }

      id = R.id.panelSendText;
      RelativeLayout panelSendText = ViewBindings.findChildViewById(rootView, id);
      if (panelSendText == null) {
        break missingId;
      }

      id = R.id.panelSendbtns;
      LinearLayout panelSendbtns = ViewBindings.findChildViewById(rootView, id);
      if (panelSendbtns == null) {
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

      id = R.id.richTextToolbar;
      ZMRichTextToolbar richTextToolbar = ViewBindings.findChildViewById(rootView, id);
      if (richTextToolbar == null) {
        break missingId;
      }

      id = R.id.smart_reply;
      RecyclerView smartReply = ViewBindings.findChildViewById(rootView, id);
      if (smartReply == null) {
        break missingId;
      }

      id = R.id.toolbarGroup;
      LinearLayout toolbarGroup = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGroup == null) {
        break missingId;
      }

      id = R.id.txtCharatersLeft;
      TextView txtCharatersLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtCharatersLeft == null) {
        break missingId;
      }

      // This line is reached only when every lookup has succeeded.
      return new ZmPbxChatInputBinding((LinearLayout) rootView, btnCancelSchedule, btnEditSchedule,
          btnEmoji, btnMoreOpts, btnSend, confirmLayout, edtMessage, emojiPanel, inputBox,
          panelActions, panelScheduleBtn, panelSend, panelSendText, panelSendbtns,
          photoHorizontalRecycler, previewContainer, recyclerViewOpts, richTextToolbar, smartReply,
          toolbarGroup, txtCharatersLeft);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
