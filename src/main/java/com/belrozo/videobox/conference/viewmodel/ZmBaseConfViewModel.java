/*
 * The constructor builds every conference model through initConfModels, which subclasses override
 * to store their own model classes under the same keys. initConfModels runs inside the base
 * constructor, before any subclass field initializers, so an override must not rely on the
 * subclass's own fields. The uiCmdToModels routing table is filled through addConfUICmd.
 * handleUICommand sends a command to the models routed for its type, while user status and user
 * event callbacks go to every model. onCleared tears down models, routing and every live data map,
 * after which isActive returns false.
 */
package com.belrozo.videobox.conference.viewmodel;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.single.ConfSingleLiveDataStore;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;
import com.belrozo.videobox.conference.viewmodel.model.AllowTalkViewModel;
import com.belrozo.videobox.conference.viewmodel.model.AppsViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.conference.viewmodel.model.BOViewModel;
import com.belrozo.videobox.conference.viewmodel.model.CallingModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfActionModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfAppViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfInviteViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfStateModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfStatusViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfTipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfirmModel;
import com.belrozo.videobox.conference.viewmodel.model.LanguageConfirmState;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.conference.viewmodel.model.LobbyModel;
import com.belrozo.videobox.conference.viewmodel.model.NamePasswordViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModelKey;
import com.belrozo.videobox.conference.viewmodel.model.RecordStatusViewModel;
import com.belrozo.videobox.conference.viewmodel.model.SceneModel;
import com.belrozo.videobox.conference.viewmodel.model.SharedAudioSubscriptionController;
import com.belrozo.videobox.conference.viewmodel.model.UserConfModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.AudioConfPipModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfStatePipModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.UserConfPipModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ConfSceneModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ViewModelScene;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.libtools.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * Activity-scoped view model of a conference screen: it owns the screen's live data, keyed by
 * conference live data type, UI command type, conference command and user command, and the
 * models (keyed by class name) that the UI commands are routed to.
 * Live data is created on first use and delivers only the values set after an observer joined.
 */
public class ZmBaseConfViewModel extends ZmBaseViewModel {
    /**
     * A second addConfModel with the same key replaces the earlier model in this map, even though
     * the earlier one was already started by onCreated.
     */
    protected final HashMap<String, BaseConfModel> mConfModels = new HashMap<>();
    /**
     * Maps a UI command type to the set of model keys routed for it. Because it is a set, routing
     * the same key twice leaves a single entry.
     */
    private final HashMap<ZmConfUICmdType, HashSet<String>> uiCmdToModels = new HashMap<>();
    /**
     * One map serves the ZmConfLiveDataType, ZmConfUICmdType, LeaveLiveDataType and BOLiveDataType
     * overloads. Enum constants of different enum types are never equal, so their keys cannot
     * collide.
     */
    private final HashMap<Enum<?>, LiveDataWrapper> liveDataMap = new HashMap<>();
    /**
     * One live data per conference command id, created on first request.
     */
    private final SparseArray<LiveDataWrapper> confCmdLiveDataMap = new SparseArray<>();
    /**
     * One live data per user command id, kept apart from the conference command ids, so the same
     * number in the two spaces maps to two different live data.
     */
    private final SparseArray<LiveDataWrapper> userCmdLiveDataMap = new SparseArray<>();
    /**
     * Holds the dialog, share, annotation and join-confirmation live data, which are never stored
     * in liveDataMap.
     */
    private final ConfSingleLiveDataStore singleLiveDataStore = new ConfSingleLiveDataStore();
    /** Set once the view model is cleared: its models and live data are gone then. */
    private boolean cleared;

    @Override
    protected String getTag() {
        return "ZmBaseConfViewModel";
    }

    public ZmBaseConfViewModel() {
        // All models exist before any command or callback can reach this view model.
        initConfModels();
    }

    /** The main screen's models: the common ones, the full share model and the full video model. */
    protected void initConfModels() {
        initCommonConfModels();
        addConfModel(ShareConfViewModel.class.getName(), new ShareConfViewModel(this));
        // The video model is stored under PipViewModelKey's class name, and ZmConfPipViewModel
        // stores its own video model under that same key.
        addConfModel(PipViewModelKey.class.getName(), new PipViewModelKey(this));
    }

