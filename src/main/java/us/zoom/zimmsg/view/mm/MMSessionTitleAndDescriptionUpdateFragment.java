/*
 * Lets the user view and edit a group's name and description, and saves them through the
 * messenger. The group id comes from the fragment arguments, and views are bound in onViewCreated.
 * Text watchers are attached in onActivityCreated. refreshGroupInfo fills the fields from the
 * messenger's stored group on resume and on update notifications, and decides whether editing is
 * allowed. Submitting builds a new group property from the stored one and sends it. A waiting
 * dialog stays up until the registered messenger listener reports the group action, which is
 * routed through handleOnGroupAction and then handleGroupAction.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import us.google.protobuf.GeneratedMessageLite;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.utils.ViewUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MMSessionTitleAndDescriptionUpdateFragment extends ZMDialogFragment implements View.OnClickListener {
  protected static final String TAG = "MMSessionTitleAndDescriptionUpdateFragment";

  protected static final String ARG_GROUP_JID = "groupJid";

  /**
   * Read from the arguments in onActivityCreated; every lookup, callback filter and submit uses it
   * to pick the group.
   */
  private String groupJid = null;

  @Nullable
  private ZMPrismEditText channelNameEditText = null;

  @Nullable
  private ZMPrismEditText descriptionEditText = null;

  @Nullable
  private ZMPrismTextView letterCountTextView = null;

  /**
   * Used both as the hard cap on the description input filter and as the denominator of the
   * visible counter, so the counter can never exceed 500/500.
   */
  protected static final int MAX_DESCRIPTION_LENGTH = 500;

  /**
   * The counter is hidden below this length; at 490 or more it appears.
   */
  protected static final int DESCRIPTION_WARNING_LENGTH = 490;

  private ZMPrismTextView descriptionTextView = null;

  @Nullable
  private Button doneButton = null;

  @Nullable
  private ZMDialogFragment waitingDialog;

  /**
   * Starts false and is set only by refreshGroupInfo, so the Done button is not touched by the
   * text watcher until group info has loaded once.
   */
  private boolean canEdit = false;

  /**
   * Runs on the event task posted from handleOnGroupAction, only for actions this user made. The
   * waiting dialog is dismissed first so it never outlives the request. Success refreshes the
   * fields and closes the screen for action types 1 or 6. Failure shows error UI only for types 1
   * or 7; other failures are just logged.
   */
  private void handleGroupAction(
      int result, @NonNull GroupAction groupAction) {
    dismissWaitingDialog();
    if (result == 0) {
      refreshGroupInfo();
      if ((groupAction.getActionType() == 1)
          || (groupAction.getActionType() == 6)) {
        dismiss();
      }
    } else {
      Logger2.error(TAG, "handleGroupAction, modify group failed. groupId=%s, actionType=%d",
          groupJid,
          groupAction.getActionType());
      if ((groupAction.getActionType() == 1)
          || (groupAction.getActionType() == 7)) {
        handleUpdateError(result);
      }
    }
  }

  /**
   * Maps a failure code to feedback: 10 shows the disconnected toast, and 9 reloads the fields and
   * shows the no-privilege dialog. Any other value, including the 1 that submitChanges passes,
   * falls to the generic change-failed toast. Nothing is shown once the fragment is detached from
   * its activity.
   */
  private void handleUpdateError(int result) {
    Context context = getActivity();
    if (context == null) {
      return;
    }

    if (result == 10) {
      showDisconnectedToast();
    } else if (result == 9) {
      refreshGroupInfo();
      showNoPrivilegeDialog();
    } else {
      ZmToast.show(context.getString(R.string.zm_mm_msg_channel_change_group_topic_failed_108993),
          1);
    }
  }

  /**
   * Forwards messenger callbacks into this fragment. It is added in onViewCreated and removed in
   * onDestroyView, so callbacks stop once the view is gone.
   */
  private final IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
    @Override
    public void onGroupAction(int result, @NonNull GroupAction groupAction, String userId,
        MessengerInstance messengerInstance) {
      MMSessionTitleAndDescriptionUpdateFragment.this.handleOnGroupAction(result, groupAction, userId);
    }

    @Override
    public void onNotify_MUCGroupInfoUpdatedImpl(String groupJid) {
      MMSessionTitleAndDescriptionUpdateFragment.this.onNotify_MUCGroupInfoUpdatedImpl(groupJid);
    }

    @Override
    public void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo groupCallBackInfo) {
      MMSessionTitleAndDescriptionUpdateFragment.this.On_NotifyGroupDestroyV2(groupCallBackInfo);
    }
  };

  /**
   * Dismisses this dialog fragment.
   */
  @Override
  public void dismiss() {
    // Hides the keyboard while the edit texts are still attached, before the fragment is finished.
    hideKeyboard();
    finishFragment(true);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Views were already bound in onViewCreated, which runs before this, so the null checks below
    // see the inflated edit texts.
    groupJid = getArguments().getString(ARG_GROUP_JID);
    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      // Shared by both edit texts. Done is first disabled and then re-enabled only if the group
      // exists, either field differs from the stored value, and the title is non-empty. For
      // example, with a stored name "Team", typing "Team2" enables Done, and deleting back to
      // "Team" leaves it disabled. When refreshGroupInfo sets the stored values, they match, so
      // Done stays off.
      @Override
      public void afterTextChanged(Editable s) {
        if (doneButton != null && canEdit) {
          // By default, disable "Done" button as soon as the text change
          doneButton.setEnabled(false);
        }
        if (StringUtils.isEmptyOrNull(groupJid)) {
          return;
        }
        if (null == channelNameEditText || null == descriptionEditText) {
          return;
        }

        ZoomMessenger zoomMessenger =
            MessengerModule.getInstance().getZoomMessenger();
        ZoomGroup groupInfo =
            zoomMessenger != null ? zoomMessenger.getGroupById(groupJid) : null;
        if (groupInfo == null) {
          return;
        }
        // Unchanged input returns here, leaving the Done button disabled from the step above.
        if (StringUtils.isSameString(groupInfo.getGroupName(), getTextOf(channelNameEditText))
            && StringUtils.isSameString(groupInfo.getGroupDesc(), getTextOf(descriptionEditText))) {
          return;
        }
        if (doneButton != null && canEdit) {
          // Enable "Done" button only if the title is not empty
          doneButton.setEnabled(!StringUtils.isEmptyOrNull(channelNameEditText.getText()));
        }
      }
    };
    if (null != channelNameEditText) {
      channelNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          // Returning true for Enter key events consumes them, so Enter does not run the field's
          // default editor action.
          if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
          }
          return false;
        }
      });
      channelNameEditText.addTextChangedListener(textWatcher);
    }
    if (descriptionEditText != null) {
      descriptionEditText.addTextChangedListener(textWatcher);
      descriptionEditText.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Updates the counter from the current length. For example, 495 characters shows
        // "495/500", while 489 hides the counter.
        @Override
        public void afterTextChanged(Editable s) {
          if (letterCountTextView == null) {
            return;
          }
          int length = s.length();
          if (length < DESCRIPTION_WARNING_LENGTH) {
            letterCountTextView.setVisibility(View.GONE);
          } else {
            letterCountTextView.setVisibility(View.VISIBLE);
            letterCountTextView.setText(String.format("%d/%d", length, MAX_DESCRIPTION_LENGTH));
          }
        }
      });
    }
  }

  @Override
  public void onClick(View v) {
    if (v == null) {
      return;
    }
    int id = v.getId();
    // Done is the only view that registers this listener.
    if (id == R.id.btnDone) {
      submitChanges();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.zm_mm_session_title_and_description_update_fragment,
        container, false);
  }

  /**
   * Prefers the dialog found by its tag in the fragment manager, which also finds one re-created
   * after a configuration change. It falls back to the stored reference and ignores failures from
   * dismissing it. The reference is cleared in every case where a fragment manager was found.
   */
  private void dismissWaitingDialog() {
    FragmentManager fm = getFragmentManagerByType(1);
    if (fm == null) {
      return;
    }
    Fragment f = fm.findFragmentByTag("WaitingDialog");
    if (f instanceof ZMDialogFragment) {
      ((ZMDialogFragment) f).dismissAllowingStateLoss();
    } else {
      if (waitingDialog != null) {
        try {
          waitingDialog.dismissAllowingStateLoss();
        } catch (Exception e) {
          // do nothing.
        }
      }
    }
    waitingDialog = null;
  }

  /**
   * Re-checks the same conditions the text watcher uses, because the click handler can run
   * regardless of how the button state was last set.
   */
  private void submitChanges() {
    hideKeyboard();

    FragmentActivity activity = getActivity();
    ZoomMessenger zoomMessenger =
        MessengerModule.getInstance().getZoomMessenger();
    ZoomGroup groupInfo =
        zoomMessenger != null ? zoomMessenger.getGroupById(groupJid) : null;
    if (activity == null || groupInfo == null || null == channelNameEditText
        || null == descriptionEditText) {
      return;
    }

    // The group name is invalid
    if (StringUtils.isEmptyOrNull(channelNameEditText.getText())) {
      return;
    }

    // The group topic doesn't changed at all
    if (StringUtils.isSameString(groupInfo.getGroupName(), getTextOf(channelNameEditText)) && StringUtils.isSameString(
        groupInfo.getGroupDesc(), getTextOf(descriptionEditText))) {
      return;
    }

    String title = getTextOf(channelNameEditText);
    // The duplicate-name check runs only for rooms and only when the title differs ignoring case.
    // Renaming "Team" to "team" therefore skips it, while renaming to an existing other channel's
    // name shows the alert and sends nothing.
    if (groupInfo.isRoom() && !title.equalsIgnoreCase(
        groupInfo.getGroupName())
        && zoomMessenger.checkChannelNameExists(title)) {
      new ZmDialog.ZmAlertDialogBuilder(activity).setMessage(R.string.zm_mm_create_same_group_name_error_302262)
          .setPositiveButton(R.string.zm_btn_ok, null).show();
      return;
    }
    GeneratedMessageLite groupProperty = groupInfo.getGroupProperty();
    if (null == groupProperty) {
      // Code 1 is not 9 or 10, so handleUpdateError shows the generic failure toast.
      handleUpdateError(1);
      return;
    }
    // Starting from the stored property keeps its other fields. Only the name, description and
    // classification id are set here.
    IMProtos.zGroupProperty property = ((IMProtos.zGroupProperty.Builder) groupProperty.toBuilder()).setName(title)
        .setDesc(getTextOf(descriptionEditText))
        .setClassificationID(groupInfo.getGroupClassificationID())
        .build();

    // A true return only means the request was sent. The outcome arrives later through
    // onGroupAction, which dismisses the waiting dialog.
    if (zoomMessenger.modifyGroupPropertyV2(groupJid, property)) {
      showWaitingDialog();
    } else {
      handleUpdateError(1);
    }
  }

  private void showDisconnectedToast() {
    Context context = getActivity();
    if (context == null) {
      return;
    }
    // The context is checked only so that no toast is shown after detaching; the toast itself is
    // shown from the string resource.
    ZmToast.show(R.string.zm_msg_disconnected_try_again, Toast.LENGTH_LONG);
  }

  private void showNoPrivilegeDialog() {
    FragmentActivity activity = getActivity();
    // Only a ZMActivity host can show this dialog; other hosts get no feedback.
    if (activity instanceof ZMActivity) {
      DialogUtils2.showResAlertDialog((ZMActivity) activity,
          R.string.zm_mm_set_muc_info_no_privilege_dialog_title_116724,
          R.string.zm_mm_set_muc_info_no_privilege_dialog_msg_417355,
          R.string.zm_btn_got_it);
    }
  }

  private void hideKeyboard() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      // Both fields are passed because either one may hold focus.
      KeyboardUtils.hideSoftInput(activity, channelNameEditText);
      KeyboardUtils.hideSoftInput(activity, descriptionEditText);
    }
  }

  @Override
  public void onDestroyView() {
    // Pairs with the addListener call in onViewCreated, so callbacks do not reach a fragment whose
    // views are gone.
    MessengerModule.getInstance().getMessengerUIListenerMgr()
        .removeListener(messengerUIListener);
    super.onDestroyView();
  }

  /**
   * Shows the waiting dialog
   */
  private void showWaitingDialog() {
    // If no fragment manager is available, no dialog is shown, and the submit proceeds without
    // one.
    FragmentManager fm = getFragmentManagerByType(1);
    if (fm == null) {
      return;
    }

    waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
    DialogFragment fragment = waitingDialog;
    fragment.setCancelable(true);
    // This tag is what dismissWaitingDialog looks up first.
    fragment.show(fm, "WaitingDialog");
  }

  /**
   * Fetches the text of the given edit text
   *
   * @param editText The given edit text from which to fetch the text
   * @return The text of the given edit text
   */
  private String getTextOf(@Nullable EditText editText) {
    Editable editable = editText != null ? editText.getText() : null;
    // Returns an empty string rather than null, so callers can call String methods on the result,
    // such as equalsIgnoreCase in submitChanges.
    return ((editable != null) ? editable.toString() : "");
  }

  private void handleOnGroupAction(int result, GroupAction groupAction, String userId) {
    // Actions on other groups are ignored.
    if (!StringUtils.isSameString(groupAction.getGroupId(), groupJid)) {
      return;
    }
    // For action type 4, the screen closes when this user is in the action's buddies.
    if ((groupAction.getActionType() == 4)
        && groupAction.isMeInBuddies()) {
      dismiss();
      return;
    }
    if ((groupAction.getActionType() == 1)
        || (groupAction.getActionType() == 6)
        || (groupAction.getActionType() == 7)) {
      ZoomMessenger zoomMessenger =
          MessengerModule.getInstance().getZoomMessenger();
      if (zoomMessenger == null) {
        return;
      }
      ZoomBuddy myself = zoomMessenger.getMyself();
      if (myself == null) {
        return;
      }
      String myJid = myself.getJid();
      String ownerId = groupAction.getActionOwnerId();
      // Only actions this user made carry the result of a submit. These are posted as an event
      // task so handleGroupAction runs on the fragment as an event target. Actions by others just
      // reload the fields.
      if (StringUtils.isSameString(myJid, ownerId)) {
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager != null) {
          taskManager.postActionAsyncAlways(
              new EventTask("GroupAction.ACTION_MODIFY_NAME") {
                @Override
                public void run(@NonNull EventTarget eventTarget) {
                  if (eventTarget instanceof MMSessionTitleAndDescriptionUpdateFragment) {
                    ((MMSessionTitleAndDescriptionUpdateFragment) eventTarget).handleGroupAction(
                        result,
                        groupAction);
                  }
                }
              });
        }
      } else {
        // Updates by others are applied only while resumed; onResume refreshes anyway, so nothing
        // is missed while paused.
        if (isResumed()) {
          refreshGroupInfo();
        }
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    hideKeyboard();
  }

  /**
   * Overwrites both fields with the stored values, discarding unsaved edits. It then derives
   * canEdit: operators or sub-admins may edit unless the group is a broadcast. When editing is not
   * allowed, Done is hidden and both fields are disabled. This method only ever disables them and
   * never turns them back on.
   */
  private void refreshGroupInfo() {
    ZoomMessenger zoomMessenger =
        MessengerModule.getInstance().getZoomMessenger();
    ZoomGroup groupInfo =
        zoomMessenger != null ? zoomMessenger.getGroupById(groupJid) : null;
    if (groupInfo == null) {
      return;
    }
    if (channelNameEditText == null || descriptionEditText == null || doneButton == null) {
      return;
    }
    channelNameEditText.setText(groupInfo.getGroupName());
    // The description is linkified before display, while the name is set as plain text.
    descriptionEditText.setText(ViewUtils.linkifyText(groupInfo.getGroupDesc()));
    canEdit = (groupInfo.isGroupOperatorable() || groupInfo.amIGroupSubAdmin())
        && !groupInfo.isBroadcast();
    if (!canEdit) {
      doneButton.setVisibility(View.GONE);
      channelNameEditText.setEnabled(false);
      descriptionEditText.setEnabled(false);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on every resume so the fields reflect changes made while the screen was paused.
    refreshGroupInfo();
  }

  private void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
    // Notifications for other groups are ignored.
    if (!StringUtils.isSameString(groupId, groupJid)) {
      return;
    }
    refreshGroupInfo();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Bind views
    channelNameEditText = view.findViewById(R.id.channel_name_edit_text);
    descriptionEditText = view.findViewById(R.id.channel_description_edit_text);
    descriptionTextView = view.findViewById(R.id.channel_description_text_view);
    letterCountTextView = view.findViewById(R.id.letter_count_text_view);
    doneButton = view.findViewById(R.id.btnDone);
    // The top bar back and cancel actions both route to dismiss, so the keyboard is hidden either
    // way.
    ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
    // topBar
    if (topBar != null) {
      // On tablets the top bar uses the close action.
      if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
        // adapt tablet
        topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE);
      }
      topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
        @Override
        public void onBack() {
          dismiss();
        }

        @Override
        public void onCancel() {
          dismiss();
        }
      });
    }

    // Configure input
    InputFilter[] filters = new InputFilter[1];
    // Caps the description input at 500 characters, matching the counter's maximum.
    filters[0] = new InputFilter.LengthFilter(MAX_DESCRIPTION_LENGTH);
    if (descriptionEditText != null) {
      descriptionEditText.setFilters(filters);
    }

    if (descriptionTextView != null) {
      // Gives screen readers the description label followed by the optional label, separated by a
      // comma.
      descriptionTextView.setContentDescription(
          getString(R.string.zm_mm_session_about_channel_details_description_858973) + ","
              + getString(R.string.zm_mm_session_about_channel_details_optional_858973));
    }

    if (doneButton != null) {
      doneButton.setOnClickListener(this);
    }

    // Registered only after the views are bound, so callbacks can safely reach refreshGroupInfo.
    MessengerModule.getInstance().getMessengerUIListenerMgr()
        .addListener(messengerUIListener);
  }

  /**
   * Show this fragment
   *
   * @param parentFragment The parent fragment
   * @param groupJid       Group jid
   * @param requestCode    The request code
   */
  public static void show(Fragment parentFragment, String groupJid, int requestCode) {
    // Nothing opens without a parent fragment or a non-empty group id.
    if (parentFragment == null || StringUtils.isEmptyOrNull(groupJid)) {
      return;
    }
    // Tablets get a separate dialog fragment class; other devices host this fragment in a
    // SimpleActivity, with the id stored under ARG_GROUP_JID.
    if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
      MMSessionTitleAndDescriptionUpdateDialogFragment.showUpdateDialog(
          parentFragment.getParentFragmentManager(), groupJid, requestCode);
    } else {
      Bundle bundle = new Bundle();
      bundle.putString(ARG_GROUP_JID, groupJid);

      SimpleActivity.show(parentFragment, MMSessionTitleAndDescriptionUpdateFragment.class.getName(),
          bundle, requestCode, false,
          1);
    }
  }

  private void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo info) {
    // Only a successful destroy of this group closes the screen; failed results and other groups
    // are ignored.
    if (info == null || info.getResult() != 0 || !StringUtils.isSameString(info.getGroupID(), groupJid)) {
      return;
    }
    dismiss();
  }

  private void joinByUrl(String meetingUrl) {
    IMainService mainService =
        ServiceBridge.getInstance().getService(IMainService.class);
    if (mainService != null) {
      mainService.joinByURL(getContext(), meetingUrl);
    } else {
      ThrowUtils.throwNullPointer("joinByURL mainService is null");
    }
  }
}
