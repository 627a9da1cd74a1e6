package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Static helpers for building a ThreadState and tying a DeepLinkRepository to a fragment
 * lifecycle.
 */
public final class SessionStatusHelper {
    // Impossible to instantiate
    private SessionStatusHelper() {}

    /** Create new session status.
     *
     * @param sessionKey the session key
     * @param isGroup buddy is group
     * @param isMemberOrOwner self is group member or owner
     * @param isWebexDisclaimerEnabled web meeting disclaimer enabled
     * @return session
     * */
    public static ThreadState createSession(String sessionKey,
                                            boolean isGroup,
                                            boolean isMemberOrOwner,
                                            boolean isWebexDisclaimerEnabled) {
        ThreadState state = new ThreadState(sessionKey, isGroup);
        // The flags are set through the state's builder, and the state itself is returned.
        ThreadState.Builder edit = state.edit();
        edit.setWebexDisclaimerEnabled(isWebexDisclaimerEnabled);
        edit.setMemberOrOwner(isMemberOrOwner);
        return state;
    }

    /**
     * Forwards ON_RESUME and ON_DESTROY from the fragment to the repository.
     */
    public static void bindToLifecycle(Fragment fragment, DeepLinkRepository repository) {
        fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    repository.onResume();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    repository.onDestroy();
                    // Removing the observer after ON_DESTROY means the lifecycle no longer holds
                    // the repository.
                    fragment.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
