/*
 * Builds and drives the in-meeting audio action sheet. setData reads the current user's audio
 * status and fills the menu with dial-in, call-me and mute entries, while updateActionText
 * separately rewrites the entry with action code 119 whenever VoIP is enabled. Taps arrive in
 * onActionClick, which dispatches by action code to the permission check, dial-in, call-me, mute,
 * source switching or disconnect; the last three close the sheet. A RECORD_AUDIO result comes back
 * through onRequestPermissionsResult and is posted as an event task into handlePermissionResult,
 * which updates the label or shows a denial dialog. Live-data observers registered in
 * onViewCreated call updateIfExists or close the sheet as meeting state changes, and onDestroyView
 * removes them.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Process;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.CallInActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.BaseAudioStateMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.model.AllowTalkViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.AudioConfPipModel;
import com.belrozo.videobox.config.ConfigOptionUtils;
import com.belrozo.videobox.fragment.SwitchAudioSourceDialog;
import com.belrozo.videobox.monitorlog.MonitorLogHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.PermissionRequestHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.MenuItemModel;
import us.zoom.videomeetings.R;

public class ZmAudioBottomSheet extends ZmBaseActionSheet {
    private static final String TAG = "ZmAudioBottomSheet";
    /**
     * Request code passed to the permission helper for RECORD_AUDIO; handlePermissionResult acts
     * only on results that carry this code.
     */
    protected static final int REQUEST_RECORD_AUDIO = 8000;

    @NonNull
    private ConfLiveDataRegistry liveDataHelper = new ConfLiveDataRegistry();

    /**
     * Set from the audio manager's isVoipAudio in updateAudioActionLabel, saved in
     * onSaveInstanceState, and passed into the code-119 menu item built by updateActionText.
     */
    private boolean mIsCallingVoIP = false;
    /**
     * Copied from the audio status in setData; toggleMute sends its negation, so it reflects the
     * state seen when the menu was last built.
     */
    protected boolean mIsMuted = false;

    /**
     * Removes the sheet registered under TAG, if one exists; state loss is allowed so the removal
     * can run even after the host has saved its state.
     */
    public static void hideSheet(FragmentManager fm) {
        final Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment != null) {
            FragmentOperator fragOP = new FragmentOperator(fm);
            fragOP.execute(transaction -> {
                transaction.setReorderingAllowed(true);
                transaction.setAllowStateLoss(true);
                transaction.remove(fragment);
            });
        }
    }

    /**
     * Shows a new sheet synchronously under TAG, but only when the base-class shouldShow check
     * passes, so hideSheet can find it by the same tag.
     */
    public static void showIfAllowed(FragmentManager fm) {
        if (shouldShow(fm, TAG, null)) {
            new ZmAudioBottomSheet().showNow(fm, TAG);
        }
    }

    private void updateAudioActionLabel() {
        // The VoIP flag is refreshed before the context check, so it updates even when the label
        // itself cannot be redrawn.
        mIsCallingVoIP = AudioStatusMgrFactory.getInstance().getMgr().isVoipAudio();

        Context context = getContext();
        if (context == null) {
            return;
        }
        CmmUser mySelf = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        // Without the user or its audio status the sheet has nothing valid to show, so it closes.
        if (mySelf == null) {
            dismiss();
            return;
        }
        ConfAppProtos.CmmAudioStatus audioStatusObj = mySelf.getAudioStatusObj();
        if (audioStatusObj == null) {
            dismiss();
            return;
        }
        long audioType = audioStatusObj.getAudiotype();

        // Audio type 2 picks the Wi-Fi label (Wi-Fi or cellular data on phones) and type 1 picks
        // the switch-to-VoIP label; any other type leaves the code-119 item unchanged.
        if (2L == audioType) {
            updateActionText(ZmDeviceUtils.isPhone(context) ? R.string.zm_btn_wifi_or_cellular_data_251315 : R.string.zm_btn_wifi_256074);
        } else if (1L == audioType) {
            updateActionText(R.string.zm_btn_switch_to_voip);
        }
    }

    private void launchDialIn() {
        if (getActivity() == null) {
            return;
        }

        // Dial-in needs a ZMActivity host; any other host is reported through ThrowUtils with the
        // activity in the message.
        if (getActivity() instanceof ZMActivity) {
            ZMActivity parentActivity = (ZMActivity) getActivity();
            if (parentActivity != null){
                CallInActivity.show(parentActivity, 1003);
            }

        } else {
            ThrowUtils.wrapAndThrow(new ClassCastException("ZmAudioBottomSheet-> onClickBtnDialIn: " + getActivity()));
        }
    }


    private void toggleMute() {
        // The view model registered under the AllowTalkViewModel key is cast to AudioConfPipModel.
        // Muting sends the opposite of mIsMuted: for example, a muted user (true) gets
        // muteAudio(false).
        final AudioConfPipModel allowTalkViewModel = (AudioConfPipModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), AllowTalkViewModel.class.getName());
        if (allowTalkViewModel != null) {
            allowTalkViewModel.muteAudio(!mIsMuted);
        }
        dismiss();
    }

    /**
     * Hands off to the audio-source dialog on the same fragment manager, then closes this sheet.
     */
    private void openSwitchAudioSource() {
        SwitchAudioSourceDialog.showDialog(getFragmentManager());
        dismiss();
    }

    private void disconnectAudio() {
        AudioStatusMgrFactory.getInstance().getMgr().disconnectAudio();
        dismiss();
    }

    @Override
    protected void initDataSet() {
        // The adapter is created here before setData fills it; without a context neither step
        // happens, and later calls see a null adapter.
        Context context = getContext();
        if (context == null) {
            return;
        }
        mMenuAdapter = new ListAdapter2<>(context);
        setData(context);
    }

    @Override
    public boolean onActionClick(Object data) {
        // With no activity or no adapter the click is ignored and true is returned, the same value
        // as for handled actions.
        if (getActivity() == null || mMenuAdapter == null) {
            return true;
        }
        if (!(data instanceof MenuItemModel)) {
            return true;
        }
        // Stays true on every path except a pending RECORD_AUDIO request in case 119, which
        // returns false.
        boolean isDisAllow = true;
        MenuItemModel item = (MenuItemModel) data;
        Logger2.info("audio action sheet", "onClick: item : " + item.getAction());
        switch (item.getAction()) {
            case 119:
                MonitorLogHelper.trackEvent(63);
                // 0 is the value checkPermission returns for a granted permission. Any other
                // result, including the -1 from getPermissionState, triggers a request instead of
                // a label refresh.
                if (this.getPermissionState("android.permission.RECORD_AUDIO") != 0) {
                    requestAudioPermission(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
                    isDisAllow = false;
                } else {
                    updateAudioActionLabel();
                }
                break;
            case 120:
                MonitorLogHelper.trackEvent(64);
                launchDialIn();
                break;
            case 121:
                MonitorLogHelper.trackEvent(65);
                // Call-me is refused with an OK-only dialog when the country is not supported.
                if (MeetingUtils2.isCallMeCountryNotSupported()) {
                    showMessageDialog(getString(R.string.zm_call_by_phone_country_not_support_129757));
                } else {
                    requestCallMe();
                }
                break;
            case 118:
                toggleMute();
                break;
            case 117:
                openSwitchAudioSource();
                break;
            case 116:
                disconnectAudio();
                break;
        }
        return isDisAllow;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops every observer added in observeLiveData before the base view teardown runs.
        liveDataHelper.removeAllObservers();
        super.onDestroyView();
    }

    @Override
    protected int onGetlayout() {
        return R.layout.zm_audio_action_sheet;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        // The result is not handled inline but posted as a named event task. The task's target is
        // cast back to ZmAudioBottomSheet and given the same request code, permissions and
        // results.
        getNonNullEventTaskManagerOrThrowException().post("AudioBottomSheetPermissionResult", new EventTask("AudioBottomSheetPermissionResult") {
            @Override
            public void run(@NonNull EventTarget target) {
                ZmAudioBottomSheet audioBottomSheet = (ZmAudioBottomSheet) target;
                audioBottomSheet.handlePermissionResult(requestCode, permissions, grantResults);
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onViewCreated, so the code-119 item keeps its VoIP flag after recreation.
        outState.putBoolean("mIsCallingVoIP", mIsCallingVoIP);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            mIsCallingVoIP = savedInstanceState.getBoolean("mIsCallingVoIP");
        }
        observeLiveData();
    }

    @Override
    protected void setData(Context context) {
        if (mMenuAdapter == null) {
            return;
        }
        // Any early return below dismisses the sheet before any item is added to the adapter.
        mMenuAdapter.setData(null);
        ArrayList<MenuItemModel> items = new ArrayList<>();
        
        // The sheet closes unless the default conference is connected, the current user and its
        // audio status exist, and a default conference context is present.
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()){
            dismiss();
            return;
        }
        
        CmmUser mySelf = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        if (mySelf == null) {
            dismiss();
            return;
        }
        ConfAppProtos.CmmAudioStatus audioStatusObj = mySelf.getAudioStatusObj();
        if (audioStatusObj == null) {
            dismiss();
            return;
        }

        if (null == ConfInstMgr.getInstance().getDefaultConfContext()) {
            dismiss();
            return;
        }
        long audioType = audioStatusObj.getAudiotype();
        mIsMuted = audioStatusObj.getIsMuted();
        // Type 2 gives the Wi-Fi label, plus dial-in when device audio is locked and call-me when
        // telephony audio is available. Type 0 closes the sheet. Type 1 gives the switch-to-VoIP
        // label, dial-in when locked, and a mute or unmute entry. For example, type 1, unlocked
        // and muted yields one item: unmute with code 118.
        if (2L == audioType) {
            int enableColor = context.getResources().getColor(R.color.zm_v2_txt_primary);
            AudioStatusMgrFactory factory = AudioStatusMgrFactory.getInstance();
            // The factory or the manager may be null, and in that case no optional items are
            // added.
            BaseAudioStateMgr mgr = null;
            if (factory != null) {
                mgr = factory.getMgr();
            }
            updateActionText(ZmDeviceUtils.isPhone(context) ? R.string.zm_btn_wifi_or_cellular_data_251315 : R.string.zm_btn_wifi_256074);
            if (mgr != null && mgr.isDeviceAudioLocked()) {
                items.add(new MenuItemModel(context.getString(R.string.zm_btn_dial_in), 120, enableColor));
            }
            if (mgr != null && mgr.isTelephonyAudioAvailable()) {
                items.add(new MenuItemModel(context.getString(R.string.zm_callout_btn_callme_251315), 121, enableColor));
            }
        } else if (0L == audioType) {
            dismiss();
        } else if (1L == audioType) {
            int enableColor = context.getResources().getColor(R.color.zm_v2_txt_primary);

            updateActionText(R.string.zm_btn_switch_to_voip);
            AudioStatusMgrFactory factory = AudioStatusMgrFactory.getInstance();
            BaseAudioStateMgr mgr = null;
            if (factory != null) {
                 mgr = factory.getMgr();
            }
            if (mgr != null && mgr.isDeviceAudioLocked()) {
                items.add(new MenuItemModel(context.getString(R.string.zm_btn_dial_in), 120, enableColor));
            }
            // The label follows the current mute state: a muted user sees unmute, and action 118
            // then flips the state through toggleMute.
            int textResId = audioStatusObj.getIsMuted() ? R.string.zm_btn_unmute_phone : R.string.zm_btn_mute_phone;

            MenuItemModel itemModel = new MenuItemModel(context.getString(textResId), 118, enableColor);
            items.add(itemModel);
        }

        // For type 0 or any unlisted type the list is empty, so nothing is added.
        mMenuAdapter.addAll(items);
    }

    //alert dialog has no 'cancel' action
    private void showMessageDialog(String message) {
        if (getContext() == null) {
            return;
        }
        ZmDialog dialog = new ZmDialog.ZmAlertDialogBuilder(getContext())
                .setMessage(message)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        // The back key can close the dialog, but a touch outside cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Rewrites the code-119 menu entry with the given label and the current mIsCallingVoIP flag,
     * but only when the audio manager reports VoIP enabled; otherwise the entry is left as it is.
     */
    private void updateActionText(int textId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        int enableColor = context.getResources().getColor(R.color.zm_v2_txt_primary);

        AudioStatusMgrFactory factory = AudioStatusMgrFactory.getInstance();
        BaseAudioStateMgr mgr = null;
        if (factory != null) {
             mgr = factory.getMgr();
        }
        if (mgr != null && mgr.isVoIPEnabled2()) {

            if (mMenuAdapter != null) {
                mMenuAdapter.updateAction(119, new MenuItemModel(context.getString(textId), 119, mIsCallingVoIP, null,
                        enableColor));
            }
        }
    }

    private void requestCallMe() {
        if (getActivity() == null) {
            return;
        }

        // Like dial-in, call-me requires a ZMActivity host and reports any other host through
        // ThrowUtils.
        if (getActivity() instanceof ZMActivity) {
            MeetingUtils2.showCallMe((ZMActivity) getActivity());
        } else {
            ThrowUtils.wrapAndThrow(new ClassCastException("ZmAudioBottomSheet-> onClickBtnCallMe: " + getActivity()));
        }
    }

    /**
     * The request goes through PermissionRequestHelper with this fragment, so the result returns
     * to onRequestPermissionsResult; a host that is not a ZMActivity gets no request.
     */
    public void requestAudioPermission(String[] permString, int requestCode) {
        if (!(getActivity() instanceof ZMActivity)) {
            return;
        }

        ZMActivity zmActivity = (ZMActivity) getActivity();
        if (zmActivity == null) {
            return;
        }
        PermissionRequestHelper.requestPermissions(this, permString, requestCode);
    }

    /**
     * Returns the checkPermission result for this process, or -1 when the host is not a ZMActivity
     * or the check throws. An empty or null name throws IllegalArgumentException.
     */
    public int getPermissionState(String permission) {
        if (!(getActivity() instanceof ZMActivity)) {
            return -1;
        }

        ZMActivity zmActivity = (ZMActivity) getActivity();
        if (zmActivity == null) {
            return -1;
        }
        if (StringUtils.isEmptyOrNull(permission)) {
            throw new IllegalArgumentException("permission is null");
        }
        try {
            return zmActivity.checkPermission(permission, Process.myPid(), Process.myUid());
        } catch (Throwable e) {
            return -1;
        }
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        // Each entry is checked separately, and only RECORD_AUDIO under REQUEST_RECORD_AUDIO is
        // acted on: granted (0) refreshes the label, denied (-1) shows the access dialog. dismiss
        // runs after every entry, matched or not, except when a denial finds a non-ZMActivity host
        // and returns early.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (Manifest.permission.RECORD_AUDIO.equals(permission) && requestCode == REQUEST_RECORD_AUDIO) {
                int code = grantResults[i];
                if (code == 0) {
                    updateAudioActionLabel();
                } else if (code == -1) {
                    if (!(getActivity() instanceof ZMActivity)) {
                        return;
                    }
                    ZMActivity zmActivity = (ZMActivity) getActivity();
                    if (zmActivity != null) {
                        PermissionUnableAccessDialog.showDialog(zmActivity.getSupportFragmentManager(), Manifest.permission.RECORD_AUDIO);
                    }
                }
            }
            dismiss();
        }
    }

    private void observeLiveData() {
        HashMap<ZmConfLiveDataType, Observer> observerMap = new HashMap<>();
        {
            observerMap.put(ZmConfLiveDataType.IN_FORNT_MY_AUDIO_STATUS_CHANGED, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    // Status changes are followed only while updates are not suppressed and the
                    // new toolbar layout is active.
                    if (!MeetingUtils2.isAudioStatusUpdateSuppressed() && ConfigOptionUtils.isNewToolbarLayoutActive()) {
                        updateIfExists();
                    }
                }
            });

        }

        {
            observerMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
                @Override
                public void onChanged(ZmConfViewMode viewMode) {
                    // A null view mode is reported through ThrowUtils; a switch to SILENT_VIEW
                    // closes the sheet.
                    if (viewMode == null) {
                        ThrowUtils.throwNullPointer("ON_CONF_VIEW_MODE_CHANGED");
                    } else {
                        if (viewMode == ZmConfViewMode.SILENT_VIEW) {
                           dismiss();
                        }
                    }
                }
            });
        }
        // Observers are bound to the fragment's lifecycle owner and kept in liveDataHelper so
        // onDestroyView can remove them.
        liveDataHelper.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observerMap);
    }



}
