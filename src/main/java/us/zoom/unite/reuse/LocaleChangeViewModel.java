/*
 * Holds a locale-change flag as LiveData. notifyLocaleChanged sets it to true through setValue,
 * which LiveData requires on the main thread, and observers of getLocaleChanged then receive it.
 */
package us.zoom.unite.reuse;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LocaleChangeViewModel extends ViewModel {
  private final MutableLiveData<Boolean> localeChanged = new MutableLiveData<>();

  public LiveData<Boolean> getLocaleChanged() {
    return localeChanged;
  }

  public void notifyLocaleChanged() {
    localeChanged.setValue(true);
  }
}
