/*
 * Binds the AI notice bottom sheet's views to typed fields. The sheet has a LinearLayout root
 * holding a turn-off text view, a recycler list, a description and a learn-more text. The inflate
 * overloads inflate the layout and pass its root to bind. bind must find all four children before
 * it constructs the binding, so its fields are never null.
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

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmAiCompanionNoticeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView btnTurnOffAI;

  @NonNull
  public final ZMRecyclerView recyclerViewAIs;

  @NonNull
  public final ZMCommonTextView txtAppsDesc;

  @NonNull
  public final ZMCommonTextView txtAppsLearnMore;

  /**
   * Private, and only bind calls it, after every argument has been checked for null.
   */
  private ZmAiCompanionNoticeBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView btnTurnOffAI, @NonNull ZMRecyclerView recyclerViewAIs,
      @NonNull ZMCommonTextView txtAppsDesc, @NonNull ZMCommonTextView txtAppsLearnMore) {
    this.rootView = rootView;
    this.btnTurnOffAI = btnTurnOffAI;
    this.recyclerViewAIs = recyclerViewAIs;
    this.txtAppsDesc = txtAppsDesc;
    this.txtAppsLearnMore = txtAppsLearnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAiCompanionNoticeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root's layout_ attributes are not turned into layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAiCompanionNoticeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lets the inflater build layout params, because attachToRoot is
    // false and the returned View is the sheet's own root.
    View root = inflater.inflate(R.layout.zm_ai_companion_notice_bottom_sheet, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAiCompanionNoticeBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order, and the first one that returns null leaves id set to
    // that view's id and skips the constructor. Example: if recyclerViewAIs is missing, id is
    // R.id.recyclerViewAIs and the two text lookups are never made.
    missingId: {
      id = R.id.btnTurnOffAI;
      ZMCommonTextView btnTurnOffAI = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOffAI == null) {
        break missingId;
      }

      id = R.id.recyclerViewAIs;
      ZMRecyclerView recyclerViewAIs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAIs == null) {
        break missingId;
      }

      id = R.id.txtAppsDesc;
      ZMCommonTextView txtAppsDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtAppsDesc == null) {
        break missingId;
      }

      id = R.id.txtAppsLearnMore;
      ZMCommonTextView txtAppsLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (txtAppsLearnMore == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ZmAiCompanionNoticeBottomSheetBinding((LinearLayout) rootView, btnTurnOffAI,
          recyclerViewAIs, txtAppsDesc, txtAppsLearnMore);
    }
    // The failing id's resource name goes into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
