/*
 * Each add method finds the activity's conference view model through ConfViewModelMgr, gets or
 * creates the live data for each key, and hands it to observe together with the owner's lifecycle.
 * observe wraps the observer, registers the wrapper, and records the live data and the wrapper at
 * the same index of two parallel lists. release walks the lists in pairs to remove each wrapper,
 * then empties both lists so the registry can be filled again.
 */
package com.belrozo.videobox.conference.viewmodel.livedata;

import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.libtools.lifecycle.ObserverWrapper;

/**
 * The observers one screen puts on the single live data (annotation, join confirmation, single
 * conference commands) of its activity's conference view model. Each observer gets only the values
 * set after it was added; release takes every one off again.
 */
public class AnnotationLiveDataRegistry {
    /**
     * Parallel to observers: entry i of each list belongs together. This holds because observe
     * only ever appends to both lists at once.
     */
    private final List<LiveDataWrapper> liveDatas = new ArrayList<>();
    private final List<Observer> observers = new ArrayList<>();

    public void addObservers(@Nullable FragmentActivity activity, LifecycleOwner owner, HashMap<ZmAnnotationLiveDataType, Observer> map) {
        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        // An activity with no conference view model, or a null map, registers nothing and does not
        // throw.
        if (viewModel == null || map == null) {
            return;
        }
        for (Map.Entry<ZmAnnotationLiveDataType, Observer> e : map.entrySet()) {
            observe(viewModel.getMutableLiveData(e.getKey()), owner, e.getValue());
        }
    }

    /** Keys are conference command ids of the single conference command live data. */
    public void addObservers(@Nullable FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observerArray) {
        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (viewModel == null || observerArray == null) {
            return;
        }
        for (int i = 0; i < observerArray.size(); i++) {
            // Fetched from the single live data store rather than from getConfCmdMutableLiveData,
            // so these observers are on the store's command live data.
            observe(viewModel.getSingleLiveDataStore().getOrCreateSingleConfCmdLiveData(observerArray.keyAt(i)), owner,
                    observerArray.valueAt(i));
        }
    }

    public void addJoinConfirmObservers(@Nullable FragmentActivity activity, LifecycleOwner owner, HashMap<ZmJoinConfirmMLiveDataType, Observer> map) {
        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (viewModel == null || map == null) {
            return;
        }
        for (Map.Entry<ZmJoinConfirmMLiveDataType, Observer> e : map.entrySet()) {
            observe(viewModel.getMutableLiveData(e.getKey()), owner, e.getValue());
        }
    }

    public void release() {
        for (int i = 0; i < liveDatas.size(); i++) {
            // Removes the wrapper at the same index, because the wrapper, not the caller's
            // observer, is what was registered.
            liveDatas.get(i).removeObserver(observers.get(i));
        }
        liveDatas.clear();
        observers.clear();
    }

    private void observe(LiveDataWrapper liveData, LifecycleOwner owner, Observer observer) {
        // A null live data or observer is skipped before either list grows, which keeps the two
        // lists the same length.
        if (liveData == null || observer == null) {
            return;
        }
        ObserverWrapper wrapper = liveData.wrapObserver(observer);
        // Bound to owner, so the lifecycle also removes the wrapper when the owner is destroyed;
        // release removes it earlier.
        liveData.observe(owner, wrapper);
        liveDatas.add(liveData);
        observers.add(wrapper);
    }
}
