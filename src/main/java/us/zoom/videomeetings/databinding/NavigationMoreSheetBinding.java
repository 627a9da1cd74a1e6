/*
 * Binds the navigation_more_sheet layout, whose root is a ZMPrismStandardBottomSheet, to typed
 * final fields. The inflate overloads create the tree and hand it to bind. bind first takes the
 * root as moreSheet, then finds five children by ID in order. The binding is built only when all
 * five exist; otherwise bind throws a NullPointerException naming the first missing ID. Both the
 * stub optionSubscriptionBanner and the FrameLayout optionSubscriptionBannerParent are required,
 * though once the stub is inflated it leaves the hierarchy.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import us.zoom.android.navigation.IndicatorView;
import us.zoom.prism.bottomsheet.ZMPrismStandardBottomSheet;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class NavigationMoreSheetBinding implements ViewBinding {
  @NonNull
  private final ZMPrismStandardBottomSheet rootView;

  /**
   * Same object as rootView, because bind uses the root for both.
   */
  @NonNull
  public final ZMPrismStandardBottomSheet moreSheet;

  @NonNull
  public final IndicatorView moreSheetIndicator;

  @NonNull
  public final ViewPager2 moreSheetPages;

  @NonNull
  public final ZMPrismTextView moreSheetReorder;

  @NonNull
  public final ViewStub optionSubscriptionBanner;

  @NonNull
  public final FrameLayout optionSubscriptionBannerParent;

  private NavigationMoreSheetBinding(@NonNull ZMPrismStandardBottomSheet rootView,
      @NonNull ZMPrismStandardBottomSheet moreSheet, @NonNull IndicatorView moreSheetIndicator,
      @NonNull ViewPager2 moreSheetPages, @NonNull ZMPrismTextView moreSheetReorder,
      @NonNull ViewStub optionSubscriptionBanner,
      @NonNull FrameLayout optionSubscriptionBannerParent) {
    this.rootView = rootView;
    this.moreSheet = moreSheet;
    this.moreSheetIndicator = moreSheetIndicator;
    this.moreSheetPages = moreSheetPages;
    this.moreSheetReorder = moreSheetReorder;
    this.optionSubscriptionBanner = optionSubscriptionBanner;
    this.optionSubscriptionBannerParent = optionSubscriptionBannerParent;
  }

  @Override
  @NonNull
  public ZMPrismStandardBottomSheet getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationMoreSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationMoreSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching, so parent only supplies layout params. With attachToParent
    // true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.navigation_more_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationMoreSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // at once. id is still unassigned here, which Java allows because every break comes after an
      // assignment.
      ZMPrismStandardBottomSheet moreSheet = (ZMPrismStandardBottomSheet) rootView;

      // From here each lookup sets id first, so a failure on moreSheetPages, for example, reports
      // moreSheetPages and stops before moreSheetReorder.
      id = R.id.moreSheetIndicator;
      IndicatorView moreSheetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moreSheetIndicator == null) {
        break missingId;
      }

      id = R.id.moreSheetPages;
      ViewPager2 moreSheetPages = ViewBindings.findChildViewById(rootView, id);
      if (moreSheetPages == null) {
        break missingId;
      }

      id = R.id.moreSheetReorder;
      ZMPrismTextView moreSheetReorder = ViewBindings.findChildViewById(rootView, id);
      if (moreSheetReorder == null) {
        break missingId;
      }

      id = R.id.optionSubscriptionBanner;
      ViewStub optionSubscriptionBanner = ViewBindings.findChildViewById(rootView, id);
      if (optionSubscriptionBanner == null) {
        break missingId;
      }

      id = R.id.optionSubscriptionBannerParent;
      FrameLayout optionSubscriptionBannerParent = ViewBindings.findChildViewById(rootView, id);
      if (optionSubscriptionBannerParent == null) {
        break missingId;
      }

      return new NavigationMoreSheetBinding((ZMPrismStandardBottomSheet) rootView, moreSheet,
          moreSheetIndicator, moreSheetPages, moreSheetReorder, optionSubscriptionBanner,
          optionSubscriptionBannerParent);
    }
    // Only the first missing ID is reported, as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
