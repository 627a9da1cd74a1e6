/*
 * Shows a one-time intro panel in the My Notes session while its message list is empty. After the
 * panel is added, a main-thread callback checks the list again and calls show if messages have
 * arrived. createView then stores the preference flag that stops the panel for good. A pending
 * callback is cancelled on detach.
 */
package us.zoom.zmsg.view.threadsview.alertviewholder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.threadsview.AlertContext;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertViewHolder;

public class MyNotesHolder extends AlertViewHolder<View> {
  /**
   * Main-looper handler, so the recheck runs on the UI thread after the current add has finished.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * The last posted recheck, kept so onDetached can cancel it; it is null once it has run or been
   * cancelled.
   */
  private Runnable pendingRunnable;

  public MyNotesHolder(@NonNull AlertContext context) {
    super(context);
  }

  private void refreshIfNeeded() {
    if (!getAlertContext().getPresenter().isMessageListEmpty()) {
      show();
    }
  }

  @Override
  protected void onViewAdded(@NonNull final View view) {
    super.onViewAdded(view);
    handler.post(
        pendingRunnable =
            new Runnable() {
              @Override
              public void run() {
                pendingRunnable = null;
                refreshIfNeeded();
              }
            });
  }

  @NonNull
  @Override
  public AlertType getAlertType() {
    return AlertType.MyNotesAlert;
  }

  @Nullable
  @Override
  protected View createView() {
    if (!getAlertContext().getSessionModel().isMyNotes()) {
      return null;
    }
    if (PreferenceUtil.readBooleanValue("first_sent_my_notes", false)) {
      return null;
    }
    // If messages already exist, the intro is marked as seen in preferences, so later sessions
    // skip it as well.
    if (!getAlertContext().getPresenter().isMessageListEmpty()) {
      PreferenceUtil.saveBooleanValue("first_sent_my_notes", true);
      return null;
    }
    final Context context = getAlertContext().getViewGroup().getContext();
    final LayoutInflater inflater = LayoutInflater.from(context);
    return inflater.inflate(
        R.layout.zm_mm_threads_my_notes_panel, getAlertContext().getViewGroup(), false);
  }

  @Override
  protected void onDetached() {
    super.onDetached();
    if (pendingRunnable != null) {
      handler.removeCallbacks(pendingRunnable);
      pendingRunnable = null;
    }
  }
}
