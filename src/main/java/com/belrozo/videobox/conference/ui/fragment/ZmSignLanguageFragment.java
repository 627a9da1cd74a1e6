/*
 * Shows a sign-language gallery on top of ZmBaseRenderScrollFragment. Tiles and their count come
 * from LanguageConfirmState, filtered by the sign-language id kept in shared multi-instance
 * storage. Long presses on a tile or on the self thumbnail open ZmVideoMenuFragment with scene
 * code 4, while double taps are only logged. The self thumbnail is hidden in view-only meetings or
 * when the local user is hidden. Active-video changes for instance type 1 notify
 * ZmGalleryDataCache.
 */
package com.belrozo.videobox.conference.ui.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollRecyclerAdapter;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryRecyclerAdapter;
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.dialog.ZmVideoMenuFragment;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.LanguageConfirmState;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntents;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.SignLanguageInsideScene;
import us.zoom.videomeetings.R;

public class ZmSignLanguageFragment extends ZmBaseRenderScrollFragment {

    private static final String LOG_TAG = "ZmSignLanguageFragment";

    public static ZmSignLanguageFragment newInstance() {
        return new ZmSignLanguageFragment();
    }

    /**
     * Adds an ACTIVE_VIDEO_CHANGED observer to the base-class conf live data. A null value is
     * reported through ThrowUtils and ignored.
     */
    @Override
    protected void initConfLiveData() {
        super.initConfLiveData();
        HashMap<ZmConfLiveDataType, Observer> liveDataMap = new HashMap<>();
        liveDataMap.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData value) {
                Logger2.debug(getTAG(), "ACTIVE_VIDEO_CHANGED : onChanged() called with: value = [" + value + "]");
                if (value == null) {
                    ThrowUtils.throwNullPointer("ACTIVE_VIDEO_CHANGED");
                    return;
                }
                onActiveVideoChanged(value);
            }
        });
        mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveDataMap);
    }

    /**
     * Only instance type 1 notifies the gallery data cache; changes for any other instance type
     * are dropped.
     */
    private void onActiveVideoChanged(ConfCmdData value) {
        if (value.getInstType() == 1) {
            ZmGalleryDataCache.getInstance().onGalleryDataChanged(value.getInstType());
        }
    }

    /**
     * Inflates the sign-language layout without keeping references to its child views.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_gallery, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same default thumbnail position as ZmScrollableGalleryFragment uses.
        setDefaultThumbnailPos(5, 80);
    }

    @Override
    protected ZmBaseRenderScrollRecyclerAdapter createRecyclerAdapter() {
        return new ZmGalleryRecyclerAdapter();
    }

    /**
     * Falls back to 0 when LanguageConfirmState is missing; otherwise the count comes from the
     * view model.
     */
    @Override
    protected int getScrollItemCount() {
        LanguageConfirmState vm = (LanguageConfirmState) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), LanguageConfirmState.class.getName());
        if (vm == null) {
            return 0;
        }
        return vm.getSignLanguageItemCount();
    }

    @Override
    protected void initUserCmdLiveData() {
        super.initUserCmdLiveData();
        SparseArray<Observer> liveDataArray = new SparseArray<>();
        liveDataArray.put(13, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData value) {
                Logger2.debug(getTAG(), "CMD_ACTIVE_VIDEO: onChanged() called with: value = [" + value + "]");
                if (value == null) {
                    ThrowUtils.throwNullPointer("CMD_ACTIVE_VIDEO");
                    return;
                }
            }
        });
        mAddOrRemoveConfLiveDataImpl.addUserCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveDataArray);
    }

    /**
     * A single tap is forwarded to the toolbar controller as a SignLanguageViewClick intent.
     */
    @Override
    public void onClick() {
        ToolbarController.sendIntent(getActivity(), ToolbarIntents.SignLanguageViewClick.INSTANCE);
    }

    /**
     * The sign-language id is read from shared storage before the activity check. The result is an
     * empty list when the activity or the view model is missing; otherwise the id goes to the view
     * model, which picks the users.
     */
    @Override
    protected List<CmmUser> getDisplayUsers() {
        String signLanugeUserId = ConfMultiInstStorageManagerForJava.getSharedStorage().getSignLanguageId();
        FragmentActivity activity = getActivity();
        List<CmmUser> users = new ArrayList<>();
        if (activity == null) {
            return users;
        }
        LanguageConfirmState vm = (LanguageConfirmState) ConfViewModelMgr.getInstance().getViewModelByKey(activity, LanguageConfirmState.class.getName());
        if (vm == null) {
            return users;
        }
        return vm.getSignLanguageUsers(signLanugeUserId);
    }

    /**
     * A single tap on the self thumbnail opens the video effects page.
     */
    @Override
    protected void onThumbnailClicked() {
        VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
    }

    /**
     * Only logs; unlike the scrollable gallery, a double tap here does not pin the local user.
     */
    @Override
    protected void onThumbnailDoubleClicked() {
        Logger2.debug(LOG_TAG, "onThumbnailDoubleClicked() called");
    }

    /**
     * Opens the same menu as a tile long press, for the local user in the current instance type,
     * and does nothing without a local user.
     */
    @Override
    protected void onThumbnailLongClicked() {
        Logger2.debug(LOG_TAG, "onThumbnailLongClicked() called");
        CmmUser myUser = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        int instType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
        if (myUser != null) {
            long userId = myUser.getNodeId();
            showUserMenu(instType, userId);
        }
    }

    /**
     * The checks run in order: a view-only meeting hides the thumbnail first, then a hidden local
     * user hides it, and only otherwise is it updated with the local user's id.
     */
    @Override
    protected void checkShowMyselfInThumbnail() {
        if (ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()) {
            mUserThumbnailUI.hideThumbnail(true);
        } else {
            int instType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
            if (!MeetingUtils2.isMyselfHidden()) {
                long myUserId = MeetingUtils2.getMyselfUserId();
                mUserThumbnailUI.updateThumbnail(instType, myUserId, 0, false);
            } else {
                mUserThumbnailUI.hideThumbnail(true);
            }
        }
    }

    /**
     * Only logs; double-tapping a tile has no effect in this view.
     */
    @Override
    public void onDoubleClickUser(int confInstType, long userId) {
        Logger2.debug(LOG_TAG, "onDoubleClickUser() called with: confInstType = [" + confInstType + "], userId = [" + userId + "]");
    }

    @Override
    public void onLongClickUser(int confInstType, long userId) {
        Logger2.debug(LOG_TAG, "onLongClickUser() called with: confInstType = [" + confInstType + "], userId = [" + userId + "]");
        showUserMenu(confInstType, userId);
    }

    /**
     * Both tile and self-thumbnail long presses use scene code 4, so the menu gets the same
     * context from either one.
     */
    private void showUserMenu(int confInstType, long userId) {
        ZmVideoMenuFragment.show(getActivity(), 4, confInstType, userId);
    }

    @Override
    protected String getTAG() {
        return LOG_TAG;
    }

    @Override
    protected VideoRenderer.Type getThumbnailRenderType() {
        return VideoRenderer.Type.SignLanguageGalleryVideo;
    }

    @Override
    protected String getFragmentTAG() {
        return "user_sign_in_language_fragment";
    }

    /**
     * Always reports the default sign-language scene, with no main-scene or immersive variants.
     */
    @Override
    public InsideScene getCurrentInsideScene() {
        return SignLanguageInsideScene.DefaultScene;
    }
}
