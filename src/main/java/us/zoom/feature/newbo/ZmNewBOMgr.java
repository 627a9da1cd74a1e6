/*
 * Keeps a process-wide singleton that holds the cached breakout-room list and links breakout
 * events to the UI of one ZMActivity at a time. bindActivity gets that activity's
 * ZmNewBOViewModel, registers it as a lifecycle observer and attaches a NewBoUiProxy, and
 * unbindActivity undoes these steps. Lifecycle callbacks and breakout events reach the view model
 * only after enableObserving has run and while a view model is bound. Room ids, local state and
 * user lookups come from native methods.
 */
package us.zoom.feature.newbo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.newbo.model.BOList;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;

public final class ZmNewBOMgr {

    @NonNull
    private static final String TAG = "ZmNewBOMgr";

    @Nullable
    private NewBoUiProxy activityBinder;

    /**
     * Holds the bound activity's toString value. unbindActivity compares against it so that an
     * unbind for an activity that is no longer bound is ignored.
     */
    @Nullable
    private String activityKey;

    /**
     * Cached list that getBOList refills through BOControl. It can stay null when the SDK has no
     * list data.
     */
    @Nullable
    private BOList boList;

    @Nullable
    private ZmNewBOViewModel viewModel;

    @Nullable
    private static ZmNewBOMgr instance = null;
    /**
     * Set only by enableObserving, and nothing in this class resets it. Each forwarding method and
     * unbindActivity check it first.
     */
    private boolean initialized = false;

    @NonNull
    public static ZmNewBOMgr getInstance() {
        if (instance == null) {
            instance = new ZmNewBOMgr();
        }
        return instance;
    }

    private ZmNewBOMgr() {
    }

    public void bindActivity(@NonNull FragmentActivity fragmentActivity) {
        // Activities that are not ZMActivity are ignored, because the proxy and the view-model
        // provider need that type.
        if (!(fragmentActivity instanceof ZMActivity)) {
            return;
        }
        NewBoUiProxy newBoUiProxy = this.activityBinder;
        // Unbinds the previous activity first so its observer is removed before a new one is
        // added. That unbind only takes effect once enableObserving has run and the stored key
        // matches.
        if (newBoUiProxy != null && newBoUiProxy.getActivity() != null) {
            unbindActivity(this.activityBinder.getActivity());
        }
        ZMActivity zMActivity = (ZMActivity) fragmentActivity;
        // ViewModelProvider returns the instance scoped to this activity, so binding the same
        // activity twice reuses one view model.
        ZmNewBOViewModel zmNewBOViewModel = new ViewModelProvider(zMActivity).get(ZmNewBOViewModel.class);
        this.viewModel = zmNewBOViewModel;
        fragmentActivity.getLifecycle().addObserver(zmNewBOViewModel);
        NewBoUiProxy newBoUiProxy2 = new NewBoUiProxy();
        this.activityBinder = newBoUiProxy2;
        newBoUiProxy2.attach(zMActivity);
        this.activityKey = fragmentActivity.toString();
    }

    public void unbindActivity(@NonNull FragmentActivity fragmentActivity) {
        Logger2.log(TAG, "removeObserve: ");
        AppUtils.checkCall("removeObserve");
        // Does nothing before enableObserving, or when the activity is not the one recorded in
        // activityKey.
        if (!this.initialized || !StringUtils.isSameString(fragmentActivity.toString(), this.activityKey)) {
            Logger2.log(TAG, "removeObserve: invalid");
            return;
        }
        if (!(fragmentActivity instanceof ZMActivity)) {
            return;
        }
        NewBoUiProxy newBoUiProxy = this.activityBinder;
        if (newBoUiProxy != null) {
            ZMActivity zMActivity = newBoUiProxy.getActivity();
            // Also refuses when the proxy is attached to a different activity instance that
            // happens to match on toString.
            if (zMActivity != null && zMActivity != fragmentActivity) {
                return;
            }
        }
        if (this.viewModel != null) {
            fragmentActivity.getLifecycle().removeObserver(this.viewModel);
        }
        NewBoUiProxy newBoUiProxy2 = this.activityBinder;
        if (newBoUiProxy2 != null) {
            newBoUiProxy2.detach();
        }
        // All three binding fields are cleared together, so the forwarding methods see no view
        // model until the next bindActivity.
        this.viewModel = null;
        this.activityBinder = null;
        this.activityKey = null;
    }

