/*
 * Keeps a connection-status banner at the top of the container in line with the messenger's
 * connection mode. The mode comes from three listeners, registered in onAttached and removed in
 * onDetached, and from a BuddyMetaInfoHelper check whose progress callback reports a mode. Each
 * new mode rebuilds the banner through show. The mode is also stored in the ConnectAlertState
 * singleton, so attaching or returning to the foreground can restore a proxy banner without a new
 * check. Hiding the banner resets both that state and the local mode to NONE.
 */
package us.zoom.zmsg.view.threadsview.alertviewholder;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import us.zoom.business.common.CommonBusinessManager;
import us.zoom.business.interfaces.ZoomStateListener;
import us.zoom.libtools.interfaces.Dismissible;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZMProxyConnectAlertView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.util.ConnectAlertState;
import us.zoom.zmsg.view.mm.MMConnectAlertView;
import us.zoom.zmsg.view.threadsview.AlertContext;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertViewHolder;

public class ProxyConnectHolder extends AlertViewHolder<ZMProxyConnectAlertView> {
  /**
   * Passed to the state check and to the retry buttons. Progress reports a mode, which is stored
   * both here and in the shared state; dismiss hides the banner.
   */
  private final Dismissible connectListener =
      new Dismissible() {
        @Override
        public void onProgress(int result) {
          setConnectMode(result);
          ConnectAlertState.getInstance().setState(result);
        }

        @Override
        public void dismiss() {
          hide();
        }
      };
  /**
   * The current mode; NONE makes createView return null, so show adds nothing.
   */
  private int connectMode = MMConnectAlertView.ConnectMode.NONE;

  private final IZoomMessengerUIListener messengerListener =
      new SimpleZoomMessengerUIListener() {
        @Override
        public void Notify_XMPPConnectDomainChange(boolean isProxyMode) {
          if (isProxyMode) {
            setConnectMode(MMConnectAlertView.ConnectMode.IN_PROXY);
          } else {
            hide();
          }
        }

        @Override
        public void Notify_XMPPConnectPrimaryDomainWithTooManyTcpTimeout() {
          setConnectMode(MMConnectAlertView.ConnectMode.CONNECT_PROXY);
          BuddyMetaInfoHelper.onPrimaryDomainTcpTimeout(getAlertContext().getMessengerInst());
        }

        // A new connection attempt clears the banner; when the attempt returns, the state is
        // checked again from scratch.
        @Override
        public void onBeginConnect() {
          hide();
        }

        @Override
        public void onConnectReturn(
            int ret, @NonNull MessengerInstance messengerInstance) {
          hide();
          showConnectAlert();
        }
      };

  private final ZoomStateListener stateListener =
      new ZoomStateListener() {
        @Override
        public void onStateChanged() {
          showConnectAlert();
        }
      };

  private final ZMActivity.GlobalActivityListener activityListener =
      new ZMActivity.GlobalActivityListener() {
        @Override
        public void onUIMoveToBackground() {}

        // On return to the foreground a saved proxy mode is restored; otherwise the state is
        // checked again.
        @Override
        public void onActivityMoveToFront(@NonNull ZMActivity topActivity) {
          if (!restoreConnectMode()) showConnectAlert();
        }
      };

  public ProxyConnectHolder(@NonNull AlertContext context) {
    super(context);
  }

  private void showConnectAlert() {
    BuddyMetaInfoHelper.checkConnectState(getAlertContext().getMessengerInst(), connectListener);
  }

  // Shows the saved proxy alert again if one was active; true when it did
  private boolean restoreConnectMode() {
    // Only the two proxy modes are restored; the error modes, such as NETWORK_UNAVAILABLE, fall
    // through to a fresh check.
    final int syncXMPPChatAnyTime = ConnectAlertState.getInstance().getState();
    if (syncXMPPChatAnyTime == MMConnectAlertView.ConnectMode.IN_PROXY
        || syncXMPPChatAnyTime == MMConnectAlertView.ConnectMode.CONNECT_PROXY) {
      setConnectMode(syncXMPPChatAnyTime);
      return true;
    }
    return false;
  }

  @Override
  public void onAttached() {
    getAlertContext().getMessengerInst().getMessengerUIListenerMgr().addListener(messengerListener);
    CommonBusinessManager.getInstance().addListener(stateListener);
    ZMActivity.addGlobalActivityListener(activityListener);
    // A restored proxy mode shows the banner at once; otherwise the state check runs and may
    // report a mode through connectListener.
    if (!restoreConnectMode()) {
      showConnectAlert();
    }
  }

