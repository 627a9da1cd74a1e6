/*
 * Inflates or wraps zm_audio_broadcast_indicator_sheet, whose NestedScrollView root holds a
 * required ImageView and TextView. Both inflate overloads go through bind, which finds
 * pollIndicator and then pollText. bind throws naming the first one missing, before the private
 * constructor stores them.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmAudioBroadcastIndicatorSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView pollIndicator;

  @NonNull
  public final TextView pollText;

  private ZmAudioBroadcastIndicatorSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView pollIndicator, @NonNull TextView pollText) {
    this.rootView = rootView;
    this.pollIndicator = pollIndicator;
    this.pollText = pollText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAudioBroadcastIndicatorSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAudioBroadcastIndicatorSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; a given parent only sets
    // its layout params.
    View root = inflater.inflate(R.layout.zm_audio_broadcast_indicator_sheet, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAudioBroadcastIndicatorSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pollIndicator;
      ImageView pollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pollIndicator == null) {
        break missingId;
      }

      id = R.id.pollText;
      TextView pollText = ViewBindings.findChildViewById(rootView, id);
      if (pollText == null) {
        break missingId;
      }

      // The cast needs a NestedScrollView root; any other root type throws ClassCastException.
      return new ZmAudioBroadcastIndicatorSheetBinding((NestedScrollView) rootView, pollIndicator,
          pollText);
    }
    // If pollIndicator is present but pollText is not, id still holds the pollText ID here, and
    // the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
