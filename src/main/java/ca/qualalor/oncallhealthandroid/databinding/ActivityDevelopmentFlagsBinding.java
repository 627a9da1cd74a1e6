/*
 * Holds non-null references to the four views that bind requires from
 * R.layout.activity_development_flags, whose root must be a LinearLayout. inflate builds the tree
 * and passes its root to bind. bind searches for close, flag_list, heading and page_title in that
 * order and throws on the first one it does not find, so every instance has all four set.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class ActivityDevelopmentFlagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final RecyclerView flagList;

  @NonNull
  public final LinearLayout heading;

  @NonNull
  public final TextView pageTitle;

  private ActivityDevelopmentFlagsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton close, @NonNull RecyclerView flagList, @NonNull LinearLayout heading,
      @NonNull TextView pageTitle) {
    this.rootView = rootView;
    this.close = close;
    this.flagList = flagList;
    this.heading = heading;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevelopmentFlagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevelopmentFlagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the explicit addView below does any
    // attaching, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_development_flags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevelopmentFlagsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the throw after the block names the view whose lookup
    // returned null. If flag_list is missing, heading and page_title are never searched.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.flag_list;
      RecyclerView flagList = ViewBindings.findChildViewById(rootView, id);
      if (flagList == null) {
        break missingId;
      }

      id = R.id.heading;
      LinearLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // another type.
      return new ActivityDevelopmentFlagsBinding((LinearLayout) rootView, close, flagList, heading,
          pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
