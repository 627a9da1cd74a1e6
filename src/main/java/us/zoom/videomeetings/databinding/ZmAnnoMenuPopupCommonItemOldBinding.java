/*
 * Binds R.layout.zm_anno_menu_popup_common_item_old, a FrameLayout root with a single
 * ShapeIconView under R.id.ivItem. inflate creates the tree detached, optionally adds it to a
 * parent, and passes it to bind. bind requires ivItem and throws with its resource name when it is
 * absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.annotate.icon.ShapeIconView;

import us.zoom.videomeetings.R;

/**
 * Same shape as ZmAnnoMenuPopupCommonItemBinding, but ivItem is
 * com.belrozo.annotate.icon.ShapeIconView. The two bindings are not interchangeable even though both
 * use R.id.ivItem.
 */
public final class ZmAnnoMenuPopupCommonItemOldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeIconView ivItem;

  private ZmAnnoMenuPopupCommonItemOldBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeIconView ivItem) {
    this.rootView = rootView;
    this.ivItem = ivItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAnnoMenuPopupCommonItemOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoMenuPopupCommonItemOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the _old layout, not zm_anno_menu_popup_common_item. Each binding must be paired
    // with its own layout so that the view found under ivItem has the ShapeIconView type this
    // class declares.
    View root = inflater.inflate(R.layout.zm_anno_menu_popup_common_item_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAnnoMenuPopupCommonItemOldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivItem;
      // The result is assigned to the imported ShapeIconView type, so a view of another
      // ShapeIconView class under this ID fails with ClassCastException rather than the missing-ID
      // error.
      ShapeIconView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws.
      return new ZmAnnoMenuPopupCommonItemOldBinding((FrameLayout) rootView, ivItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
