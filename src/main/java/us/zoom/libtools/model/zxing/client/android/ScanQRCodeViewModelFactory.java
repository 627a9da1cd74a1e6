/*
 * Supplies the ViewModelProvider with a ScanQRCodeViewModel built around the Application passed to
 * the constructor, which that model takes as its constructor argument.
 */
package us.zoom.libtools.model.zxing.client.android;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds {@link ScanQRCodeViewModel} with the application it needs. */
public class ScanQRCodeViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    private final Application application;

    public ScanQRCodeViewModelFactory(@NonNull Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is also true when a supertype of ScanQRCodeViewModel, such as ViewModel
        // itself, is requested; any other class, including a subclass, ends in the
        // IllegalArgumentException below.
        if (modelClass.isAssignableFrom(ScanQRCodeViewModel.class)) {
            return (T) new ScanQRCodeViewModel(application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
