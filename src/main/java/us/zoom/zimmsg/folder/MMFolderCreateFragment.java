/*
 * Lets the user name a new folder, then hands off to the contacts service's session picker, which
 * creates the folder with the chosen members. Arguments carry the max folder index, an optional
 * session id and optional pre-selected ids. onActivityCreated copies them into fields that
 * createFolder reads. Next is enabled only while the trimmed name is non-empty, and it validates
 * the name before opening the picker. When the picker returns RESULT_OK with makeFolderSuccess,
 * the screen finishes. On a tablet with no session id it first passes the folder id and name to
 * setTabletFragmentResult, which the dialog subclasses override.
 */
package us.zoom.zimmsg.folder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.SimpleMessageDialog;

import java.util.ArrayList;
import java.util.HashSet;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.SelectSessionRequestBuilder;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.utils.FolderNameValidator;
import us.zoom.zmsg.util.telemetry.ReactionInteractTelemetry;

public class MMFolderCreateFragment extends ZMDialogFragment implements View.OnClickListener {

  private static final String TAG = "MMFolderCreateFragment";

  /**
   * The picker's result arrives with this code in onActivityResult; results with any other code
   * are ignored.
   */
  private static final int REQUEST_SELECT_MEMBERS = 1001;

  /**
   * Public so the dialog subclass writes the same argument keys this class reads.
   */
  public static final String MAX_INDEX_KEY = "max_index";
  public static final String SESSION_ID_KEY = "session_id";
  public static final String PRE_SELECTED_IDS_KEY = "pre_selected_ids";


  /**
   * Filled from the arguments in onActivityCreated; before that they hold defaults, so
   * createFolder must run after that callback.
   */
  private int maxIndex = 0;
  private String sessionId;
  private ArrayList<String> preSelectedIds;

  private Button cancelButton;
  private Button nextButton;
  private EditText folderNameEdit;


  /**
   * Opens the screen in its own activity through SimpleActivity; a null or empty session id is
   * left out of the arguments.
   */
  public static void start(
      ZMActivity activity, int maxIndex, String sessionId, int requestCode) {
    Bundle bundle = new Bundle();
    bundle.putInt(MAX_INDEX_KEY, maxIndex);
    if (!StringUtils.isEmptyOrNull(sessionId)) {
      bundle.putString(SESSION_ID_KEY, sessionId);
    }
    SimpleActivity.show(
        activity, MMFolderCreateFragment.class.getName(), bundle, requestCode, true, 1);
  }

