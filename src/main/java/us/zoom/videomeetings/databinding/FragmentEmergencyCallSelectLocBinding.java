/*
 * Inflates one layout and binds five of its views into final fields: a back button, a list view, a
 * title bar, a search bar and a title. inflate creates the tree and hands it to bind. bind looks
 * up each id in order, then either builds the binding or throws, naming the first id it could not
 * find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class FragmentEmergencyCallSelectLocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * Typed as QuickSearchListView, so the view with id lvLocList must be that class or a subclass;
   * any other list view there makes bind throw ClassCastException.
   */
  @NonNull
  public final QuickSearchListView lvLocList;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMSearchBar searchBar;

  @NonNull
  public final TextView title;

  private FragmentEmergencyCallSelectLocBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull QuickSearchListView lvLocList,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMSearchBar searchBar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.lvLocList = lvLocList;
    this.panelTitleBar = panelTitleBar;
    this.searchBar = searchBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmergencyCallSelectLocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmergencyCallSelectLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the inflater returns this layout's root; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_emergency_call_select_loc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmergencyCallSelectLocBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out here with id holding the missing view's id. For instance, if
    // searchBar is absent, btnBack, lvLocList and panelTitleBar pass, and id is R.id.searchBar
    // when the block exits.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lvLocList;
      QuickSearchListView lvLocList = ViewBindings.findChildViewById(rootView, id);
      if (lvLocList == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.searchBar;
      ZMSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five views were found; rootView must be a ConstraintLayout for this
      // cast to succeed.
      return new FragmentEmergencyCallSelectLocBinding((ConstraintLayout) rootView, btnBack,
          lvLocList, panelTitleBar, searchBar, title);
    }
    // Resolves the failing id to its resource name so the NullPointerException thrown below names
    // the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
