package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.feature.shareout.SharePresenterMgrFacade;

public class ZmNewSelectURLDialog extends ZmBaseSelectURLDialog {

    /**
     * The canonical class name is the tag for both showing and dismissing, so both must use this
     * value.
     */
    final static String TAG = ZmNewSelectURLDialog.class.getCanonicalName();

    public ZmNewSelectURLDialog() {
        setCancelable(true);
    }

    public static boolean dismissSelectUrlDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            // Nothing to dismiss without a manager; the result reports whether the base dismiss
            // succeeded.
            return false;
        }
        return dismiss(fragmentManager, TAG);
    }

    public static void showSelectUrlDialog(@Nullable FragmentManager fragmentManager) {
        // The base shouldShow check decides; when it refuses, no dialog is created.
        if (!shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        ZmNewSelectURLDialog dialog = new ZmNewSelectURLDialog();
        dialog.show(fragmentManager, TAG);
    }

    /**
     * The selected URL goes to the share-out side. A cancelled selection shares nothing, as a
     * cancelled file or bookmark picker does (RequestResultHelper ignores their non-OK results).
     */
    @Override
    protected void onUrlSelected(String url) {
        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().shareUrl(url);
    }

    @Override
    protected void onUrlSelectionCancelled() {
    }
}
