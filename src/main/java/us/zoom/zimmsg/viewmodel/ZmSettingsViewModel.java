package us.zoom.zimmsg.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped notices between settings pages: a page that changed a setting tells the others
 * (on tablets several pages show at once) to refresh their texts.
 */
public class ZmSettingsViewModel extends ViewModel {
    private final MutableLiveData<Integer> refreshEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> meetingReminderUpdated = new MutableLiveData<>();
    private int changeCount;

    /** Carries the number of changes so far. */
    public LiveData<Integer> getRefreshEvent() {
        return refreshEvent;
    }

    public LiveData<Boolean> getMeetingReminderUpdated() {
        return meetingReminderUpdated;
    }

    public void notifySettingsChanged() {
        refreshEvent.setValue(++changeCount);
    }
}
