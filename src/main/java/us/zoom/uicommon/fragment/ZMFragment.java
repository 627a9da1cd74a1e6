/*
 * Page fragments get a shared base from this code. onCreate restores or creates a result target id
 * and fetches an EventTaskManager from a ViewModel scoped to this fragment. It then reports
 * resume, pause, recreation or final destruction to that manager as the lifecycle moves. The id is
 * written back in onSaveInstanceState, so the same fragment keeps it across recreation, and
 * permission calls are thin wrappers that tolerate a detached fragment.
 */
package us.zoom.uicommon.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.UUID;

import us.zoom.core.event.EventTarget;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.track.PageTrackable;

/**
 * Base page fragment: an {@link EventTaskManager} that outlives recreation and runs its tasks while
 * the page is resumed, a result target id for {@link FragmentResultHelper}, and permissions.
 */
public class ZMFragment extends ZmBaseFragment implements EventTarget, PageTrackable {
    /**
     * The same key string ZMDialogFragment uses for its own result target id.
     */
    private static final String KEY_RESULT_TARGET_ID = "zm_fragment_result_target_id";

    @Nullable
    private EventTaskManager mEventTaskManager;
    /**
     * The class name, a colon and a random UUID, kept stable across recreation so listeners
     * registered under it by FragmentResultHelper still receive results sent to it.
     */
    private String mResultTargetId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring first matters: a fresh UUID after recreation would orphan every result
        // addressed to the old id.
        mResultTargetId = savedInstanceState != null ? savedInstanceState.getString(KEY_RESULT_TARGET_ID) : null;
        if (mResultTargetId == null) {
            mResultTargetId = getClass().getName() + ":" + UUID.randomUUID();
        }
        // A fragment-scoped ViewModel is retained over configuration changes, so the same manager
        // comes back after recreation; it is told the host is not ready until onResume reports in.
        mEventTaskManager = new ViewModelProvider(this).get(ZMActivity.EventTaskHolder.class).manager;
        mEventTaskManager.setHostReady(this, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mEventTaskManager != null) {
            mEventTaskManager.onResume(this);
        }
        onPageResume();
    }

    @NonNull
    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mEventTaskManager != null) {
            mEventTaskManager.onHostPaused(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventTaskManager != null) {
            FragmentActivity activity = getActivity();
            // A null activity counts as a final destroy, not a recreation.
            if (activity != null && activity.isChangingConfigurations()) {
                mEventTaskManager.onHostRecreating(this);
            } else {
                mEventTaskManager.onHostDestroyed(this);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_RESULT_TARGET_ID, mResultTargetId);
    }

    @Override
    public void updateUIElement() {
    }

    public String getFragmentResultTargetId() {
        return mResultTargetId;
    }

    @Nullable
    public EventTaskManager getEventTaskManager() {
        return mEventTaskManager;
    }

    @NonNull
    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        // Only possible before onCreate has run, since onCreate always assigns the manager.
        if (mEventTaskManager == null) {
            throw new NullPointerException("Exception in getNonNullEventTaskManagerOrThrowException. class=" + getClass().getName());
        }
        return mEventTaskManager;
    }

    public void zm_requestPermissions(@NonNull String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public int checkSelfPermission(@NonNull String permission) {
        Context context = getContext();
        // A detached fragment reports PERMISSION_DENIED instead of failing.
        return context == null ? PackageManager.PERMISSION_DENIED : ContextCompat.checkSelfPermission(context, permission);
    }
}
