/*
 * Turns ZAK refresh callbacks into LiveData: a failure posts its code and a success posts the new
 * ZAK. EntryUILogic registers it as a listener, logs the failures and loads the page on each
 * refresh.
 */
package us.zoom.zapp.onzoom.entrance;

import androidx.lifecycle.ViewModel;

import us.zoom.business.ZakManager;
import us.zoom.libtools.lifecycle.LiveDataWrapper;

public class EntryViewModel extends ViewModel implements ZakManager.ZakListener {
    private final LiveDataWrapper<Integer> failedCodeLiveData = new LiveDataWrapper<>();
    private final LiveDataWrapper<String> refreshedZakLiveData = new LiveDataWrapper<>();

    LiveDataWrapper<Integer> getFailedCodeLiveData() {
        return this.failedCodeLiveData;
    }

    LiveDataWrapper<String> getRefreshedZakLiveData() {
        return this.refreshedZakLiveData;
    }

    @Override
    public void onFailed(int failedCode) {
        this.failedCodeLiveData.setValue(failedCode);
    }

    @Override
    public void onRefreshed(String refreshedZak) {
        this.refreshedZakLiveData.setValue(refreshedZak);
    }
}
