/*
 * Builds thread body presenters for one session, passing the session id to the base factory. When
 * no presenter is already held in the inherited field, it creates a ReadReceiptThreadsPresenter.
 */
package us.zoom.zimmsg.single;

import android.content.Context;

import us.zoom.zimmsg.view.mm.thread.ReadReceiptThreadsPresenter;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactory;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.ThreadsAdapter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

public class ViewThreadsBodyPresenterFactory extends ThreadsBodyPresenterFactory {
    public ViewThreadsBodyPresenterFactory(String sessionId) {
        super(sessionId);
    }
    @Override
    public ThreadsBodyPresenter< ? extends ThreadModel> createPresenter(Context context,
                                                                ThreadsAdapter threadsAdapter, SessionModel sessionModel, String sessionId) {
        // The new presenter is not stored here, so while presenter stays null, each call returns a
        // separate ReadReceiptThreadsPresenter.
        return this.presenter == null ? new ReadReceiptThreadsPresenter(context, threadsAdapter, sessionModel) : this.presenter;
    }
}
