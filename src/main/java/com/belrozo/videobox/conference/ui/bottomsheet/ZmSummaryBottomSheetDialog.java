/*
 * Shows an action sheet with a single AI summary item that depends on the user's role and the
 * summary state. Hosts and co-hosts see start or stop, which set the summary flag through
 * ConfHelper2. Other users see a request item, which posts to the conference view model either to
 * show the AI tip or to ask the host to start. initDataSet creates the adapter and fills it, and
 * observers registered in onViewCreated rebuild the item whenever user commands 1 or 53 or the
 * summary refresh live data fire. onDestroyView removes those observers.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.MenuItemModel;
import us.zoom.videomeetings.R;

public class ZmSummaryBottomSheetDialog extends ZmBaseActionSheet {
    private static final String SUMMARY_TAG = "ZmSummaryBottomSheetDialog";
    /**
     * Collects the observers added in registerObservers; they are removed in onDestroyView.
     */
    protected ConfLiveDataRegistry liveDataHelper = new ConfLiveDataRegistry();

    public static void show(FragmentManager fragmentManager) {
        if (ZmBaseActionSheet.shouldShow(fragmentManager, SUMMARY_TAG, null)) {
            ZmSummaryBottomSheetDialog dialogFragment = new ZmSummaryBottomSheetDialog();
            dialogFragment.showNow(fragmentManager, SUMMARY_TAG);
        }
    }

    private void showSummaryTipOrAskHost() {
        // When a summary is already running, the request item shows the AI tip instead of asking
        // the host.
        boolean isShowAISummaryTip = MeetingUtils2.isSummaryStarted();
        if (isShowAISummaryTip) {
            showAiTip();
        } else {
            FragmentActivity activity = getActivity();
            // Without a ZMActivity host, or without a view model for it, the request is dropped
            // silently.
            if (!(activity instanceof ZMActivity)) return;
            ZmBaseConfViewModel vm = ConfViewModelMgr.getInstance()
                    .getViewModel(activity);
            if (vm == null) return;
            MutableState2<Boolean> data = vm.getMutableLiveData(ZmConfLiveDataType.SHOW_ASK_HOST_START_SUMMARY);
            if (data != null) {
                // postValue delivers the value on the main thread later, so the observer runs
                // after this click returns.
                data.postValue(true);
            }
        }
    }

    private void showAiTip() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) return;

        ZmBaseConfViewModel vm = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (vm == null) return;

        MutableState2<Boolean> data = vm.getMutableLiveData(ZmConfLiveDataType.SHOW_AI_TIP);
        if (data != null) {
            data.postValue(true);
        }
    }

    private void refreshData() {
        FragmentActivity activity = getActivity();
        // Observers can fire after the fragment is detached; then getActivity is null and the
        // refresh is skipped.
        if (activity == null) return;
        setData(activity);
    }

    @Override
    protected void initDataSet() {
        Context activity = getContext();
        if (activity == null) return;
        // The adapter must exist before setData, which returns early when it is null.
        this.mMenuAdapter = new ZmBaseMenuActionSheetAdapter<>(activity);
        setData(activity);
    }

    @Override
    public boolean onActionClick(Object item) {
        FragmentActivity activity = this.getActivity();
        if (activity != null && this.mMenuAdapter != null) {
            // Non-MenuItemModel items are ignored, but the click is still reported as handled.
            if (!(item instanceof MenuItemModel)) return true;
            MenuItemModel menuItemModel = (MenuItemModel) item;
            Logger2.log(SUMMARY_TAG, "onClick: item : " + menuItemModel.getAction());
            // 129 and 130 come from the host or co-host start and stop items, and 131 from the
            // request item built in addMenuItems.
            switch (menuItemModel.getAction()) {
                case 129:
                    ConfHelper2.setSummaryStarted(true);
                    break;
                case 130:
                    ConfHelper2.setSummaryStarted(false);
                    break;
                case 131:
                    showSummaryTipOrAskHost();
                    break;
                default:
            }

        }
        // Returns true on every path, including when there is no activity or adapter.
        return true;
    }

    @Override
    public void onDestroyView() {
        // The observers are bound to the activity's lifecycle, not the fragment's, so they must be
        // removed here or they would outlive the sheet.
        liveDataHelper.removeAllObservers();
        super.onDestroyView();
    }

    @Override
    protected int onGetlayout() {
        return R.layout.zm_ai_request_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerObservers();
    }

    @Override
    protected void setData(Context activity) {
        if (mMenuAdapter == null) return;
        // Clearing the adapter first makes each refresh replace the item instead of adding a
        // duplicate.
        mMenuAdapter.setData(null);
        addMenuItems(activity);
    }

    private void registerObservers() {
        SparseArray<Observer> initDataListener = new SparseArray<>();
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) return;
        initDataListener.put(
                1, new Observer<ConfCmdData>() {
                    @Override
                    public void onChanged(@Nullable ConfCmdData confCmdData) {
                        refreshData();
                    }
                });

        initDataListener.put(
                53, new Observer<ConfCmdData>() {
                    @Override
                    public void onChanged(@Nullable ConfCmdData confCmdData) {
                        refreshData();
                    }
        });
        // The activity serves as both context and lifecycle owner; registration is skipped
        // entirely unless it is a ZMActivity.
        liveDataHelper.addUserCmdObservers(activity, activity, initDataListener);

        HashMap<ZmConfLiveDataType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_SUMMARY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshData();
            }
        });
        liveDataHelper.addConfLiveDataObservers(activity, activity, observerHashMap);

    }

    private void addMenuItems(Context context) {
        boolean isAISupport = ConfHelper2.isSummarySupported();
        // The sheet closes itself when summary is unsupported, so a refresh after support is lost
        // removes it.
        if (this.mMenuAdapter == null || !isAISupport) {
            dismiss();
            return;
        }
        // Exactly one item is added: start or stop for hosts and co-hosts, depending on whether a
        // summary is running, and request for everyone else.
        if (ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost()) {
            if (!MeetingUtils2.isSummaryStarted()) {
                MenuItemModel itemStart = new MenuItemModel(context.getString(R.string.zm_iq_summary_start_647125), 129, context.getResources().getColor(R.color.zm_v2_txt_primary));
                mMenuAdapter.add(itemStart);
            } else {
                MenuItemModel itemStop = new MenuItemModel(context.getString(R.string.zm_iq_summary_stop_647125), 130, context.getResources().getColor(R.color.zm_v2_txt_primary));
                mMenuAdapter.add(itemStop);
            }

        } else {
            MenuItemModel itemStart = new MenuItemModel(context.getString(R.string.zm_request_start_summary_647125), 131, context.getResources().getColor(R.color.zm_v2_txt_primary));
            mMenuAdapter.add(itemStart);
        }
    }
}
