/*
 * Bottom sheet listing apps that have real-time access, kept current by two conference UI
 * commands: app icon updates and learn-more link replies. Each observer uses its event only as a
 * trigger. It then reads the matching pending list from the activity's ConfAppViewModel, finds the
 * rows in appList with the same app id, updates them through the adapter and clears the list. A
 * learn-more reply also opens the link with BrowserUtils. onViewCreated registers the observers
 * and then empties both pending lists, so only events that arrive after the sheet opens are
 * applied.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.helper.ConfAppsHelper;
import com.belrozo.videobox.conference.model.data.AppStatusEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.model.ConfAppViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.utils.BrowserUtils;

import java.util.HashMap;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewAppsWithRealTimeAccessBottomSheet extends ZmBaseAppsWithRealTimeAccessBottomSheet {

    /**
     * Serves both as the fragment tag in show and as the log tag.
     */
    private static final String TAG8 = "ZmNewAppsWithRealTimeAccessBottomSheet";

    /**
     * Holds both observers registered in onViewCreated; onDestroyView clears it after the base
     * teardown.
     */
    private ConfLiveDataRegistry confLiveData = new ConfLiveDataRegistry();


    private void refreshAppIcon() {
        // With no list view the method returns at once and the pending icon list is left as it is
        // for a later call.
        if (recyclerView == null) {
            return;
        }
        ConfAppViewModel appViewModel = (ConfAppViewModel) ConfViewModelMgr.getInstance()
                .getViewModelByKey(getActivity(), ConfAppViewModel.class.getName());
        // A missing view model is reported and nothing is updated or cleared.
        if (appViewModel == null) {
            ThrowUtils.throwNullPointer("sinkConfAppIconUpdated");
            return;
        }
        List<AppStatusEvent> appStatusEvents = appViewModel.getAppIconEvents();
        if (appStatusEvents.isEmpty()){
            return;
        }
        for (AppStatusEvent app:appStatusEvents) {
            if (app == null)continue;
            String appId = app.getAppId();
            String imgUrl = app.getIconUrl();
            // An event with no app id or no icon URL is skipped, and it is dropped by the clear at
            // the end.
            if (StringUtils.isEmptyOrNull(appId) || StringUtils.isEmptyOrNull(imgUrl)) {
                continue;
            }
            // position is the index in appList and advances for every item, whether or not it
            // matches. Every item with the id is updated, not just the first: with ids [a, b, a]
            // and event id a, positions 0 and 2 are updated.
            int position = 0;
            for (ConfAppsHelper.AppItem appItem : appList) {
                if (appItem.getAppInfo().getId().equals((appId))) {
                    Logger2.e(TAG8,"refreshAppIcon, position = " + position);
                    appItem.setIconUrl(imgUrl);
                    adapter.update(position,appItem);
                }
                position++;
            }
        }

        // The list is cleared only after every event in it has been processed.
        appStatusEvents.clear();
    }

    private void initConfUICmdLiveData() {
        HashMap<ZmConfUICmdType, Observer> liveDataMap = new HashMap<>();

        liveDataMap.put(
                ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED,
                new Observer<AppStatusEvent>() {
                    // The payload is only checked for null; refreshAppIcon reads the actual data
                    // from the view model.
                    public void onChanged(@Nullable AppStatusEvent t) {
                        if (t == null) {
                            ThrowUtils.throwNullPointer("ON_CONF_APP_ICON_UPDATED");
                            return;
                        }
                        refreshAppIcon();
                    }
                });

        liveDataMap.put(
                ZmConfUICmdType.ON_REQUEST_CONF_APP_LEARN_MORE_LINK,
                new Observer<AppStatusEvent>() {
                    // As with icons, the event only triggers refreshAppLearnMore, which reads the
                    // learn-more list from the view model.
                    public void onChanged(@Nullable AppStatusEvent t) {
                        if (t == null) {
                            ThrowUtils.throwNullPointer("ON_REQUEST_CONF_APP_LEARN_MORE_LINK");
                            return;
                        }
                        refreshAppLearnMore();
                    }
                });

        confLiveData.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveDataMap);
    }


    public static void show(@NonNull FragmentManager fragmentManager) {

        // No arguments are set; the sheet is created only when shouldShow allows it under TAG8.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG8, null)) {
            ZmNewAppsWithRealTimeAccessBottomSheet bottomSheet = new ZmNewAppsWithRealTimeAccessBottomSheet();
            bottomSheet.showNow(fragmentManager, TAG8);
        }
    }
    /**
     * For each queued event that has both a link and an app id, this clears the loading flag on
     * the matching rows and opens the link. Several queued events therefore open several links, in
     * list order.
     */
    protected void refreshAppLearnMore() {
        ConfAppViewModel appViewModel = (ConfAppViewModel) ConfViewModelMgr.getInstance()
                .getViewModelByKey(getActivity(), ConfAppViewModel.class.getName());
        if (appViewModel == null) {
            ThrowUtils.throwNullPointer("sinkConfAppIconUpdated");
            return;
        }

        List<AppStatusEvent> appStatusEvents = appViewModel.getLearnMoreEvents();
        if (appStatusEvents.isEmpty()){
            return;
        }
        for (AppStatusEvent app:appStatusEvents) {
            if (app == null)continue;
            String learnMoreLink = app.getLearnMoreUrl();
            // When the list view is gone the method returns at once, and the pending learn-more
            // list is not cleared.
            if (recyclerView == null) {
                return;
            }
            // An event without a link skips both the row update and the browser.
            if (StringUtils.isEmptyOrNull(learnMoreLink)) {
                continue;
            }
            String appId = app.getAppId();
            if (StringUtils.isEmptyOrNull(appId)) {
                continue;
            }
            int position = 0;
            for (ConfAppsHelper.AppItem appItem : appList) {
                if (appItem.getAppInfo().getId().equals((appId))) {
                    Logger2.e(TAG8,"refreshAppLearnMore, position = " + position);
                    // Clearing the loading flag makes the adapter stop showing this row as waiting
                    // for its link.
                    appItem.setLoadingLearnMore(false);
                    adapter.update(position,appItem);
                }
                position++;
            }
            // The link is opened even when no row in appList matched the app id.
            BrowserUtils.openUrl(this,learnMoreLink, "");
        }
        appStatusEvents.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        confLiveData.removeAllObservers();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.e(TAG8,"onViewCreated, start");

        super.onViewCreated(view, savedInstanceState);

        // The observers are registered after the base class has set up the view, and before the
        // stale pending lists are cleared.
        initConfUICmdLiveData();

        Logger2.e(TAG8,"onViewCreated, end");


        ConfAppViewModel appViewModel = (ConfAppViewModel) ConfViewModelMgr.getInstance()
                .getViewModelByKey(getActivity(), ConfAppViewModel.class.getName());
        // Without a view model, the failure is reported and neither pending list is cleared.
        if (appViewModel == null) {
            ThrowUtils.throwNullPointer("sinkConfAppIconUpdated");
            return;
        }

        List<AppStatusEvent> appStatusEvents = appViewModel.getAppIconEvents();
        // Emptying both lists discards icon and learn-more events queued before this sheet was
        // shown.
        appStatusEvents.clear();
        List<AppStatusEvent> appStatusEvents2 = appViewModel.getLearnMoreEvents();
        appStatusEvents2.clear();
    }
}
