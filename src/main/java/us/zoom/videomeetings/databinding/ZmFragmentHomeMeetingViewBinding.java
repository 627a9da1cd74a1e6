/*
 * Wraps the card-rooted home meeting layout. inflate builds the view tree from the layout
 * resource, and bind finds the five required children by id. The resulting object exposes those
 * children as final fields next to the root card. Both inflate overloads lead into bind, so an
 * instance either holds a fully resolved set of views or is never created, because bind throws a
 * NullPointerException naming the first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import us.zoom.videomeetings.R;

public final class ZmFragmentHomeMeetingViewBinding implements ViewBinding {
  /**
   * This is the view that bind received, cast to MaterialCardView; bind throws ClassCastException
   * if the layout root is any other type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageFilterView imageView;

  @NonNull
  public final RecyclerView transferAndUpComingListView;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtNoUpcoming;

  @NonNull
  public final TextView txtTimer;

  private ZmFragmentHomeMeetingViewBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageFilterView imageView, @NonNull RecyclerView transferAndUpComingListView,
      @NonNull TextView txtDate, @NonNull TextView txtNoUpcoming, @NonNull TextView txtTimer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.transferAndUpComingListView = transferAndUpComingListView;
    this.txtDate = txtDate;
    this.txtNoUpcoming = txtNoUpcoming;
    this.txtTimer = txtTimer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentHomeMeetingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentHomeMeetingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params from
    // parent, while the explicit addView below decides attachment.
    View root = inflater.inflate(R.layout.zm_fragment_home_meeting_view, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentHomeMeetingViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break leaves the labeled block as soon as a lookup returns null, and id still holds the
    // failing resource id for the message below.
    missingId: {
      id = R.id.imageView;
      ImageFilterView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.transferAndUpComingListView;
      RecyclerView transferAndUpComingListView = ViewBindings.findChildViewById(rootView, id);
      if (transferAndUpComingListView == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtNoUpcoming;
      TextView txtNoUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (txtNoUpcoming == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      // Reached only if all five lookups succeeded; the cast assumes the layout root is a
      // MaterialCardView.
      return new ZmFragmentHomeMeetingViewBinding((MaterialCardView) rootView, imageView,
          transferAndUpComingListView, txtDate, txtNoUpcoming, txtTimer);
    }
    // Example: if imageView and transferAndUpComingListView are found but txtDate is not, id
    // equals R.id.txtDate here, and the message ends with that id's full resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
