/*
 * Binds a statistics layout whose LinearLayout root holds eight TextViews, paired as receive and
 * send values for frequency, jitter, latency and packet loss. Callers inflate through the
 * three-argument inflate, which inflates detached, attaches to parent only on request and binds
 * the new root; the one-argument form passes a null parent. bind looks up the eight ids in the
 * order the fields are declared and throws a NullPointerException naming the first missing one, so
 * a returned binding has every field set.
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

import us.zoom.videomeetings.R;

public final class StatisticContentAudioLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView frequencyReceive;

  @NonNull
  public final TextView frequencySend;

  @NonNull
  public final TextView jitterReceive;

  @NonNull
  public final TextView jitterSend;

  @NonNull
  public final TextView latencyReceive;

  @NonNull
  public final TextView latencySend;

  @NonNull
  public final TextView packetLossReceive;

  @NonNull
  public final TextView packetLossSend;

  /**
   * The parameter order matches the lookup order in bind. All eight are TextViews, so swapping two
   * arguments still compiles but wires a label to the wrong field.
   */
  private StatisticContentAudioLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView frequencyReceive, @NonNull TextView frequencySend,
      @NonNull TextView jitterReceive, @NonNull TextView jitterSend,
      @NonNull TextView latencyReceive, @NonNull TextView latencySend,
      @NonNull TextView packetLossReceive, @NonNull TextView packetLossSend) {
    this.rootView = rootView;
    this.frequencyReceive = frequencyReceive;
    this.frequencySend = frequencySend;
    this.jitterReceive = jitterReceive;
    this.jitterSend = jitterSend;
    this.latencyReceive = latencyReceive;
    this.latencySend = latencySend;
    this.packetLossReceive = packetLossReceive;
    this.packetLossSend = packetLossSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticContentAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived LayoutParams and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticContentAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply LayoutParams; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.statistic_content_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticContentAudioLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // For example, if only latency_send is absent, the first five lookups succeed, id holds
    // R.id.latency_send at the break, and the thrown message ends with that id's resource name;
    // later ids are never checked.
    missingId: {
      id = R.id.frequency_receive;
      TextView frequencyReceive = ViewBindings.findChildViewById(rootView, id);
      if (frequencyReceive == null) {
        break missingId;
      }

      id = R.id.frequency_send;
      TextView frequencySend = ViewBindings.findChildViewById(rootView, id);
      if (frequencySend == null) {
        break missingId;
      }

      id = R.id.jitter_receive;
      TextView jitterReceive = ViewBindings.findChildViewById(rootView, id);
      if (jitterReceive == null) {
        break missingId;
      }

      id = R.id.jitter_send;
      TextView jitterSend = ViewBindings.findChildViewById(rootView, id);
      if (jitterSend == null) {
        break missingId;
      }

      id = R.id.latency_receive;
      TextView latencyReceive = ViewBindings.findChildViewById(rootView, id);
      if (latencyReceive == null) {
        break missingId;
      }

      id = R.id.latency_send;
      TextView latencySend = ViewBindings.findChildViewById(rootView, id);
      if (latencySend == null) {
        break missingId;
      }

      id = R.id.packet_loss_receive;
      TextView packetLossReceive = ViewBindings.findChildViewById(rootView, id);
      if (packetLossReceive == null) {
        break missingId;
      }

      id = R.id.packet_loss_send;
      TextView packetLossSend = ViewBindings.findChildViewById(rootView, id);
      if (packetLossSend == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException after all
      // eight lookups succeed.
      return new StatisticContentAudioLayoutBinding((LinearLayout) rootView, frequencyReceive,
          frequencySend, jitterReceive, jitterSend, latencyReceive, latencySend, packetLossReceive,
          packetLossSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
