/*
 * Binds the emoji input view, exposing a content FrameLayout, three LinearLayout panels and a
 * sticker ViewStub. The layout's views are inflated straight into a caller-given parent. inflate
 * adds them to that parent and then hands the same parent to bind, so the parent itself becomes
 * the root. bind checks the five ids in a fixed order and either builds the binding or throws for
 * the first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmEmojiInputViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout contextViewGroup;

  @NonNull
  public final LinearLayout panelEmojiType;

  @NonNull
  public final LinearLayout panelStickerType;

  @NonNull
  public final LinearLayout panelType;

  @NonNull
  public final ViewStub stickerStub;

  private ZmMmEmojiInputViewBinding(@NonNull View rootView,
      @NonNull FrameLayout contextViewGroup, @NonNull LinearLayout panelEmojiType,
      @NonNull LinearLayout panelStickerType, @NonNull LinearLayout panelType,
      @NonNull ViewStub stickerStub) {
    this.rootView = rootView;
    this.contextViewGroup = contextViewGroup;
    this.panelEmojiType = panelEmojiType;
    this.panelStickerType = panelStickerType;
    this.panelType = panelType;
    this.stickerStub = stickerStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag. This inflate always attaches the
   * views to the parent at once, so a null parent is rejected before any inflating happens.
   */
  @NonNull
  public static ZmMmEmojiInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.zm_mm_emoji_input_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmMmEmojiInputViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Order matters only for the error. If panelType and stickerStub were both absent, the break
    // at panelType fires first and the message names panelType.
    missingId: {
      id = R.id.contextViewGroup;
      FrameLayout contextViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (contextViewGroup == null) {
        break missingId;
      }

      id = R.id.panelEmojiType;
      LinearLayout panelEmojiType = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojiType == null) {
        break missingId;
      }

      id = R.id.panelStickerType;
      LinearLayout panelStickerType = ViewBindings.findChildViewById(rootView, id);
      if (panelStickerType == null) {
        break missingId;
      }

      id = R.id.panelType;
      LinearLayout panelType = ViewBindings.findChildViewById(rootView, id);
      if (panelType == null) {
        break missingId;
      }

      id = R.id.stickerStub;
      ViewStub stickerStub = ViewBindings.findChildViewById(rootView, id);
      if (stickerStub == null) {
        break missingId;
      }

      // The root is kept as a plain View because it is whatever parent the caller supplied, whose
      // type is not fixed.
      return new ZmMmEmojiInputViewBinding((View) rootView, contextViewGroup, panelEmojiType,
          panelStickerType, panelType, stickerStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
