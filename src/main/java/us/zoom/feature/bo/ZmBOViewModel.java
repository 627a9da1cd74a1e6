/*
 * The getters hand out the mutable live data objects themselves, so both posting and observing
 * happen outside this class. joinBO is the only method here that writes one of them, and it gets
 * the manager fresh from BoManagerHolder on each call.
 */
package us.zoom.feature.bo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import us.zoom.core.helper.Logger2;

/**
 * Classic breakout-room events of one activity as live data, and the join request of the room
 * picker. A join the engine accepts marks the room as selected.
 */
public class ZmBOViewModel extends ViewModel {

    private static final String TAG = "ZmBOViewModel";

    private final MutableLiveData<Boolean> boRoomSelected = new MutableLiveData<>();
    private final MutableLiveData<Boolean> assignCoHost = new MutableLiveData<>();
    private final MutableLiveData<Boolean> moderatorChanged = new MutableLiveData<>();
    private final MutableLiveData<List<String>> boRoomUpdated = new MutableLiveData<>();
    private final MutableLiveData<List<String>> boRoomChange = new MutableLiveData<>();
    private final MutableLiveData<Boolean> onConfigDataChanged = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Boolean> getBORoomSelected() {
        return boRoomSelected;
    }

    @NonNull
    public MutableLiveData<Boolean> getAssignCoHost() {
        return assignCoHost;
    }

    @NonNull
    public MutableLiveData<Boolean> getModeratorChanged() {
        return moderatorChanged;
    }

    @NonNull
    public MutableLiveData<List<String>> getBORoomUpdated() {
        return boRoomUpdated;
    }

    @NonNull
    public MutableLiveData<List<String>> getBoRoomChange() {
        return boRoomChange;
    }

    @NonNull
    public MutableLiveData<Boolean> getmOnConfigDataChanged() {
        return onConfigDataChanged;
    }

    /**
     * A null bid or a missing native manager ends the call silently: nothing is logged and no live
     * data changes. A false join is logged but leaves boRoomSelected as it was. Because of
     * setValue, this must run on the main thread.
     */
    public void joinBO(@Nullable String bid) {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        if (bid == null || boMgr == null) {
            return;
        }
        boolean ok = boMgr.joinBO(bid);
        Logger2.info(TAG, "joinBO: bid " + bid + " result " + ok);
        if (ok) {
            boRoomSelected.setValue(true);
        }
    }
}
