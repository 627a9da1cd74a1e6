/*
 * Gives typed access to the five child views of R.layout.zm_fragment_external_contacts, under a
 * LinearLayout root. inflate creates the view tree and passes it to bind. bind finds each child by
 * id in a fixed order and calls the private constructor only when all five are present. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.external.ExternalContactsRecyclerView;

public final class ZmFragmentExternalContactsBinding implements ViewBinding {
  /**
   * Inflated top view, returned by getRoot; emptyLinear and panelNoItemMsg are separate
   * LinearLayouts found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMSearchBar edtSearchDummy;

  @NonNull
  public final LinearLayout emptyLinear;

  @NonNull
  public final ExternalContactsRecyclerView externalContactsRecyclerView;

  @NonNull
  public final LinearLayout panelNoItemMsg;

  @NonNull
  public final TextView txtEmptyView;

  private ZmFragmentExternalContactsBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSearchBar edtSearchDummy, @NonNull LinearLayout emptyLinear,
      @NonNull ExternalContactsRecyclerView externalContactsRecyclerView,
      @NonNull LinearLayout panelNoItemMsg, @NonNull TextView txtEmptyView) {
    this.rootView = rootView;
    this.edtSearchDummy = edtSearchDummy;
    this.emptyLinear = emptyLinear;
    this.externalContactsRecyclerView = externalContactsRecyclerView;
    this.panelNoItemMsg = panelNoItemMsg;
    this.txtEmptyView = txtEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentExternalContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentExternalContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated view; attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_fragment_external_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the listed order and stop at the first absent view; if edtSearchDummy and
   * txtEmptyView are both missing, only edtSearchDummy is reported.
   */
  @NonNull
  public static ZmFragmentExternalContactsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edtSearchDummy;
      ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummy == null) {
        break missingId;
      }

      id = R.id.emptyLinear;
      LinearLayout emptyLinear = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinear == null) {
        break missingId;
      }

      id = R.id.externalContactsRecyclerView;
      // The result type is taken from the variable, so a view with this id that is not an
      // ExternalContactsRecyclerView throws ClassCastException rather than the missing-view
      // exception.
      ExternalContactsRecyclerView externalContactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (externalContactsRecyclerView == null) {
        break missingId;
      }

      id = R.id.panelNoItemMsg;
      LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoItemMsg == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the cast requires a LinearLayout at the top
      // of the layout.
      return new ZmFragmentExternalContactsBinding((LinearLayout) rootView, edtSearchDummy,
          emptyLinear, externalContactsRecyclerView, panelNoItemMsg, txtEmptyView);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
