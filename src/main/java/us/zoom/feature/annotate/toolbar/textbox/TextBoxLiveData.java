/*
 * Holds four observable values for one text box toolbar control: enabled and checked flags, a font
 * size and a color. Views attach observers to each field separately, and removeObservers detaches
 * one lifecycle owner from all four at once, so a view can clean up without tracking each field.
 */
package us.zoom.feature.annotate.toolbar.textbox;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class TextBoxLiveData {
    public final MutableLiveData<Boolean> enabledData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> checkedData = new MutableLiveData<>();

    public final MutableLiveData<Integer> fontSizeData = new MutableLiveData<>();

    public final MutableLiveData<Integer> colorData = new MutableLiveData<>();

    public void removeObservers(LifecycleOwner owner) {
        enabledData.removeObservers(owner);
        checkedData.removeObservers(owner);
        fontSizeData.removeObservers(owner);
        colorData.removeObservers(owner);
    }
}