  @Override
  public void onDetached() {
    // Only the listeners are removed; the banner and connectMode stay as they are.
    getAlertContext()
        .getMessengerInst()
        .getMessengerUIListenerMgr()
        .removeListener(messengerListener);
    CommonBusinessManager.getInstance().removeListener(stateListener);
    ZMActivity.removeGlobalActivityListener(activityListener);
  }

  @Override
  protected ZMProxyConnectAlertView createView() {
    // NONE and any mode not handled below give no view, so show leaves the container without this
    // banner.
    if (connectMode == MMConnectAlertView.ConnectMode.NONE) {
      return null;
    }
    final ZMProxyConnectAlertView view =
        new ZMProxyConnectAlertView(getAlertContext().getViewGroup().getContext());
    view.setLayoutParams(
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    // Only CONNECT_PROXY gets a title, a link and a try-again button; the three error modes share
    // the NETWORK_ERROR layout and differ only in their message and retry action.
    if (connectMode == MMConnectAlertView.ConnectMode.CONNECT_PROXY) {
      view.setShowMode(ZMProxyConnectAlertView.ShowMode.CONNECT_PROXY_MODE);
      view.setTitle(R.string.zm_mm_proxy_connect_alert_view_title_626569);
      view.setBody(R.string.zm_mm_proxy_connect_alert_view_body_635971);
      view.setLink(
          R.string.zm_mm_proxy_connect_alert_view_link_635971,
          v -> BuddyMetaInfoHelper.openProxyConnectLink(getAlertContext().getMessengerInst()));
      view.setActionButton(
          R.string.zm_mm_lbl_try_again_70196, v -> BuddyMetaInfoHelper.retryConnect(connectListener));
    } else if (connectMode == MMConnectAlertView.ConnectMode.IN_PROXY) {
      view.setShowMode(ZMProxyConnectAlertView.ShowMode.IN_PROXY_MODE);
      view.setBody(R.string.zm_mm_msg_service_in_proxy_connect_674136);
    } else if (connectMode == MMConnectAlertView.ConnectMode.NETWORK_UNAVAILABLE) {
      view.setShowMode(ZMProxyConnectAlertView.ShowMode.NETWORK_ERROR);
      view.setErrorMessage(
          R.string.zm_mm_msg_network_unavailable_674136,
          v -> BuddyMetaInfoHelper.retryConnect(connectListener));
    } else if (connectMode == MMConnectAlertView.ConnectMode.STREAM_CONFLICT) {
      view.setShowMode(ZMProxyConnectAlertView.ShowMode.NETWORK_ERROR);
      view.setErrorMessage(
          R.string.zm_mm_msg_stream_conflict_133816,
          v -> BuddyMetaInfoHelper.retryConnect(connectListener));
    } else if (connectMode == MMConnectAlertView.ConnectMode.SERVICE_UNAVAILABLE) {
      view.setShowMode(ZMProxyConnectAlertView.ShowMode.NETWORK_ERROR);
      view.setErrorMessage(
          R.string.zm_mm_msg_service_unavailable_77078,
          v -> BuddyMetaInfoHelper.retryConnect(connectListener));
    } else {
      return null;
    }
    return view;
  }

  @Override
  protected void onViewRemoved(@NonNull ZMProxyConnectAlertView view) {
    super.onViewRemoved(view);
    // This runs only through hide, not when show replaces the view, so the shared state and the
    // mode reset only when the banner is hidden.
    ConnectAlertState.getInstance().reset();
    connectMode = MMConnectAlertView.ConnectMode.NONE;
  }

  @Override
  protected void onViewAdded(@NonNull ZMProxyConnectAlertView view) {
    super.onViewAdded(view);
    view.onShown();
  }

  @NonNull
  @Override
  public AlertType getAlertType() {
    return AlertType.CONNECT;
  }

  private void setConnectMode(int connectMode) {
    // A repeated mode does nothing, so duplicate notifications do not rebuild the banner; for
    // example, two IN_PROXY notifications in a row show it once.
    if (this.connectMode == connectMode) return;
    this.connectMode = connectMode;
    show();
  }

  @Override
  protected boolean isAtTop() {
    return true;
  }
}
