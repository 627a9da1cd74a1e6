/*
 * Holds nineteen views of one inflated layout with a LinearLayout root as final, non-null fields:
 * buttons, text inputs, a Chronometer, a BillingHoursTimePicker and the containers around them.
 * There are two entry points. The inflate overloads create the view tree from the layout resource
 * and pass its root to bind, while bind alone can be used on a tree built elsewhere. bind resolves
 * each field's id in a fixed sequence and stops at the first one it cannot find, throwing a
 * NullPointerException with that id's resource name. A binding therefore exists only when the
 * whole set of views is present.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.billing.view.BillingHoursTimePicker;

public final class ZmFragmentBillingDetailsEditBinding implements ViewBinding {
  /**
   * getRoot returns this; bind produces it by casting the root to LinearLayout after all lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer billableHours;

  /**
   * The lookup result is cast to this class, so the layout must place a BillingHoursTimePicker, or
   * a subclass, at this id.
   */
  @NonNull
  public final BillingHoursTimePicker billingHoursTimePicker;

  @NonNull
  public final ZMPrismButton btAddToContact;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final ZMPrismButton btCreateContact;

  @NonNull
  public final Button btSave;

  @NonNull
  public final EditText etBillingNotes;

  @NonNull
  public final EditText etClientCode;

  @NonNull
  public final ImageView imgBillToArrow;

  @NonNull
  public final ConstraintLayout layoutBillTo;

  @NonNull
  public final RelativeLayout layoutBillableHours;

  @NonNull
  public final LinearLayout layoutBillingDetails;

  @NonNull
  public final ConstraintLayout layoutContactBanner;

  @NonNull
  public final TextView tagBillTo;

  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtBillToTarget;

  @NonNull
  public final TextView txtUnknownContactWarning;

  /**
   * Declared as plain View, so any view class at this id passes the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View viewRight;

  /**
   * Private; only bind calls it, and only after every argument has been found.
   */
  private ZmFragmentBillingDetailsEditBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer billableHours, @NonNull BillingHoursTimePicker billingHoursTimePicker,
      @NonNull ZMPrismButton btAddToContact, @NonNull Button btCancel,
      @NonNull ZMPrismButton btCreateContact, @NonNull Button btSave,
      @NonNull EditText etBillingNotes, @NonNull EditText etClientCode,
      @NonNull ImageView imgBillToArrow, @NonNull ConstraintLayout layoutBillTo,
      @NonNull RelativeLayout layoutBillableHours, @NonNull LinearLayout layoutBillingDetails,
      @NonNull ConstraintLayout layoutContactBanner, @NonNull TextView tagBillTo,
      @NonNull ZMIOSStyleTitlebarLayout titleBar, @NonNull TextView tvTitle,
      @NonNull TextView txtBillToTarget, @NonNull TextView txtUnknownContactWarning,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.billableHours = billableHours;
    this.billingHoursTimePicker = billingHoursTimePicker;
    this.btAddToContact = btAddToContact;
    this.btCancel = btCancel;
    this.btCreateContact = btCreateContact;
    this.btSave = btSave;
    this.etBillingNotes = etBillingNotes;
    this.etClientCode = etClientCode;
    this.imgBillToArrow = imgBillToArrow;
    this.layoutBillTo = layoutBillTo;
    this.layoutBillableHours = layoutBillableHours;
    this.layoutBillingDetails = layoutBillingDetails;
    this.layoutContactBanner = layoutContactBanner;
    this.tagBillTo = tagBillTo;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.txtBillToTarget = txtBillToTarget;
    this.txtUnknownContactWarning = txtUnknownContactWarning;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentBillingDetailsEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are ignored
    // and the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentBillingDetailsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred here so that the returned view is the layout root, not the
    // parent. A non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.zm_fragment_billing_details_edit, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent for this call to work.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentBillingDetailsEditBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always names the view that was being searched for when a
    // break occurs.
    int id;
    // Leaving this labeled block early is the only route to the exception; completing it returns
    // the binding.
    missingId: {
      // Lookups search below the root, not the root itself, in the order written. If both
      // bt_cancel and tv_title are missing, the break comes at bt_cancel and only bt_cancel is
      // reported.
      id = R.id.billable_hours;
      Chronometer billableHours = ViewBindings.findChildViewById(rootView, id);
      if (billableHours == null) {
        break missingId;
      }

      id = R.id.billing_hours_time_picker;
      BillingHoursTimePicker billingHoursTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (billingHoursTimePicker == null) {
        break missingId;
      }

      id = R.id.bt_add_to_contact;
      ZMPrismButton btAddToContact = ViewBindings.findChildViewById(rootView, id);
      if (btAddToContact == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_create_contact;
      ZMPrismButton btCreateContact = ViewBindings.findChildViewById(rootView, id);
      if (btCreateContact == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.et_billing_notes;
      EditText etBillingNotes = ViewBindings.findChildViewById(rootView, id);
      if (etBillingNotes == null) {
        break missingId;
      }

      id = R.id.et_client_code;
      EditText etClientCode = ViewBindings.findChildViewById(rootView, id);
      if (etClientCode == null) {
        break missingId;
      }

      id = R.id.imgBillToArrow;
      ImageView imgBillToArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBillToArrow == null) {
        break missingId;
      }

      id = R.id.layout_bill_to;
      ConstraintLayout layoutBillTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillTo == null) {
        break missingId;
      }

      id = R.id.layout_billable_hours;
      RelativeLayout layoutBillableHours = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillableHours == null) {
        break missingId;
      }

      id = R.id.layout_billing_details;
      LinearLayout layoutBillingDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillingDetails == null) {
        break missingId;
      }

      id = R.id.layout_contact_banner;
      ConstraintLayout layoutContactBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactBanner == null) {
        break missingId;
      }

      id = R.id.tagBillTo;
      TextView tagBillTo = ViewBindings.findChildViewById(rootView, id);
      if (tagBillTo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtBillToTarget;
      TextView txtBillToTarget = ViewBindings.findChildViewById(rootView, id);
      if (txtBillToTarget == null) {
        break missingId;
      }

      id = R.id.txtUnknownContactWarning;
      TextView txtUnknownContactWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtUnknownContactWarning == null) {
        break missingId;
      }

      // Last in the sequence. If this is the only missing view, all eighteen earlier lookups have
      // already run before the break.
      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The cast of the root is the final check. A root of another class gets past every lookup
      // and fails only here.
      return new ZmFragmentBillingDetailsEditBinding((LinearLayout) rootView, billableHours,
          billingHoursTimePicker, btAddToContact, btCancel, btCreateContact, btSave, etBillingNotes,
          etClientCode, imgBillToArrow, layoutBillTo, layoutBillableHours, layoutBillingDetails,
          layoutContactBanner, tagBillTo, titleBar, tvTitle, txtBillToTarget,
          txtUnknownContactWarning, viewRight);
    }
    // The id still holds the failed lookup's value, and its resource name becomes the message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
