/*
 * Wraps a list-item layout and exposes its root RelativeLayout and seven descendant views as final
 * fields, so callers do not repeat view lookups. Either inflate overload builds the view tree from
 * the layout resource and passes it to bind. bind can also be called directly on a view inflated
 * elsewhere. It looks up every required view by ID and builds the instance only when all are
 * found; otherwise it throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmDomainsListItemBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to RelativeLayout. getRoot returns it, and a root of any
   * other type makes that cast throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView active;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RelativeLayout rightIcon;

  @NonNull
  public final LinearLayout textArea;

  @NonNull
  public final TextView url;

  private ZmDomainsListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView active,
      @NonNull ImageView add, @NonNull ImageView delete, @NonNull TextView desc,
      @NonNull RelativeLayout rightIcon, @NonNull LinearLayout textArea, @NonNull TextView url) {
    this.rootView = rootView;
    this.active = active;
    this.add = add;
    this.delete = delete;
    this.desc = desc;
    this.rightIcon = rightIcon;
    this.textArea = textArea;
    this.url = url;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDomainsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDomainsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent's type while
    // leaving the view detached. Attaching separately below keeps root as the inflated view,
    // because inflating with attach set to true would return parent instead. When attachToParent
    // is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.zm_domains_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDomainsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming the first
    // missing view. Later lookups are skipped.
    missingId: {
      id = R.id.active;
      ImageView active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.right_icon;
      RelativeLayout rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.textArea;
      LinearLayout textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      return new ZmDomainsListItemBinding((RelativeLayout) rootView, active, add, delete, desc,
          rightIcon, textArea, url);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
