/*
 * Inflates or wraps the zm_fragment_pbx_history layout and exposes five child views under a
 * LinearLayout root. The calls must run inflate and then bind. Bind checks the views in the order
 * btnFilter, btnListEdit, ivKeyboard, layout_filter, listviewAllCalls, and returns a binding only
 * if all five exist. Otherwise it throws a NullPointerException naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PhonePBXHistoryListView;

public final class ZmFragmentPbxHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot, and filled in bind by casting the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView because bind looks it up with that type.
   */
  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final Button btnListEdit;

  @NonNull
  public final ImageButton ivKeyboard;

  @NonNull
  public final RelativeLayout layoutFilter;

  @NonNull
  public final PhonePBXHistoryListView listviewAllCalls;

  private ZmFragmentPbxHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFilter,
      @NonNull Button btnListEdit, @NonNull ImageButton ivKeyboard,
      @NonNull RelativeLayout layoutFilter,
      @NonNull PhonePBXHistoryListView listviewAllCalls) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnListEdit = btnListEdit;
    this.ivKeyboard = ivKeyboard;
    this.layoutFilter = layoutFilter;
    this.listviewAllCalls = listviewAllCalls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that root is the inflated layout itself. Adding it to the
    // parent happens next, and only on request.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_history, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxHistoryBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error below.
    int id;
    // Every search first records its id, so a break leaves id on the failing view. Example: with
    // only listviewAllCalls absent, the first four searches pass and the error names
    // listviewAllCalls.
    missingId: {
      id = R.id.btnFilter;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnListEdit;
      Button btnListEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnListEdit == null) {
        break missingId;
      }

      id = R.id.ivKeyboard;
      ImageButton ivKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      // The resource id is layout_filter, while the field is layoutFilter.
      id = R.id.layout_filter;
      RelativeLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.listviewAllCalls;
      PhonePBXHistoryListView listviewAllCalls = ViewBindings.findChildViewById(rootView, id);
      if (listviewAllCalls == null) {
        break missingId;
      }

      // Runs only after all five searches return non-null views.
      return new ZmFragmentPbxHistoryBinding((LinearLayout) rootView, btnFilter, btnListEdit,
          ivKeyboard, layoutFilter, listviewAllCalls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
