/*
 * Vertical container that owns the alert holders for a chat screen and routes show and hide
 * requests to them by alert type. bind wraps its arguments in one context, shares that context
 * with every holder, and replaces any earlier holders after detaching them. The proxy connection
 * holder is added only when the chat option enables connect alerts. The view's attach and detach
 * callbacks are passed on to each holder so it can register and release listeners. showAlert and
 * hideAlert do nothing before the first bind.
 */
package us.zoom.zmsg.view.threadsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.threadsview.alertviewholder.AddMemberFailedHolder;
import us.zoom.zmsg.view.threadsview.alertviewholder.CseAuthHolder;
import us.zoom.zmsg.view.threadsview.alertviewholder.CseHintHolder;
import us.zoom.zmsg.view.threadsview.alertviewholder.E2eHintHolder;
import us.zoom.zmsg.view.threadsview.alertviewholder.MessageAlertHolder;
import us.zoom.zmsg.view.threadsview.alertviewholder.MyNotesHolder;
import us.zoom.zmsg.view.threadsview.alertviewholder.ProxyConnectHolder;
import us.zoom.zmsg.view.threadsview.alertviewholder.TimedChatHolder;

public class ThreadsAlertViewGroup extends LinearLayout {
  /**
   * Null until the first bind; each later bind replaces the whole list.
   */
  @Nullable private List<AlertViewHolder<?>> alertHolders;
  @Nullable private AlertContext alertContext;

  public ThreadsAlertViewGroup(Context context) {
    this(context, null);
  }

  public ThreadsAlertViewGroup(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ThreadsAlertViewGroup(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setOrientation(LinearLayout.VERTICAL);
  }

  public void bind(
      @NonNull final ChatContext chatContext,
      @NonNull final ThreadsBodyPresenter<?> presenter,
      @NonNull final SessionModel sessionModel,
      @NonNull final AlertData alertData) {
    // The anonymous context captures this call's arguments, so every holder created below sees
    // this session, data and presenter, not those of an earlier bind.
    alertContext =
        new AlertContext() {
          @Override
          public ViewGroup getViewGroup() {
            return ThreadsAlertViewGroup.this;
          }

          @Override
          public MessengerInstance getMessengerInst() {
            return chatContext.getMessengerInst();
          }

          @Override
          public SessionModel getSessionModel() {
            return sessionModel;
          }

          @Override
          public AlertData getAlertData() {
            return alertData;
          }

          @Override
          public ThreadsBodyPresenter<?> getPresenter() {
            return presenter;
          }
        };
    // Old holders get onDetached so they release their listeners before the list is dropped.
    if (alertHolders != null) {
      for (AlertViewHolder<?> holder : alertHolders) {
        holder.onDetached();
      }
      // Their banners are removed without hide(), which would count as the user dismissing them.
      removeAllViews();
    }
    alertHolders =
        new ArrayList<>(
            Arrays.asList(
                new E2eHintHolder(alertContext),
                new MessageAlertHolder(alertContext),
                new AddMemberFailedHolder(alertContext),
                new TimedChatHolder(alertContext),
                new CseAuthHolder(alertContext),
                new CseHintHolder(alertContext),
                new MyNotesHolder(alertContext)));
    // With the option off, showAlert(AlertType.CONNECT) finds no holder and does nothing.
    if (chatContext.getChatOption().isConnectAlertEnabled()) {
      alertHolders.add(new ProxyConnectHolder(alertContext));
    }
    // If bind runs while already attached, onAttachedToWindow has already fired, so the new
    // holders are attached here; otherwise onAttachedToWindow does it later.
    if (isAttachedToWindow()) {
      for (AlertViewHolder<?> holder : alertHolders) {
        holder.onAttached();
      }
    }
  }

  /**
   * Shows every holder whose type matches; a holder whose createView returns null ends up with no
   * banner.
   */
  public void showAlert(AlertType type) {
    if (alertHolders == null) {
      return;
    }
    for (AlertViewHolder<?> holder : alertHolders) {
      if (holder.getAlertType() == type) {
        holder.show();
      }
    }
  }

  /**
   * Hides each matching holder that has a view, running its removal hook before the view leaves
   * the container.
   */
  public void hideAlert(AlertType type) {
    if (alertHolders == null) {
      return;
    }
    for (AlertViewHolder<?> holder : alertHolders) {
      if (holder.getAlertType() == type) {
        holder.hide();
      }
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (alertHolders != null) {
      for (AlertViewHolder<?> holder : alertHolders) {
        holder.onAttached();
      }
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (alertHolders != null) {
      for (AlertViewHolder<?> holder : alertHolders) {
        holder.onDetached();
      }
    }
  }
}
