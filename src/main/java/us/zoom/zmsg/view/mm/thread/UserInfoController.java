package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Builds and keeps the thread model of one presenter. The model reports its changes to the
 * presenter, which holds the session's listeners.
 */
public abstract class UserInfoController<T> {
    @NonNull
    protected final ThreadsBodyPresenter<T> presenter;
    protected final MessengerInstance messengerInst;
    @NonNull
    protected final ThreadCallback threadCallback;
    private T model;

    public UserInfoController(@NonNull ThreadsBodyPresenter<T> presenter) {
        this.presenter = presenter;
        this.messengerInst = presenter.getAdapter().getChatContext().getMessengerInst();
        this.threadCallback = presenter;
    }

    public abstract T createModel();

    /** The model, built on first use. */
    public T getModel() {
        if (model == null) {
            model = createModel();
        }
        return model;
    }
}
