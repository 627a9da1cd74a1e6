/*
 * Turns a group id into a join attempt for a public channel by way of a preview sheet.
 * showForGroup adds the fragment with the id as an argument. onCreateView registers two listeners
 * and a fragment-result listener under "join_from_chat", and onViewCreated requests the preview
 * and remembers its request id. A matching preview response either ends with a toast or opens the
 * preview sheet. The sheet's result then either dismisses the fragment or starts the join and
 * shows a waiting dialog. The join callbacks hide that dialog, report any failure and dismiss this
 * fragment.
 */
package us.zoom.zimmsg.chats;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.PublicRoomSearchSingleton;
import us.zoom.zimmsg.view.mm.ZMChannelPreviewSheetFragment;
import us.zoom.zmsg.dialog.InformationBarriesDialog;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MMJoinPublicChannelByPreviewFragment extends ZMDialogFragment {
    protected static final String TAG = "MMJoinPublicChannelByPreviewFragment";

    public static final String ARG_GROUP_ID = "groupid";

    /**
     * Null until onViewCreated issues the preview request. Preview responses whose request id
     * differs are ignored, so previews started elsewhere never act on this fragment.
     */
    private String previewRequestId = null;

    /**
     * Search responses are not used here. Only the join outcome and the forbidden-join outcome are
     * forwarded to the fragment's own handlers.
     */
    private ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener publicRoomSearchListener = new ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener() {

        @Override
        public void onSearchResponse(int result, int responseId, int searchResponseId) {

        }

        @Override
        public void onJoinRoom(String groupId, int result) {
            MMJoinPublicChannelByPreviewFragment.this.onJoinRoom(groupId, result);
        }

        @Override
        public void onForbidJoinRoom(String groupId, int result) {
            MMJoinPublicChannelByPreviewFragment.this.onForbidJoinRoom(groupId, result);
        }
    };

    private IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void notify_PreviewGroupInfoReceivedImpl(IMProtos.PrevewGroupInfo previewGroupInfo) {
            if (previewGroupInfo != null && StringUtils.isSameString(previewGroupInfo.getReqID(), previewRequestId)) {
                // A result of 12 ends the flow with the unable-to-access toast and a dismiss. Any
                // other result opens the preview sheet.
                if (12 == previewGroupInfo.getResult()) {
                    int duration = 1;
                    ZmToast.show(getResources().getString(R.string.zm_mm_unable_access_channel_311654), duration);
                    dismiss();
                 } else {
                    // The sheet is shown on the type-2 manager with request key "join_from_chat".
                    // That is the same manager and key registered in onCreateView, so the sheet's
                    // result reaches this fragment.
                    FragmentManager fm = getFragmentManagerByType(2);
                    if (fm == null) {
                        return;
                    }
                    ZMChannelPreviewSheetFragment.showPreviewWithName(
                            fm,
                            previewGroupInfo.getGroupID(),
                            previewGroupInfo.getGroupName(),
                            "join_from_chat",
                            28);
                }
            }
        }
    };

    /**
     * Nothing is shown when shouldShow rejects TAG for this manager. showNow commits
     * synchronously, so the fragment is attached when this method returns.
     */
    public static void showForGroup(FragmentManager fragmentManager, String groupId) {
        if (!shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        MMJoinPublicChannelByPreviewFragment fragment = new MMJoinPublicChannelByPreviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, TAG);
    }

    private void onForbidJoinRoom(String roomJid, int result) {
        dismissWaitingDialog();

        // Only result 1 shows the information-barrier dialog. Every result still hides the waiting
        // dialog and dismisses this fragment.
        if (result == 1) {
            InformationBarriesDialog.showMessageRes(getActivity(),
                    R.string.zm_mm_information_barries_dialog_join_channel_115072,
                    false);
        }

        dismissAllowingStateLoss();
    }

    /**
     * Looks up the "WaitingDialog" tag on the same manager that showWaitingDialog uses, so it
     * finds the dialog that method added.
     */
    public void dismissWaitingDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        Fragment f = fm.findFragmentByTag("WaitingDialog");
        if (f instanceof ZMDialogFragment) {
            ((ZMDialogFragment) f).dismissAllowingStateLoss();
        }
    }

    public void showWaitingDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        WaitingDialog waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
        waitingDialog.setCancelable(true);
        waitingDialog.show(fm, "WaitingDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_join_public_channel_by_preview, container, false);
        // These two registrations are paired with the removals in onDestroyView. They happen
        // before onViewCreated sends the preview request, so the response cannot arrive before a
        // listener exists.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        PublicRoomSearchSingleton.getInstance().addListener(publicRoomSearchListener);
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return view;
        }
        // Passing this fragment as the lifecycle owner ties the result listener to the fragment's
        // lifecycle.
        fm.setFragmentResultListener(
                "join_from_chat",
                this,
                new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                        if (!"join_from_chat".equals(requestKey)) {
                            return;
                        }
                        // An empty result bundle ends the flow with a dismiss and starts no join.
                        if (result.isEmpty()) {
                            dismiss();
                            return;
                        }
                        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                        if (zoomMessenger != null) {
                            MMZoomXMPPRoom r = (MMZoomXMPPRoom)result.getSerializable("room");
                            ZoomPublicRoomSearchData search = zoomMessenger.getPublicRoomSearchData();
                            if (search == null) {
                                return;
                            }
                            if (r == null) {
                                return;
                            }
                            // On success, the waiting dialog stays up until onJoinRoom or
                            // onForbidJoinRoom hides it. On failure, a generic error toast with
                            // code 1 is shown and the fragment is dismissed.
                            if (search.joinRoom(r.getJid())) {
                                showWaitingDialog();
                            } else {
                                showCreateGroupError(1, null);
                                dismiss();
                            }
                        }
                        // Reached after a join attempt, or when no messenger exists. The returns
                        // above for a missing search object or room leave the result listener
                        // registered.
                        FragmentManager fm = getFragmentManagerByType(2);
                        if (fm == null) {
                            return;
                        }
                        fm.clearFragmentResultListener("join_from_chat");
                    }
                });
        return view;
    }

    /**
     * Picks the toast text from the response id. For example, 8 gives the too-many-buddies text.
     * 40 with a positive maximum gives the max-allowed text carrying that maximum. Any other id,
     * such as the 1 passed on a failed join, gives the generic failure text with the id filled in.
     */
    private void showCreateGroupError(int responseId, GroupAction gi) {
        Context bCtx = getActivity();
        if (bCtx == null) {
            return;
        }
        int duration = Toast.LENGTH_LONG;
        if (responseId == 8) {
            ZmToast.show(R.string.zm_mm_msg_make_group_failed_too_many_buddies_59554, duration);
        } else {
            String errMsg = bCtx.getString(R.string.zm_mm_msg_make_group_failed_59554, Integer.valueOf(responseId));
            if (responseId == 40 && gi != null && gi.getMaxAllowed() > 0) {
                errMsg = bCtx.getString(R.string.zm_mm_msg_max_allowed_buddies_50731, Integer.valueOf(gi.getMaxAllowed()));
            }
            ZmToast.show(errMsg, duration);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the listeners added in onCreateView, so no callback reaches this fragment
        // once its view is gone.
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        PublicRoomSearchSingleton.getInstance().removeListener(publicRoomSearchListener);
        super.onDestroyView();
    }

    public void onJoinRoom(String roomJid, int result) {
        dismissWaitingDialog();

        // A result of 0 means success and only dismisses. Any other result is shown in the failure
        // toast, for example result 5 yields the join-failed text with 5.
        if (result != 0) {
            Context ctx = getActivity();
            if (ctx == null) {
                return;
            }
            int duration = 1;
            String errorMessage = ctx.getString(R.string.zm_mm_msg_join_group_failed_59554, result);
            ZmToast.show(errorMessage, duration);
        }

        dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "groupid" literal is the same key ARG_GROUP_ID writes in showForGroup. An empty
            // or missing id sends no request, and previewRequestId stays null.
            String groupId = bundle.getString("groupid", null);
            if (StringUtils.isEmptyOrNull(groupId)) {
                return;
            }
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            String requestId = zoomMessenger.fetchPreviewGroupInfo(groupId);
            previewRequestId = requestId;
        }
    }
}
