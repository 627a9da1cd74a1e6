package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;

/** The model builder of the chat presenters: subclasses build the model in createThreadModel. */
public abstract class PresenterFactory<T> extends UserInfoController<T> {
    protected final MessengerInstance messengerInstance;

    public PresenterFactory(@NonNull ThreadsBodyPresenter<T> presenter) {
        super(presenter);
        this.messengerInstance = messengerInst;
    }

    public abstract T createThreadModel();

    @Override
    public T createModel() {
        return createThreadModel();
    }
}
