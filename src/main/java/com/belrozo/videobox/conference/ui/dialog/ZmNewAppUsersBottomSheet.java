/*
 * Bottom sheet listing the users of conference apps, refreshed whenever app icons update.
 * showDialog puts the position into a bundle and creates the sheet only when
 * ZMBaseBottomSheetFragment.shouldShow allows it under TAG7. onViewCreated subscribes to
 * ON_CONF_APP_ICON_UPDATED. Each such event calls updateUserName, which treats the event only as a
 * signal: it reads the pending icon events from the activity's ConfAppViewModel, applies each one
 * through the base implementation, refreshes the adapter once and clears the list. onDestroyView
 * removes the observers.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.data.AppStatusEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.model.ConfAppViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;

import java.util.HashMap;
import java.util.List;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewAppUsersBottomSheet extends ZmBaseAppUsersBottomSheet {

    /**
     * Used both as the fragment tag for showing and as the tag for dismissing on back.
     */
    private static final String TAG7 = "ZmNewAppUsersBottomSheet";

    private ConfLiveDataRegistry confLiveData = new ConfLiveDataRegistry();

    public static void showDialog(FragmentManager fragmentManager,int pos) {

        Bundle bundle = new Bundle();
        // The same bundle is passed to shouldShow and then becomes the fragment's arguments; the
        // key is spelled "postion".
        bundle.putInt("postion", pos);
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG7, bundle)) {
            ZmNewAppUsersBottomSheet bottomSheet = new ZmNewAppUsersBottomSheet();
            bottomSheet.setArguments(bundle);
            // showNow commits the transaction synchronously, so the sheet is already in the
            // fragment manager when this returns.
            bottomSheet.showNow(fragmentManager, TAG7);
        }




    }

    private void initConfUICmdLiveData() {
        HashMap<ZmConfUICmdType, Observer> liveDataMap = new HashMap<>();

        liveDataMap.put(
                ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED,
                new Observer<AppStatusEvent>() {
                    // A null event is reported and ignored; a non-null event only triggers
                    // updateUserName, which reads its data from the view model.
                    public void onChanged(@Nullable AppStatusEvent t) {
                        if (t == null) {
                            ThrowUtils.throwNullPointer("ON_CONF_APP_ICON_UPDATED");
                            return;
                        }
                        updateUserName(t);
                    }
                });

        confLiveData.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveDataMap);
    }

    @Override
    protected void onBackClicked() {
        // getActivity returns null once the fragment is detached, and then the back click does
        // nothing.
        if (getActivity() != null){
            ZMBaseBottomSheetFragment.dismiss(getActivity().getSupportFragmentManager(), TAG7);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        confLiveData.removeAllObservers();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initConfUICmdLiveData();
    }

    @Override
    protected void updateUserName(@NonNull AppStatusEvent event) {
            ConfAppViewModel appViewModel = (ConfAppViewModel) ConfViewModelMgr.getInstance()
                    .getViewModelByKey(getActivity(), ConfAppViewModel.class.getName());
            // If no ConfAppViewModel is registered for this activity, the failure is reported and
            // no row changes.
            if (appViewModel == null) {
                ThrowUtils.throwNullPointer("sinkConfAppIconUpdated");
                return;
            }
            List<AppStatusEvent> appStatusEvents = appViewModel.getAppIconEvents();
            // An empty list returns before the adapter is notified.
            if (appStatusEvents.isEmpty()){
                return;
            }
            for (AppStatusEvent app:appStatusEvents){
                // Null entries are skipped, but they are still removed by the clear at the end.
                if (app == null)continue;
                super.updateUserName(app);
            }
            // The adapter is refreshed once after the loop rather than once per event: for
            // example, three queued events cause three base updates and a single
            // notifyDataSetChanged.
            usersAdapter.notifyDataSetChanged();
            // Clearing the list after it has been applied keeps a later icon event from applying
            // the same entries again.
            appStatusEvents.clear();
    }
}
