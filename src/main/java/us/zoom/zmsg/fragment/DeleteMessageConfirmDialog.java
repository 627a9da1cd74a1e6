/*
 * Builds a confirmation dialog for deleting one chat message, looked up by the message and session
 * ids stored in the fragment arguments. onCreateDialog resolves the session, message and file
 * manager, wraps the message in a MessageItem, and falls back to createEmptyDialog when any lookup
 * fails. The button handlers recheck the connection before deleting and show a toast when offline.
 * For messages where is3rdFileStorageMsg() exceeds 1, performDelete offers deleting the message
 * alone or with its file, which goes through the activity-scoped view model. newInstance supplies
 * the ChatContext by delegation.
 */
package us.zoom.zmsg.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.viewmodel.MMThreadsFragmentViewModel;
import us.zoom.zmsg.viewmodel.factory.MMThreadsFragmentViewModelFactory;

public abstract class DeleteMessageConfirmDialog extends ZMDialogFragment
    implements ChatContext {

  /**
   * These resource ids are read only when onCreateDialog builds the dialog, so the setters must
   * run before the dialog is shown.
   */
  private int titleResId = R.string.zm_sip_title_delete_message_117773;
  protected int messageResId = R.string.zm_msg_delete_confirm_249938;
  private int deleteLabelResId = R.string.zm_mm_lbl_delete_message_70196;
  private int cancelLabelResId = R.string.zm_btn_cancel_160917;

  protected static final String KEY_MESSAGE_ID = "messageId";
  protected static final String KEY_SESSION_ID = "sessionId";

  private MMThreadsFragmentViewModel viewModel;

  public void setMessageResId(int resId) {
    messageResId = resId;
  }

  public void setCancelLabelResId(int cancelLabelResId) {
    this.cancelLabelResId = cancelLabelResId;
  }

  public void setDeleteLabelResId(int deleteLabelResId) {
    this.deleteLabelResId = deleteLabelResId;
  }

  public void setTitleResId(int titleResId) {
    this.titleResId = titleResId;
  }

  protected int getMessageResId() {
    return messageResId;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // The view model is scoped to the activity, so other fragments of the same activity that ask
    // for this class share it. It is kept in a field for performDelete.
    viewModel = new ViewModelProvider(requireActivity(), new MMThreadsFragmentViewModelFactory(getMessengerInst(), getNavContext())).get(MMThreadsFragmentViewModel.class);

    Bundle bundle = getArguments();
    if (bundle == null || getActivity() == null) {
      return createEmptyDialog();
    }

    // A missing message or session id gives an empty dialog, as does each failed lookup below, so
    // nothing can be deleted.
    String mmesssageId = bundle.getString(KEY_MESSAGE_ID);
    String sessionId = bundle.getString(KEY_SESSION_ID);

    if (mmesssageId == null || sessionId == null) {
      return createEmptyDialog();
    }

    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return createEmptyDialog();
    }
    ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(sessionId);
    if (zoomChatSession == null) {
      return createEmptyDialog();
    }

    // myself is only checked for null; its value is not used later.
    ZoomBuddy myself = zoomMessenger.getMyself();
    if (myself == null) {
      return createEmptyDialog();
    }

    ZoomMessage zoomMessage = zoomChatSession.getMessageById(mmesssageId);
    if (zoomMessage == null) {
      return createEmptyDialog();
    }

    MMFileContentMgr fileContentMgr = getMessengerInst().getFileContentMgr();
    if (fileContentMgr == null) {
      return createEmptyDialog();
    }

    boolean isGroup = zoomChatSession.isGroup();

    boolean isMyMsg = getMessengerInst().getMessageHelper().isMyMessage(zoomMessage);

    // isGroup and isMyMsg are passed to MessageItem.create, and a null result again gives an empty
    // dialog.
    MessageItem messageItem = MessageItem.create(getMessengerInst(), getNavContext(), zoomMessage, sessionId, zoomMessenger,
        isGroup, isMyMsg, getActivity(), null, fileContentMgr);

    if (messageItem == null) {
      return createEmptyDialog();
    }

    ZmAlertDialogBuilder zmAlertDialogBuilder = new ZmAlertDialogBuilder(getActivity())
        .setMessage(getMessageResId()).setTitle(titleResId)
        .setPositiveButton(deleteLabelResId, (dialogInterface, i) -> {
          // The messenger is fetched again when the button is clicked, so a messenger that is gone
          // by then makes the click do nothing.
          ZoomMessenger zoomMessenger1 = getMessengerInst().getZoomMessenger();
          if (zoomMessenger1 == null) {
            return;
          }
          // When offline, only the toast is shown and the message stays.
          if (zoomMessenger1.isConnectionGood()) {
            messageItem.deleteMessage(getActivity());
            BuddyMetaInfoHelper.onMessageDeleted(messageItem, messageItem.messageId);
          } else {
            ZmToast.show(getResources().getString(
                    R.string.zm_mm_msg_network_unavailable),
                1);
          }
        })
        .setNegativeButton(cancelLabelResId, null);
    // Offer deleting the message alone or together with its file
    if (zoomMessage.is3rdFileStorageMsg() > 1) {

      // In this case the buttons are laid out vertically. The positive button becomes
      // delete-message-only through performDelete(false), and the neutral button deletes the
      // message and its file.
      zmAlertDialogBuilder.setVerticalButtons(true);
      zmAlertDialogBuilder.setPositiveButton(R.string.zm_delete_message_only_212554, (dialogInterface, which) -> {
        performDelete(messageItem, false, sessionId);
      });
      zmAlertDialogBuilder.setNeutralButton(R.string.zm_delete_message_and_file_212554, (dialogInterface, which) -> {
        performDelete(messageItem, true, sessionId);
      });

    }
    return zmAlertDialogBuilder.create();
  }

  private void performDelete(MessageItem messageItem, boolean isDeleteFile, String sessionId) {
    // The guard lets the message-only path through always. The file path runs only when
    // canDeleteFile() is true, otherwise the click does nothing. For example, isDeleteFile=false
    // passes whatever canDeleteFile returns.
    if (!isDeleteFile || viewModel.canDeleteFile()) {
      ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
      if (zoomMessenger == null) {
        return;
      }
      if (zoomMessenger.isConnectionGood()) {
        // The file is deleted only after deleteMessage returns true and only when fileId is
        // non-null, so a failed message delete leaves the file in place.
        if (messageItem.deleteMessage(getActivity())) {
          if (isDeleteFile && messageItem.fileId != null ) {
            viewModel.deleteFile(sessionId, messageItem.fileId);
          }
          BuddyMetaInfoHelper.onMessageDeleted(messageItem, messageItem.messageId);
        }
      } else {
        ZmToast.show(getResources().getString(
                R.string.zm_mm_msg_network_unavailable),
            1);
      }
    }
  }

  public static DeleteMessageConfirmDialog newInstance(ChatContext chatContext,
      String messageId, String sessionId) {
    // The anonymous subclass forwards all three ChatContext methods to the given context. The ids
    // go into the arguments that onCreateDialog reads.
    DeleteMessageConfirmDialog instance = new DeleteMessageConfirmDialog() {
      @Override
      public ChatOption getChatOption() {
        return chatContext.getChatOption();
      }

      @Override
      public MessengerInstance getMessengerInst() {
        return chatContext.getMessengerInst();
      }

      @Override
      public NavigationComponent getNavContext() {
        return chatContext.getNavContext();
      }

    };
    instance.setCancelable(true);

    Bundle args = new Bundle();
    args.putString(KEY_MESSAGE_ID, messageId);
    args.putString(KEY_SESSION_ID, sessionId);
    instance.setArguments(args);
    return instance;
  }
}
