/*
 * Binds the zm_backstage_offair_mode_view layout, whose root is a plain View, to its three
 * required children and to the root under a second name. inflate creates the tree and bind
 * resolves the children by id, returning the binding or throwing a NullPointerException named
 * after the first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmBackstageOffairModeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The root view again, not a child; it is the same reference as rootView.
   */
  @NonNull
  public final View constraintContent;

  @NonNull
  public final LinearLayout dynamicOffair;

  @NonNull
  public final View txtTopic;

  @NonNull
  public final View txtTopicPip;

  private ZmBackstageOffairModeViewBinding(@NonNull View rootView,
      @NonNull View constraintContent, @NonNull LinearLayout dynamicOffair,
      @NonNull View txtTopic, @NonNull View txtTopicPip) {
    this.rootView = rootView;
    this.constraintContent = constraintContent;
    this.dynamicOffair = dynamicOffair;
    this.txtTopic = txtTopic;
    this.txtTopicPip = txtTopicPip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBackstageOffairModeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBackstageOffairModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is a separate addView call, which
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_backstage_offair_mode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBackstageOffairModeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is dynamicOffair, txtTopic, txtTopicPip. For example, with dynamicOffair
      // present and txtTopic missing, the error names txtTopic and txtTopicPip is never searched.
      id = R.id.dynamicOffair;
      LinearLayout dynamicOffair = ViewBindings.findChildViewById(rootView, id);
      if (dynamicOffair == null) {
        break missingId;
      }

      id = R.id.txtTopic;
      View txtTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtTopic == null) {
        break missingId;
      }

      id = R.id.txtTopicPip;
      View txtTopicPip = ViewBindings.findChildViewById(rootView, id);
      if (txtTopicPip == null) {
        break missingId;
      }

      // rootView fills both the root and constraintContent slots, since findChildViewById looks
      // only among the root's children.
      return new ZmBackstageOffairModeViewBinding((View) rootView, (View) rootView, dynamicOffair,
          txtTopic, txtTopicPip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
