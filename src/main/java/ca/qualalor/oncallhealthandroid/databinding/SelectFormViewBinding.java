/*
 * Gives typed access to the views of the select_form_view layout. inflate turns the layout into a
 * view tree and hands its root to bind, which looks up each required child by ID. Only when all
 * eleven are found does bind build a holder whose public final fields point at them; a caller may
 * also call bind directly on a tree it already has. The root must be a ConstraintLayout, and a
 * missing child makes bind throw a NullPointerException naming that ID, so the layout XML and
 * these fields must change together.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;
import ca.qualalor.oncallhealthandroid.components.OCTextField;
import ca.qualalor.oncallhealthandroid.components.Pill;

public final class SelectFormViewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appointmentTitle;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final RecyclerView formList;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * internalPill, participantPill and viewAllPill share the Pill type, so only their IDs tell them
   * apart; if the IDs were swapped in the layout, bind would still succeed and hand back the wrong
   * pills.
   */
  @NonNull
  public final Pill internalPill;

  @NonNull
  public final ProgressBar listLoadingSpinner;

  @NonNull
  public final LoadingToast loadingToast;

  @NonNull
  public final Pill participantPill;

  @NonNull
  public final HorizontalScrollView pillScrollView;

  @NonNull
  public final OCTextField search;

  @NonNull
  public final Pill viewAllPill;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * non-null; the constructor itself only stores the references and checks nothing.
   */
  private SelectFormViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appointmentTitle, @NonNull ImageButton close,
      @NonNull RecyclerView formList, @NonNull ConstraintLayout headerLayout,
      @NonNull Pill internalPill, @NonNull ProgressBar listLoadingSpinner,
      @NonNull LoadingToast loadingToast, @NonNull Pill participantPill,
      @NonNull HorizontalScrollView pillScrollView, @NonNull OCTextField search,
      @NonNull Pill viewAllPill) {
    this.rootView = rootView;
    this.appointmentTitle = appointmentTitle;
    this.close = close;
    this.formList = formList;
    this.headerLayout = headerLayout;
    this.internalPill = internalPill;
    this.listLoadingSpinner = listLoadingSpinner;
    this.loadingToast = loadingToast;
    this.participantPill = participantPill;
    this.pillScrollView = pillScrollView;
    this.search = search;
    this.viewAllPill = viewAllPill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static SelectFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false still lets the inflater build layout params that
   * suit that parent while leaving the view detached. attachToParent true needs a non-null parent,
   * since parent.addView would otherwise throw a NullPointerException.
   */
  @NonNull
  public static SelectFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, which is the view bind needs; the addView below does the attaching when it is asked
    // for.
    View root = inflater.inflate(R.layout.select_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is found with ViewBindings.findChildViewById beneath rootView. The cast of the root
   * to ConstraintLayout happens only after every lookup succeeds, so a root of another type fails
   * with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static SelectFormViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so when a lookup returns null and break leaves this block, id
    // still holds the ID that was not found. Lookups run in alphabetical order of ID name, so if
    // several views are missing, the first in that order is reported.
    missingId: {
      id = R.id.appointment_title;
      TextView appointmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTitle == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.form_list;
      RecyclerView formList = ViewBindings.findChildViewById(rootView, id);
      if (formList == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.internal_pill;
      Pill internalPill = ViewBindings.findChildViewById(rootView, id);
      if (internalPill == null) {
        break missingId;
      }

      id = R.id.list_loading_spinner;
      ProgressBar listLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (listLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.participant_pill;
      Pill participantPill = ViewBindings.findChildViewById(rootView, id);
      if (participantPill == null) {
        break missingId;
      }

      id = R.id.pill_scroll_view;
      HorizontalScrollView pillScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pillScrollView == null) {
        break missingId;
      }

      id = R.id.search;
      OCTextField search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.view_all_pill;
      Pill viewAllPill = ViewBindings.findChildViewById(rootView, id);
      if (viewAllPill == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new SelectFormViewBinding((ConstraintLayout) rootView, appointmentTitle, close,
          formList, headerLayout, internalPill, listLoadingSpinner, loadingToast, participantPill,
          pillScrollView, search, viewAllPill);
    }
    // For a missing close button this yields "ca.qualalor.oncallhealthandroid:id/close".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding: it either returns every view or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
