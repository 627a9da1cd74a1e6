/*
 * Binds the webinar chat layout. Its linear root holds the message list and the input row with
 * emoji and send buttons. It also holds an emoji panel, a disabled alert, a notice panel, a tips
 * stub and several container frames. inflate creates the tree and passes it to bind, which
 * resolves fifteen children by id in declaration order. The binding is built only when every
 * lookup succeeds; the first missing id ends bind with a NullPointerException naming it. All
 * fields of a returned instance are therefore non-null references into that one tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ConfChatListView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.emoji.ZmMeetChatEmojiPanelView;

public final class ZmWebinarChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnEmoji;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final LinearLayout chatBuddyPanel;

  @NonNull
  public final ConfChatListView chatListView;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final ZmMeetChatEmojiPanelView emojiPanel;

  @NonNull
  public final LinearLayout inputBox;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout llDisabledAlert;

  @NonNull
  public final ZmLegelNoticeQuestionPanel panelLegelNotice;

  /**
   * Found under the id tipLayer_dummy, whose form differs from the field name.
   */
  @NonNull
  public final FrameLayout tipLayerDummy;

  /**
   * The reference is fixed at bind time: after ViewStub.inflate removes the stub from its parent,
   * this field still points to the detached stub.
   */
  @NonNull
  public final ViewStub tipsViewStub;

  @NonNull
  public final FrameLayout titlePlaceHolder;

  /**
   * Typed as Button despite the txt prefix; the view with this id must be a Button for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final Button txtCurrentItem;

  @NonNull
  public final ZMCommonTextView txtDisabledAlert;

  /**
   * Private, so the sixteen views (the root plus fifteen children) reach an instance only through
   * bind.
   */
  private ZmWebinarChatBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnEmoji,
      @NonNull ImageButton btnSend, @NonNull LinearLayout chatBuddyPanel,
      @NonNull ConfChatListView chatListView, @NonNull EditText edtMessage,
      @NonNull ZmMeetChatEmojiPanelView emojiPanel, @NonNull LinearLayout inputBox,
      @NonNull LinearLayout inputLayout, @NonNull LinearLayout llDisabledAlert,
      @NonNull ZmLegelNoticeQuestionPanel panelLegelNotice, @NonNull FrameLayout tipLayerDummy,
      @NonNull ViewStub tipsViewStub, @NonNull FrameLayout titlePlaceHolder,
      @NonNull Button txtCurrentItem, @NonNull ZMCommonTextView txtDisabledAlert) {
    this.rootView = rootView;
    this.btnEmoji = btnEmoji;
    this.btnSend = btnSend;
    this.chatBuddyPanel = chatBuddyPanel;
    this.chatListView = chatListView;
    this.edtMessage = edtMessage;
    this.emojiPanel = emojiPanel;
    this.inputBox = inputBox;
    this.inputLayout = inputLayout;
    this.llDisabledAlert = llDisabledAlert;
    this.panelLegelNotice = panelLegelNotice;
    this.tipLayerDummy = tipLayerDummy;
    this.tipsViewStub = tipsViewStub;
    this.titlePlaceHolder = titlePlaceHolder;
    this.txtCurrentItem = txtCurrentItem;
    this.txtDisabledAlert = txtDisabledAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmWebinarChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree whose root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWebinarChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that parent only supplies layout params. The addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_webinar_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWebinarChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The order of these fifteen checks decides which id is reported when several views are
    // missing: only the earliest in this sequence.
    missingId: {
      id = R.id.btnEmoji;
      ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chatBuddyPanel;
      LinearLayout chatBuddyPanel = ViewBindings.findChildViewById(rootView, id);
      if (chatBuddyPanel == null) {
        break missingId;
      }

      id = R.id.chatListView;
      ConfChatListView chatListView = ViewBindings.findChildViewById(rootView, id);
      if (chatListView == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      EditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.emojiPanel;
      ZmMeetChatEmojiPanelView emojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanel == null) {
        break missingId;
      }

      id = R.id.inputBox;
      LinearLayout inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.llDisabledAlert;
      LinearLayout llDisabledAlert = ViewBindings.findChildViewById(rootView, id);
      if (llDisabledAlert == null) {
        break missingId;
      }

      id = R.id.panelLegelNotice;
      ZmLegelNoticeQuestionPanel panelLegelNotice = ViewBindings.findChildViewById(rootView, id);
      if (panelLegelNotice == null) {
        break missingId;
      }

      id = R.id.tipLayer_dummy;
      FrameLayout tipLayerDummy = ViewBindings.findChildViewById(rootView, id);
      if (tipLayerDummy == null) {
        break missingId;
      }

      // The stub is matched only while it is still in the tree, since ViewStub.inflate removes it
      // from its parent.
      id = R.id.tipsViewStub;
      ViewStub tipsViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tipsViewStub == null) {
        break missingId;
      }

      id = R.id.titlePlaceHolder;
      FrameLayout titlePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (titlePlaceHolder == null) {
        break missingId;
      }

      id = R.id.txtCurrentItem;
      Button txtCurrentItem = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentItem == null) {
        break missingId;
      }

      id = R.id.txtDisabledAlert;
      ZMCommonTextView txtDisabledAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtDisabledAlert == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, or it throws
      // ClassCastException.
      return new ZmWebinarChatBinding((LinearLayout) rootView, btnEmoji, btnSend, chatBuddyPanel,
          chatListView, edtMessage, emojiPanel, inputBox, inputLayout, llDisabledAlert,
          panelLegelNotice, tipLayerDummy, tipsViewStub, titlePlaceHolder, txtCurrentItem,
          txtDisabledAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with edtMessage missing, the first four checks pass and id is set to
    // R.id.edtMessage. The break skips the remaining ten lookups, and the message names
    // edtMessage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
