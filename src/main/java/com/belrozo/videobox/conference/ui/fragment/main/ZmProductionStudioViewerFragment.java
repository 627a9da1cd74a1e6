/*
 * Shows production studio video as a main inside scene by connecting a
 * ZmProductionStudioViewerVideoView to the activity's SceneViewModel. registerUIs initializes the
 * video view and attaches it to a ProductionStudioViewerProxy. It then gives the view model a
 * ViewerUiProxy whose targets are that render proxy and this fragment, and unRegisterUIs undoes
 * these steps. Resume starts the render proxy's listener, and pause stops it together with the
 * video view. Live data for UI status, session readiness and user UI events, plus
 * picture-in-picture changes, all end in calls on the SceneViewModel, mostly
 * updateContentSubscription.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.ui.view.render.ZmProductionStudioViewerVideoView;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.AnnotationLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.renderview.ProductionStudioViewerProxy;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.VideoDataHolder;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.VideoDataUI;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ToggleInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewState;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.HashMap;
import java.util.List;

import us.zoom.common.render.RenderOperation;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import com.belrozo.videobox.conference.ui.share.ShareComponentInitializer;
import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntents;
import us.zoom.switchscene.fragment.BaseInsideSceneFragment;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.videomeetings.R;

public class ZmProductionStudioViewerFragment extends BaseInsideSceneFragment<MainInsideScene> {
   private static final String TAG = "ZmProductionStudioViewerFragment";
   /**
    * Released in unRegisterUIs along with the other registered resources.
    */
   protected AnnotationLiveDataRegistry confLiveData = new AnnotationLiveDataRegistry();
   private ZmProductionStudioViewerVideoView videoView;
   /**
    * Render proxy labelled with this fragment's tag; registerUIs attaches the video view to it and
    * makes it uiProxy's target.
    */
   private ProductionStudioViewerProxy<ZmProductionStudioViewerVideoView> renderViewProxy = new ProductionStudioViewerProxy<>("ZmProductionStudioViewerFragment");
   /**
    * Set as the SceneViewModel's video data holder, so video calls from the view model pass
    * through it to its current target.
    */
   private ZmProductionStudioViewerFragment.ViewerUiProxy uiProxy = new ZmProductionStudioViewerFragment.ViewerUiProxy();
   private ViewGroup activeVideoContainer;

   public static ZmProductionStudioViewerFragment newInstance() {
      return new ZmProductionStudioViewerFragment();
   }

   /**
    * Each observer looks up the SceneViewModel by class name on the activity and reports a missing
    * one through ThrowUtils. UPDATE_UI_STATUS ignores its Boolean and only refreshes the content
    * subscription. CONF_SESSION_READY_UI does the same for non-null ToggleInfo. ON_USER_UI_EVENTS
    * passes the state's columns and rows to onUserUIEvents.
    */
   private void initConfLiveLiveData() {
      HashMap<ZmConfLiveDataType, Observer> liveDatas = new HashMap<>();

      liveDatas.put(ZmConfLiveDataType.UPDATE_UI_STATUS, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean isPipMode) {
            SceneViewModel vm = (SceneViewModel)ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), SceneViewModel.class.getName());
            if (vm == null) {
               ThrowUtils.throwNullPointer("UPDATE_UI_STATUS");
               return;
            }

            vm.updateContentSubscription();
         }
      });
      liveDatas.put(ZmConfLiveDataType.CONF_SESSION_READY_UI, new Observer<ToggleInfo>() {
         @Override
         public void onChanged(ToggleInfo toggleInfo) {
            if (toggleInfo == null) {
               ThrowUtils.throwNullPointer("ON_CONF_UIREADY");
               return;
            }

            SceneViewModel vm = (SceneViewModel)ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), SceneViewModel.class.getName());
            if (vm == null) {
               ThrowUtils.throwNullPointer("CONF_SESSION_READY_UI");
               return;
            }

            vm.updateContentSubscription();
         }
      });
      liveDatas.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewState>() {
         @Override
         public void onChanged(ConfViewState state) {
            if (state == null) {
               ThrowUtils.throwNullPointer("ON_USER_UI_EVENTS");
               return;
            }

            SceneViewModel vm = (SceneViewModel)ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), SceneViewModel.class.getName());
            if (vm != null) {
               vm.onUserUIEvents(state.getColumns(), state.getRows());
               return;
            }

            ThrowUtils.throwNullPointer("ON_USER_UI_EVENTS");
         }
      });
      // Observers are bound to the lifecycle owner that UiUtils returns for this fragment.
      this.mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(this.getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveDatas);
   }

   @Override
   public MainInsideScene getCurrentInsideScene() {
      return MainInsideScene.ProductionStudioScene;
   }

   protected String getFragmentTAG() {
      return "production_studio_viewer_fragment";
   }

   protected String getTAG() {
      return "ZmProductionStudioViewerFragment";
   }

   protected void initLiveData() {
      this.initConfLiveLiveData();
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.zm_fragment_production_studio_viewer_video_layout, container, false);
   }

   /**
    * Entering or leaving picture-in-picture re-runs the view model's content subscription, the
    * same call UPDATE_UI_STATUS makes.
    */
   public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
      super.onPictureInPictureModeChanged(isInPictureInPictureMode);
      updateContentSubscription();
   }

   protected void onRealPause() {
      super.onRealPause();
      // Stops the listener that onRealResume started, then stops the video view with false; a null
      // view is skipped.
      this.renderViewProxy.stopListener();
      if (this.videoView != null) {
         this.videoView.stopRunning(false);
      }

   }

   /**
    * Steps run in this order: share API init, listener start tied to the view lifecycle owner, the
    * base resume, then the subscription refresh, so the refresh comes after the listener is
    * running. With a null activity none of them run, not even super.onRealResume.
    */
   public void onRealResume() {
      FragmentActivity activity = this.getActivity();
      if (activity == null) {
         ThrowUtils.throwNullPointer("onRealResume");
      } else {
         Logger2.log("ZmProductionStudioViewerFragment", "onRealResume called");
         ShareComponentInitializer.INSTANCE.initApi();
         this.renderViewProxy.startListener(activity, this.getViewLifecycleOwner());
         super.onRealResume();
         this.updateContentSubscription();
      }
   }

   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      // Both views are looked up before super.onViewCreated, so anything the base class runs from
      // there already sees them set.
      this.activeVideoContainer = view.findViewById(R.id.activeVideoContainer);
      this.videoView = view.findViewById(R.id.videoView);
      super.onViewCreated(view, savedInstanceState);
      // A tap on the root view sends ProductionStudioClick to the ToolbarController.
      view.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            ToolbarController.sendIntent(v, ToolbarIntents.ProductionStudioClick.INSTANCE);
         }
      });
   }

   /**
    * Initializes the video view with the application instance, the PSLVideo renderer type and two
    * true flags, then attaches it to the render proxy. Without a video view, the view model wiring
    * still happens: the view model gets uiProxy as its holder, and uiProxy gets the render proxy
    * and this fragment as targets.
    */
   protected void registerUIs() {
      Logger2.log(this.getTAG(), "registerUIs");
      if (this.videoView != null) {
         this.videoView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.PSLVideo, true, true);
         this.renderViewProxy.attachRenderView(this.videoView);
      }

      SceneViewModel vm = (SceneViewModel)ConfViewModelMgr.getInstance().getViewModelByKey(this.getActivity(), SceneViewModel.class.getName());
      if (vm == null) {
         ThrowUtils.throwNullPointer("registerUIs");
      } else {
         vm.setVideoDataHolder(this.uiProxy);
         this.uiProxy.setTarget(this.renderViewProxy);
         this.uiProxy.setTargetV(this);
      }
   }

   /**
    * Reverses registerUIs: releases the live data registry, detaches the render view and releases
    * the video view, then sets the view model's holder to null before clearing uiProxy's targets.
    */
   protected void unRegisterUIs() {
      this.confLiveData.release();
      this.renderViewProxy.dettachRenderView();
      if (this.videoView != null) {
         this.videoView.release();
      }

      SceneViewModel vm = (SceneViewModel)ConfViewModelMgr.getInstance().getViewModelByKey(this.getActivity(), SceneViewModel.class.getName());
      if (vm == null) {
         ThrowUtils.throwNullPointer("unRegisterUIs");
      } else {
         vm.setVideoDataHolder(null);
         this.uiProxy.clearTargets();
      }
   }

   /**
    * Shared by resume and picture-in-picture changes; a missing view model is reported under the
    * label checkPipMode.
    */
   protected void updateContentSubscription() {
      SceneViewModel vm = (SceneViewModel)ConfViewModelMgr.getInstance().getViewModelByKey(this.getActivity(), SceneViewModel.class.getName());
      if (vm == null) {
         ThrowUtils.throwNullPointer("checkPipMode");
      } else {
         vm.updateContentSubscription();
      }
   }

   /**
    * Forwards each video data call to the current VideoDataUI. Calls are dropped while
    * getTarget() returns null.
    */
   private static class ViewerUiProxy extends VideoDataHolder<ProductionStudioViewerProxy<ZmProductionStudioViewerVideoView>, ZmProductionStudioViewerFragment> {
      @Override
      public void onVideoDataUpdated(ConfCmdData data) {
         VideoDataUI ui = this.getTarget();
         if (ui != null) {
            ui.onVideoDataUpdated(data);
         }
      }

      @Override
      public void setVideoEnabled(boolean enabled) {
         VideoDataUI ui = this.getTarget();
         if (ui != null) {
            ui.setVideoEnabled(enabled);
         }
      }

      @Override
      public void clearVideos() {
         VideoDataUI ui = this.getTarget();
         if (ui != null) {
            ui.clearVideos();
         }
      }

      @Override
      public void refreshVideos() {
         VideoDataUI ui = this.getTarget();
         if (ui != null) {
            ui.refreshVideos();
         }
      }

      @Override
      public void updateVideoList(List<RenderOperation> list) {
         // The render operation list is handed on as received, with no copy made here.
         VideoDataUI ui = this.getTarget();
         if (ui != null) {
            ui.updateVideoList(list);
         }
      }
   }
}
