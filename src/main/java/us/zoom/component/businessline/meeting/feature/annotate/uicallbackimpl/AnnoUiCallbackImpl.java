package us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl;

import us.zoom.feature.annotate.core.business.IAnnoSourceApi;

/**
 * The meeting annotation module's source API, given once at initialisation; the per-instance
 * callbacks are built by AnnoUiCallbackRegistry.
 */
public class AnnoUiCallbackImpl {
    private final IAnnoSourceApi sourceApi;

    public AnnoUiCallbackImpl(IAnnoSourceApi sourceApi) {
        this.sourceApi = sourceApi;
    }
}
