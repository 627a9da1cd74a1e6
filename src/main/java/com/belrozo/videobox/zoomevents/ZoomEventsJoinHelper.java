/*
 * Routes a Zoom Events join request. A user signed on through the web goes to IMActivity with a
 * login model carrying the join info. Otherwise showWelcomeOrJoinLobby either joins the lobby at
 * once or opens WelcomeActivity with the same info. joinLobby picks between an OTP guest-token
 * join and an EIN join.
 */
package com.belrozo.videobox.zoomevents;

import android.app.Activity;
import android.content.Context;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.LauncherActivity;
import com.belrozo.videobox.WelcomeActivity;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.WaitingDialogUtils;
import com.belrozo.videobox.utils.ActivityTransitionUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.module.data.model.ZmWelcomeCustomizedModel;
import us.zoom.uicommon.activity.ZMActivity;

public final class ZoomEventsJoinHelper {
  private static final String TAG = "ZoomEventsHelper";

  /**
   * Treats the join as third-party and passes an empty QR-code source whenever it falls through to
   * the welcome or lobby path.
   */
  public static void joinZoomEvent(Context context, String otherInfo) {
    SignLoginApp signLoginApp;
    IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
    if (signService != null) {
      signLoginApp = signService.getLoginApp();
    } else {
      signLoginApp = null;
    }
    if (signLoginApp != null && signLoginApp.isWebSignedOn()) {
      ZmLoginCustomiedModel.ZoomEventsBuilder builder = new ZmLoginCustomiedModel.ZoomEventsBuilder();
      builder.setOtherInfo(otherInfo);
      IMActivity.showForLoginCustomiedModel(context, builder.build());
      return;
    }
    showWelcomeOrJoinLobby(context, otherInfo, true, "");
  }

  public static void showWelcomeOrJoinLobby(Context context, String otherInfo, boolean thirdParty, String qrCodeSource) {
    // Joins directly only when at least two in-process activities are stacked and the one at index
    // 1 is not the LauncherActivity. For example, a stack of one activity goes to the welcome
    // screen instead.
    if (ZMActivity.getInProcessActivityCountInStack() >= 2 && !(ZMActivity.getInProcessActivityInStackAt(1) instanceof LauncherActivity)) {
      joinLobby(otherInfo, thirdParty, qrCodeSource);
      return;
    }
    ZmWelcomeCustomizedModel.ZoomEventsModel zoomEventsModel = new ZmWelcomeCustomizedModel.ZoomEventsModel();
    zoomEventsModel.setOtherInfo(otherInfo);
    zoomEventsModel.setThirdParty(thirdParty);
    zoomEventsModel.setQrCodeSource(qrCodeSource);
    WelcomeActivity.show(context, false, true, zoomEventsModel);
    if (context instanceof Activity) {
      // Zero for both animations suppresses the transition when the caller is an Activity.
      ActivityTransitionUtils.overrideTransition((Activity) context, 0, 0);
    }
  }

  public static void joinLobby(String otherInfo, boolean thirdParty, String qrCodeSource) {
    // An empty or null otherInfo only logs an error and skips the waiting dialog and join. The
    // force-finish below still runs.
    if (!StringUtils.isEmptyOrNull(otherInfo)) {
      WaitingDialogUtils.show("zoom_events_hybrid_waiting_dialog");
      // The token check decides the join route. Only a value the conf app accepts as an OTP guest
      // token takes the token path, and everything else is sent as an EIN.
      if (ZmPTApp.getInstance().getConfApp().isValidZEOtpGuestAccessToken(otherInfo)) {
        ZmPTApp.getInstance().getConfApp().zeJoinLobbyWithOtpGuestAccessToken(otherInfo, "", 0L, true, thirdParty, qrCodeSource);
      } else {
        ZmPTApp.getInstance().getConfApp().zeJoinLobbyWithEin(otherInfo, thirdParty, qrCodeSource);
      }
    } else {
      Logger2.error(TAG, "invalid otherInfo");
    }
    IZmZappInternalPtService zappService = ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
    if (zappService != null) {
      zappService.makeZEForceFinished();
    }
  }
}
