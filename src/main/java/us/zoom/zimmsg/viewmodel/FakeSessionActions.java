package us.zoom.zimmsg.viewmodel;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.Callable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;

/**
 * Text and actions for a prompt shown before opening a session. Each callable is the continuation
 * to run once that prompt has been handled.
 */
public interface FakeSessionActions {
    String getHintText(MessengerInstance messengerInstance, Context context);

    String getNegativeButtonText(Context context);

    String getTitle(Context context);

    String getPositiveButtonText(Context context);

    void recordSession();

    void openSession(MessengerInstance messengerInstance, NavigationComponent navigationComponent, Context context, LifecycleOwner lifecycleOwner, FragmentActivity fragmentActivity, FragmentManager fragmentManager, Callable<?> callable);

    void skipAndRun(MessengerInstance messengerInstance, Callable<?> callable);
}
