/*
 * Declares the view and presenter interfaces for certificate verification, each side working
 * through the other's contract.
 */
package com.belrozo.videobox.presentation.contracts;

import android.content.DialogInterface;

import com.belrozo.videobox.presentation.presenters.PresenterLifecycle;
import com.belrozo.videobox.ptapp.VerifyCertEvent;

import java.util.ArrayList;

public interface VerifyCertContract {
    interface VerifyCertView {
        ArrayList<VerifyCertEvent> getCertEvents();

        void showLoadingIndicator();

        void setCertEvents(ArrayList<VerifyCertEvent> certEvents);

        void dismiss();
    }

    /**
     * The presenter gets its view through PresenterLifecycle, and handleCertEvent is also passed a
     * view directly.
     */
    interface VerifyCertPresenter extends PresenterLifecycle<VerifyCertView> {
        void handleCertEvent(VerifyCertView verifyCertView,
                             VerifyCertEvent certEvent);
        void setLoading(boolean isLoading);
        /**
         * Has the same signature as DialogInterface.OnClickListener.onClick, so an implementation
         * can also serve as a dialog button listener.
         */
        void onClick(DialogInterface dialog, int which);
    }
}
