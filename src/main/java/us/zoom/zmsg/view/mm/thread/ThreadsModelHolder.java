/*
 * Keeps the presenter's list threads data model, created lazily from the messenger instance that
 * is reached through the presenter's adapter and chat context.
 */
package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.thread.datamodel.ListThreadsDataModel;

/** Holds the data models of one threads presenter; the list data model is built on first use. */
public class ThreadsModelHolder {
    @NonNull
    private final ThreadsBodyPresenter<? extends ThreadModel> presenter;
    private ListThreadsDataModel listThreadsDataModel;

    ThreadsModelHolder(@NonNull ThreadsBodyPresenter<? extends ThreadModel> presenter) {
        this.presenter = presenter;
    }

    @NonNull
    public ListThreadsDataModel getListThreadsDataModel() {
        if (listThreadsDataModel == null) {
            MessengerInstance messengerInst = presenter.getAdapter().getChatContext().getMessengerInst();
            // Later calls return this same instance. The data model receives the presenter, the
            // messenger and a bound reference to the messenger's getThreadDataUI.
            listThreadsDataModel = new ListThreadsDataModel(presenter, messengerInst, messengerInst::getThreadDataUI);
        }
        return listThreadsDataModel;
    }
}
