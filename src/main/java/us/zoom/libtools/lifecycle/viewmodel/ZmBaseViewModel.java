package us.zoom.libtools.lifecycle.viewmodel;

import androidx.lifecycle.ViewModel;

/** Base of the app's view models: each names itself for its log lines. */
public abstract class ZmBaseViewModel extends ViewModel {

    protected abstract String getTag();
}
