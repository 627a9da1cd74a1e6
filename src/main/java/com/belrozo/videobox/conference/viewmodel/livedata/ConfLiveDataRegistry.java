/*
 * Each add method finds the activity's conference view model through ConfViewModelMgr, gets or
 * creates the live data for every key of the map or sparse array, and passes it to observe.
 * observe wraps the observer and registers the wrapper bound to the owner's lifecycle. Every
 * registration, lifecycle-bound or through observeForever, is recorded as a Pair of live data and
 * wrapper. removeObserver drops the matching pairs and removeAllObservers drops every pair, each
 * also detaching the wrapper. Observers added with addObserver have no lifecycle, so they stop
 * receiving values only through those two methods.
 */
package com.belrozo.videobox.conference.viewmodel.livedata;

import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.lifecycle.ObserverWrapper;

/**
 * The observers one screen puts on the live data of its activity's conference view model. Each
 * observer gets only the values set after it was added; removeAllObservers takes every one off
 * again. Without a conference view model for the activity nothing is observed.
 */
public class ConfLiveDataRegistry {
    /**
     * One Pair per registration. The same wrapper added twice on the same live data appears twice.
     */
    private final List<Pair> observers = new ArrayList<>();

    /**
     * Keeps the live data together with the exact wrapper registered on it, since removal needs
     * both.
     */
    private static final class Pair {
        final LiveData liveData;
        final Observer observer;

        Pair(LiveData liveData, Observer observer) {
            this.liveData = liveData;
            this.observer = observer;
        }
    }

    public void addConfLiveDataObservers(@Nullable FragmentActivity activity, LifecycleOwner owner, HashMap<ZmConfLiveDataType, Observer> map) {
        // An activity with no conference view model, or a null map, adds nothing.
        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (viewModel == null || map == null) {
            return;
        }
        for (Map.Entry<ZmConfLiveDataType, Observer> e : map.entrySet()) {
            // A key with no live data yet gets one created here, so a screen can observe before
            // the first value is set.
            observe(viewModel.getMutableLiveData(e.getKey()), owner, e.getValue());
        }
    }

    public void addConfUICmdObservers(@Nullable FragmentActivity activity, LifecycleOwner owner, HashMap<ZmConfUICmdType, Observer> map) {
        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (viewModel == null || map == null) {
            return;
        }
        for (Map.Entry<ZmConfUICmdType, Observer> e : map.entrySet()) {
            observe(viewModel.getMutableLiveData(e.getKey()), owner, e.getValue());
        }
    }

    public void addLeaveObservers(@Nullable FragmentActivity activity, LifecycleOwner owner, HashMap<LeaveLiveDataType, Observer> map) {
        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (viewModel == null || map == null) {
            return;
        }
        for (Map.Entry<LeaveLiveDataType, Observer> e : map.entrySet()) {
            observe(viewModel.getMutableLiveData(e.getKey()), owner, e.getValue());
        }
    }

    public void addBOLiveDataObservers(@Nullable FragmentActivity activity, LifecycleOwner owner, HashMap<BOLiveDataType, Observer> map) {
        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (viewModel == null || map == null) {
            return;
        }
        for (Map.Entry<BOLiveDataType, Observer> e : map.entrySet()) {
            observe(viewModel.getMutableLiveData(e.getKey()), owner, e.getValue());
        }
    }

    public void addShareLiveDataObservers(@Nullable FragmentActivity activity, LifecycleOwner owner, HashMap<ZmShareLiveDataType, Observer> map) {
        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (viewModel == null || map == null) {
            return;
        }
        for (Map.Entry<ZmShareLiveDataType, Observer> e : map.entrySet()) {
            observe(viewModel.getMutableLiveData(e.getKey()), owner, e.getValue());
        }
    }

    /** Observes the conference dialog live data. */
    public void bindObservers(@Nullable FragmentActivity activity, LifecycleOwner owner, HashMap<ZmConfDialogLiveDataType, Observer> map) {
        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (viewModel == null || map == null) {
            return;
        }
        for (Map.Entry<ZmConfDialogLiveDataType, Observer> e : map.entrySet()) {
            // Dialog types are served by the view model's single live data store, not by its enum
            // map.
            observe(viewModel.getMutableLiveData(e.getKey()), owner, e.getValue());
        }
    }

    /** Keys are conference command ids. */
    public void addConfCmdObservers(@Nullable FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observerArray) {
        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (viewModel == null || observerArray == null) {
            return;
        }
        for (int i = 0; i < observerArray.size(); i++) {
            // keyAt and valueAt walk the sparse array in ascending key order, one live data per
            // conference command id.
            observe(viewModel.getConfCmdMutableLiveData(observerArray.keyAt(i)), owner, observerArray.valueAt(i));
        }
    }

    /** Keys are user command ids. */
    public void addUserCmdObservers(@Nullable FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observerArray) {
        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (viewModel == null || observerArray == null) {
            return;
        }
        for (int i = 0; i < observerArray.size(); i++) {
            // Uses the user command map, which is separate from the conference command map, so
            // equal ids here and in addConfCmdObservers observe different live data.
            observe(viewModel.getUserCmdMutableLiveData(observerArray.keyAt(i)), owner, observerArray.valueAt(i));
        }
    }

    /** Observes without a lifecycle until removed. */
    public <T> void addObserver(MutableState2<T> liveData, ObserverWrapper<T> wrapper) {
        // Not tied to any lifecycle, so the wrapper stays registered until removeObserver or
        // removeAllObservers runs.
        liveData.observeForever(wrapper);
        observers.add(new Pair(liveData, wrapper));
    }

    public <T> void removeObserver(MutableState2<T> liveData, ObserverWrapper<T> wrapper) {
        // The wrapper is detached from the live data even if this registry never recorded it.
        liveData.removeObserver(wrapper);
        Iterator<Pair> it = observers.iterator();
        while (it.hasNext()) {
            Pair p = it.next();
            // Compares by identity: only the same live data and wrapper instances match, and every
            // matching pair is dropped, duplicates included.
            if (p.liveData == liveData && p.observer == wrapper) {
                it.remove();
            }
        }
    }

    public void removeAllObservers() {
        for (Pair p : observers) {
            // Lifecycle-bound observers are detached now as well, not left for their owner's
            // destruction.
            p.liveData.removeObserver(p.observer);
        }
        // Emptied only after every wrapper is detached, so the registry can be reused.
        observers.clear();
    }

    private void observe(MutableState2 liveData, LifecycleOwner owner, Observer observer) {
        if (liveData == null || observer == null) {
            return;
        }
        // The wrapper, not the caller's observer, is registered and stored, which is why
        // removeObserver takes the wrapper.
        ObserverWrapper wrapper = liveData.wrapObserver(observer);
        liveData.observe(owner, wrapper);
        observers.add(new Pair(liveData, wrapper));
    }
}
