/*
 * A ViewModel that forwards every FakeSessionActions call, with its arguments unchanged, to the
 * FakeSessionPresenter it currently holds. initSession replaces that presenter with one built for
 * the given session. Calls made before initSession go to a presenter built with all three session
 * values null. The presenter is kept in the ViewModel, so it outlives configuration changes of the
 * owning activity.
 */
package us.zoom.zimmsg.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.Callable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;

/**
 * The external-consent fake session, kept per activity so a recreated prompt finds its session
 * again. Prompt text and actions are those of FakeSessionPresenter for the session given to
 * initSession.
 */
public class IMFakeSessionActionModelExternalConsentImpl extends ViewModel implements FakeSessionActions {

    /**
     * The presenter starts with null id, name and account so that calls made before initSession
     * never meet a null presenter. What those early calls return is decided by
     * FakeSessionPresenter.
     */
    @NonNull
    private FakeSessionPresenter presenter = new FakeSessionPresenter(null, null, null);

    /**
     * Replaces the presenter outright. A later call swaps in a new presenter, and calls after that
     * go only to the new one.
     */
    public void initSession(String sessionId, String sessionName, String accountName) {
        presenter = new FakeSessionPresenter(sessionId, sessionName, accountName);
    }

    @Override
    public String getHintText(MessengerInstance messengerInstance, Context context) {
        return presenter.getHintText(messengerInstance, context);
    }

    @Override
    public String getNegativeButtonText(Context context) {
        return presenter.getNegativeButtonText(context);
    }

    @Override
    public String getTitle(Context context) {
        return presenter.getTitle(context);
    }

    @Override
    public String getPositiveButtonText(Context context) {
        return presenter.getPositiveButtonText(context);
    }

    @Override
    public void recordSession() {
        // Goes to whichever presenter is current, so it follows the most recent initSession.
        presenter.recordSession();
    }

    @Override
    public void openSession(MessengerInstance messengerInstance,
            NavigationComponent navigationComponent, Context context,
            LifecycleOwner lifecycleOwner, FragmentActivity fragmentActivity, FragmentManager fragmentManager,
            Callable<?> callable) {
        // Every argument, the callable included, is passed through unchanged. Whether and when the
        // callable runs is up to the presenter.
        presenter.openSession(messengerInstance, navigationComponent, context, lifecycleOwner, fragmentActivity,
                fragmentManager, callable);
    }

    @Override
    public void skipAndRun(MessengerInstance messengerInstance, Callable<?> callable) {
        // The callable is passed to the presenter as given. This class neither runs it nor checks
        // it.
        presenter.skipAndRun(messengerInstance, callable);
    }
}
