/*
 * Binds a selectable schedule option row whose LinearLayout root is also exposed as selectOption.
 * bind takes that field straight from the root, then resolves the top panel and three text views
 * by ID in order, throwing with the first missing ID's resource name. Both inflate overloads end
 * in bind, so every instance has all six references set.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ScheduleSelectOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout selectOption;

  @NonNull
  public final LinearLayout selectTopOptionPanel;

  @NonNull
  public final ZMCommonTextView txtDesc;

  @NonNull
  public final ZMCommonTextView txtOptionAction;

  @NonNull
  public final ZMCommonTextView txtOptionName;

  private ScheduleSelectOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectOption, @NonNull LinearLayout selectTopOptionPanel,
      @NonNull ZMCommonTextView txtDesc, @NonNull ZMCommonTextView txtOptionAction,
      @NonNull ZMCommonTextView txtOptionName) {
    this.rootView = rootView;
    this.selectOption = selectOption;
    this.selectTopOptionPanel = selectTopOptionPanel;
    this.txtDesc = txtDesc;
    this.txtOptionAction = txtOptionAction;
    this.txtOptionName = txtOptionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleSelectOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleSelectOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so params come from parent without attaching; attaching happens only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.schedule_select_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleSelectOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // No ID is assigned before the root cast, so every break below happens after a lookup has set
    // id; e.g. a missing txtDesc leaves id as R.id.txtDesc.
    missingId: {
      // The root is cast rather than searched for; a root that is not a LinearLayout throws
      // ClassCastException here, before any lookup.
      LinearLayout selectOption = (LinearLayout) rootView;

      id = R.id.selectTopOptionPanel;
      LinearLayout selectTopOptionPanel = ViewBindings.findChildViewById(rootView, id);
      if (selectTopOptionPanel == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      ZMCommonTextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtOptionAction;
      ZMCommonTextView txtOptionAction = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionAction == null) {
        break missingId;
      }

      id = R.id.txtOptionName;
      ZMCommonTextView txtOptionName = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as selectOption, so both fields hold
      // one view.
      return new ScheduleSelectOptionItemBinding((LinearLayout) rootView, selectOption,
          selectTopOptionPanel, txtDesc, txtOptionAction, txtOptionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
