/*
 * Binds the dummy search bar layout, whose content is a single LinearLayout root. bind does no
 * child lookups: the one public field, edtSearchDummy, is the same object as the root. The only
 * failures are a null view or a root of another type.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmMeetingDummySearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout edtSearchDummy;

  private ZmMeetingDummySearchBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout edtSearchDummy) {
    this.rootView = rootView;
    this.edtSearchDummy = edtSearchDummy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingDummySearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingDummySearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_meeting_dummy_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingDummySearchBarBinding bind(@NonNull View rootView) {
    // Rejects a null view with a NullPointerException naming the parameter, since no child lookup
    // exists that would otherwise fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a LinearLayout.
    LinearLayout edtSearchDummy = (LinearLayout) rootView;

    return new ZmMeetingDummySearchBarBinding((LinearLayout) rootView, edtSearchDummy);
  }
}