    /**
     * The models the main and the PiP view model both hold, each under the class name its callers
     * fetch it by. Under the AllowTalkViewModel, ConfStateModel and UserConfModel keys the callers
     * cast to the PiP model classes, so those are stored there.
     */
    protected final void initCommonConfModels() {
        addConfModel(AllowTalkViewModel.class.getName(), new AudioConfPipModel(this));
        addConfModel(ConfStateModel.class.getName(), new ConfStatePipModel(this));
        addConfModel(UserConfModel.class.getName(), new UserConfPipModel(this));
        addConfModel(AppsViewModel.class.getName(), new AppsViewModel(this));
        addConfModel(ArchiveStateModel.class.getName(), new ArchiveStateModel(this));
        addConfModel(BOViewModel.class.getName(), new BOViewModel(this));
        addConfModel(CallingModel.class.getName(), new CallingModel(this));
        addConfModel(ConfActionModel.class.getName(), new ConfActionModel(this));
        addConfModel(ConfAppViewModel.class.getName(), new ConfAppViewModel(this));
        addConfModel(ConfInviteViewModel.class.getName(), new ConfInviteViewModel(this));
        addConfModel(ConfSceneModel.class.getName(), new ConfSceneModel(this));
        addConfModel(ConfStatusViewModel.class.getName(), new ConfStatusViewModel(this));
        addConfModel(ConfTipViewModel.class.getName(), new ConfTipViewModel(this));
        addConfModel(ConfViewModel.class.getName(), new ConfViewModel(this));
        addConfModel(ConfirmModel.class.getName(), new ConfirmModel(this));
        addConfModel(LanguageConfirmState.class.getName(), new LanguageConfirmState(this));
        addConfModel(LeaveViewModel.class.getName(), new LeaveViewModel(this));
        addConfModel(LobbyModel.class.getName(), new LobbyModel(this));
        addConfModel(NamePasswordViewModel.class.getName(), new NamePasswordViewModel(this));
        addConfModel(PresentConfViewModel.class.getName(), new PresentConfViewModel(this));
        addConfModel(RecordStatusViewModel.class.getName(), new RecordStatusViewModel(this));
        addConfModel(SceneModel.class.getName(), new SceneModel(this));
        addConfModel(SceneViewModel.class.getName(), new SceneViewModel(this));
        addConfModel(ViewModelScene.class.getName(), new ViewModelScene(this));
        addConfModel(SharedAudioSubscriptionController.class.getName(), new SharedAudioSubscriptionController(this));
    }

    /** Stores the model under key, lets it route its UI commands to itself, then starts it. */
    protected final void addConfModel(String key, BaseConfModel model) {
        mConfModels.put(key, model);
        // Called after the put, so the model is already in mConfModels when it sets up its routing
        // and when onCreated runs.
        model.initConfUICmdToConfModel();
        model.onCreated();
    }

    @Nullable
    public <T extends BaseConfModel> T getModel(String key) {
        // The cast is unchecked: if T does not match the stored model's class, a
        // ClassCastException appears at the caller's assignment. Returns null for an unknown key
        // and for every key after onCleared.
        return (T) mConfModels.get(key);
    }

    /** Routes the UI commands of this type to the model stored under modelKey. */
    public void addConfUICmd(ZmConfUICmdType type, String modelKey) {
        // Example: calling with one type and key A, then B, then A again leaves the set {A, B}.
        HashSet<String> keys = uiCmdToModels.get(type);
        if (keys == null) {
            keys = new HashSet<>();
            uiCmdToModels.put(type, keys);
        }
        keys.add(modelKey);
    }

