/*
 * Base for scenes that show a user's video in a floating thumbnail panel, wiring a render view, a
 * ThumbnailRenderViewProxy and a UserThumbnailHolder together. registerUIs attaches the render
 * view to the proxy and points the holder at the proxy and this fragment; unRegisterUIs detaches,
 * releases and clears them. Picture-in-picture state is checked on each real resume and each PiP
 * change. In PiP the listener and rendering stop and holder updates are ignored; otherwise the
 * listener restarts while the fragment is resumed. Thumbnail gestures go to subclass handlers
 * unless a share UI is shown while isInGr is true.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;
import com.belrozo.videobox.conference.viewmodel.model.proxy.renderview.ThumbnailRenderViewProxy;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UserThumbnailHolder;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UserThumbnailUI;
import com.belrozo.videobox.view.video.VideoRenderer;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import java.util.List;

import us.zoom.common.render.RenderOperation;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.switchscene.fragment.BaseInsideSceneFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseThumbSceneFragment extends BaseInsideSceneFragment {

    protected ZmThumbnailRenderViewPanel mThumbnailRenderViewPanel;

    @Nullable
    protected ZmThumbnailRenderView mThumbnailRenderView;

    /**
     * Built during construction, so the subclass getTAG and getThumbnailRenderType run before the
     * subclass's own field initializers.
     */
    protected ThumbnailRenderViewProxy<ZmThumbnailRenderView> mThumbnailViewProxy =
            new ThumbnailRenderViewProxy<>(getTAG(), getThumbnailRenderType());

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Looked up before super.onViewCreated so the fields are already set for anything super
        // triggers. If the layout has no panelThumbnail, both stay null and all render-view work
        // is skipped.
        mThumbnailRenderViewPanel = view.findViewById(R.id.panelThumbnail);
        mThumbnailRenderView = mThumbnailRenderViewPanel == null ? null : mThumbnailRenderViewPanel.getThumbnailRenderView();
        if (mThumbnailRenderView != null) {
            mThumbnailRenderView.setEventListener(mThumbnailEventListener);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Does nothing when the layout has no thumbnail render view.
     */
    protected void setDefaultThumbnailPos(int defaultPosRuleId, int defaultMargin){
        if(mThumbnailRenderView != null) {
            mThumbnailRenderView.setDefaultPosition(defaultPosRuleId, defaultMargin);
        }
    }

    protected abstract VideoRenderer.Type getThumbnailRenderType();

    protected abstract boolean isViewShareUI();

    @Override
    protected void unRegisterUIs() {
        Logger2.d(getTAG(), "unRegisterUIs");
        // The proxy lets go of the render view before the view is released, and the holder targets
        // are cleared last so later holder callbacks see null and return early.
        mThumbnailViewProxy.dettachRenderView();

        if (mThumbnailRenderView != null) {
            mThumbnailRenderView.release();
        }

        mUserThumbnailUI.clearTargets();
    }

    @Override
    protected void registerUIs() {
        if (mThumbnailRenderView != null) {
            mThumbnailViewProxy.initAndattachRenderView(mThumbnailRenderView, false);
        }
        // Both targets are needed: thumbnail updates go through the proxy, while setVideoEnabled
        // also reads this fragment to check isViewShareUI.
        mUserThumbnailUI.setTarget(mThumbnailViewProxy);
        mUserThumbnailUI.setTargetV(this);
    }

    @Override
    protected void onRealPause() {
        super.onRealPause();
        // Stopping the listener and the render view here pairs with checkPipMode restarting the
        // listener on the next real resume.
        mThumbnailViewProxy.stopListener();

        if (mThumbnailRenderView != null) {
            mThumbnailRenderView.stopRunning(false);
        }
    }

    @CallSuper
    @Override
    public void onRealResume() {
        super.onRealResume();
        // PiP state is evaluated on every real resume, so the listener is started or kept stopped
        // according to the current mode.
        checkPipMode();
    }

    @CallSuper
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        if (mThumbnailRenderView != null) {
            // The proxy is told the new mode before checkPipMode stops or restarts the listener.
            mThumbnailViewProxy.updateExtensions(mThumbnailRenderView, isInPictureInPictureMode);
        }
        checkPipMode();
    }

    /**
     * In PiP the side view is shown, the listener is stopped, and the render view is stopped with
     * rendering halted. Out of PiP and resumed with a render view, the listener starts on the view
     * lifecycle owner. Out of PiP but not resumed, nothing is started. updateContentSubscription
     * runs in every case except a missing activity.
     */
    private void checkPipMode() {
        Logger2.d(getTAG(), "checkPipMode mResumed=%b", mResumed);
        boolean isInPipMode = ConfInstMgr.getInstance().getConfStatusC().isInPipMode(getActivity());
        updateThumbnailSideView(isInPipMode);
        if (isInPipMode) {
            mThumbnailViewProxy.stopListener();
            if (mThumbnailRenderView != null) {
                mThumbnailRenderView.stopRunning(false);
                mThumbnailRenderView.stopRendering();
            }
        } else if (mThumbnailRenderView != null && mResumed) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                // With no activity the listener cannot start; the return also skips
                // updateContentSubscription.
                ThrowUtils.throwNullPointer("checkPipMode");
                return;
            }

            mThumbnailViewProxy.startListener(activity, getViewLifecycleOwner());
        }
        updateContentSubscription();
    }

    protected void updateThumbnailSideView(boolean isPipMode) {
        if (mThumbnailRenderViewPanel != null) {
            // The side view is visible exactly in PiP; the self-muted state is rechecked only when
            // the panel exists.
            mThumbnailRenderViewPanel.setSideViewVisible(isPipMode);
            checkShowSelfMutedState();
        }
    }

    protected abstract void updateContentSubscription();

    protected abstract void onThumbnailLongClicked();

    protected abstract void onThumbnailClicked();

    protected abstract void onThumbnailDoubleClicked();

    //---------------------------------------------------------------------------------------------
    // ThumbnailRenderView Events
    //---------------------------------------------------------------------------------------------
    private ZmBaseThumbnailRenderView.ThumbnailEventListener mThumbnailEventListener =
            new ZmBaseThumbnailRenderView.ThumbnailEventListener() {

        @Override
        public void onDoubleClick() {
            Logger2.d(getTAG(), "onDoubleClick: ");
            // Clicks are dropped when a share UI is shown while isInGr is true; the same gate
            // guards long and single clicks.
            if (isViewShareUI() && ConfInstMgr.getInstance().isInGr()) {
                return;
            }
            ZmBaseThumbSceneFragment.this.onThumbnailDoubleClicked();
        }

        @Override
        public void onLongClick() {
            Logger2.d(getTAG(), "onLongClick: ");
            if (isViewShareUI() && ConfInstMgr.getInstance().isInGr()) {
                return;
            }
            ZmBaseThumbSceneFragment.this.onThumbnailLongClicked();
        }

        @Override
        public void onClick() {
            Logger2.d(getTAG(), "onClick: ");
            if (isViewShareUI() && ConfInstMgr.getInstance().isInGr()) {
                return;
            }
            ZmBaseThumbSceneFragment.this.onThumbnailClicked();
        }

        @Override
        public void onCheckSelfMuted() {
            ZmBaseThumbSceneFragment.this.checkShowSelfMutedState();
        }

        @Override
        public void onSideStatusChanged(
                ZmBaseThumbnailRenderView.ThumbnailSideStatus status) {
            // The reported status is not used; visibility is recomputed from PiP mode alone.
            boolean isPip = ConfInstMgr.getInstance().getConfStatusC().isInPipMode(getActivity());
            updateThumbnailSideView(isPip);
        }
    };

    /**
     * user video
     */
    protected UserThumbnailHolder<ThumbnailRenderViewProxy<ZmThumbnailRenderView>, ZmBaseThumbSceneFragment> mUserThumbnailUI =
            new UserThumbnailHolder<ThumbnailRenderViewProxy<ZmThumbnailRenderView>, ZmBaseThumbSceneFragment>() {
        @Override
        public void updateThumbnail(int unitIdx, long userId, long gridRenderInfoBits,
                                       boolean isSharingOut) {
            // In PiP the update is ignored, leaving the view stopped as checkPipMode left it.
            boolean isPip = ConfInstMgr.getInstance().getConfStatusC().isInPipMode(ZmBaseThumbSceneFragment.this.getActivity());
            if (isPip) {
                return;
            }

            ThumbnailRenderViewProxy<ZmThumbnailRenderView> thumbnailViewProxy = getTarget();
            if (thumbnailViewProxy == null) {
                return;
            }

            ZmThumbnailRenderView renderView = thumbnailViewProxy.getRenderView();
            if (renderView == null) {
                // Reported through ThrowUtils because an attached proxy is expected to hold a
                // render view.
                ThrowUtils.throwNullPointer("setUserId");
                return;
            }

            // Made visible again here because hideThumbnail sets it to GONE.
            renderView.setVisibility(View.VISIBLE);
            thumbnailViewProxy.setRenderViewShare(renderView, isSharingOut);
            thumbnailViewProxy.updateThumbnail(unitIdx, userId, gridRenderInfoBits, isSharingOut);
        }

        @Override
        public void hideThumbnail(boolean clearRender) {
            // The counterpart of updateThumbnail: the view is stopped and hidden until the next update.
            ThumbnailRenderViewProxy<ZmThumbnailRenderView> thumbnailViewProxy = getTarget();
            ZmThumbnailRenderView renderView = thumbnailViewProxy == null ? null : thumbnailViewProxy.getRenderView();
            if (renderView == null) {
                return;
            }
            renderView.stopRunning(clearRender);
            renderView.setVisibility(View.GONE);
        }

        @Override
        public void setVideoEnabled(boolean enabled) {
            ThumbnailRenderViewProxy<ZmThumbnailRenderView> thumbnailViewProxy = getTarget();
            ZmBaseThumbSceneFragment view = getTargetV();
            if (thumbnailViewProxy == null || view == null) {
                return;
            }
            // For a share UI the render view is released before rendering stops; otherwise only
            // rendering stops.
            thumbnailViewProxy.setVideoEnabled(enabled);
            ZmThumbnailRenderView renderView = thumbnailViewProxy.getRenderView();
            if (renderView != null) {
                if (view.isViewShareUI()) {
                    renderView.release();
                }
                renderView.stopRendering();
            }
        }

        @Override
        public void clearVideos() {
            ThumbnailRenderViewProxy<ZmThumbnailRenderView> thumbnailViewProxy = getTarget();
            if (thumbnailViewProxy == null) {
                return;
            }
            thumbnailViewProxy.clearVideos();
        }

        @Override
        public void refreshVideos() {
            // The proxy is used here as a UserThumbnailUI, so refreshes and list updates go
            // straight to it.
            UserThumbnailUI userThumbnailUI = getTarget();
            if (userThumbnailUI == null) {
                return;
            }
            userThumbnailUI.refreshVideos();
        }

        @Override
        public void updateVideoList(List<RenderOperation> operationList) {
            UserThumbnailUI userThumbnailUI = getTarget();
            if (userThumbnailUI == null) {
                return;
            }
            userThumbnailUI.updateVideoList(operationList);
        }

    };

}