  /** Validates the entered name and opens the member picker that creates the folder. */
  private void createFolder() {
    // Without a fragment manager no error dialog could be shown, so the click is ignored.
    FragmentManager fragmentManager = getFragmentManagerByType(2);
    if (fragmentManager == null) {
      return;
    }
    // If the edit field was not found, an empty name goes to the validator.
    String folderName = this.folderNameEdit != null ? folderNameEdit.getText().toString().trim() : "";

    // An invalid name shows the name-already-used message and leaves the screen open for another
    // try.
    if (!FolderNameValidator.isLegalFolderName(folderName)) {
      SimpleMessageDialog.newInstance(R.string.zm_mm_folder_name_used_357393).show(fragmentManager, "isLegalFolderName");
      return;
    } else {
      ReactionInteractTelemetry.sendSourceVariant58Event(MessengerModule.getInstance(), 88);

      String hint = getString(R.string.zm_mm_folder_members_create_hint_357393);
      String exceptHint = getString(R.string.zm_mm_lbl_group_admin_not_externl_add_contact_hint_943147);
      SelectRecentSessionParameter param = new SelectRecentSessionParameter();
      param.isCreateFolder = true;
      param.isNotReturnSelectedData = true;
      param.createFolderName = folderName;
      param.maxFolderIndex = maxIndex;
      // Set to true only when creation did not start from a session.
      param.jump2FolderMember = StringUtils.isEmptyOrNull(sessionId);


      // Multi-choice picker that includes groups, excludes the current user and allows from 0 to
      // 100 selections, so a folder can be created with no members.
      SelectSessionRequestBuilder builder = new SelectSessionRequestBuilder(this)
              .setIncludeMe(false)
              .setOnlyBuddy(false)
              .setSingleChoice(false)
              .setShowGroups(true)
              .setRequestCode(REQUEST_SELECT_MEMBERS)
              .setMaxSelectCount(100)
              .setMinSelectCount(0)
              .setHint(hint)
              .setExternalHint(exceptHint)
              .setParameter(param)
              .setFolderMode(true)
              .setMaxReachedHint(getString(R.string.zm_mm_folder_members_max_select_381413, 100))
              .setTitle(getString(R.string.zm_mm_title_move_to_folder_357393));

      // The set merges the session id and the pre-selected ids, dropping duplicates: session "s1"
      // with ["s1","s2"] gives two ids, in no guaranteed order.
      HashSet<String> selectIds = new HashSet<>();
      if (!StringUtils.isEmptyOrNull(sessionId)) {
        selectIds.add(sessionId);
      }
      if (!CollectionUtils.isEmpty(preSelectedIds)) {
        selectIds.addAll(preSelectedIds);
      }
      builder.setPreSelectedIds(new ArrayList<>(selectIds));
      IContactsService iContactsService =
              ServiceBridge.getInstance().getService(IContactsService.class);


      // If the contacts service is unavailable, Next does nothing visible.
      if (iContactsService != null) {
        iContactsService.showSelectRecentSessionAndBuddy(
                this, getFragmentResultTargetId(), builder, 1, false);
      }
    }

  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {

    Bundle bundle = getArguments();
    if (bundle != null) {
      // sessionId falls back to "" rather than null when absent; preSelectedIds may be null, which
      // createFolder's isEmpty check handles.
      maxIndex = bundle.getInt(MAX_INDEX_KEY, 0);
      sessionId = bundle.getString(SESSION_ID_KEY, "");
      preSelectedIds = bundle.getStringArrayList(PRE_SELECTED_IDS_KEY);
    }

    StatusBarUtils.applyStatusBarStyle(
        getActivity(),
        !UiUtils.isSystemNightMode(),
        R.color.zm_white,
        StatusBarColorHelper.isStatusBarColorLocked(getActivity()));

    // Called after the fields are set, so they are populated before the superclass's
    // onActivityCreated runs.
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other result than RESULT_OK, or a result without makeFolderSuccess, leaves this screen
    // open.
    if (resultCode != Activity.RESULT_OK) {
      return;
    } else {
      if (requestCode == REQUEST_SELECT_MEMBERS) {

        if (data != null && data.getBooleanExtra("makeFolderSuccess", false)) {

          // Both branches finish with finishFragment(false). The tablet path posts the new
          // folder's id and name first, but only when no session id was given.
          boolean tabletNew = ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext());

          if (tabletNew) {
            if (StringUtils.isEmptyOrNull(this.sessionId)) {
              Bundle resultBundle = new Bundle();
              resultBundle.putString("folderId", data.getStringExtra("folderId"));
              resultBundle.putString("folderName", data.getStringExtra("folderName"));
              setTabletFragmentResult(resultBundle);
            }
            finishFragment(false);
          } else {
            finishFragment(false);
          }
        }
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers under the same result target id that createFolder passes to the picker, so the
    // picker's outcome can be delivered back to this fragment.
    FragmentResultHelper.register(this, getFragmentResultTargetId());

  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.zm_mm_folder_create, container, false);
    cancelButton = view.findViewById(R.id.btnCancel);
    nextButton = view.findViewById(R.id.btnNext);
    folderNameEdit = view.findViewById(R.id.edtFolderName);

    if (nextButton != null) {
      nextButton.setOnClickListener(this);
    }

    if (cancelButton != null) {
      cancelButton.setOnClickListener(this);
    }

    if (folderNameEdit != null) {
      UiUtils.setSingleLineFilter(folderNameEdit);
      folderNameEdit.addTextChangedListener(
          new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
              // Trimmed, so a name made only of spaces keeps Next disabled.
              String text = editable.toString().trim();
              nextButton.setEnabled(!text.isEmpty());
            }
          });
    }

    return view;
  }

  /**
   * startWithSessionId and startWithPreSelected differ only in which optional argument they set;
   * both open the screen through launch.
   */
  public static void startWithSessionId(
      Fragment fragment, int maxIndex, String sessionId, int requestCode) {
    Bundle bundle = new Bundle();
    bundle.putInt(MAX_INDEX_KEY, maxIndex);
    if (!StringUtils.isEmptyOrNull(sessionId)) {
      bundle.putString(SESSION_ID_KEY, sessionId);
    }
    launch(fragment, requestCode, bundle);
  }

  public static void startWithPreSelected(
      Fragment fragment, int maxIndex, ArrayList<String> preSelectedIds, int requestCode) {
    Bundle bundle = new Bundle();
    bundle.putInt(MAX_INDEX_KEY, maxIndex);
    // The list is stored as given, and null is allowed; createFolder treats null and empty alike.
    bundle.putStringArrayList(PRE_SELECTED_IDS_KEY, preSelectedIds);
    launch(fragment, requestCode, bundle);
  }

  private static void launch(Fragment fragment, int requestCode, Bundle bundle) {
    SimpleActivity.show(
        fragment, MMFolderCreateFragment.class.getName(), bundle, requestCode, true, 1);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    // Cancel sends telemetry and then closes with finishFragment(true); Next goes through
    // createFolder's validation.
    if (id == R.id.btnCancel) {
      ReactionInteractTelemetry.sendSourceVariant55Event(MessengerModule.getInstance(), 88);
      finishFragment(true);
    } else if (id == R.id.btnNext) {
      createFolder();
    }
  }
}
