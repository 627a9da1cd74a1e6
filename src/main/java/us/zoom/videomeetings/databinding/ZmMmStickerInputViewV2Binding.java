/*
 * Binds the zm_mm_sticker_input_view_v2 layout: a FrameLayout root containing a FrameLayout named
 * frame_content and a LinearLayout named panelType. inflate creates the view unattached and
 * attaches it only on request. bind then resolves frame_content and then panelType and builds the
 * binding, or throws a NullPointerException that names the first ID it did not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmStickerInputViewV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final LinearLayout panelType;

  private ZmMmStickerInputViewV2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContent, @NonNull LinearLayout panelType) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.panelType = panelType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmStickerInputViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmStickerInputViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent while the returned
    // view is the layout's own FrameLayout, which bind needs for its cast.
    View root = inflater.inflate(R.layout.zm_mm_sticker_input_view_v2, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmStickerInputViewV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // frame_content is resolved before panelType, so when both are absent the message names
      // frame_content.
      id = R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.panelType;
      LinearLayout panelType = ViewBindings.findChildViewById(rootView, id);
      if (panelType == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast throws ClassCastException for any other root
      // type.
      return new ZmMmStickerInputViewV2Binding((FrameLayout) rootView, frameContent, panelType);
    }
    // Reached only after a break, so id is the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
