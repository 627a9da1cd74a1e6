/*
 * Binds the five required descendants of one inflated layout, including a ZoomSipPhoneListView, to
 * final fields of a holder whose root is a LinearLayout. Control runs from the one-argument
 * inflate to the parent-taking inflate and then to bind. bind is also public, so a view tree
 * inflated elsewhere can be wrapped. The holder exists only if every lookup succeeds, so callers
 * can use each field without a null check.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.ZoomSipPhoneListView;

public final class ZmPhoneSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearSearchView;

  @NonNull
  public final EditText edtSearchReal;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RelativeLayout panelSearchBarReal;

  @NonNull
  public final ZoomSipPhoneListView sipPhoneListView;

  private ZmPhoneSearchBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearSearchView, @NonNull EditText edtSearchReal,
      @NonNull ImageView imgSearch, @NonNull RelativeLayout panelSearchBarReal,
      @NonNull ZoomSipPhoneListView sipPhoneListView) {
    this.rootView = rootView;
    this.btnClearSearchView = btnClearSearchView;
    this.edtSearchReal = edtSearchReal;
    this.imgSearch = imgSearch;
    this.panelSearchBarReal = panelSearchBarReal;
    this.sipPhoneListView = sipPhoneListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPhoneSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root gets no layout params from
    // a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPhoneSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_phone_search, parent, false);
    // Attaching is done apart from inflation so that bind receives the layout's own root, rather
    // than the parent that the inflater returns when it attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPhoneSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order. If both edtSearchReal and sipPhoneListView are absent, id
    // holds R.id.edtSearchReal at the break, so only that name appears in the message and the
    // later views are not searched.
    missingId: {
      id = R.id.btnClearSearchView;
      Button btnClearSearchView = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearchView == null) {
        break missingId;
      }

      id = R.id.edtSearchReal;
      EditText edtSearchReal = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchReal == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.panelSearchBarReal;
      RelativeLayout panelSearchBarReal = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBarReal == null) {
        break missingId;
      }

      id = R.id.sipPhoneListView;
      ZoomSipPhoneListView sipPhoneListView = ViewBindings.findChildViewById(rootView, id);
      if (sipPhoneListView == null) {
        break missingId;
      }

      return new ZmPhoneSearchBinding((LinearLayout) rootView, btnClearSearchView, edtSearchReal,
          imgSearch, panelSearchBarReal, sipPhoneListView);
    }
    // Turns the int id into its resource name for the message; the thrown NullPointerException
    // signals a layout that no longer matches these fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
