/*
 * Base fragment for a scrolling gallery, whose rows are item views in a vertical RecyclerView
 * drawn over a backsplash image. Subclasses decide which users are shown, how many rows exist and
 * which adapter builds them. Conference UI commands for gallery data and row-count changes all
 * lead to updateContentSubscription, which resizes the adapter against the stored row count, keeps
 * the visible item views running and then updates the self thumbnail. Wallpaper and backsplash
 * commands lead to refreshBacksplash. A real resume starts the gallery data cache listening and
 * refreshes content, and a real pause stops the listening and every visible item view.
 */
package com.belrozo.videobox.conference.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollItemView;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollRecyclerAdapter;
import com.belrozo.videobox.confapp.meeting.scene.ZmRenderScrollRecyclerView;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.GalleryPlusChangeInfo;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.fragment.main.ZmBaseThumbSceneFragment;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;

import java.util.HashMap;
import java.util.List;

import us.zoom.common.render.views.ZmBacksplashView;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

/**
 * A basic class used to display un-fixed gallery view
 */
public abstract class ZmBaseRenderScrollFragment extends ZmBaseThumbSceneFragment implements
        ZmBaseRenderScrollItemView.IOnUserActionListener {

    private static final String TAG = "ZmBaseRenderScrollFragment";

    /**
     * Null when the layout has no backsplash view, so every use checks it first.
     */
    private ZmBacksplashView backsplashView;

    private ZmRenderScrollRecyclerView recyclerView;

    /**
     * This and recyclerAdapter are created only when the layout contains the RecyclerView;
     * otherwise they stay null and the update and stop paths return early.
     */
    private LinearLayoutManager layoutManager;

    private ZmBaseRenderScrollRecyclerAdapter recyclerAdapter;

    /**
     * Row count last reported to the adapter, starting at 0. updateRenderItemView compares the
     * subclass's new count with it to choose insert or remove notifications.
     */
    private int renderScrollItemCount;

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init
        backsplashView = view.findViewById(R.id.backsplash);
        recyclerView = view.findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            layoutManager = new LinearLayoutManager(recyclerView.getContext());
            // A new adapter is made each time the view is created, and onDestroyView clears it
            // again.
            recyclerAdapter = createRecyclerAdapter();
            recyclerAdapter.setFragment(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(recyclerAdapter);
        }
    }

    /**
     * The first two hooks are empty here for subclasses to fill; the UI command observers are
     * always registered last.
     */
    @Override
    protected void initLiveData() {
        initConfLiveData();
        initUserCmdLiveData();
        initConfUICmdLiveData();
    }

    protected void initConfLiveData() {
    }

    protected void initUserCmdLiveData() {
    }

    /**
     * Commands without a sender id are ignored, and an empty wallpaper id clears the splash.
     * Otherwise the splash is reloaded only if the shared storage already has a wallpaper path; if
     * not, nothing happens here, and the download-result command later calls refreshBacksplash on
     * its own.
     */
    private void onGalleryPlusWallpaperChanged(GalleryPlusChangeInfo info) {
        if (info == null || !info.hasSenderId()) {
            return;
        }
        String wallPaperId = info.getWallpaperId();
        if (StringUtils.isEmptyOrNull(wallPaperId)) {
            if (backsplashView != null) {
                backsplashView.clearSplash();
            }
            return;
        }
        String path = ConfMultiInstStorageManagerForJava.getSharedStorage().getGalleryWallpaperPath();
        if (StringUtils.isEmptyOrNull(path)) {
            return;
        }
        Logger2.log(TAG, "[onGalleryPlusWallpaperChanged] wallPapagerId=%s, path=%s", wallPaperId, path);
        refreshBacksplash();
    }

    protected void initConfUICmdLiveData() {
        // Each command type maps to one observer, registered against this fragment's lifecycle
        // owner in the shared registry that the root scene fragment empties in onDestroyView.
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
        // The payload is ignored; both a data change and a row-count update redo the whole content
        // refresh.
        map.put(ZmConfUICmdType.GALLERY_DATA_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                updateContentSubscription();
            }
        });
        map.put(ZmConfUICmdType.RENDER_SCROLL_ITEM_COUNT_UPDATE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean update) {
                updateContentSubscription();
            }
        });
        // The success flag is ignored, so the splash is reloaded from the current backsplash path
        // even after a failed download.
        map.put(ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                refreshBacksplash();
            }
        });

        map.put(ZmConfUICmdType.ON_GALLERY_PLUS_WALLPAPER_CHANGED, new Observer<GalleryPlusChangeInfo>() {
            @Override
            public void onChanged(GalleryPlusChangeInfo info) {
                onGalleryPlusWallpaperChanged(info);
            }
        });

        // The received path is not used; refreshBacksplash reads its own path.
        map.put(ZmConfUICmdType.ON_GALLERY_PLUS_WALLPAPER_DOWNLOAD_RESULT, new Observer<String>() {
            @Override
            public void onChanged(String path) {
                refreshBacksplash();
            }
        });

        mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), map);
    }

    public int getRenderScrollItemCount() {
        return renderScrollItemCount;
    }

    /** The users the rows of the list show, in row order (for the list's adapter). */
    @NonNull
    public List<CmmUser> getRenderScrollUsers() {
        return getDisplayUsers();
    }

    private void refreshBacksplash() {
        if (backsplashView != null) {
            backsplashView.setSplash(AttendeeVideoUtil.getBacksplashPath());
        }
    }

    /**
     * getChildCount counts only the views currently laid out, so only on-screen rows are stopped;
     * recycled ones are not touched here.
     */
    private void stopRenderItemView() {
        if (layoutManager == null) {
            return;
        }
        int count = layoutManager.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = layoutManager.getChildAt(i);
            if (child instanceof ZmBaseRenderScrollItemView) {
                ZmBaseRenderScrollItemView itemView = (ZmBaseRenderScrollItemView) child;
                itemView.stopRunning(false);
            }
        }
    }

    /**
     * Brings the adapter size in line with getScrollItemCount. For example, going from 4 to 6
     * inserts 2 rows at position 4, and going from 6 to 3 removes 3 rows from position 3. When the
     * count is unchanged, no range is notified and rows change only through updateSubscription.
     * When nothing is laid out yet, notifyDataSetChanged forces a full bind instead.
     */
    private void updateRenderItemView() {
        Logger2.log(TAG, "updateRenderItemView() called");
        if (layoutManager == null || recyclerAdapter == null) {
            Logger2.log(TAG, "updateRenderItemView() called return. mLayoutManager == null || mRecyclerAdapter == null");
            return;
        }
        int prevCount = renderScrollItemCount;
        renderScrollItemCount = getScrollItemCount();
        if (prevCount < renderScrollItemCount) {
            recyclerAdapter.notifyItemRangeInserted(prevCount, renderScrollItemCount - prevCount);
        } else if (prevCount > renderScrollItemCount) {
            recyclerAdapter.notifyItemRangeRemoved(renderScrollItemCount, prevCount - renderScrollItemCount);
        }
        // update continuously the item views currently running
        int count = layoutManager.getChildCount();
        if (count == 0) {
            recyclerAdapter.notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < count; ++i) {
            View child = layoutManager.getChildAt(i);
            if (child instanceof ZmBaseRenderScrollItemView) {
                ZmBaseRenderScrollItemView itemView = (ZmBaseRenderScrollItemView) child;
                if (itemView.isRunning()) {
                    itemView.updateSubscription();
                } else {
                    itemView.startRunning();
                }
            }
        }
    }

    @Override
    public void onRealResume() {
        super.onRealResume();
        refreshBacksplash();
        ZmGalleryDataCache.getInstance().startListening();
        updateContentSubscription();
    }

    @Override
    protected void onRealPause() {
        super.onRealPause();
        ZmGalleryDataCache.getInstance().stopListening();
        stopRenderItemView();
    }

    @Override
    protected void updateContentSubscription() {
        Logger2.log(TAG, "updateContentSubscription() called");
        updateRenderItemView();
        checkShowMyselfInThumbnail();
        checkShowSelfMutedState();
    }

    @Override
    protected boolean isViewShareUI() {
        return false;
    }

    /**
     * View-only meetings always hide the self thumbnail. Otherwise it is shown only when the
     * show-my-video setting is on and the gallery is not just the local user. A list of [self]
     * hides it, while [self, other] has size 2 and shows it if the setting allows.
     */
    protected void checkShowMyselfInThumbnail() {
        Logger2.log(TAG, "checkShowMyselfInThumbnail() called");
        if (ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()) {
            mUserThumbnailUI.hideThumbnail(true);
            Logger2.log(TAG, "checkShowMyselfInThumbnail() called return. isViewOnlyMeeting");
            return;
        }
        int confinstType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
        List<CmmUser> displayUsers = getDisplayUsers();
        boolean showVideoOnGallery = ConfMultiInstStorageManagerForJava.getSharedStorage().isShowMyVideoInGalleryView();
        boolean isFistUserSelfSquaredNotFit = false;
        if (displayUsers.size() == 1) {
            Logger2.log(TAG, "checkShowMyselfInThumbnail() called, displayUsers.size() == 1");
            CmmUser first = displayUsers.get(0);
            if (first != null) {
                Logger2.log(TAG, "checkShowMyselfInThumbnail() called, firstUser.getNativeHandle=" + first.getNativeHandle());
                isFistUserSelfSquaredNotFit = ConfHelper2.isMyself(confinstType, first.getNodeId());
            }
        }
        if (showVideoOnGallery && !isFistUserSelfSquaredNotFit) {
            long nodeId = MeetingCommonUtils.getSelfNodeId2(confinstType);
            mUserThumbnailUI.updateThumbnail(confinstType, nodeId, 0L, false);
        } else {
            mUserThumbnailUI.hideThumbnail(true);
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter is cleared before super.onDestroyView removes the live-data observers and
        // tears down the view.
        if (recyclerAdapter != null) {
            recyclerAdapter.clear();
        }
        super.onDestroyView();
    }

    /**
     * @return The users to be displayed
     */
    protected abstract List<CmmUser> getDisplayUsers();

    /**
     * @return The item count of the displaying scroll recycler view
     */
    protected abstract int getScrollItemCount();

    /**
     * @return The adapter to create the {@link ZmBaseRenderScrollItemView}
     */
    protected abstract ZmBaseRenderScrollRecyclerAdapter createRecyclerAdapter();
}
