/*
 * Binds the smart-summary title bar, a RelativeLayout with a pull bar image, the pull bar's
 * container and a summary title text. The root itself is exposed twice, as getRoot() and as
 * rlSmartSummaryContainer, because the container field refers to the root view. The inflate
 * overloads create the tree and call bind, which finds three children in order and throws on the
 * first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSmartSummaryTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pullBar;

  @NonNull
  public final LinearLayoutCompat pullBarContainer;

  /**
   * Refers to the same object as the root, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final RelativeLayout rlSmartSummaryContainer;

  @NonNull
  public final AppCompatTextView tvSummaryTitle;

  private ZmSmartSummaryTitlebarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pullBar, @NonNull LinearLayoutCompat pullBarContainer,
      @NonNull RelativeLayout rlSmartSummaryContainer, @NonNull AppCompatTextView tvSummaryTitle) {
    this.rootView = rootView;
    this.pullBar = pullBar;
    this.pullBarContainer = pullBarContainer;
    this.rlSmartSummaryContainer = rlSmartSummaryContainer;
    this.tvSummaryTitle = tvSummaryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSmartSummaryTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached title bar with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSmartSummaryTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below, and it fails on addView
    // when attachToParent is true but the parent is null.
    View root = inflater.inflate(R.layout.zm_smart_summary_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSmartSummaryTitlebarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each search stores its id first, so an early exit reports the first missing view among
    // pullBar, pull_bar_container and tvSummaryTitle.
    missingId: {
      id = R.id.pullBar;
      ImageView pullBar = ViewBindings.findChildViewById(rootView, id);
      if (pullBar == null) {
        break missingId;
      }

      id = R.id.pull_bar_container;
      LinearLayoutCompat pullBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pullBarContainer == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup runs and id keeps R.id.pull_bar_container.
      // That step cannot fail the bind, but the cast throws ClassCastException if the root is not
      // a RelativeLayout.
      RelativeLayout rlSmartSummaryContainer = (RelativeLayout) rootView;

      id = R.id.tvSummaryTitle;
      AppCompatTextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      // The root is cast again for the root field and passed alongside the same reference in
      // rlSmartSummaryContainer.
      return new ZmSmartSummaryTitlebarBinding((RelativeLayout) rootView, pullBar, pullBarContainer,
          rlSmartSummaryContainer, tvSummaryTitle);
    }
    // Only reached by a break. It names the missing view by resource name, for example
    // tvSummaryTitle when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
