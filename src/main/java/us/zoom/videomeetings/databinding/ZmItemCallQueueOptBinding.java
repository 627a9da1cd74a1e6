/*
 * Binds a call-queue option item: a ZMSettingsCategory root containing the queue name, a checked
 * text view for receiving calls from that queue, an opt-out reason text and an option row layout.
 * inflate loads the layout and passes its root to bind. bind finds the four children in order and
 * throws naming the first missing one; otherwise it builds an instance whose fields are all final
 * and non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmItemCallQueueOptBinding implements ViewBinding {
  @NonNull
  private final ZMSettingsCategory rootView;

  @NonNull
  public final TextView callQueueName;

  @NonNull
  public final ZMCheckedTextView chkReceiveCallsFromSpecificCallQueue;

  @NonNull
  public final TextView optOutReason;

  @NonNull
  public final LinearLayout optionView;

  private ZmItemCallQueueOptBinding(@NonNull ZMSettingsCategory rootView,
      @NonNull TextView callQueueName,
      @NonNull ZMCheckedTextView chkReceiveCallsFromSpecificCallQueue,
      @NonNull TextView optOutReason, @NonNull LinearLayout optionView) {
    this.rootView = rootView;
    this.callQueueName = callQueueName;
    this.chkReceiveCallsFromSpecificCallQueue = chkReceiveCallsFromSpecificCallQueue;
    this.optOutReason = optOutReason;
    this.optionView = optionView;
  }

  @Override
  @NonNull
  public ZMSettingsCategory getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmItemCallQueueOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemCallQueueOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching and returning the parent. addView below
    // handles any attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_item_call_queue_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmItemCallQueueOptBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID so the error can name it.
    int id;
    // callQueueName is checked first and optionView last. When several are absent, the error
    // reports the earliest in this order.
    missingId: {
      id = R.id.callQueueName;
      TextView callQueueName = ViewBindings.findChildViewById(rootView, id);
      if (callQueueName == null) {
        break missingId;
      }

      id = R.id.chkReceiveCallsFromSpecificCallQueue;
      ZMCheckedTextView chkReceiveCallsFromSpecificCallQueue = ViewBindings.findChildViewById(rootView, id);
      if (chkReceiveCallsFromSpecificCallQueue == null) {
        break missingId;
      }

      id = R.id.optOutReason;
      TextView optOutReason = ViewBindings.findChildViewById(rootView, id);
      if (optOutReason == null) {
        break missingId;
      }

      id = R.id.optionView;
      LinearLayout optionView = ViewBindings.findChildViewById(rootView, id);
      if (optionView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ZMSettingsCategory; any other type throws
      // ClassCastException here.
      return new ZmItemCallQueueOptBinding((ZMSettingsCategory) rootView, callQueueName,
          chkReceiveCallsFromSpecificCallQueue, optOutReason, optionView);
    }
    // Reached only via a break, with id set to the missing child. For example, an absent opt-out
    // text gives a name ending in id/optOutReason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
