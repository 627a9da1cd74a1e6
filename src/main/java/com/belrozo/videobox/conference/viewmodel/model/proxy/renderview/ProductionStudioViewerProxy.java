/*
 * Wraps a production studio viewer video view and forwards almost all work to an inner
 * SingleUserVideoSinkHandler, like ActiveVideoViewProxy but without its extra observers.
 * attachRenderView, dettachRenderView and stopListener update both the base class and the inner
 * handler, while startListener registers only the inner handler's observers. clearVideos is the
 * one method that acts on the view directly.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.ui.view.render.ZmProductionStudioViewerVideoView;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.SingleRenderViewHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.SingleUserVideoSinkHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.VideoDataUI;

import java.util.List;

import us.zoom.common.render.RenderOperation;

public class ProductionStudioViewerProxy<T extends ZmProductionStudioViewerVideoView> extends SingleRenderViewHandler<T> implements
        VideoDataUI {
    private static final String TAG = "ZmActiveVideoViewProxy";
    /**
     * The inner handler receives the same view in attachRenderView and handles video data,
     * enabling, refresh, render operations and listening.
     */
    private SingleUserVideoSinkHandler renderViewHandler = new SingleUserVideoSinkHandler<>("ZmUserVideoViewHandlerZmActiveVideoViewProxy");

    public ProductionStudioViewerProxy(String tag) {
        super(tag);
    }

    @Override
    public void onVideoDataUpdated(@NonNull ConfCmdData confCmdData) {
        this.renderViewHandler.onVideoDataUpdated(confCmdData);
    }

    @Override
    public void setVideoEnabled(boolean enabled) {
        this.renderViewHandler.setVideoEnabled(enabled);
    }

    @Override
    public void clearVideos() {
        ZmProductionStudioViewerVideoView zmProductionStudioViewerVideoView = (ZmProductionStudioViewerVideoView) getRenderView();
        if (zmProductionStudioViewerVideoView != null) {
            zmProductionStudioViewerVideoView.stopRunning();
            zmProductionStudioViewerVideoView.startRunning(zmProductionStudioViewerVideoView.getConfInstType(), zmProductionStudioViewerVideoView.getUserId(), zmProductionStudioViewerVideoView.getStreamId());
        }
    }

    @Override
    public void dettachRenderView() {
        super.dettachRenderView();
        this.renderViewHandler.dettachRenderView();
    }

    @Override
    public void refreshVideos() {
        this.renderViewHandler.refreshVideos();
    }

    @Override
    public void startListener(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner) {
        this.renderViewHandler.startListener(fragmentActivity, lifecycleOwner);
    }

    @Override
    public void stopListener() {
        super.stopListener();
        this.renderViewHandler.stopListener();
    }

    @Override
    public void updateVideoList(@Nullable List<RenderOperation> list) {
        this.renderViewHandler.updateVideoList(list);
    }

    @Override
    public void attachRenderView(T t) {
        super.attachRenderView(t);
        this.renderViewHandler.attachRenderView(t);
    }
}
