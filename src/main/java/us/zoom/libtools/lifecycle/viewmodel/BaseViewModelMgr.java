package us.zoom.libtools.lifecycle.viewmodel;

/** Base of the process-wide managers that route native events to the view models. */
public abstract class BaseViewModelMgr {

    protected abstract String getTag();
}
