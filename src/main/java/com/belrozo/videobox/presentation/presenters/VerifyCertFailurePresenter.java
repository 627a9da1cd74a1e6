/*
 * Handles the user's answer in a certificate verification failure dialog and reports it to the
 * native app layer. handleCertEvent must run first, since it stores both the view and the event
 * that setLoading confirms. The positive button confirms with false and the neutral button with
 * true. The same decision is then applied to every queued event for the same certificate. The
 * dialog stays open while other events remain and is dismissed once none are left.
 */
package com.belrozo.videobox.presentation.presenters;

import android.content.DialogInterface;

import com.belrozo.videobox.common.jni.ZmCommonApp;
import com.belrozo.videobox.presentation.contracts.VerifyCertContract;
import com.belrozo.videobox.ptapp.VerifyCertEvent;

import java.util.ArrayList;

import us.zoom.core.helper.Logger2;

public class VerifyCertFailurePresenter implements VerifyCertContract.VerifyCertPresenter, DialogInterface.OnClickListener {
    private final static String TAG = "VerifyCertFailurePresen";
    private final ZmCommonApp app;
    private VerifyCertEvent event;
    private VerifyCertContract.VerifyCertView view;

    public VerifyCertFailurePresenter(ZmCommonApp app) {
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button confirms nothing; it only shows the loading indicator when both an
        // event and a view are present.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            setLoading(false);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (event != null && view != null) {
                view.showLoadingIndicator();
            }
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            setLoading(true);
        }
    }

    @Override
    public void setView(VerifyCertContract.VerifyCertView view) {
        this.view = view;
    }

    @Override
    public void handleCertEvent(VerifyCertContract.VerifyCertView view, VerifyCertEvent event) {
        setView(view);
        this.event = event;
    }

    @Override
    public void detach() {
        this.view = null;
    }

    @Override
    public void setLoading(boolean loading) {
        Logger2.debug(TAG, "handleCertification: " + loading);
        // The current event is confirmed before the view check, so it is still reported after
        // detach has cleared the view.
        app.VTLSConfirmAcceptCertItem(event, loading, loading);
        if (view == null) return;
        ArrayList<VerifyCertEvent> events = view.getCertEvents();
        if (event != null) {
            // apply the same decision to every pending event for the same certificate
            int i = 0;
            // Removing at i shifts the next element into i, so i-- cancels the following i++ and
            // nothing is skipped. For example, with [A, B] both matching, A is removed at 0, i
            // goes to -1 and then back to 0, and B is removed at 0.
            while (i < events.size()) {
                VerifyCertEvent item = events.get(i);
                // Matches by certificate while ignoring the host name, so one answer covers the
                // same certificate served on several hosts.
                if (event.getZoomCertItem().equalsIgnoreHostName(item.cert_item_)) {
                    app.VTLSConfirmAcceptCertItem(item, loading, loading);
                    events.remove(i);
                    i--;
                }
                i++;
            }
        }
        // The reduced list is written back to the view; if it is empty the dialog is closed
        // instead.
        if (events.size() > 0) {
            view.setCertEvents(events);
        } else {
            view.dismiss();
        }
    }
}
