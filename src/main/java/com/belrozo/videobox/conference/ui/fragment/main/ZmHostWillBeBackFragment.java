/*
 * Shows the host-will-be-back notice as a main inside scene. While the meeting waits for a host,
 * it also polls once a minute to decide whether to show a one-time toast. The notice text comes
 * from ConfLayoutHelper and goes into one of two text views, chosen by picture-in-picture mode.
 * refreshNotice rewrites those views when the view is created, on each resume, and when one of
 * three user commands arrives. The poll is a Runnable on a main-looper Handler: onRealResume posts
 * it, each run re-posts itself while still waiting for a host, and onRealPause removes it.
 * checkCount belongs to the fragment and is never reset, so runs keep counting across pause and
 * resume.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntents;
import us.zoom.switchscene.fragment.BaseInsideSceneFragment;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

public class ZmHostWillBeBackFragment extends BaseInsideSceneFragment<MainInsideScene> {
   private static final String TAG = "ZmHostWillBeBackFragment";
   private TextView noticeView;
   private TextView noticePipView;
   /**
    * Bound to the main looper, so checkRunnable and the toast it shows run on the UI thread.
    */
   private Handler handler = new Handler(Looper.getMainLooper());
   /**
    * Delay between polls: 60 * 1000 = 60000 ms, one minute, used for the first post in
    * onRealResume and for every re-post.
    */
   private final int checkIntervalMs = 60 * 1000;
   /**
    * Number of poll runs so far; each run increments it before comparing it with the threshold of
    * 4.
    */
   int checkCount = 0;

   public ZmHostWillBeBackFragment() {
   }

   public static ZmHostWillBeBackFragment newInstance() {
      return new ZmHostWillBeBackFragment();
   }

   @Override
   public MainInsideScene getCurrentInsideScene() {
      return MainInsideScene.HostWillBeBackTipScene;
   }

   @Override
   protected String getFragmentTAG() {
      return "host_will_be_back_fragment";
   }

   @Override
   protected String getTAG() {
      return "ZmHostWillBeBackFragment";
   }

   /**
    * Builds a map from command key to observer. Key 1 refreshes the notice on any non-null data,
    * while keys 53 and 54 refresh only when ConfHelper2.isSelfCmd accepts the data. Null data goes
    * to ThrowUtils.throwNullPointer instead of a refresh.
    */
   @Override
   protected void initLiveData() {
      SparseArray<Observer> observers = new SparseArray<>();
      observers.put(1, new Observer<ConfCmdData>() {
         @Override
         public void onChanged(ConfCmdData data) {
            if (data == null) {
               ThrowUtils.throwNullPointer("CMD_HOST_CHANGED");
            } else {
               ZmHostWillBeBackFragment.this.refreshNotice();
            }
         }
      });
      observers.put(54, new Observer<ConfCmdData>() {
         @Override
         public void onChanged(ConfCmdData data) {
            if (data == null) {
               ThrowUtils.throwNullPointer("CMD_USER_REVOKECOHOST");
            } else {
               if (ConfHelper2.isSelfCmd(data)) {
                  ZmHostWillBeBackFragment.this.refreshNotice();
               }

            }
         }
      });
      observers.put(53, new Observer<ConfCmdData>() {
         @Override
         public void onChanged(ConfCmdData data) {
            if (data == null) {
               ThrowUtils.throwNullPointer("CMD_USER_ASSIGNCOHOST");
            } else {
               if (ConfHelper2.isSelfCmd(data)) {
                  ZmHostWillBeBackFragment.this.refreshNotice();
               }

            }
         }
      });
      this.mAddOrRemoveConfLiveDataImpl.addUserCmdObservers(this.getActivity(), this, observers);
   }

   // Re-checks every interval; after enough checks with only view-only users left, shows the tip once.
   private Runnable checkRunnable = new Runnable() {
      public void run() {
         ZmHostWillBeBackFragment.this.checkCount++;

         ZmHostWillBeBackFragment.this.shouldShowTips();
         // Example: resumed at t=0 and still waiting, runs happen at 60, 120, 180 and 240 s; only
         // the fourth, with checkCount at 4, can show the toast, and only if shouldShowTips holds
         // then. Once the toast is shown, the run removes pending callbacks and does not re-post,
         // so polling stops.
         if (ZmHostWillBeBackFragment.this.checkCount >= 4 && ZmHostWillBeBackFragment.this.shouldShowTips()) {
            Logger2.log("ZmHostWillBeBackFragment", "run show toast!: ");
            ZmToast.show(R.string.zm_backstage_no_host_tip_544098,1);
            ZmHostWillBeBackFragment.this.handler.removeCallbacks(ZmHostWillBeBackFragment.this.checkRunnable);
         } else {
            // When the tip is not shown, the chain continues only while
            // ConfHelper2.isWaitingForHost is true; once it turns false, nothing runs until the
            // next resume posts again.
            if (ConfHelper2.isWaitingForHost()) {
               ZmHostWillBeBackFragment.this.handler.postDelayed(ZmHostWillBeBackFragment.this.checkRunnable, (long)ZmHostWillBeBackFragment.this.checkIntervalMs);
            }
         }

      }
   };

   /**
    * True only with at least one view-only user and a zero client user count for the flags from
    * getUserCountFlags(true, true); for example, 3 viewers and 0 counted users gives true, 3 and 1
    * gives false.
    */
   private boolean shouldShowTips() {
      Logger2.log("ZmHostWillBeBackFragment", "shouldShowTips: ");

      int viewerUsers = ConfInstMgr.getInstance().getDefaultConfInst().getViewOnlyUserCount();
      int realUserCount = ConfInstMgr.getInstance().getBaseDefaultConfInst()
              .getClientUserCountWithFlags(ConfHelper2.getUserCountFlags(true, true));

      return viewerUsers > 0 && realUserCount == 0;
   }

   /**
    * An empty or null text hides both views; otherwise noticeView shows outside picture-in-picture
    * and noticePipView inside it. While noticeView is still null, the method returns without
    * touching noticePipView.
    */
   private void refreshNotice() {
      String topic = ConfLayoutHelper.getNoticeText();
      boolean isSwitchScene = ConfInstMgr.getInstance().getConfStatusC().isInPipMode(getActivity());
      if (noticeView != null) {
         noticeView.setText(topic);
         noticeView.setVisibility(isSwitchScene || StringUtils.isEmptyOrNull(topic) ?
                 View.GONE : View.VISIBLE);
      } else {
         return;
      }

      if (noticePipView != null) {
         noticePipView.setText(topic);
         noticePipView.setVisibility(!isSwitchScene || StringUtils.isEmptyOrNull(topic) ?
                 View.GONE : View.VISIBLE);
      }
   }

   @Override
   protected void onRealPause() {
      super.onRealPause();
      // Cancels the pending poll so it cannot fire while paused; onRealResume posts a fresh one.
      handler.removeCallbacks(checkRunnable);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Logger2.log("ZmHostWillBeBackFragment", "onCreateView: ");
      return inflater.inflate(R.layout.zm_backstage_host_will_be_back_view, container, false);
   }

   protected void onRealResume() {
      super.onRealResume();

      FragmentActivity activity = getActivity();
      // A null activity is reported through ThrowUtils; if that call returns, the method stops
      // before refreshing or posting.
      if (activity == null) {
         ThrowUtils.throwNullPointer("onRealResume");
         return;
      }

      refreshNotice();
      if (ConfHelper2.isWaitingForHost()) {
         // Starts the poll chain one interval after resume, so the first check runs with
         // checkCount at 1.
         handler.postDelayed(checkRunnable, (long)this.checkIntervalMs);
      }
   }

   public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // A tap anywhere on the root view sends HostWillBeBackClick to the ToolbarController.
      view.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            ToolbarController.sendIntent(v, ToolbarIntents.HostWillBeBackClick.INSTANCE);
         }
      });
      this.noticeView = view.findViewById(R.id.tvNotice);
      this.noticePipView = view.findViewById(R.id.tvNoticePip);
      // Refreshes right after both views are bound, because refreshNotice does nothing while
      // noticeView is null.
      this.refreshNotice();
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
}
