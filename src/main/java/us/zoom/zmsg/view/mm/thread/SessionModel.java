package us.zoom.zmsg.view.mm.thread;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Holds the current thread session state and the DeepLinkRepository built for it. The repository
 * is rebuilt whenever the session key changes.
 */
public class SessionModel {
    private DeepLinkRepository sessionListener;
    private ThreadState sessionInfo = new ThreadState("", true);
    private ThreadCallback listenerHolder = new ThreadCallback();
    private MessengerInstance messenger;

    public void setSession(MessengerInstance container, String sessionKey, boolean isGroup) {
        messenger = container;
        // Repeating the same key keeps the current state, listeners and repository.
        if (TextUtils.equals(sessionKey, sessionInfo.getSessionId())) {
            return;
        }
        sessionInfo = new ThreadState(sessionKey, isGroup);
        // Order matters here. takeListeners runs before clear(), and the holder it returns becomes
        // the one passed to the new repository.
        ThreadCallback oldListeners = listenerHolder.takeListeners();
        listenerHolder.clear();
        listenerHolder = oldListeners;

        // The old repository is destroyed before its replacement is created.
        if (sessionListener != null) {
            sessionListener.onDestroy();
        }
        sessionListener = new DeepLinkRepository(container, sessionInfo, listenerHolder);
    }

    public void addListener(@NonNull ThreadCallback.Listener listener) {
        listenerHolder.addListener(listener);
    }

    public void removeListener(@NonNull ThreadCallback.Listener listener) {
        listenerHolder.removeListener(listener);
    }

    public String getSessionKey() {
        return sessionInfo.getSessionId();
    }

    public ZmBuddyMetaInfo getBuddyInfo() {
        return sessionInfo.getBuddyState() != null ? sessionInfo.getBuddyState().getMetaInfo() : null;
    }

    public boolean isSessionFlagC() {
        return sessionInfo.isPmcGroup();
    }

    public boolean isSessionFlagD() {
        return sessionInfo.isE2E();
    }

    public boolean isSessionFlagE() {
        return sessionInfo.isMemberOrOwner();
    }

    public boolean hasBuddyFlagB() {
        return sessionInfo.getBuddyState() != null && sessionInfo.getBuddyState().isSelf();
    }

    public boolean hasBuddyFlagC() {
        return sessionInfo.getBuddyState() != null && sessionInfo.getBuddyState().isRobot();
    }

    public boolean hasBuddyFlagD() {
        return sessionInfo.getBuddyState() != null && sessionInfo.getBuddyState().isSystemApp();
    }

    public boolean isGroup() {
        return sessionInfo.isGroup();
    }

    /** A session is set and its repository is live. */
    public boolean isActive() {
        return sessionListener != null && !TextUtils.isEmpty(sessionInfo.getSessionId());
    }

    /** True for the user's own notes: a one-to-one session whose buddy is the user. */
    public boolean isMyNotes() {
        return sessionInfo.getBuddyState() != null && sessionInfo.getBuddyState().isSelf();
    }

    public ThreadState getSessionInfo() {
        return sessionInfo;
    }

    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // Only ON_RESUME and ON_DESTROY are forwarded, and always to whichever repository is
            // current at that moment.
            if (event == Lifecycle.Event.ON_RESUME) {
                if (sessionListener != null) {
                    sessionListener.onResume();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                if (sessionListener != null) {
                    sessionListener.onDestroy();
                }
            }
        }
    };

    /**
     * The same observer instance is used on every call.
     */
    public void observeLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(lifecycleObserver);
    }

    public ThreadState.BuddyState getStatus() {
        return sessionInfo.getBuddyState();
    }

    /** A session was set: its thread models were created (the state is read). */
    public boolean isInitialized() {
        return sessionListener != null;
    }

    /** The user may open this session (the messenger grants access to it). */
    public boolean isAllowed() {
        return messenger != null && messenger.canAccessSession(getSessionKey());
    }

    /** The user may post in this session: a group that lets the user post, or a buddy who can chat. */
    public boolean isEditable() {
        if (messenger == null) {
            return false;
        }
        return isGroup() ? messenger.isCanPost(getSessionKey()) : messenger.isBuddyCanChat(getSessionKey());
    }

    /** The session is locked. */
    public boolean isRestricted() {
        return messenger != null && messenger.isSessionLocked(getSessionKey());
    }

    /** Messages may be sent now: in a meeting chat group as it allows, elsewhere when the session is editable and not locked. */
    public boolean isSendAllowed() {
        if (messenger == null) {
            return false;
        }
        if (isGroup() && messenger.isPMCGroup(getSessionKey())) {
            return messenger.isPMCCanSendMessage(getSessionKey());
        }
        return isEditable() && !isRestricted();
    }
}
