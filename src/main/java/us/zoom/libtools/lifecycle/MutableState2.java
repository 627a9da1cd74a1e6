package us.zoom.libtools.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A MutableLiveData whose wrapped observers get only the values set after they were wrapped, so
 * a value set earlier is not delivered again to a new observer.
 */
public class MutableState2<T> extends MutableLiveData<T> {
    private int version;

    public MutableState2() {
    }

    public MutableState2(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    int getVersion() {
        return version;
    }

    @NonNull
    public ObserverWrapper<T> wrapObserver(@NonNull Observer<? super T> observer) {
        return new ObserverWrapper<>(this, observer);
    }

    /**
     * Observes with the owner's lifecycle, getting only the values set after this call.
     */
    public void observeEvent(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        observe(owner, wrapObserver(observer));
    }

    /**
     * Same as {@link #observeEvent}: the owner's lifecycle, only the values set after this call.
     */
    public void subscribe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        observeEvent(owner, observer);
    }

    /**
     * Observes without a lifecycle until {@link #unsubscribe} is called.
     */
    @NonNull
    public ObserverWrapper<T> subscribe(@NonNull Observer<? super T> observer) {
        ObserverWrapper<T> wrapper = wrapObserver(observer);
        observeForever(wrapper);
        return wrapper;
    }

    public void unsubscribe(@NonNull ObserverWrapper<T> wrapper) {
        removeObserver(wrapper);
    }
}
