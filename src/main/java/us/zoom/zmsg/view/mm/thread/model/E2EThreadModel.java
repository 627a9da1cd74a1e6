/*
 * Tracks whether this model's session is end-to-end encrypted and keeps the view model's flag
 * current. The constructor registers one messenger listener and seeds the flag without notifying.
 * Each callback narrows events to this session, or for groups to its members, and then calls
 * refreshState. refreshState re-queries qaHelper.isE2EChat and notifies only when the answer
 * differs from expandedIds.isE2E(). onDetach unregisters the listener.
 */
package us.zoom.zmsg.view.mm.thread.model;

import android.text.TextUtils;

import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.thread.ThreadCallback;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.ThreadState;

public class E2EThreadModel extends ThreadModel {
  private static final boolean DEBUG = false;
  private static final String TAG = "E2EStatusModel";

  private final IZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
    @Override
    public void E2E_MyStateUpdate(int state) {
      super.E2E_MyStateUpdate(state);
      // Not filtered by session; every call re-queries this session's E2E state.
      refreshState();
    }

    @Override
    public void E2E_SessionStateUpdate(String sessionId, String uid, int type, int code) {
      super.E2E_SessionStateUpdate(sessionId, uid, type, code);

      if (TextUtils.equals(sessionId, expandedIds.getSessionId())) {
        refreshState();
      }
    }

    @Override
    public void Indicate_BuddyPresenceChanged(String buddy) {
      super.Indicate_BuddyPresenceChanged(buddy);
      // For a group, a presence change matters only when the buddy belongs to the group; for a
      // one-to-one chat, only when the buddy is the peer whose JID is the session id.
      if (expandedIds.isGroup()) {
        if (!isBuddyInGroup(buddy)) {
          return;
        }
        refreshState();
      } else {
        if (TextUtils.equals(buddy, expandedIds.getSessionId())) {
          refreshState();
        }
      }
    }

    @Override
    public void Indicate_GetContactsPresence(List<String> presences, List<String> noPresence) {
      // Bulk presence results are ignored for groups; in a one-to-one chat, the peer showing up in
      // either list is enough to refresh.
      if (expandedIds.isGroup()) {
        return;
      }
      final String sessionId = expandedIds.getSessionId();
      if (containsAccount(presences, sessionId) || containsAccount(noPresence, sessionId)) {
        refreshState();
      }
    }

    @Override
    public void Indicate_OnlineBuddies(List<String> uidList) {
      if (expandedIds.isGroup()) {
        return;
      }
      if (containsAccount(uidList, expandedIds.getSessionId())) {
        refreshState();
      }
    }

    @Override
    public void NotifyIMWebSettingUpdated(int providerId) {
      // Only provider ids 0 and 15 trigger a refresh; any other id is ignored.
      if (providerId == 0 || providerId == 15) {
        refreshState();
      }
    }

    @Override
    public void onGroupAction(int reason, GroupAction groupAction, String userId, MessengerInstance messengerInstance) {
      // Needs both a matching group id and a changed E2E option; other actions on this group do
      // nothing here.
      if (StringUtils.isSameString(groupAction.getGroupId(), expandedIds.getSessionId())) {
        if (groupAction.isGroupE2EOptionChanged()) {
          refreshState();
        }
      }
    }

    @Override
    public void onIndicateInfoUpdatedWithJID(String jid) {
      super.onIndicateInfoUpdatedWithJID(jid);
      if (expandedIds.isGroup()) {
        if (!isBuddyInGroup(jid)) {
          return;
        }
        refreshState();
      } else {
        if (TextUtils.equals(jid, expandedIds.getSessionId())) {
          refreshState();
        }
      }
    }
  };

  public E2EThreadModel(MessengerInstance messengerInstance, ThreadState threadState, ThreadCallback callback) {
    super(messengerInstance, threadState, callback);

    qaHelper.getMessengerUIListenerMgr().addListener(messengerListener);

    getViewModel().setState(isSessionE2E());
  }

  private void refreshState() {
    boolean isE2e = isSessionE2E();

    // Returning early also skips setState, so repeated events with an unchanged answer send no
    // duplicate notification.
    if (isE2e == expandedIds.isE2E()) {
      return;
    }

    getViewModel().setState(isE2e);
    // 1 is the change value for the E2E flag; BuddyThreadModel uses 2, 4 and 8.
    notifyUpdate(1);
  }

  private boolean isSessionE2E() {
    return qaHelper.isE2EChat(expandedIds.getSessionId());
  }

  @Override
  public void onDetach() {
    qaHelper.getMessengerUIListenerMgr().removeListener(messengerListener);
  }

  @Override
  protected void onRefresh() {
    super.onRefresh();
    refreshState();
  }

  /**
   * A null list counts as not containing the account.
   */
  private boolean containsAccount(List<String> accounts, String sessionId) {
    if (accounts == null) {
      return false;
    }
    return accounts.contains(sessionId);
  }

  /**
   * False for a null JID or when no messenger is available; otherwise the messenger decides
   * whether the JID is in the group named by the session id.
   */
  private boolean isBuddyInGroup(String buddyJid) {
    if (buddyJid == null) {
      return false;
    }
    ZoomMessenger zoomMessenger = qaHelper.getZoomMessenger();
    if (zoomMessenger == null) {
      return false;
    }
    return zoomMessenger.isBuddyWithJIDInGroup(buddyJid, expandedIds.getSessionId());
  }
}
