/*
 * Binds the zm_sip_call_emergency_addr layout to final fields. Its ConstraintLayout root holds a
 * LinearLayout block, an ImageView and four TextViews. inflate creates the tree and always passes
 * it to bind, which looks up five children by ID and reuses the root itself for e911Addr. A
 * binding is returned only after every lookup succeeds; otherwise a NullPointerException names the
 * first absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipCallEmergencyAddrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout blockE911Addr;

  /**
   * Refers to the same ConstraintLayout as rootView; bind fills it by casting the root, so it is
   * never a separate child view.
   */
  @NonNull
  public final ConstraintLayout e911Addr;

  @NonNull
  public final ImageView icLoadingE911;

  @NonNull
  public final TextView txtE911Addr;

  @NonNull
  public final TextView txtE911AddrTitle;

  @NonNull
  public final TextView txtEmergencyElinNumber;

  @NonNull
  public final TextView txtEmergencyElinTitle;

  private ZmSipCallEmergencyAddrBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout blockE911Addr, @NonNull ConstraintLayout e911Addr,
      @NonNull ImageView icLoadingE911, @NonNull TextView txtE911Addr,
      @NonNull TextView txtE911AddrTitle, @NonNull TextView txtEmergencyElinNumber,
      @NonNull TextView txtEmergencyElinTitle) {
    this.rootView = rootView;
    this.blockE911Addr = blockE911Addr;
    this.e911Addr = e911Addr;
    this.icLoadingE911 = icLoadingE911;
    this.txtE911Addr = txtE911Addr;
    this.txtE911AddrTitle = txtE911AddrTitle;
    this.txtEmergencyElinNumber = txtEmergencyElinNumber;
    this.txtEmergencyElinTitle = txtEmergencyElinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipCallEmergencyAddrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipCallEmergencyAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and is told not to attach. Attaching happens
    // just below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_sip_call_emergency_addr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipCallEmergencyAddrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blockE911Addr;
      LinearLayout blockE911Addr = ViewBindings.findChildViewById(rootView, id);
      if (blockE911Addr == null) {
        break missingId;
      }

      // No lookup and no update to id here, so a missing icLoadingE911 is still reported as
      // icLoadingE911, never as e911Addr. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast, before the remaining lookups run.
      ConstraintLayout e911Addr = (ConstraintLayout) rootView;

      id = R.id.icLoadingE911;
      ImageView icLoadingE911 = ViewBindings.findChildViewById(rootView, id);
      if (icLoadingE911 == null) {
        break missingId;
      }

      id = R.id.txtE911Addr;
      TextView txtE911Addr = ViewBindings.findChildViewById(rootView, id);
      if (txtE911Addr == null) {
        break missingId;
      }

      id = R.id.txtE911AddrTitle;
      TextView txtE911AddrTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtE911AddrTitle == null) {
        break missingId;
      }

      id = R.id.txtEmergencyElinNumber;
      TextView txtEmergencyElinNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtEmergencyElinNumber == null) {
        break missingId;
      }

      id = R.id.txtEmergencyElinTitle;
      TextView txtEmergencyElinTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmergencyElinTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, giving the same object already held in
      // e911Addr.
      return new ZmSipCallEmergencyAddrBinding((ConstraintLayout) rootView, blockE911Addr,
          e911Addr, icLoadingE911, txtE911Addr, txtE911AddrTitle, txtEmergencyElinNumber,
          txtEmergencyElinTitle);
    }
    // Reached only by a break, when id holds the ID whose lookup returned null. For example, it is
    // txtEmergencyElinTitle when that view is missing after the other four lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
