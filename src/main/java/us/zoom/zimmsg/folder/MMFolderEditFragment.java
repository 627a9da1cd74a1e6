/*
 * Edits an existing personal chat folder's name and members. onActivityCreated reads the id, name,
 * member ids and max index from the arguments and fills the name box. The name box's watcher
 * enables Update only when the text is non-empty and its trimmed form differs from the original
 * name. Update checks the connection and the name, sends a one-folder PersonalFolderInfo list to
 * ZoomPersonalFolderMgr and keeps the returned request id. folderUiListener is registered from
 * onCreateView until onDestroyView and closes the fragment on a matching successful
 * On_UpdateFolder. The members row opens a contact picker, whose reply closes the fragment when
 * any success flag is set.
 */
package us.zoom.zimmsg.folder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.SelectSessionRequestBuilder;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.utils.FolderNameValidator;
import us.zoom.zmsg.ptapp.callback.ZoomPersonalFolderUI;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.telemetry.ReactionInteractTelemetry;

/**
 * Serves as its own click listener for Cancel, Update and the members row; onClick tells them
 * apart by view id.
 */
public class MMFolderEditFragment extends ZMDialogFragment implements Button.OnClickListener {
    private static final String TAG = "MMFolderEditFragment";

    public static final String ARG_FOLDER_NAME = "folder_name";
    public static final String ARG_FOLDER_ID = "folder_id";
    public static final String ARG_FOLDER_MEMBERS = "folder_members";
    public static final String ARG_FOLDER_MAX_INDEX = "folder_maxIndex";

    /**
     * Request code given to the member picker; onActivityResult acts only on a RESULT_OK reply
     * carrying this code.
     */
    private static final int REQUEST_CODE_SELECT_MEMBERS = 1001;
    
    private Button cancelButton;
    private Button updateButton;

    private EditText folderNameEdit;
    private View membersView;

    /**
     * Original name from the arguments: the text watcher compares the edited name with it, and
     * selectFolderMembers sends a new name only when the trimmed text differs from it.
     */
    private String folderName;
    private String folderId;
    /**
     * Member ids from the arguments, null when the key is absent; the picker gets them both as
     * preselected ids and as the original members.
     */
    private ArrayList<String> folderMembers;
    /**
     * Handed to the picker as maxFolderIndex; updateFolder does not use it and takes the index
     * from FolderNameValidator.getFolderIndex instead.
     */
    private int maxFolderIndex;

    /**
     * Id returned by the latest updateFolder request; each new request overwrites it, so replies
     * to an earlier request no longer match.
     */
    private String updateRequestId;

    /**
     * Reacts only to callbacks whose request id equals updateRequestId. A ret of 0 closes the
     * fragment; any other value keeps it open and shows a long toast, so the user can press Update
     * again.
     */
    ZoomPersonalFolderUI.IZoomPersonalFolderUIListener folderUiListener = new ZoomPersonalFolderUI.SimpleZoomPersonalFolderUIListener() {
        @Override
        public void On_UpdateFolder(List<IMProtos.PersonalFolderInfo> folderInfoList, String requestId, int ret) {
            if (TextUtils.equals(requestId, updateRequestId)) {
                if (ret == 0) {
                    finishFragment(false);
                } else {
                    ZmToast.show(getString(R.string.zm_mm_folder_unknow_failed_409627), Toast.LENGTH_LONG);
                }
            }

        }
    };

    /**
     * Sends a rename for this folder. It returns silently when the messenger, its folder manager
     * or the fragment manager is missing. It shows a dialog and sends nothing when the connection
     * is not good or the trimmed name fails FolderNameValidator. The fragment stays open until the
     * matching On_UpdateFolder callback arrives.
     */
    private void updateFolder() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomPersonalFolderMgr zoomPersonalFolderMgr = zoomMessenger.getZoomPersonalFolderMgr();
        if (zoomPersonalFolderMgr == null) {
            return;
        }

