/*
 * Holds annotation-wide objects in one lazily created instance: a use case, a page callback, a UI
 * callback implementation built from a source API, and a list of modules that release refreshes
 * and then drops.
 */
package us.zoom.component.businessline.meeting.feature.annotate;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.businessline.meeting.feature.annotate.uicallback.AnnoPageCallback;
import us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl.AnnoUiCallbackImpl;
import us.zoom.component.businessline.meeting.feature.annotate.usecase.AnnoUseCase;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.inst.AnnoModule;

public class AnnoManager {
    private static AnnoManager instance;
    private final List<AnnoModule> listeners = new ArrayList<>();
    private AnnoUseCase useCase;
    private AnnoPageCallback uiCallback;
    private AnnoUiCallbackImpl uiCallbackImpl;

    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public static AnnoManager getInstance() {
        if (instance == null) {
            instance = new AnnoManager();
        }
        return instance;
    }

    public void setUiCallback(AnnoPageCallback uiCallback) {
        this.uiCallback = uiCallback;
    }

    public AnnoPageCallback getUiCallback() {
        return uiCallback;
    }
    /**
     * Each non-null module gets refresh before the list is emptied.
     */
    public void release() {
        for (AnnoModule listener : listeners) {
            if (listener != null) {
                listener.refresh();
            }
        }
        // Because the list is cleared, a second release call finds nothing to refresh.
        listeners.clear();
    }

    /**
     * Replaces any earlier implementation with a new one bound to sourceApi.
     */
    public void initUiCallbackImpl(IAnnoSourceApi sourceApi) {
        uiCallbackImpl = new AnnoUiCallbackImpl(sourceApi);
    }

    public AnnoUseCase getUseCase() {
        return useCase;
    }

    public void setUseCase(AnnoUseCase useCase) {
        this.useCase = useCase;
    }
}
