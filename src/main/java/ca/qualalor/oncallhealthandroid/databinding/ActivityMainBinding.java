/*
 * Holds non-null references to the five views that bind requires from R.layout.activity_main,
 * under a ConstraintLayout root. These are a LoadingToast, a FrameLayout mainRender, a
 * MessageSplitView, a RosterSplitView and a BottomNavigationView from the Material Components
 * library. inflate builds the view tree and passes its root to bind, which looks up each id in
 * order and throws a NullPointerException naming the first one it cannot find. Because the
 * constructor is private and called only after every lookup succeeds, callers can use every field
 * without null checks.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;
import ca.qualalor.oncallhealthandroid.messaging.MessageSplitView;
import ca.qualalor.oncallhealthandroid.roster.RosterSplitView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingToast loadingToast;

  @NonNull
  public final FrameLayout mainRender;

  @NonNull
  public final MessageSplitView messageSplitViewRender;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final RosterSplitView rosterSplitViewRender;

  /**
   * Only stores the references, so any setup of these views is left to whoever holds the binding.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingToast loadingToast, @NonNull FrameLayout mainRender,
      @NonNull MessageSplitView messageSplitViewRender,
      @NonNull BottomNavigationView navigation,
      @NonNull RosterSplitView rosterSplitViewRender) {
    this.rootView = rootView;
    this.loadingToast = loadingToast;
    this.mainRender = mainRender;
    this.messageSplitViewRender = messageSplitViewRender;
    this.navigation = navigation;
    this.rosterSplitViewRender = rosterSplitViewRender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent, so the root gets no layout
   * parameters from a container and stays detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only shapes the layout parameters. Attaching happens
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For instance, if navigation is absent, the break happens with
    // id equal to R.id.navigation, roster_split_view_render is never searched, and the message
    // ends with :id/navigation.
    missingId: {
      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.main_render;
      FrameLayout mainRender = ViewBindings.findChildViewById(rootView, id);
      if (mainRender == null) {
        break missingId;
      }

      id = R.id.message_split_view_render;
      MessageSplitView messageSplitViewRender = ViewBindings.findChildViewById(rootView, id);
      if (messageSplitViewRender == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.roster_split_view_render;
      RosterSplitView rosterSplitViewRender = ViewBindings.findChildViewById(rootView, id);
      if (rosterSplitViewRender == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null. The cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, loadingToast, mainRender,
          messageSplitViewRender, navigation, rosterSplitViewRender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
