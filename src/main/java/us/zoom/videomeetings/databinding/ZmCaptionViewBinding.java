/*
 * Binds the zm_caption_view layout: a LinearLayout root holding a language label and two
 * CaptionTextView children. bind looks up the three children by id and reuses the root itself as
 * the window field, so the root is reachable both through getRoot and through window.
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

import us.zoom.uicommon.widget.view.CaptionTextView;
import us.zoom.videomeetings.R;

public final class ZmCaptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final CaptionTextView original;

  @NonNull
  public final CaptionTextView translated;

  /**
   * The same object as rootView, exposed publicly as a field; it is never looked up by id.
   */
  @NonNull
  public final LinearLayout window;

  /**
   * Private; bind is the only caller, and it passes the same root for both rootView and window.
   */
  private ZmCaptionViewBinding(@NonNull LinearLayout rootView, @NonNull TextView languageLabel,
      @NonNull CaptionTextView original, @NonNull CaptionTextView translated,
      @NonNull LinearLayout window) {
    this.rootView = rootView;
    this.languageLabel = languageLabel;
    this.original = original;
    this.translated = translated;
    this.window = window;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmCaptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCaptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout root itself; attaching,
    // if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.zm_caption_view, parent, false);
    // Requires a non-null parent when the flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCaptionViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the three children are checked; a missing one leaves id at its value for the error
    // message.
    missingId: {
      id = R.id.languageLabel;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.original;
      CaptionTextView original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      id = R.id.translated;
      CaptionTextView translated = ViewBindings.findChildViewById(rootView, id);
      if (translated == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root cannot be found by id; it is
      // cast directly instead. This step cannot fail on a missing view, but it throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout window = (LinearLayout) rootView;

      return new ZmCaptionViewBinding((LinearLayout) rootView, languageLabel, original, translated, window);
    }
    // Reached only by a break from one of the three child lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
