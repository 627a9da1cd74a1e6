/*
 * Shows the off-air screen as a main inside scene with two topic views, only one of them visible:
 * the regular one outside picture-in-picture and the pip one inside it. updateVisibility chooses
 * between them. It runs once the views are bound in onViewCreated and again on each resume. A tap
 * on the root view sends OffAirClick to the ToolbarController. No live data observers are
 * registered, so visibility is recomputed only at those two points.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntents;
import us.zoom.switchscene.fragment.BaseInsideSceneFragment;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.videomeetings.R;

public class ZmOffAirFragment extends BaseInsideSceneFragment<MainInsideScene> {
   private static final String TAG = "ZmOffAirFragment";

   private TextView topicView;
   private TextView topicPipView;

   public static ZmOffAirFragment newInstance() {
      return new ZmOffAirFragment();
   }

   @Override
   public MainInsideScene getCurrentInsideScene() {
      return MainInsideScene.OffAirScene;
   }

   @Override
   protected String getFragmentTAG() {
      return "off_air_fragment";
   }

   @Override
   protected String getTAG() {
      return "ZmOffAirFragment";
   }

   @Override
   protected void initLiveData() {

   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Logger2.log("ZmOffAirFragment", "onCreateView: ");
      return inflater.inflate(R.layout.zm_backstage_offair_mode_view, container, false);
   }

   protected void onRealResume() {
      super.onRealResume();

      FragmentActivity activity = getActivity();
      // A null activity is reported through ThrowUtils; if that call returns, visibility is left
      // unchanged.
      if (activity == null) {
         ThrowUtils.throwNullPointer("onRealResume");
         return;
      }

      updateVisibility();
   }

   public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Both views are bound before updateVisibility runs at the end, since it returns early when
      // either one is null.
      topicView = view.findViewById(R.id.txtTopic);
      topicPipView = view.findViewById(R.id.txtTopicPip);
      view.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            ToolbarController.sendIntent(v, ToolbarIntents.OffAirClick.INSTANCE);
         }
      });
      this.updateVisibility();
   }

   @Override
   protected void registerUIs() {
   }

   @Override
   protected void unRegisterUIs() {
   }

   @Override
   public boolean recreateOnConfigChange() {
      return true;
   }

   /**
    * Sets visibility only and never writes text. Both views stay as they are if either view is
    * unbound, there is no default conference context, or that context has no meeting item.
    */
   private void updateVisibility() {
      if (this.topicView == null || this.topicPipView == null) {
         return;
      }

      IDefaultConfContext inst = ConfInstMgr.getInstance().getDefaultConfContext();
      if (inst == null) {
         return;
      }

      if (inst.getMeetingItem() == null) {
         return;
      }

      // isInPipMode checks the hosting activity; true shows topicPipView and hides topicView,
      // false does the reverse.
      boolean isSwitchScene = ConfInstMgr.getInstance().getConfStatusC().isInPipMode(getActivity());
      if (isSwitchScene) {
         topicView.setVisibility(View.GONE);
         topicPipView.setVisibility(View.VISIBLE);
      } else {
         topicView.setVisibility(View.VISIBLE);
         topicPipView.setVisibility(View.GONE);
      }
   }
}