    /** Every model routed for the command's type sees it; true when one of them consumed it. */
    public <T> boolean handleUICommand(@NonNull ConfUICommand<T> cmd) {
        // No model routed for this type returns false without touching any model.
        HashSet<String> keys = uiCmdToModels.get(cmd.getCmdInfo().getType());
        if (keys == null) {
            return false;
        }
        boolean handled = false;
        // Does not stop at the first model that consumes the command: every routed model sees it,
        // in HashSet order, and the result is true if at least one returned true.
        for (String key : keys) {
            BaseConfModel model = mConfModels.get(key);
            // A key without a model, such as any key after onCleared, is skipped.
            if (model != null && model.handleUICommand(cmd, cmd.getData())) {
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Offers one user's status change to every model in mConfModels.
     */
    public boolean onUserStatusChanged(int instType, int cmd, long userId, int userAction) {
        boolean handled = false;
        for (BaseConfModel model : mConfModels.values()) {
            // Uses |= rather than ||, so every model is called even after an earlier one has
            // reported handled.
            handled |= model.onUserStatusChanged(instType, cmd, userId, userAction);
        }
        return handled;
    }

    /**
     * Offers a status change for a list of users to every model in mConfModels; the result is true
     * if any model handled it.
     */
    public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int cmd, List<Long> userIds) {
        boolean handled = false;
        for (BaseConfModel model : mConfModels.values()) {
            handled |= model.onUsersStatusChanged(instType, isLargeGroup, cmd, userIds);
        }
        return handled;
    }

    /**
     * Offers a batch of user events to every model in mConfModels; the result is true if any model
     * handled it.
     */
    public boolean onUserEvents(int instType, boolean isLargeGroup, int eventType, List<ZmConfUserEventInfo> events) {
        boolean handled = false;
        for (BaseConfModel model : mConfModels.values()) {
            handled |= model.onUserEvents(instType, isLargeGroup, eventType, events);
        }
        return handled;
    }

    /**
     * Never returns null: an unknown type gets a new live data on first request.
     */
    public LiveDataWrapper getMutableLiveData(ZmConfLiveDataType type) {
        return getOrCreate(type);
    }

    public LiveDataWrapper getMutableLiveData(ZmConfUICmdType type) {
        return getOrCreate(type);
    }

    public LiveDataWrapper getMutableLiveData(LeaveLiveDataType type) {
        return getOrCreate(type);
    }

    public LiveDataWrapper getMutableLiveData(BOLiveDataType type) {
        return getOrCreate(type);
    }

    public LiveDataWrapper getMutableLiveData(ZmConfDialogLiveDataType type) {
        // These four overloads are served by the single store, so removeLiveData and onCleared's
        // map clearing here do not reach them directly; onCleared calls clearAll on the store
        // instead.
        return singleLiveDataStore.getOrCreateSingleConfDialogLiveData(type);
    }

    public LiveDataWrapper getMutableLiveData(ZmShareLiveDataType type) {
        return singleLiveDataStore.getOrCreateSingleShareLiveData(type);
    }

    public LiveDataWrapper getMutableLiveData(ZmAnnotationLiveDataType type) {
        return singleLiveDataStore.getOrCreateSingleAnnotationLiveData(type);
    }

    public LiveDataWrapper getMutableLiveData(ZmJoinConfirmMLiveDataType type) {
        return singleLiveDataStore.getOrCreateSingleJoinConfirmLiveData(type);
    }

    /**
     * The id itself is the key. Example: 12 and 13 get two separate live data, and asking for 12
     * again returns the same instance.
     */
    public LiveDataWrapper getConfCmdMutableLiveData(int confCmd) {
        return getOrCreate(confCmdLiveDataMap, confCmd);
    }

    public LiveDataWrapper getUserCmdMutableLiveData(int userCmd) {
        return getOrCreate(userCmdLiveDataMap, userCmd);
    }

    /** The next getMutableLiveData for this type creates a new live data. */
    public void removeLiveData(ZmConfLiveDataType type) {
        // Observers still attached to the removed live data stay on that old instance and never
        // see values set on the new one.
        liveDataMap.remove(type);
    }

    /** The single live data (dialogs, share, annotation, join confirmation) of this screen. */
    public ConfSingleLiveDataStore getSingleLiveDataStore() {
        return singleLiveDataStore;
    }

    private LiveDataWrapper getOrCreate(Enum<?> key) {
        LiveDataWrapper liveData = liveDataMap.get(key);
        if (liveData == null) {
            liveData = new LiveDataWrapper<>(false, null);
            liveDataMap.put(key, liveData);
        }
        return liveData;
    }

    /**
     * Same lookup-or-create logic as the enum version, for the two int-keyed command maps.
     */
    private LiveDataWrapper getOrCreate(SparseArray<LiveDataWrapper> map, int cmd) {
        LiveDataWrapper liveData = map.get(cmd);
        if (liveData == null) {
            liveData = new LiveDataWrapper<>(false, null);
            map.put(cmd, liveData);
        }
        return liveData;
    }

    @Override
    protected void onCleared() {
        Logger2.log(getTag(), "onCleared");
        // Models are notified first, while the maps still hold the live data they may touch.
        for (BaseConfModel model : mConfModels.values()) {
            model.onCleared();
        }
        // With the maps emptied, a later getMutableLiveData call creates fresh live data with no
        // observers instead of failing.
        mConfModels.clear();
        uiCmdToModels.clear();
        liveDataMap.clear();
        confCmdLiveDataMap.clear();
        userCmdLiveDataMap.clear();
        singleLiveDataStore.clearAll();
        // Set only after all teardown is done, so isActive turns false once models and live data
        // are gone.
        cleared = true;
        super.onCleared();
    }

    /** The view model is still in use: not yet cleared. */
    public boolean isActive() {
        return !cleared;
    }
}