    public boolean isViewModelEnabled() {
        // True only when observing is enabled, a view model is bound, and that view model reports
        // itself enabled.
        if (this.initialized) {
            ZmNewBOViewModel zmNewBOViewModel = this.viewModel;
            if (zmNewBOViewModel != null && zmNewBOViewModel.isEnabled()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Nullable
    public BOList getBOList() {
        BOList bOList = this.boList;
        // An empty room list also counts as stale, so while there are no rooms every call goes
        // back to the SDK.
        if (bOList == null || bOList.getRooms().isEmpty()) {
            loadBOList();
        }
        return this.boList;
    }

    public long getCurrentRoomId() {
        return getCurrentRoomIdImpl();
    }

    private native long getCurrentRoomIdImpl();

    public int getLocalState() {
        return getLocalStateImpl();
    }

    private native int getLocalStateImpl();

    public long getMainConfInstId() {
        return getMainConfInstImpl();
    }

    private native long getMainConfInstImpl();

    /**
     * Overwrites the cache even with null, so a failed fetch clears any earlier list.
     */
    public void loadBOList() {
        this.boList = BOControl.getInstance().getBOList();
    }

    public void onResume() {
        if (this.initialized) {
            ZmNewBOViewModel zmNewBOViewModel = this.viewModel;
            if (zmNewBOViewModel != null) {
                zmNewBOViewModel.handleResume();
            }
        }
    }

    public void enableObserving() {
        this.initialized = true;
    }

    public void onPause() {
        if (this.initialized) {
            ZmNewBOViewModel zmNewBOViewModel = this.viewModel;
            if (zmNewBOViewModel != null) {
                zmNewBOViewModel.handlePause();
            }
        }
    }

    public void onStop() {
        if (this.initialized) {
            ZmNewBOViewModel zmNewBOViewModel = this.viewModel;
            if (zmNewBOViewModel != null) {
                zmNewBOViewModel.handleStop();
            }
        }
    }

    public void onDestroy() {
        if (this.initialized) {
            ZmNewBOViewModel zmNewBOViewModel = this.viewModel;
            if (zmNewBOViewModel != null) {
                zmNewBOViewModel.handleDestroy();
            }
        }
    }

    public void onBOStart() {
        if (this.initialized) {
            ZmNewBOViewModel zmNewBOViewModel = this.viewModel;
            if (zmNewBOViewModel != null) {
                zmNewBOViewModel.handleBOStart();
            }
        }
    }

    public void onBOStop() {
        if (this.initialized) {
            ZmNewBOViewModel zmNewBOViewModel = this.viewModel;
            if (zmNewBOViewModel != null) {
                zmNewBOViewModel.handleBOStop();
            }
        }
    }

    public void onBOStateChanged() {
        // Unlike the other forwarders, this one also requires a bound UI proxy.
        if (this.initialized && this.activityBinder != null) {
            ZmNewBOViewModel zmNewBOViewModel = this.viewModel;
            if (zmNewBOViewModel != null) {
                zmNewBOViewModel.handleBOStateChanged();
            }
        }
    }

    /**
     * Passes the room event's arguments through unchanged, including a null string.
     */
    public void forwardRoomEvent(long j, long j2, @Nullable String str) {
        if (this.initialized) {
            ZmNewBOViewModel zmNewBOViewModel = this.viewModel;
            if (zmNewBOViewModel != null) {
                zmNewBOViewModel.handleRoomEvent(j, j2, str);
            }
        }
    }

    public void forwardStatusEvent(long j, int i, long j2) {
        if (this.initialized) {
            ZmNewBOViewModel zmNewBOViewModel = this.viewModel;
            if (zmNewBOViewModel != null) {
                zmNewBOViewModel.handleStatusEvent(j, i, j2);
            }
        }
    }

    public void onBOEnded() {
        if (this.initialized) {
            ZmNewBOViewModel zmNewBOViewModel = this.viewModel;
            if (zmNewBOViewModel != null) {
                zmNewBOViewModel.handleBOEnded();
            }
        }
    }

    /**
     * Resolves a unique join index through the native layer. The returned long is whatever that
     * layer reports.
     */
    public long getUserByUniqueJoinIndex(long j) {
        return getUserByUniqueJoinIndexNodeIdImpl(j);
    }

    private native long getUserByUniqueJoinIndexNodeIdImpl(long j);

    public void forwardAction(int i) {
        if (this.initialized) {
            ZmNewBOViewModel zmNewBOViewModel = this.viewModel;
            if (zmNewBOViewModel != null) {
                zmNewBOViewModel.handleAction(i);
            }
        }
    }
}
