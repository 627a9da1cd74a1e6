/*
 * Gives UI code the event LiveData of the handler held by a register constant; the Class overload
 * ignores its argument beyond fixing the generic type.
 */
package us.zoom.unite.jsapi;

import androidx.lifecycle.ViewModel;

import us.zoom.libtools.lifecycle.LiveDataWrapper;

public final class JsApiViewModel extends ViewModel {

    public <T> LiveDataWrapper<FilteredObserver.JsEvent<T>> getLiveData(UniteJsApiRegister register) {
        return register.getJsApi().getLiveData();
    }

    public <T> LiveDataWrapper<FilteredObserver.JsEvent<T>> getLiveData(UniteJsApiRegister register, Class<T> clazz) {
        return register.getJsApi().getLiveData();
    }
}
