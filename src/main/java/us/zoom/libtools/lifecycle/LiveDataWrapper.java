package us.zoom.libtools.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A MutableLiveData that is sticky or not: observers added with observeOn to a non-sticky one get
 * only the values set after they were added, not the last one before.
 */
public class LiveDataWrapper<T> extends MutableState2<T> {
    private final boolean mSticky;
    private int mVersion;

    public LiveDataWrapper() {
        mSticky = true;
    }

    public LiveDataWrapper(boolean sticky, T value) {
        super(value);
        mSticky = sticky;
    }

    public boolean isSticky() {
        return mSticky;
    }

    @Override
    public void setValue(T value) {
        mVersion++;
        super.setValue(value);
    }

    public void observeOn(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int since = mVersion;
        observe(owner, value -> {
            if (mSticky || mVersion > since) {
                observer.onChanged(value);
            }
        });
    }

    public void clearObservers(@NonNull LifecycleOwner owner) {
        removeObservers(owner);
    }
}
