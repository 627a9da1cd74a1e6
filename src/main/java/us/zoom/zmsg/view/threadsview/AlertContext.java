/*
 * Gives each alert holder the messenger instance, session, shared alert data, presenter and the
 * container its banner goes into; every getter is declared non-null.
 */
package us.zoom.zmsg.view.threadsview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

public interface AlertContext {
  @NonNull
  MessengerInstance getMessengerInst();

  @NonNull
  SessionModel getSessionModel();

  @NonNull
  AlertData getAlertData();

  @NonNull
  ThreadsBodyPresenter<?> getPresenter();

  @NonNull
  ViewGroup getViewGroup();
}
