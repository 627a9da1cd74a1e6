/*
 * Inflates one layout resource and collects twenty-nine of its views, looked up by id, into public
 * final fields. A fragment can then reach the text inputs, labels, buttons, dividers, constraint
 * helpers and title bar without looking each one up again. Callers either call inflate, which
 * builds the view tree and passes it straight to bind, or call bind on a tree they already have.
 * bind looks up every id in a fixed order. It either builds the binding with all references
 * present or throws, naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

/**
 * Immutable holder: every field is final and is set once by the private constructor, which only
 * bind calls, after it has confirmed that each view exists.
 */
public final class FragmentEmergencyCallNewLocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final EditText edtAddrLine1;

  @NonNull
  public final EditText edtAddrLine2;

  @NonNull
  public final EditText edtCity;

  @NonNull
  public final EditText edtState;

  @NonNull
  public final EditText edtZipCode;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references in the
   * layout, so those views are shown or hidden as a unit; gpState and gpZipCode work the same way.
   */
  @NonNull
  public final Group gpCity;

  @NonNull
  public final Group gpState;

  @NonNull
  public final Group gpZipCode;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  /**
   * A ConstraintLayout Barrier takes its position from the outer edge of the views it references,
   * so other views can align against whichever of them extends furthest.
   */
  @NonNull
  public final Barrier tagBarrier;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAddrLine1Tag;

  @NonNull
  public final TextView tvAddrLine2Tag;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCityTag;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryTag;

  @NonNull
  public final TextView tvLicense;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateTag;

  @NonNull
  public final TextView tvZipCodeTag;

  /**
   * Reachable only from bind, which passes all thirty arguments non-null. Many arguments share a
   * type, so their order must match the field assignments: swapping two TextViews would still
   * compile but would bind the wrong views.
   */
  private FragmentEmergencyCallNewLocBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull Button btnCancel, @NonNull Button btnConfirm,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull EditText edtAddrLine1,
      @NonNull EditText edtAddrLine2, @NonNull EditText edtCity, @NonNull EditText edtState,
      @NonNull EditText edtZipCode, @NonNull Group gpCity, @NonNull Group gpState,
      @NonNull Group gpZipCode, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull Barrier tagBarrier, @NonNull TextView title, @NonNull TextView tvAddrLine1Tag,
      @NonNull TextView tvAddrLine2Tag, @NonNull TextView tvCity, @NonNull TextView tvCityTag,
      @NonNull TextView tvCountry, @NonNull TextView tvCountryTag, @NonNull TextView tvLicense,
      @NonNull TextView tvState, @NonNull TextView tvStateTag, @NonNull TextView tvZipCodeTag) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.edtAddrLine1 = edtAddrLine1;
    this.edtAddrLine2 = edtAddrLine2;
    this.edtCity = edtCity;
    this.edtState = edtState;
    this.edtZipCode = edtZipCode;
    this.gpCity = gpCity;
    this.gpState = gpState;
    this.gpZipCode = gpZipCode;
    this.panelTitleBar = panelTitleBar;
    this.tagBarrier = tagBarrier;
    this.title = title;
    this.tvAddrLine1Tag = tvAddrLine1Tag;
    this.tvAddrLine2Tag = tvAddrLine2Tag;
    this.tvCity = tvCity;
    this.tvCityTag = tvCityTag;
    this.tvCountry = tvCountry;
    this.tvCountryTag = tvCountryTag;
    this.tvLicense = tvLicense;
    this.tvState = tvState;
    this.tvStateTag = tvStateTag;
    this.tvZipCodeTag = tvZipCodeTag;
  }

  /**
   * Returns the same view object that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the parent supplies no layout params for the
   * root.
   */
  @NonNull
  public static FragmentEmergencyCallNewLocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it;
   * when it is false, parent may be null and only informs the inflater.
   */
  @NonNull
  public static FragmentEmergencyCallNewLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies
    // layout params, and inflate returns the new root rather than the parent, which is the view
    // bind must search.
    View root = inflater.inflate(R.layout.fragment_emergency_call_new_loc, parent, false);
    // Attaching by hand after a detached inflate keeps root as the inflated layout, and addView
    // reuses the layout params the inflater derived from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that every required view exists under rootView and wraps them all. rootView must be the
   * layout's ConstraintLayout root, otherwise the cast in the return statement throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentEmergencyCallNewLocBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labelled block used as an early exit: each failed lookup breaks out to the error path
    // below, and reaching the return inside the block means every lookup succeeded.
    missingId: {
      // id is assigned before each lookup so that, when a break happens, it still holds the id
      // that failed.
      id = R.id.background_view;
      // findChildViewById searches the views under rootView and yields null when no view has the
      // id. The result is assigned straight to the declared type, so a view of another class fails
      // with ClassCastException rather than null.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.edtAddrLine1;
      EditText edtAddrLine1 = ViewBindings.findChildViewById(rootView, id);
      if (edtAddrLine1 == null) {
        break missingId;
      }

      id = R.id.edtAddrLine2;
      EditText edtAddrLine2 = ViewBindings.findChildViewById(rootView, id);
      if (edtAddrLine2 == null) {
        break missingId;
      }

      id = R.id.edtCity;
      EditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
        break missingId;
      }

      id = R.id.edtState;
      EditText edtState = ViewBindings.findChildViewById(rootView, id);
      if (edtState == null) {
        break missingId;
      }

      id = R.id.edtZipCode;
      EditText edtZipCode = ViewBindings.findChildViewById(rootView, id);
      if (edtZipCode == null) {
        break missingId;
      }

      id = R.id.gpCity;
      Group gpCity = ViewBindings.findChildViewById(rootView, id);
      if (gpCity == null) {
        break missingId;
      }

      id = R.id.gpState;
      Group gpState = ViewBindings.findChildViewById(rootView, id);
      if (gpState == null) {
        break missingId;
      }

      id = R.id.gpZipCode;
      Group gpZipCode = ViewBindings.findChildViewById(rootView, id);
      if (gpZipCode == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.tag_barrier;
      Barrier tagBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tagBarrier == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAddrLine1Tag;
      TextView tvAddrLine1Tag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrLine1Tag == null) {
        break missingId;
      }

      id = R.id.tvAddrLine2Tag;
      TextView tvAddrLine2Tag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrLine2Tag == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCityTag;
      TextView tvCityTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCityTag == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvCountryTag;
      TextView tvCountryTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTag == null) {
        break missingId;
      }

      // Layout ids and field names need not match: this lookup uses tv_license for tvLicense, as
      // background_view and tag_barrier do above, so renaming an id in the layout requires the
      // same change here.
      id = R.id.tv_license;
      TextView tvLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvStateTag;
      TextView tvStateTag = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTag == null) {
        break missingId;
      }

      id = R.id.tvZipCodeTag;
      TextView tvZipCodeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvZipCodeTag == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned non-null, which is what lets every
      // field be declared @NonNull.
      return new FragmentEmergencyCallNewLocBinding((ConstraintLayout) rootView, backgroundView,
          btnCancel, btnConfirm, divider1, divider2, divider3, divider4, divider5, edtAddrLine1,
          edtAddrLine2, edtCity, edtState, edtZipCode, gpCity, gpState, gpZipCode, panelTitleBar,
          tagBarrier, title, tvAddrLine1Tag, tvAddrLine2Tag, tvCity, tvCityTag, tvCountry,
          tvCountryTag, tvLicense, tvState, tvStateTag, tvZipCodeTag);
    }
    // Turns the failing int id into its full resource name, of the form package:id/entry. For
    // example, if tvZipCodeTag is absent, the first twenty-eight lookups pass, id still holds
    // R.id.tvZipCodeTag, and the name ends in id/tvZipCodeTag.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several are absent, because
    // the block is left at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
