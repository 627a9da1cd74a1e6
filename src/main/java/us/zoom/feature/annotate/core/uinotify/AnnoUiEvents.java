/*
 * Holds the LiveData channels through which annotation state reaches the UI: tips, page changes
 * and sizes, toolbar and undo state, clear, redraw, reset and stop requests, and save results.
 * Each field is final and created once, so a getter returns the same channel for the object's
 * whole life and observers can attach at any time. As with any LiveData, a newly active observer
 * receives the latest value already set.
 */
package us.zoom.feature.annotate.core.uinotify;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import us.zoom.component.sdk.annotatedef.PageChangeInfo;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.multipage.AnnoTipType;

public class AnnoUiEvents {
    private final MutableLiveData<AnnoTipType> tipType = new MutableLiveData<>();
    /**
     * Void channels carry no data; senders set null and observers treat each emission as a signal.
     */
    private final MutableLiveData<Void> clearAll = new MutableLiveData<>();
    private final MutableLiveData<Void> refreshView = new MutableLiveData<>();
    private final MutableLiveData<Boolean> annoEnabled = new MutableLiveData<>();
    /**
     * AnnoSinkUseCase.onPageChanged sets this with the PageChangeInfo after the multi-page module
     * has handled it.
     */
    private final MutableLiveData<PageChangeInfo> pageChanged = new MutableLiveData<>();
    private final MutableLiveData<Boolean> toolbarVisible = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, Integer>> pageSize = new MutableLiveData<>();
    private final MutableLiveData<Void> closeTip = new MutableLiveData<>();
    private final MutableLiveData<Void> redrawLayer = new MutableLiveData<>();
    private final MutableLiveData<Boolean> undoEnabled = new MutableLiveData<>();
    private final MutableLiveData<Void> resetView = new MutableLiveData<>();
    private final MutableLiveData<SaveResult> saveResult = new MutableLiveData<>();
    private final MutableLiveData<Void> stopAnnotate = new MutableLiveData<>();

    public MutableLiveData<Pair<Integer, Integer>> getPageSize() {
        return pageSize;
    }
    public MutableLiveData<Void> getClearAll() {
        return clearAll;
    }

    public MutableLiveData<Void> getCloseTip() {
        return closeTip;
    }

    public MutableLiveData<Boolean> getToolbarVisible() {
        return toolbarVisible;
    }

    public MutableLiveData<SaveResult> getSaveResult() {
        return saveResult;
    }

    public MutableLiveData<Boolean> getAnnoEnabled() {
        return annoEnabled;
    }
    public MutableLiveData<Void> getRedrawLayer() {
        return redrawLayer;
    }

    public MutableLiveData<Void> getResetView() {
        return resetView;
    }

    public MutableLiveData<Void> getRefreshView() {
        return refreshView;
    }

    public MutableLiveData<AnnoTipType> getTipType() {
        return tipType;
    }

    public MutableLiveData<Boolean> getUndoEnabled() {
        return undoEnabled;
    }

    public MutableLiveData<Void> getStopAnnotate() {
        return stopAnnotate;
    }

    public MutableLiveData<PageChangeInfo> getPageChanged() {
        return pageChanged;
    }

    /**
     * Outcome of a save request: its request type, the permission involved and that permission's
     * grant result, carried as one value on saveResult.
     */
    public record SaveResult(IAnnoSourceApi.AnnoSaveRequestType requestType, String permission,
            int grantResult) {
    }
}
