/*
 * Wraps a layout whose root is itself a PrivateStickerListView and exposes that view both as the
 * root and as privateStickerListView. bind does no child lookup; it only checks for null and
 * casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.sticker.PrivateStickerListView;

public final class ZmPrivateStickerListStubBinding implements ViewBinding {
  @NonNull
  private final PrivateStickerListView rootView;

  @NonNull
  public final PrivateStickerListView privateStickerListView;

  private ZmPrivateStickerListStubBinding(@NonNull PrivateStickerListView rootView,
      @NonNull PrivateStickerListView privateStickerListView) {
    this.rootView = rootView;
    this.privateStickerListView = privateStickerListView;
  }

  @Override
  @NonNull
  public PrivateStickerListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrivateStickerListStubBinding bind(@NonNull View rootView) {
    // There are no child lookups and so no id to report, so a null root is reported by parameter
    // name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to the same object; a root of any other type throws
    // ClassCastException at this cast.
    PrivateStickerListView privateStickerListView = (PrivateStickerListView) rootView;

    return new ZmPrivateStickerListStubBinding((PrivateStickerListView) rootView,
        privateStickerListView);
  }

  @NonNull
  public static ZmPrivateStickerListStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrivateStickerListStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the list view itself, so the view returned here is what bind casts.
    View root = inflater.inflate(R.layout.zm_private_sticker_list_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
