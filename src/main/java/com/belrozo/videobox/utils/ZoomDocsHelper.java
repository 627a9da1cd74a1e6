/*
 * Wraps the conference docs-sharing service reached through ServiceBridge, grouping static calls
 * into nested classes for setup, fragment lookup, state queries, share actions and LiveData
 * access. Methods that use the service look it up again on every call instead of keeping a
 * reference. A null lookup means the module is absent: queries then answer false or null, the
 * missing-service checks answer true, and actions do nothing. Some state checks consult
 * ConfHelper2 and BoStatusHelper before the service. Nothing is stored, so the methods can be
 * called in any order.
 */
package com.belrozo.videobox.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.belrozo.videobox.conference.helper.BoStatusHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.zoomdocs.DocsShareDialogType;
import us.zoom.module.api.zoomdocs.DocsShareViewModelType;
import us.zoom.module.api.zoomdocs.IConfZoomDocsService;

public final class ZoomDocsHelper {

    public static class DocsModuleInitializer {
        /**
         * Does nothing when the service is absent, so callers need not check for it first.
         */
        public static void initConfDocsModule() {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            if (docsService != null) {
                docsService.initConfDocsModule();
            }
        }
    }

    public static class DocsShareFragmentHelper {
        /**
         * Returns null both when the service is absent and when the service itself returns null;
         * callers cannot tell these two cases apart.
         */
        public static Fragment getZoomDocsShareFragment() {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            return docsService == null ? null : docsService.getZoomDocsShareFragment();
        }
    }

    public static class DocsShareState {

        /**
         * Answers true exactly when the service lookup returns null; isServiceUnavailable,
         * isFunctionBlocked and isServiceMissing reach their answer the same way.
         */
        public static boolean isFunctionUnavailable(int functionType) {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            return docsService == null;
        }

        public static boolean isServiceUnavailable() {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            return docsService == null;
        }

        public static boolean isFunctionBlocked(int functionType) {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            return docsService == null;
        }

        public static boolean isZoomDocsAvailable() {
            // The local checks run first and short-circuit. A restricted share or a breakout
            // meeting returns false, then disabled docs returns false, and in both cases the
            // service is not looked up. The service is consulted only when all local checks pass.
            if (ConfHelper2.isShareRestricted() || BoStatusHelper.isInBoMeeting()) {
                return false;
            }
            if (ConfHelper2.isDocsDisabled()) {
                return false;
            }
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            return docsService != null && docsService.isZoomDocsAvailable();
        }


        /**
         * isHost is read even when no docs are being shared. The result is true only while docs
         * are shared and either the sharer is the presenter or ConfHelper2.isHost() is true; for
         * example, sharing, not presenter and host gives true.
         */
        public static boolean isPresenterOrHostSharing() {
            final boolean isHost = ConfHelper2.isHost();
            return isSharingDocs() && (isSharingPresenter() || isHost);
        }

        public static boolean isServiceMissing() {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            return docsService == null;
        }

        /**
         * Returns false for a null fragment or a missing service. Otherwise it returns true only
         * when docs are available and the given fragment is not the service's docs share fragment.
         */
        public static boolean isAvailableOutside(Fragment fragment) {
            if (fragment == null) {
                return false;
            }

            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            if (docsService == null) {
                return false;
            }
            return docsService.isZoomDocsAvailable() && !docsService.isZoomDocsShareFragment(fragment);
        }

        /**
         * An absent service reads as nobody else sharing, so callers get false rather than an
         * error.
         */
        public static boolean isOtherSharingDocs() {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            return docsService == null ? false : docsService.isOtherSharingDocs();
        }

        public static boolean isSharingDocs() {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            return docsService == null ? false : docsService.isSharingDocs();
        }

        public static boolean isSharingPresenter() {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            return docsService == null ? false : docsService.isSharingPresenter();
        }

        /**
         * Returns false whenever docs are disabled, before any lookup, so disabled docs are never
         * reported as a missing service. Only when docs are enabled does a null lookup give true.
         */
        public static boolean isServiceMissingInConf() {
            if (ConfHelper2.isDocsDisabled()) {
                return false;
            }
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            return docsService == null;
        }

    }

    public static class DocsShareStub {
        public static void update(final boolean enabled) {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
        }
    }

    public static class DocsShareActions {
        public static void showZoomDocsHomePage() {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            if (docsService != null) {
                docsService.showZoomDocsHomePage();
            }
        }

        /**
         * Calls the service's stopAllMyDocsShare, which is a different call from the
         * stopAllDocsShare used below for an id of 0.
         */
        public static void stopAllMyDocsShare() {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            if (docsService != null) {
                docsService.stopAllMyDocsShare();
            }
        }

        // An id of 0 stops every docs share
        public static void stopDocsShare(long id) {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            if (docsService != null) {
                // Any nonzero id, including a negative one, is passed unchanged to the
                // single-share stop.
                if (id == 0L) {
                    docsService.stopAllDocsShare();
                } else {
                    docsService.stopDocsShare(id);
                }
            }
        }

        /**
         * Passes the activity and the dialog type straight through; with no service, no dialog is
         * shown.
         */
        public static void showDocsShareTipDialog(FragmentActivity activity, DocsShareDialogType type) {
            IConfZoomDocsService docsService = ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            if (docsService != null) {
                docsService.showDocsShareTipDialog(activity, type);
            }
        }
    }

    /**
     * Each getter asks the service for the LiveData keyed by a DocsShareViewModelType, together
     * with the activity and the value class. Share icon, toolbar and status change carry Boolean;
     * start and stop carry String.
     */
    public static class DocsLiveDataHelper {

        /**
         * Returns null rather than a LiveData when the service is absent, so callers check for
         * null before observing.
         */
        public static LiveData<Boolean> getRefreshShareIconLiveData(FragmentActivity activity) {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            return docsService == null ? null :
                    docsService.getLiveData(
                            activity, DocsShareViewModelType.REFRESH_SHARE_ICON, Boolean.class);
        }

        public static LiveData<Boolean> getRefreshToolbarLiveData(FragmentActivity activity) {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            return docsService == null ? null :
                    docsService.getLiveData(
                            activity, DocsShareViewModelType.REFRESH_TOOLBAR, Boolean.class);
        }

        public static LiveData<String> getStartLiveData(FragmentActivity activity) {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            return docsService == null ? null :
                    docsService.getLiveData(
                            activity, DocsShareViewModelType.START, String.class);
        }

        public static LiveData<Boolean> getStatusChangeLiveData(FragmentActivity activity) {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            return docsService == null ? null :
                    docsService.getLiveData(
                            activity, DocsShareViewModelType.STATUS_CHANGE, Boolean.class);
        }

        public static LiveData<String> getStopLiveData(FragmentActivity activity) {
            IConfZoomDocsService docsService =
                    ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
            return docsService == null ? null :
                    docsService.getLiveData(
                            activity, DocsShareViewModelType.STOP, String.class);
        }

    }
}
