/*
 * Binds the contact screen layout under a ConstraintLayout root. It holds a back button, a title,
 * a search bar made of an edit text, a clear button and a search icon, a ZMRecyclerView list, and
 * a plain view. inflate builds the tree and bind checks seven child IDs in alphabetical order,
 * creating the binding only when all are present. Fields are final and stay non-null for the
 * binding's lifetime; the class does nothing beyond lookup.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmFragmentContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ZMRecyclerView contactList;

  @NonNull
  public final Button searchBarClearBtn;

  @NonNull
  public final EditText searchBarEditText;

  @NonNull
  public final ImageView searchBarImgSearch;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies bind. Callers that need a
   * subtype must cast it themselves.
   */
  @NonNull
  public final View view;

  /**
   * Two parameters are Buttons, so swapping btnBack and searchBarClearBtn would still compile but
   * bind the wrong widgets; the order must match the fields.
   */
  private ZmFragmentContactBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull ZMRecyclerView contactList, @NonNull Button searchBarClearBtn,
      @NonNull EditText searchBarEditText, @NonNull ImageView searchBarImgSearch,
      @NonNull TextView txtTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contactList = contactList;
    this.searchBarClearBtn = searchBarClearBtn;
    this.searchBarEditText = searchBarEditText;
    this.searchBarImgSearch = searchBarImgSearch;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and detached; the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so bind always gets this layout's root. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentContactBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.contact_list;
      ZMRecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.searchBarClearBtn;
      Button searchBarClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBarClearBtn == null) {
        break missingId;
      }

      id = R.id.searchBarEditText;
      EditText searchBarEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchBarEditText == null) {
        break missingId;
      }

      id = R.id.searchBarImgSearch;
      ImageView searchBarImgSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchBarImgSearch == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view;
      // findChildViewById checks only the ID. For the typed fields above, a wrong widget type
      // fails with ClassCastException at the assignment. Because this local is plain View, only a
      // missing ID can fail here.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ZmFragmentContactBinding((ConstraintLayout) rootView, btnBack, contactList,
          searchBarClearBtn, searchBarEditText, searchBarImgSearch, txtTitle, view);
    }
    // If the first six lookups succeed and only R.id.view is absent, the message names that entry,
    // since id was set to it just before the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
