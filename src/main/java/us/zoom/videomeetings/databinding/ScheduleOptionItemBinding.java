/*
 * Binds one schedule option row, a LinearLayout holding a checked text view, a top panel and three
 * text views. inflate creates the row, unattached unless asked, and passes it to bind. bind looks
 * up five children by ID and takes the optionPanel field from the root itself, so that field and
 * getRoot return the same view. A missing child stops binding with an exception naming its
 * resource ID.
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

import us.zoom.uicommon.widget.view.ZMAxCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ScheduleOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMAxCheckedTextView chkItem;

  /**
   * Always the same object as rootView; it is not found by ID.
   */
  @NonNull
  public final LinearLayout optionPanel;

  @NonNull
  public final LinearLayout topOptionPanel;

  @NonNull
  public final ZMCommonTextView txtDescription;

  @NonNull
  public final ZMCommonTextView txtItemName;

  @NonNull
  public final ZMCommonTextView warningPanel;

  private ScheduleOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMAxCheckedTextView chkItem, @NonNull LinearLayout optionPanel,
      @NonNull LinearLayout topOptionPanel, @NonNull ZMCommonTextView txtDescription,
      @NonNull ZMCommonTextView txtItemName, @NonNull ZMCommonTextView warningPanel) {
    this.rootView = rootView;
    this.chkItem = chkItem;
    this.optionPanel = optionPanel;
    this.topOptionPanel = topOptionPanel;
    this.txtDescription = txtDescription;
    this.txtItemName = txtItemName;
    this.warningPanel = warningPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.schedule_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; after chkItem is found, the root cast below needs no ID, so a
    // missing topOptionPanel would leave id as R.id.topOptionPanel.
    missingId: {
      id = R.id.chkItem;
      ZMAxCheckedTextView chkItem = ViewBindings.findChildViewById(rootView, id);
      if (chkItem == null) {
        break missingId;
      }

      // optionPanel is the root view, so it is taken by cast instead of a child search; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout optionPanel = (LinearLayout) rootView;

      id = R.id.topOptionPanel;
      LinearLayout topOptionPanel = ViewBindings.findChildViewById(rootView, id);
      if (topOptionPanel == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      ZMCommonTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtItemName;
      ZMCommonTextView txtItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtItemName == null) {
        break missingId;
      }

      id = R.id.warningPanel;
      ZMCommonTextView warningPanel = ViewBindings.findChildViewById(rootView, id);
      if (warningPanel == null) {
        break missingId;
      }

      // rootView is cast a second time here, giving the same object as optionPanel.
      return new ScheduleOptionItemBinding((LinearLayout) rootView, chkItem, optionPanel,
          topOptionPanel, txtDescription, txtItemName, warningPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
