/*
 * Binds the zm_pbx_callerid_slot_layout layout, a ZMPrismRelativeLayout root holding a description
 * text view and a switch, to typed fields. inflate creates the root, adds it to a parent when
 * asked, and passes it to bind. bind finds both children by id and either returns a binding or
 * throws a NullPointerException naming the missing one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPbxCalleridSlotLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismRelativeLayout rootView;

  @NonNull
  public final ZMPrismTextView callerSlotDescription;

  @NonNull
  public final ZMPrismSwitch callerSlotSwitch;

  private ZmPbxCalleridSlotLayoutBinding(@NonNull ZMPrismRelativeLayout rootView,
      @NonNull ZMPrismTextView callerSlotDescription, @NonNull ZMPrismSwitch callerSlotSwitch) {
    this.rootView = rootView;
    this.callerSlotDescription = callerSlotDescription;
    this.callerSlotSwitch = callerSlotSwitch;
  }

  @Override
  @NonNull
  public ZMPrismRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxCalleridSlotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxCalleridSlotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root even when a parent is
    // given; the parent only shapes its layout params, and a null parent with attachToParent true
    // fails in addView.
    View root = inflater.inflate(R.layout.zm_pbx_callerid_slot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxCalleridSlotLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // caller_slot_description is checked first; if it is absent the switch is never looked up and
    // the error names the description.
    missingId: {
      id = R.id.caller_slot_description;
      ZMPrismTextView callerSlotDescription = ViewBindings.findChildViewById(rootView, id);
      if (callerSlotDescription == null) {
        break missingId;
      }

      id = R.id.caller_slot_switch;
      ZMPrismSwitch callerSlotSwitch = ViewBindings.findChildViewById(rootView, id);
      if (callerSlotSwitch == null) {
        break missingId;
      }

      // The root must be a ZMPrismRelativeLayout, otherwise this cast throws ClassCastException.
      return new ZmPbxCalleridSlotLayoutBinding((ZMPrismRelativeLayout) rootView,
          callerSlotDescription, callerSlotSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
