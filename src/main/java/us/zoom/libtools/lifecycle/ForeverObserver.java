package us.zoom.libtools.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

/**
 * The handle of an observer registered without a lifecycle: it passes every value on to the
 * wrapped observer, and the caller keeps it to remove the registration later.
 */
public class ForeverObserver<T> implements Observer<T> {
    @NonNull
    private final Observer<? super T> observer;

    public ForeverObserver(@NonNull Observer<? super T> observer) {
        this.observer = observer;
    }

    @Override
    public void onChanged(T value) {
        observer.onChanged(value);
    }
}
