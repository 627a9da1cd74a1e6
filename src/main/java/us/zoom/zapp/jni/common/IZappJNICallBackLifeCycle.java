package us.zoom.zapp.jni.common;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

/**
 * A JNI callback target that delivers into the view models of the UI bound to it.
 */
public interface IZappJNICallBackLifeCycle {

    void bindViewModelProvider(@NonNull ViewModelProvider vmp);

    void unbindViewModelProvider();
}
