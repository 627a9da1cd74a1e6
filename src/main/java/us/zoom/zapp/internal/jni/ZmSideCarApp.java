/*
 * Sidecar app binding to the native SDK, with the same register and unregister lifecycle as the
 * other BaseZappApp subclasses: the sidecar native-call singleton is initialized before
 * registration, and teardown runs the base step before unregistering. Each public notification
 * method checks isInitialized, then logs a warning and returns false (or an empty string for the
 * context query) when called too early. Otherwise it forwards its JSON to the matching native
 * method with a feature flag of 1. A SidecarCtaHandler can be attached with bind and detached with
 * unbind, for other code to fetch through getLogic.
 */
package us.zoom.zapp.internal.jni;

import us.zoom.core.helper.Logger2;
import us.zoom.zapp.internal.app.base.BaseZappApp;
import us.zoom.zapp.internal.jni.sidecar.ZappSidecarNativeCall;
import us.zoom.zapp.sidecar.SidecarCtaHandler;

public class ZmSideCarApp extends BaseZappApp {
    private static final String TAG = "ZmSideCarApp";

    @Override
    protected int featureFlag() {
        return 1;
    }

    /**
     * Set by bind and cleared by unbind, so it is null before binding and after unbinding, and
     * callers of getLogic must handle null. A second bind replaces the earlier handler.
     */
    private SidecarCtaHandler logic;

    public SidecarCtaHandler getLogic() {
        return logic;
    }

    public void bind(SidecarCtaHandler logic) {
        this.logic = logic;
    }

    public void unbind() {
        logic = null;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void initialize() {
        if (isInitialized()) {
            return;
        }
        // The native-call side is set up before the SDK is registered, and the registration result
        // is ignored.
        ZappSidecarNativeCall.getInstance().initialize();
        registerSidecarSdkImpl();
        super.initialize();
    }

    @Override
    public void unInitialize() {
        if (!isInitialized()) {
            return;
        }
        // Base teardown runs before the native unregister, the reverse of the order in initialize.
        super.unInitialize();
        unregisterSidecarSdkImpl();
    }

    /**
     * Returns false without calling native code until the app is initialized; after that it
     * returns whatever the native side reports. The literal 1 passed here and in the other
     * forwarders matches featureFlag().
     */
    public boolean doCTAStatusUpdated(String ctaStatusJson) {
        if (!isInitialized()) {
            Logger2.warn(TAG, "invoke doCTAStatusUpdated before bindZappUIToZapp");
            return false;
        }
        return doCTAStatusUpdatedImpl(ctaStatusJson, 1);
    }

    public boolean onDocumentsChange(String changedDocumentJson) {
        if (!isInitialized()) {
            Logger2.warn(TAG, "invoke onDocumentsChange before bindZappUIToZapp");
            return false;
        }
        return onDocumentsChangeImpl(changedDocumentJson, 1);
    }

    public boolean onDocumentsUpdate(String changedDocumentJson) {
        if (!isInitialized()) {
            Logger2.warn(TAG, "invoke onDocumentsUpdate before bindZappUIToZapp");
            return false;
        }
        return onDocumentsUpdateImpl(changedDocumentJson, 1);
    }

    public boolean onDocumentsDownloadingStatusUpdate(String downloadingDocumentJson) {
        if (!isInitialized()) {
            Logger2.warn(TAG, "invoke doCTAStatusUpdated before bindZappUIToZapp");
            return false;
        }
        return onDocumentsDownloadingStatusUpdateImpl(downloadingDocumentJson, 1);
    }

    public boolean onSpeakersChange(String changedSpeakerJson) {
        if (!isInitialized()) {
            Logger2.warn(TAG, "invoke onSpeakersChange before bindZappUIToZapp");
            return false;
        }
        return onSpeakerChangeImpl(changedSpeakerJson, 1);
    }

    public boolean onSpeakersUpdate(String changedSpeakerJson) {
        if (!isInitialized()) {
            Logger2.warn(TAG, "invoke onSpeakersUpdate before bindZappUIToZapp");
            return false;
        }
        return onSpeakersUpdateImpl(changedSpeakerJson, 1);
    }

    /**
     * Unlike the boolean forwarders, this passes no feature flag, and it returns an empty string
     * rather than false when not initialized.
     */
    public String doGetOpenSidecarContext(String ctaId, String options, String userData) {
        if (!isInitialized()) {
            Logger2.warn(TAG, "invoke doGetOpenSidecarContext before bindZappUIToZapp");
            return "";
        }
        return doGetOpenSidecarContextImpl(ctaId, options, userData);
    }

    public boolean userConfirmDialogResult(String messageId, String resultJson) {
        if (!isInitialized()) {
            Logger2.warn(TAG, "invoke userConfirmDialogResult before bindZappUIToZapp");
            return false;
        }
        return userConfirmDialogResultImpl(messageId, resultJson, 1);
    }

    native private boolean unregisterSidecarSdkImpl();

    native private boolean registerSidecarSdkImpl();

    native private boolean doCTAStatusUpdatedImpl(String ctaStatusJson, int featureFlag);

    native private boolean onDocumentsChangeImpl(String ctaStatusJson, int featureFlag);

    native private boolean onDocumentsUpdateImpl(String ctaStatusJson, int featureFlag);

    native private boolean onDocumentsDownloadingStatusUpdateImpl(String downloadingDocumentJson, int featureFlag);

    native private boolean onSpeakerChangeImpl(String ctaStatusJson, int featureFlag);

    native private boolean onSpeakersUpdateImpl(String ctaStatusJson, int featureFlag);

    native private String doGetOpenSidecarContextImpl(String ctaId, String options, String userData);

    native private boolean userConfirmDialogResultImpl(String messageId, String resultJson, int featureFlag);
}