        // The error dialogs below need this fragment manager, so without it the update is dropped
        // before any check runs.
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }

        if (!zoomMessenger.isConnectionGood()) {
            SimpleMessageDialog.newInstance(R.string.zm_mm_folder_network_failed_357393).show(fm, "updateFolderNetwork");
            return;
        }

        // The name is trimmed, so "  Work  " is validated as "Work"; when there is no edit box,
        // the validator gets an empty string.
        String text = folderNameEdit != null ? folderNameEdit.getText().toString().trim() : "";

        boolean result = FolderNameValidator.isLegalFolderName(text);
        if (!result) {
            SimpleMessageDialog.newInstance(R.string.zm_mm_folder_name_used_357393).show(fm, "isLegalFolderName");
            return;
        }

        // The telemetry event goes out only after both checks pass, once for each request actually
        // sent.
        ReactionInteractTelemetry.sendSourceVariant58Event(MessengerModule.getInstance(), 93);
        List<IMProtos.PersonalFolderInfo> list = new ArrayList<>();
        IMProtos.PersonalFolderInfo.Builder foldInfoBuilder = IMProtos.PersonalFolderInfo.newBuilder();
        foldInfoBuilder.setName(folderNameEdit.getText().toString().trim());
        foldInfoBuilder.setFolderId(folderId);
        // The index comes from the folder id, not from maxFolderIndex.
        foldInfoBuilder.setIndex(FolderNameValidator.getFolderIndex(folderId));
        list.add(foldInfoBuilder.build());
        // The request id is matched against On_UpdateFolder callbacks
        updateRequestId = zoomPersonalFolderMgr.updateFolder(list);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The name and id default to empty strings, the member list stays null when absent and the
        // max index defaults to 0; with no arguments at all, every field keeps its Java default.
        Bundle arguments = getArguments();
        if (arguments != null) {
            folderId = arguments.getString(ARG_FOLDER_ID, "");
            folderName = arguments.getString(ARG_FOLDER_NAME, "");
            folderMembers = arguments.getStringArrayList(ARG_FOLDER_MEMBERS);
            maxFolderIndex = arguments.getInt(ARG_FOLDER_MAX_INDEX, 0);
        }
        if (folderNameEdit != null) {
            // The watcher was attached in onCreateView, so this setText fires it. Because the text
            // equals folderName, Update starts disabled, unless folderName itself has leading or
            // trailing spaces.
            folderNameEdit.setText(folderName);
        }
        // The status bar style follows the system night mode, uses white as the colour resource
        // and passes along the lock flag from StatusBarColorHelper.
        StatusBarUtils.applyStatusBarStyle(getActivity(), !UiUtils.isSystemNightMode(), R.color.zm_white, StatusBarColorHelper.isStatusBarColorLocked(getActivity()));

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three success extras each default to false. The fragment closes if any of them is
        // true and otherwise stays open, for example after the picker was left without changes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_MEMBERS:
                    if (data != null) {
                        boolean addFolderMemberSuccess = data.getBooleanExtra("addFolderMemberSuccess", false);
                        boolean removeFolderMemberSuccess = data.getBooleanExtra("removeFolderMemberSuccess", false);
                        boolean updateFolderNameSuccess = data.getBooleanExtra("updateFolderNameSuccess", false);
                        if (addFolderMemberSuccess || removeFolderMemberSuccess || updateFolderNameSuccess) {
                            finishFragment(false);
                        }
                    }
                    return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel sends its telemetry event and closes at once, while Update only starts a request;
        // the close then waits for folderUiListener.
        int viewId = v.getId();
        if (viewId == R.id.btnCancel) {
            ReactionInteractTelemetry.sendSourceVariant55Event(MessengerModule.getInstance(), 93);
            finishFragment(false);
        } else if (viewId == R.id.btnUpdate) {
            updateFolder();
        } else if (viewId == R.id.editFolderMembers) {
            selectFolderMembers();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment under the same target id that selectFolderMembers passes to the
        // contacts service, so the picker's reply can be routed back here.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each looked-up view is null-checked before use, so a layout that lacks one of these ids
        // only loses that control.
        View inflate = inflater.inflate(R.layout.zm_mm_folder_edit, container, false);
        cancelButton = inflate.findViewById(R.id.btnCancel);
        updateButton = inflate.findViewById(R.id.btnUpdate);
        folderNameEdit = inflate.findViewById(R.id.edtFolderName);
        membersView = inflate.findViewById(R.id.editFolderMembers);

        if (updateButton != null) {
            updateButton.setOnClickListener(this);
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }

        if (membersView != null) {
            membersView.setOnClickListener(this);
        }

        if (folderNameEdit != null) {
            UiUtils.setSingleLineFilter(folderNameEdit);
            folderNameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only allow updating when the name is non-empty and differs from the current one
                    if (updateButton != null) {
                        // Length counts the untrimmed text, while the comparison trims it. With
                        // folderName "Work", typing " Work " keeps Update disabled and "Work 2"
                        // enables it.
                        updateButton.setEnabled(s.length() > 0 && !TextUtils.equals(folderName, s.toString().trim()));
                    }
                }
            });
        }
        // Paired with the removal in onDestroyView, so update results that arrive after the view
        // is gone are not handled by this fragment.
        ZoomPersonalFolderUI.getInstance().addListener(folderUiListener);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        ZoomPersonalFolderUI.getInstance().removeListener(folderUiListener);
        super.onDestroyView();
    }

    /**
     * Used only by the Fragment overload of showEditFolder, with the same launch flags as the
     * ZMActivity overload.
     */
    private static void startSimpleActivity(Fragment fragment, int requestCode, Bundle bundle) {
        SimpleActivity.show(fragment, MMFolderEditFragment.class.getName(), bundle, requestCode, true, 1);
    }

    /**
     * Packs the folder id, name, members and max index under the ARG_ keys that onActivityCreated
     * reads, then opens this fragment in a SimpleActivity started from the activity with
     * requestCode.
     */
    public static void showEditFolder(ZMActivity attachedActivity, String folderId, String folderName, ArrayList<String> members, int maxIndex, int requestCode) {
        Bundle args = new Bundle();
        args.putString(MMFolderEditFragment.ARG_FOLDER_NAME, folderName);
        args.putString(MMFolderEditFragment.ARG_FOLDER_ID, folderId);
        args.putStringArrayList(MMFolderEditFragment.ARG_FOLDER_MEMBERS, members);
        args.putInt(MMFolderEditFragment.ARG_FOLDER_MAX_INDEX, maxIndex);
        SimpleActivity.show(attachedActivity, MMFolderEditFragment.class.getName(), args, requestCode, true, 1);
    }

    /**
     * Opens the contact picker for this folder's members and can carry a rename along. When the
     * trimmed name differs from folderName it must pass FolderNameValidator, or a dialog is shown
     * and the picker does not open.
     */
    private void selectFolderMembers() {
        String folderNameFromEdit = "";
        if (folderNameEdit != null) {
            folderNameFromEdit = folderNameEdit.getText().toString().trim();
        }
        String emptyInvite = getString(R.string.zm_mm_folder_members_create_hint_357393);
        String emptyExternalHint = getString(R.string.zm_mm_lbl_group_admin_not_externl_add_contact_hint_943147);
        SelectRecentSessionParameter parameter = new SelectRecentSessionParameter();
        parameter.isUpdateFolder = true;
        parameter.isNotReturnSelectedData = true;
        // With folderName "Work" and "Work" in the box, createFolderName stays unset; with "Team"
        // in the box and the name legal, it becomes "Team".
        if (!TextUtils.equals(folderNameFromEdit, folderName)) {
            if (FolderNameValidator.isLegalFolderName(folderNameFromEdit)) {
                parameter.createFolderName = folderNameFromEdit;
            } else {
                // Without a fragment manager the illegal name is neither reported nor sent, and no
                // picker opens.
                FragmentManager fm = getFragmentManagerByType(2);
                if (fm == null) {
                    return;
                }
                SimpleMessageDialog.newInstance(R.string.zm_mm_folder_name_used_357393).show(fm, "isLegalFolderName");
                return;
            }
        }
        parameter.folderId = folderId;
        parameter.orgFolderMembers = folderMembers;
        parameter.maxFolderIndex = maxFolderIndex;
        // Picker rules: buddies only, with no robots, no current user and no blocked contacts. It
        // allows multiple choice of 0 to 100 members, preselects the current members and repeats
        // the 100 in the max-reached hint.
        SelectSessionRequestBuilder requestBuilder = new SelectSessionRequestBuilder(this)
                .setIncludeRobot(false)
                .setOnlySameOrganization(false)
                .setIncludeMe(false)
                .setContainBlock(false)
                .setOnlyBuddy(true)
                .setRequestCode(REQUEST_CODE_SELECT_MEMBERS)
                .setMaxSelectCount(1_00)
                .setMinSelectCount(0)
                .setHint(emptyInvite)
                .setExternalHint(emptyExternalHint).setParameter(parameter).setPreSelectedIds(folderMembers)
                .setSingleChoice(false).setShowSelected(true)
                .setTitle(getString(R.string.zm_mm_edit_folder_members_357393))
                .setMaxReachedHint(getString(R.string.zm_mm_folder_members_max_select_381413, 1_00))
                .setBtnOkText(getString(R.string.zm_btn_update_62061));
        // If no contacts service is registered, nothing opens and the tap has no effect.
        IContactsService contactsService = ServiceBridge.getInstance().getService(IContactsService.class);
        if (contactsService != null) {
            contactsService.showSelectRecentSessionAndBuddy(this, getFragmentResultTargetId(),
                    requestBuilder, 1, false);
        }
    }

    /**
     * Takes the same arguments as the ZMActivity overload but launches from a fragment through
     * startSimpleActivity.
     */
    public static void showEditFolder(Fragment fragment, String folderId, String folderName, ArrayList<String> members, int maxIndex, int requestCode) {
        Bundle args = new Bundle();
        args.putString(MMFolderEditFragment.ARG_FOLDER_NAME, folderName);
        args.putString(MMFolderEditFragment.ARG_FOLDER_ID, folderId);
        args.putStringArrayList(MMFolderEditFragment.ARG_FOLDER_MEMBERS, members);
        args.putInt(MMFolderEditFragment.ARG_FOLDER_MAX_INDEX, maxIndex);
        startSimpleActivity(fragment, requestCode, args);
    }
}
