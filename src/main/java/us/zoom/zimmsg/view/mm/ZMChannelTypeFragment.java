/*
 * Lets the user switch one chat channel between private and public. show packs the group id and
 * the current type into arguments, which onCreateView reads before wiring the two type panels and
 * registering a messenger listener. Tapping the panel for the other type calls updateGroupType,
 * which sends a changed group property and shows a waiting dialog. The matching group-action event
 * is posted back onto the fragment as an event task; it closes the dialog, then either re-reads
 * the type from the group or shows an error toast. The listener is removed in onDestroyView.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ZMChannelTypeFragment extends ZMDialogFragment implements View.OnClickListener {
    /**
     * Argument keys that show writes and onCreateView reads back.
     */
    public static final String ARG_GROUP_ID = "group_id";
    public static final String ARG_PUBLIC_CHANNEL = "public_channel";
    private static final String TAG = "ZMChannelTypeFragment";

    private String groupId;
    /**
     * Current channel type as this screen knows it; it starts from the arguments and is re-read
     * from the group after a successful change. Both panel listeners and updateGroupType depend on
     * it.
     */
    private boolean isPublic;

    private ImageView privateGroupTypeImage;
    private ImageView publicGroupTypeImage;

    /**
     * Kept so dismissWaitingDialog has a fallback when the tag lookup finds nothing.
     */
    private ZMDialogFragment waitingDialog;

    /**
     * Registered in onCreateView and removed in onDestroyView, so events reach this fragment only
     * while its view exists.
     */
    private IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void onGroupAction(int groupAction, GroupAction channelAction, String channelId, MessengerInstance messengerInstance) {
            handleGroupAction(groupAction, channelAction, channelId);
        }
    };

    /**
     * Turns an error code into a toast, and does nothing once the fragment is detached. Code 10
     * shows the disconnected message, 55 to 57 show the cannot-edit message, and any other code,
     * including the 1 used locally, shows the generic save failure.
     */
    private void showUpdateError(int error) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        switch (error) {
            case 10:
                showDisconnectedToast();
                return;
            case 55:
            case 56:
            case 57:
                ZmToast.show(context.getString(R.string.zm_mm_msg_unable_edit_channel_383011), Toast.LENGTH_LONG);
                return;
            default:
                ZmToast.show(context.getString(R.string.zm_mm_description_save_failure_msg_108993), Toast.LENGTH_LONG);
                return;
        }
    }

    /**
     * The filter uses the group id inside the action object; the groupId parameter is not read.
     * Events for other channels are ignored, as they are when the messenger or the current user is
     * unavailable.
     */
    private void handleGroupAction(int group_action, GroupAction action, String groupId) {
        String channelId = action.getGroupId();
        if (!StringUtils.isSameString(channelId, this.groupId)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.getMyself() == null) {
            return;
        }
        // When the task runs it receives a target, and only a ZMChannelTypeFragment target is
        // handed the result; any other target is skipped.
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager != null) {
            taskManager.postUniqueActionAlways(TAG, new EventTask("GroupAction.GROUP_TYPE") {
                @Override
                public void run(EventTarget target) {
                    if (!(target instanceof ZMChannelTypeFragment)) {
                        return;
                    }
                    ((ZMChannelTypeFragment) target).handleGroupActionResult(group_action, action);
                }
            });
        }
    }

    /**
     * Looks the dialog up by the tag that showWaitingDialog uses, so it is found even if the
     * fragment manager recreated it. Only if that fails is the stored reference dismissed, and the
     * reference is always cleared.
     */
    private void dismissWaitingDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag("WaitingDialog");
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
        } else if (waitingDialog != null) {
            try {
                waitingDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                Logger2.i(TAG, "e = " + e);
            }
        }
        waitingDialog = null;
    }

    private void closeFragment() {
        finishFragment(true);
    }

    /**
     * Asks the server for the opposite type. Description and classification are copied from the
     * group, and the public flag is set to the negation of isPublic. Example: a private channel
     * (isPublic false) with admin-only adding, where external contacts are not allowed in public
     * rooms, is sent as public true, admin-only false, restrict-same-org true. Going from public
     * to private keeps both flags unchanged.
     */
    private void updateGroupType() {
        if (StringUtils.isEmptyOrNull(groupId)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomGroup groupById = zoomMessenger.getGroupById(groupId);
        if (groupById == null) {
            return;
        }
        IMProtos.zGroupProperty groupProperty = groupById.getGroupProperty();
        if (groupProperty == null) {
            // A missing property is reported with code 1, which gives the generic failure toast.
            showUpdateError(1);
            return;
        }
        boolean onlyAdminCanAddMember = groupProperty.getIsOnlyAdminCanAddMembers();
        boolean restrictSameOrg = groupProperty.getIsRestrictSameOrg();
        // When a private channel becomes public, anyone may add members and,
        // unless external contacts are allowed in public rooms, it is limited to the same organization.
        if (!isPublic && onlyAdminCanAddMember) {
            onlyAdminCanAddMember = false;
        }
        if (!isPublic && !zoomMessenger.isAllowAddExternalContactToPublicRoom()) {
            restrictSameOrg = true;
        }
        IMProtos.zGroupProperty newProperty = groupProperty.toBuilder().setDesc(groupById.getGroupDesc()).setClassificationID(groupById.getGroupClassificationID()).setIsPublic(!isPublic).setIsOnlyAdminCanAddMembers(onlyAdminCanAddMember).setIsRestrictSameOrg(restrictSameOrg).build();
        // The boolean only says whether the request was accepted; the outcome arrives later
        // through onGroupAction, so the waiting dialog stays up until then.
        boolean value = zoomMessenger.modifyGroupPropertyV2(groupId, newProperty);
        if (value) {
            showWaitingDialog();
        } else {
            showUpdateError(1);
        }
    }

    private void showDisconnectedToast() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        ZmToast.show(R.string.zm_msg_disconnected_try_again, Toast.LENGTH_LONG);
    }

    private void showWaitingDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
        waitingDialog.setCancelable(true);
        waitingDialog.show(fragmentManager, "WaitingDialog");

    }

    /**
     * Reads the type from the group's stored property, so the icons follow the server's state
     * rather than the requested one. If the property is missing, the previous isPublic is kept.
     * INVISIBLE rather than GONE keeps the row layout fixed.
     */
    private void refreshTypeIcons() {
        if (StringUtils.isEmptyOrNull(groupId)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomGroup groupById = zoomMessenger.getGroupById(groupId);
        if (groupById == null) {
            return;
        }

        IMProtos.zGroupProperty groupProperty = groupById.getGroupProperty();
        if (groupProperty != null) {
            isPublic = groupProperty.getIsPublic();
        }
        if (privateGroupTypeImage != null) {
            privateGroupTypeImage.setVisibility(isPublic ? View.INVISIBLE : View.VISIBLE);
        }
        if (publicGroupTypeImage != null) {
            publicGroupTypeImage.setVisibility(isPublic ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied.
        View rootView = inflater.inflate(R.layout.zm_change_channel_type, null);
        Bundle args = getArguments();
        if (args != null) {
            isPublic = args.getBoolean(ARG_PUBLIC_CHANNEL);
            groupId = args.getString(ARG_GROUP_ID);
        }

        privateGroupTypeImage = rootView.findViewById(R.id.imgPrivateGroupType);
        publicGroupTypeImage = rootView.findViewById(R.id.imgPublicGroupType);
        View privateChannelPanel = rootView.findViewById(R.id.panelPrivateGroup);
        View publicChannelPanel = rootView.findViewById(R.id.panelPublicGroup);

        ZMPrismDefaultTopBar leftTopOptionsBar = rootView.findViewById(R.id.topBar);
        if (leftTopOptionsBar != null) {
            // Tablets show a close action instead of back; both callbacks finish the fragment.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
                leftTopOptionsBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE);
            }
            leftTopOptionsBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeFragment();
                }

                @Override
                public void onCancel() {
                    closeFragment();
                }
            });
        }

        // Tapping the type that is already selected does nothing, so only the other panel sends a
        // change.
        publicChannelPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPublic) {
                    return;
                }
                updateGroupType();
            }
        });

        privateChannelPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPublic) {
                    return;
                }
                updateGroupType();
            }
        });

        // Paired with the removal in onDestroyView; registering without that removal would leave
        // the fragment receiving events after its view is gone.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);

        // Initial check marks come from the arguments alone, before any server data is read.
        if (privateGroupTypeImage != null) {
            privateGroupTypeImage.setVisibility(isPublic ? View.INVISIBLE : View.VISIBLE);
        }
        if (publicGroupTypeImage != null) {
            publicGroupTypeImage.setVisibility(isPublic ? View.VISIBLE : View.INVISIBLE);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
    }

    /**
     * The dialog is closed first in every case. Code 0 refreshes the icons from the group; any
     * other code is passed to showUpdateError.
     */
    private void handleGroupActionResult(int group_action, GroupAction action) {
        dismissWaitingDialog();
        switch (group_action) {
            case 0:
                refreshTypeIcons();
                break;
            default:
                showUpdateError(group_action);
                break;
        }
    }

    /**
     * A null parent is ignored. Otherwise the fragment opens inside SimpleActivity with the group
     * id and current type as arguments.
     */
    public static void show(Fragment parentFragment, String groupId, boolean isPublicChannel) {
        if (parentFragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);
        args.putBoolean(ARG_PUBLIC_CHANNEL, isPublicChannel);
        SimpleActivity.show(parentFragment, ZMChannelTypeFragment.class.getName(), args, 0, true, false, 0);
    }
}
