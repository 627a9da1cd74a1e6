package us.zoom.libtools.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

/**
 * Passes on the values of a {@link MutableState2} set after this wrapper was created.
 */
public class ObserverWrapper<T> implements Observer<T> {
    @NonNull
    private final MutableState2<T> state;
    @NonNull
    private final Observer<? super T> observer;
    private final int sinceVersion;

    ObserverWrapper(@NonNull MutableState2<T> state, @NonNull Observer<? super T> observer) {
        this.state = state;
        this.observer = observer;
        // The version at creation: a value LiveData replays to a newly added observer still has
        // this version and is dropped, while any later setValue raises the version and is passed
        // on.
        this.sinceVersion = state.getVersion();
    }

    @Override
    public void onChanged(T value) {
        if (state.getVersion() > sinceVersion) {
            observer.onChanged(value);
        }
    }
}
