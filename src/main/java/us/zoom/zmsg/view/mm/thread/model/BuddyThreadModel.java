/*
 * Keeps the one-to-one peer's BuddyState in the view model in step with the messenger and the
 * contacts cache. The constructor seeds the state, null for groups, and registers two listeners.
 * Chat-session updates for this session and any contacts-cache update both call refreshState,
 * which rebuilds the state from the messenger and notifies only on selected changes. onRefresh
 * forces the same rebuild, and onDetach must run to unregister both listeners.
 */
package us.zoom.zmsg.view.mm.thread.model;

import android.text.TextUtils;

import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.buddy.model.ContactsCacheListener;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.MessageUtil;
import us.zoom.zmsg.view.mm.thread.ThreadCallback;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.ThreadState;
import us.zoom.zmsg.view.mm.thread.ThreadState.BuddyState;

public class BuddyThreadModel extends ThreadModel {

  private final IZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
    @Override
    public void onNotify_ChatSessionUpdate(String sessionId) {
      super.onNotify_ChatSessionUpdate(sessionId);

      // Only updates for this model's own session trigger a rebuild.
      if (TextUtils.equals(sessionId, expandedIds.getSessionId())) {
        refreshState();
      }
    }
  };

  private final ContactsCacheListener contactsListener = new ContactsCacheListener() {
    @Override
    public void onContactsCacheUpdated() {
      // Not filtered by session, so every cache change costs a full createBuddyInfo lookup.
      refreshState();
    }
  };

  public BuddyThreadModel(MessengerInstance messengerInstance, ThreadState initialize, ThreadCallback callback) {
    super(messengerInstance, initialize, callback);

    // 当为群组时，buddyState 始终为 null
    if (initialize.isGroup()) {
      getViewModel().setValue(null);
    } else {
      final BuddyState buddyState = createBuddyInfo();
      getViewModel().setValue(buddyState);
    }

    qaHelper.getMessengerUIListenerMgr().addListener(messengerListener);
    BuddyManager.getInstance().addListener(contactsListener);
  }

  /**
   * Returns null for groups, when no messenger is available, when no buddy matches the session
   * JID, or when no meta info can be built; otherwise the robot and system-app flags come from the
   * buddy's meta info and isSelf from comparing the session id with the local user.
   */
  private BuddyState createBuddyInfo() {
    if (expandedIds.isGroup()) {
      return null;
    }

    final ZoomMessenger zoomMessenger = qaHelper.getZoomMessenger();

    if (zoomMessenger == null) {
      return null;
    }

    final ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(expandedIds.getSessionId());

    if (zoomBuddy == null) {
      return null;
    }

    ZmBuddyMetaInfo metaInfo = ZmBuddyMetaInfo.fromZoomBuddy(zoomBuddy, qaHelper);

    if (metaInfo == null) {
      return null;
    }

    boolean isSelf = MessageUtil.isMyself(expandedIds.getSessionId(), qaHelper);

    return new BuddyState(isSelf, metaInfo.getIsRobot(), metaInfo.isSystemApp(), metaInfo);
  }

  /**
   * When both the old and the new state exist, only the robot and system-app flags are compared,
   * so a change in isSelf or other meta info alone is not published.
   */
  private void refreshState() {
    BuddyState oldInfo = expandedIds.getBuddyState();
    boolean isInit = oldInfo == null;
    BuddyState newInfo = createBuddyInfo();

    // 如果没有结果，则本次刷新也忽略
    if (isInit && newInfo == null) {
      return;
    }

    // 当前是第一次设置，直接设置并且告知通知
    if (isInit && newInfo != null) {
      final int whatChanged = 2;
      getViewModel().setValue(newInfo);
      notifyUpdate(whatChanged);
      return;
    }

    int whatChanged = 0;
    if (!isInit && newInfo == null) {
      // Losing the buddy clears the state and reports 2, the same value used for the first set.
      whatChanged = 2;

      getViewModel().setValue(newInfo);
      notifyUpdate(whatChanged);
      return;
    }

    // 从数据上增加最小额外方式判定
    if (!isInit && newInfo != null) {
      if (expandedIds.getBuddyState().isRobot() != newInfo.isRobot()) {
        // The values add up: if both the robot and the system-app flags flip, whatChanged is 4 + 8
        // = 12.
        whatChanged += 4;
      }
      if (expandedIds.getBuddyState().isSystemApp() != newInfo.isSystemApp()) {
        whatChanged += 8;
      }

      if (whatChanged > 0) {
        getViewModel().setValue(newInfo);
        notifyUpdate(whatChanged);
      }
    }
  }

  @Override
  protected void onRefresh() {
    super.onRefresh();
    refreshState();
  }

  @Override
  protected void onDetach() {
    // Pairs with the registration in the constructor; skipping this leaves both listeners
    // registered.
    qaHelper.getMessengerUIListenerMgr().removeListener(messengerListener);
    BuddyManager.getInstance().removeListener(contactsListener);
  }
}
