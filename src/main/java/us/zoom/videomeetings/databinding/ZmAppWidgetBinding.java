/*
 * Inflates or wraps the zm_app_widget layout and holds direct references to its five required
 * child views under a LinearLayout root. Both inflate overloads end in bind, and a caller that
 * already has the view tree can call bind alone. bind looks up every child, stops with an error
 * naming the first one that is absent, and only then runs the private constructor. The binding
 * keeps no state beyond these final references, so an instance stays valid for as long as its view
 * tree does.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmAppWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAccountType;

  @NonNull
  public final ListView meetingsListView;

  @NonNull
  public final TextView tvMeeting;

  @NonNull
  public final TextView tvNoMeetings;

  @NonNull
  public final TextView tvSignin;

  private ZmAppWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAccountType,
      @NonNull ListView meetingsListView, @NonNull TextView tvMeeting,
      @NonNull TextView tvNoMeetings, @NonNull TextView tvSignin) {
    this.rootView = rootView;
    this.imgAccountType = imgAccountType;
    this.meetingsListView = meetingsListView;
    this.tvMeeting = tvMeeting;
    this.tvNoMeetings = tvNoMeetings;
    this.tvSignin = tvSignin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets a non-null parent supply layout params while the
    // inflater still returns this layout's root rather than the parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.zm_app_widget, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAppWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgAccountType;
      ImageView imgAccountType = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountType == null) {
        break missingId;
      }

      id = R.id.meetingsListView;
      ListView meetingsListView = ViewBindings.findChildViewById(rootView, id);
      if (meetingsListView == null) {
        break missingId;
      }

      id = R.id.tv_meeting;
      TextView tvMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvMeeting == null) {
        break missingId;
      }

      id = R.id.tv_no_meetings;
      TextView tvNoMeetings = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMeetings == null) {
        break missingId;
      }

      id = R.id.tv_signin;
      TextView tvSignin = ViewBindings.findChildViewById(rootView, id);
      if (tvSignin == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new ZmAppWidgetBinding((LinearLayout) rootView, imgAccountType, meetingsListView,
          tvMeeting, tvNoMeetings, tvSignin);
    }
    // Reached only through a break, so id holds the last ID tried. If imgAccountType is found but
    // meetingsListView is not, the message names meetingsListView, since getResourceName turns the
    // int into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
