/*
 * Binds a name tag laid out in a ConstraintLayout: an indicator view plus text views for job
 * title, name and pronouns, found by id and held in final fields. inflate builds
 * R.layout.zm_layout_video_unit_name_tag and passes the root to bind. The bottom binding calls
 * bind directly on its layoutNameTag child, so that child must be a ConstraintLayout too.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmLayoutVideoUnitNameTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final ZMCommonTextView txtJobTitle;

  @NonNull
  public final ZMCommonTextView txtName;

  @NonNull
  public final ZMCommonTextView txtPronouns;

  private ZmLayoutVideoUnitNameTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull View indicator, @NonNull ZMCommonTextView txtJobTitle,
      @NonNull ZMCommonTextView txtName, @NonNull ZMCommonTextView txtPronouns) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.txtJobTitle = txtJobTitle;
    this.txtName = txtName;
    this.txtPronouns = txtPronouns;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitNameTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitNameTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_layout_video_unit_name_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitNameTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run indicator, job title, name, pronouns; the first one absent is the id the
      // exception reports.
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.txtJobTitle;
      ZMCommonTextView txtJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtJobTitle == null) {
        break missingId;
      }

      // txtName shares its id with the label and Rtms layouts; only this root's subtree is
      // searched, so the match is this tag's own text view.
      id = R.id.txtName;
      ZMCommonTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPronouns;
      ZMCommonTextView txtPronouns = ViewBindings.findChildViewById(rootView, id);
      if (txtPronouns == null) {
        break missingId;
      }

      return new ZmLayoutVideoUnitNameTagBinding((ConstraintLayout) rootView, indicator, txtJobTitle,
          txtName, txtPronouns);
    }
    // Reached only through a break, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
