/*
 * Turns join-channel notification payloads into a GroupAction, stores it as a system message
 * through the messenger, and then passes the action and the new message id to every registered
 * listener. A native handle is created in the constructor through nativeInit. Because the object
 * registers itself as clearable with the messenger instance, that instance can later call
 * release() to free the handle. Two protected entry methods wrap the private Impl methods and send
 * any Throwable to the default uncaught exception handler.
 */
package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Objects;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ZoomMessengerGroupUI implements IClearable {
    private static final String TAG = "ZoomMessengerGroupUI";
    /**
     * Listeners are stored as ZmMarker, so each dispatch loop casts them back to
     * IZoomMessengerGroupUIListener.
     */
    private final ListenerRegistry mListenerList = new ListenerRegistry();
    private final MessengerInstance zmMessengerInst;
    /**
     * Holds the value returned by nativeInit. A value of 0 means init failed or release() already
     * ran, and both initialized() and release() test for it.
     */
    private long mNativeHandle;

    /**
     * Registration with the messenger happens before init(), so release() is reachable even if
     * nativeInit throws and the handle stays 0.
     */
    protected ZoomMessengerGroupUI(MessengerInstance zmMessengerInst) {
        this.zmMessengerInst = zmMessengerInst;
        this.zmMessengerInst.registerClearable(this);
        init();
    }

    /**
     * Lists the users added to a channel, excluding the current user (recorded only as
     * isMeJoined), users the messenger cannot resolve, and entries flagged as audit. It returns
     * without inserting or notifying if parsing fails, the user list is null, the messenger is
     * absent or the current user cannot be resolved.
     */
    private void On_AddUserToChannelForZPNSNotificationImpl(byte[] data) {
        Logger2.debug(TAG, "On_AddUserToChannelForZPNSNotificationImpl begin");
        IMProtos.ZJoinChannelForZPNSNotificationCallBack callBack = null;
        try {
            callBack = IMProtos.ZJoinChannelForZPNSNotificationCallBack.parseFrom(data);
        } catch (Exception e) {
            Logger2.debug(TAG, e, "On_AddUserToChannelForZPNSNotificationImpl failed");
        }
        if (callBack == null) {
            return;
        }
        if (callBack.getUserListList() == null) {
            return;
        }

        final ZoomMessenger zoomMessenger = this.zmMessengerInst.getZoomMessenger();

        if (zoomMessenger == null) {
            return;
        }

        String actionOwnerId = callBack.getActionOwner().getJid();
        String msgId = callBack.getMsgId();
        String groupId = callBack.getChannelId();

        long totalCount = callBack.getTotal();
        long localTimeSp = callBack.getLocalTime();
        long serverTimeSp = callBack.getServerTime();

        boolean isOfflineMsg = callBack.getIsOfflineMessage();

        ZoomBuddy me = zoomMessenger.getMyself();
        if (me == null) {
            Logger2.error(TAG, "On_AddUserToChannelForZPNSNotificationImpl, cannot get buddy for myself");
            return;
        }
        String myJid = me.getJid();
        // Objects.equals accepts null on either side, and a null owner with a null own JID counts
        // as coming from me.
        boolean isComeFromMe = Objects.equals(actionOwnerId, myJid);

        // Names and JIDs are appended together, so index i of the names array always matches index
        // i of the JID array.
        ArrayList<String> buddyNames = new ArrayList<String>();
        LinkedList<String> buddyJids = new LinkedList<String>();
        boolean isMeJoined = false;
        // If the own JID is null the loop is skipped, which leaves both lists empty and isMeJoined
        // false.
        if (myJid != null && !CollectionUtils.isEmpty((Collection) callBack.getUserListList())) {
            for (int i = 0; i < callBack.getUserListList().size(); i++) {
                String buddyId = callBack.getUserListList().get(i).getJid();
                if (myJid.equals(buddyId)) {
                    isMeJoined = true;
                    continue;
                }
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyId);
                if (buddy == null) {
                    continue;
                }
                // The audit check comes after the buddy lookup, so an audit entry is dropped
                // whether or not the buddy is known locally.
                if (callBack.getUserListList().get(i).getIsAudit()) {
                    continue;
                }
                // A name from the payload is preferred, and an empty or null one falls back to the
                // name built from the local buddy record.
                String displayName = callBack.getUserListList().get(i).getDisplayName();
                if (StringUtils.isEmptyOrNull(displayName)) {
                    displayName = BuddyNameUtils.getBuddyDisplayName(buddy, null);
                }
                buddyNames.add(displayName);
                buddyJids.add(buddyId);
            }
        }

        String[] buddies = buddyNames.toArray(new String[buddyNames.size()]);
        // totalCount is copied from the payload rather than counted from the filtered lists, so it
        // can exceed the number of names, for example when self or audit entries were skipped.
        GroupAction groupAction = new GroupAction(3, null, buddies, isComeFromMe, isMeJoined, null, this.zmMessengerInst);
        groupAction.setTotalBuddyCount(totalCount);
        groupAction.setActionOwnerId(actionOwnerId);
        groupAction.setGroupId(groupId);
        String[] jids = buddyJids.toArray(new String[buddyJids.size()]);
        groupAction.setBuddyJids(jids);
        // The channel flag is set only for a group known locally; otherwise GroupAction keeps its
        // own default.
        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group != null) {
            groupAction.setChannel(group.isRoom());
        }

        // Insert the system message as already read unless it concerns the current user's own join.
        boolean needNotification = isComeFromMe || isOfflineMsg || !isMeJoined;
        // The returned id is what listeners receive; the payload's msgId and both timestamps are
        // passed through unchanged.
        String messageId = zoomMessenger.insertSystemMessage(groupId, actionOwnerId, GroupAction.serializeToString(groupAction),
                localTimeSp, needNotification, 21, msgId, serverTimeSp, 0, false);
        // Listeners are notified only after the insert, each receiving the same GroupAction
        // instance and message id.
        ZmMarker[] listeners = this.mListenerList.getAll();
        for (ZmMarker l : listeners) {
            ((IZoomMessengerGroupUIListener) l).onGroupAction(groupAction, messageId);
        }
        Logger2.debug(TAG, "On_AddUserToChannelForZPNSNotificationImpl end");
    }

    /**
     * Handles the current user's own join: isMeJoined is fixed to true, isComeFromMe to false, and
     * no names or JIDs are attached. Unlike the add-user path it neither reads the user list nor
     * resolves the current user.
     */
    private void On_JoinChannelForZPNSNotificationImpl(byte[] data) {
        Logger2.debug(TAG, "On_JoinChannelForZPNSNotificationImpl begin");
        IMProtos.ZJoinChannelForZPNSNotificationCallBack callBack = null;
        try {
            callBack = IMProtos.ZJoinChannelForZPNSNotificationCallBack.parseFrom(data);
        } catch (Exception e) {
            Logger2.debug(TAG, e, "On_JoinChannelForZPNSNotificationImpl failed");
        }
        if (callBack == null) {
            return;
        }
        final ZoomMessenger zoomMessenger = this.zmMessengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        String actionOwnerId = callBack.getActionOwner().getJid();
        String msgId = callBack.getMsgId();
        String groupId = callBack.getChannelId();

        long totalCount = callBack.getTotal();
        long localTimeSp = callBack.getLocalTime();
        long serverTimeSp = callBack.getServerTime();

        boolean isOfflineMsg = callBack.getIsOfflineMessage();

        boolean isMeJoined = true;
        GroupAction groupAction = new GroupAction(3, null, null, false, isMeJoined, null, this.zmMessengerInst);
        groupAction.setTotalBuddyCount(totalCount);
        groupAction.setActionOwnerId(actionOwnerId);
        groupAction.setGroupId(groupId);
        // Here the notification flag is simply the offline flag: a live join is inserted with
        // false and an offline one with true.
        String messageId = zoomMessenger.insertSystemMessage(groupId, actionOwnerId, GroupAction.serializeToString(groupAction),
                localTimeSp, isOfflineMsg, 25, msgId, serverTimeSp, 0, false);
        ZmMarker[] listeners = this.mListenerList.getAll();
        for (ZmMarker l : listeners) {
            ((IZoomMessengerGroupUIListener) l).onGroupAction(groupAction, messageId);
        }
        Logger2.debug(TAG, "On_JoinChannelForZPNSNotificationImpl end");
    }

    /**
     * Catching Throwable means Errors are also routed to the default handler instead of
     * propagating out of this call.
     */
    protected void On_AddUserToChannelForZPNSNotification(byte[] bytes) {
        try {
            this.On_AddUserToChannelForZPNSNotificationImpl(bytes);
        } catch (Throwable e) {
            final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), e);
        }
    }

    protected void On_JoinChannelForZPNSNotification(byte[] bytes) {
        try {
            this.On_JoinChannelForZPNSNotificationImpl(bytes);
        } catch (Throwable e) {
            final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * An identical instance already registered is removed before adding, so a double registration
     * leaves one entry. A null listener is ignored.
     */
    public void addListener(IZoomMessengerGroupUIListener listener) {
        if (listener == null) return;
        for (ZmMarker l : this.mListenerList.getAll()) {
            if (l == listener)
                removeListener((IZoomMessengerGroupUIListener) l);
        }
        this.mListenerList.add(listener);
    }

    public long getNativeHandle() {
        return this.mNativeHandle;
    }

    /**
     * Any Throwable from nativeInit, such as UnsatisfiedLinkError, is logged and leaves the handle
     * at 0.
     */
    protected void init() {
        try {
            this.mNativeHandle = this.nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init ZoomMessengerGroupUI failed");
        }
    }

    protected boolean initialized() {
        return this.mNativeHandle != 0L;
    }

    @Override
    public void release() {
        // Zeroing the handle after nativeUninit makes repeated release() calls do nothing.
        if (this.mNativeHandle != 0L) {
            this.nativeUninit(this.mNativeHandle);
            this.mNativeHandle = 0L;
        }
    }

    public void removeListener(IZoomMessengerGroupUIListener listener) {
        this.mListenerList.remove(listener);
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);

    /**
     * Gives a no-op onGroupAction, so subclasses override only what they use.
     */
    public static abstract class SimpleZoomMessengerGroupUIListener implements IZoomMessengerGroupUIListener {
        public SimpleZoomMessengerGroupUIListener() {
        }

        @Override
        public void onGroupAction(GroupAction groupAction, String messageId) {
        }
    }

    public interface IZoomMessengerGroupUIListener extends ZmMarker {
        void onGroupAction(GroupAction groupAction, String messageId);
    }
}
