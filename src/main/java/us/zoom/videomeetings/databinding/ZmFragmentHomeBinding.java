/*
 * Holds typed references for R.layout.zm_fragment_home, a ConstraintLayout root with three
 * guidelines, a toolbar view and an upcoming-meetings view below it. inflate builds the tree and
 * hands it to bind. bind fills every field before the private constructor runs. constraintLayout
 * is the root itself, so only the five id lookups can fail, and the first one missing is reported
 * through a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.fragment.tablet.home.ZmHomeUpcomingMeetingView;
import com.belrozo.videobox.view.meetinglist.ZmTabletMeetingToolbar;

import us.zoom.videomeetings.R;

public final class ZmFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is taken from the root in bind rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Guidelines are invisible positioning helpers for ConstraintLayout, yet bind still requires
   * each to be found by id, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guidlineMiddle;

  @NonNull
  public final ZmTabletMeetingToolbar meetingTools;

  @NonNull
  public final ZmHomeUpcomingMeetingView upCommingMeetings;

  private ZmFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guidlineMiddle,
      @NonNull ZmTabletMeetingToolbar meetingTools,
      @NonNull ZmHomeUpcomingMeetingView upCommingMeetings) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guidlineMiddle = guidlineMiddle;
    this.meetingTools = meetingTools;
    this.upCommingMeetings = upCommingMeetings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the inflated view, not parent; attaching by
    // addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast comes first and fails with ClassCastException if the root is not a
   * ConstraintLayout. Then each lookup stops the search at the first null; if guideline2 and
   * meetingTools are both missing, only guideline2 is reported.
   */
  @NonNull
  public static ZmFragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The first lookup assigns id before any break can occur, so id always holds a real id when
      // the exception path reads it.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guidlineMiddle;
      Guideline guidlineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidlineMiddle == null) {
        break missingId;
      }

      id = R.id.meetingTools;
      ZmTabletMeetingToolbar meetingTools = ViewBindings.findChildViewById(rootView, id);
      if (meetingTools == null) {
        break missingId;
      }

      id = R.id.upCommingMeetings;
      ZmHomeUpcomingMeetingView upCommingMeetings = ViewBindings.findChildViewById(rootView, id);
      if (upCommingMeetings == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; rootView and constraintLayout are passed as
      // the same object.
      return new ZmFragmentHomeBinding((ConstraintLayout) rootView, constraintLayout, guideline1,
          guideline2, guidlineMiddle, meetingTools, upCommingMeetings);
    }
    // getResourceName gives the package:type/entry name of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
