/*
 * Drives one thumbnail render view and sends its video through either a share handler or a
 * single-user video sink handler. initAndattachRenderView or setRenderViewShare sets the isShare
 * field and the view's show-share state together. updateVideoList, refreshVideos and
 * setVideoEnabled then choose a handler from the field. attachRenderView and startListener choose
 * from renderView.isShare(), and updateThumbnail chooses from its own argument. startListener
 * needs a view already attached, so attach must come first. The class also registers toolbar and
 * fold observers that relayout the view.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.SingleRenderViewHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.SingleUserVideoSinkHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.UserShareViewHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UserThumbnailUI;
import com.belrozo.videobox.view.video.VideoRenderer;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import java.util.HashMap;
import java.util.List;

import us.zoom.common.render.RenderOperation;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;

public class ThumbnailRenderViewProxy<T extends ZmBaseThumbnailRenderView> extends SingleRenderViewHandler<T>
        implements UserThumbnailUI {

    private static final String TAG = "ZmThumbnailViewProxy";

    /**
     * Both handlers are built eagerly and live as long as the proxy. Only one is fed at a time,
     * but stopListener and dettachRenderView always act on both.
     */
    @NonNull
    private SingleUserVideoSinkHandler userVideoHandler =
            new SingleUserVideoSinkHandler("ZmUserVideoViewHandler" + TAG);

    @NonNull
    private UserShareViewHandler shareHandler = new UserShareViewHandler("ZmUserShareViewHandler" + TAG);

    /**
     * Passed unchanged to every init call on the render view.
     */
    @Nullable
    private VideoRenderer.Type renderType;

    /**
     * Starts false, so before any attach, calls that read this field go to userVideoHandler.
     */
    private boolean isShare = false;

    public ThumbnailRenderViewProxy(@NonNull String className, @NonNull VideoRenderer.Type renderType) {
        super(className);
        this.renderType = renderType;
    }

    /**
     * Both observers null-check, then call refreshLayout(false, 0, 0) on the current view if there
     * is one. The Boolean value itself is ignored.
     */
    private void initConfLiveLiveData(@Nullable FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("ON_TOOLBAR_VISIBILITY");
                    return;
                }
                ZmBaseThumbnailRenderView renderView = getRenderView();
                if (renderView != null) {
                    renderView.refreshLayout(false, 0.0F, 0.0F);
                }
            }
        });

        map.put(ZmConfLiveDataType.ON_FOLD_STATUS_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("ON_TOOLBAR_VISIBILITY");
                    return;
                }
                ZmBaseThumbnailRenderView renderView = getRenderView();
                if (renderView != null) {
                    renderView.refreshLayout(false, 0.0F, 0.0F);
                }
            }
        });

        mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(activity, lifecycleOwner, map);
    }

    /**
     * Routes by the isShare argument, not the field. Share data goes to onVideoDataUpdated, and
     * user video goes to setUserId, each wrapped as ConfCmdData(groupId, userId, streamId).
     */
    @Override
    public void updateThumbnail(int groupId, long userId, long streamId, boolean isShare) {
        Logger2.log(getTAG(), "setUserId isShare=%b", isShare);
        if (isShare) {
            shareHandler.onVideoDataUpdated(new ConfCmdData(groupId, userId, streamId));
        } else {
            userVideoHandler.setUserId(new ConfCmdData(groupId, userId, streamId));
        }
    }

    @Override
    public void setVideoEnabled(boolean enable) {
        // Reads the field, which the last attach or share switch set.
        Logger2.log(getTAG(), "stopRender isShare=%b", isShare);
        if (isShare) {
            shareHandler.setVideoEnabled(enable);
        } else {
            userVideoHandler.setVideoEnabled(enable);
        }
    }

    /**
     * A real switch, such as the field being false and isShare arriving true, releases and
     * re-initialises the view, stores the flag, sets show-share, then attaches again so the
     * handler is chosen anew. With an unchanged flag only the needInit check runs. That re-inits a
     * view that reports it needs it, without releasing it or attaching it again.
     */
    public void setRenderViewShare(T renderView, boolean isShare) {
        if (isShare != this.isShare) {
            renderView.release();
            renderView.init(VideoBoxApplication.getNonNullInstance(), renderType, true, true);
            this.isShare = isShare;
            renderView.setShowShare(isShare);
            attachRenderView(renderView);
        }
        if (renderView.needInit()) {
            renderView.init(VideoBoxApplication.getNonNullInstance(), renderType, true, true);
        }
    }

    @Override
    public void clearVideos() {
        // Stops the view, then starts it again with the inst type, user id and stream id read back
        // from the view itself. A view with nothing assigned is restarted with whatever those
        // getters return.
        ZmThumbnailRenderView thumbnailRenderView = (ZmThumbnailRenderView) getRenderView();
        if (thumbnailRenderView != null) {
            thumbnailRenderView.stopRunning();
            thumbnailRenderView.startRunning(
                    thumbnailRenderView.getConfInstType(),
                    thumbnailRenderView.getUserId(),
                    thumbnailRenderView.getStreamId()
            );
        }
    }

    @Override
    public void dettachRenderView() {
        // The local isShare is read before super detaches, and it is used only for the log. Both
        // handlers are detached either way.
        ZmBaseThumbnailRenderView renderView = getRenderView();
        boolean isShare = false;
        if (renderView != null) {
            isShare = renderView.isShare();
        }
        super.dettachRenderView();
        Logger2.log(getTAG(), "dettachRenderView isShare=%b", isShare);
        shareHandler.dettachRenderView();
        userVideoHandler.dettachRenderView();
    }

    /**
     * Always initialises before attaching, so attachRenderView sees an initialised view. The field
     * and the view's show-share state are set to the same value before the handler is chosen.
     */
    public void initAndattachRenderView(@NonNull T renderView, boolean isShare) {
        Logger2.log(getTAG(), "initAndattachRenderView isShare=%b", isShare);
        renderView.init(VideoBoxApplication.getNonNullInstance(), renderType, true, true);

        this.isShare = isShare;
        renderView.setShowShare(isShare);
        attachRenderView(renderView);
    }

    @Override
    public void refreshVideos() {
        if (isShare) {
            shareHandler.refreshVideos();
        } else {
            userVideoHandler.refreshVideos();
        }
    }

    @Override
    protected String getTAG() {
        return TAG;
    }

    public SingleUserVideoSinkHandler getUserVideoHandler() {
        return userVideoHandler;
    }

    @Override
    public void startListener(@Nullable FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        // A missing view is reported and nothing is registered. Only the handler that matches the
        // view's current share state starts listening.
        ZmBaseThumbnailRenderView renderView = getRenderView();
        if (renderView == null) {
            ThrowUtils.throwNullPointer("startListener");
            return;
        }
        if (renderView.isShare()) {
            shareHandler.startListener(activity, lifecycleOwner);
        } else {
            userVideoHandler.startListener(activity, lifecycleOwner);
        }

        initConfLiveLiveData(activity, lifecycleOwner);
    }

    @Override
    public void stopListener() {
        // Stops both handlers, including one that startListener never started.
        super.stopListener();
        userVideoHandler.stopListener();
        shareHandler.stopListener();
    }

    @Override
    public void attachRenderView(@NonNull T renderView) {
        // The base class stores the view first. The share flag is then read from the view, not
        // from the field, to pick which handler also gets it.
        super.attachRenderView(renderView);
        Logger2.log(getTAG(), "attachRenderView isShare=%b", renderView.isShare());
        if (renderView.isShare()) {
            shareHandler.attachRenderView(renderView);
        } else {
            userVideoHandler.attachRenderView(renderView);
        }
    }

    @Override
    public void updateVideoList(@NonNull List<RenderOperation> list) {
        if (isShare) {
            shareHandler.updateVideoList(list);
        } else {
            userVideoHandler.updateVideoList(list);
        }
    }

    /**
     * A null rendering unit means nothing happens. Otherwise picture-in-picture stops extensions
     * (isPipMode true leads to startOrStopExtensions(false)).
     */
    public void updateExtensions(@NonNull T renderView, boolean isPipMode) {
        RenderUnit renderUnit = renderView.getRenderingUnit();
        if (renderUnit != null) {
            renderUnit.startOrStopExtensions(!isPipMode);
        }
    }


}
