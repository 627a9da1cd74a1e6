/*
 * Binds the search-bar header layout, whose LinearLayout root must hold one ZMSearchBar. The
 * inflate paths create the tree and call bind. bind either returns the binding or throws with the
 * name of the missing ID.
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

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.videomeetings.R;

public final class ZmMmChatSearchBarHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMSearchBar panelSearch;

  private ZmMmChatSearchBarHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSearchBar panelSearch) {
    this.rootView = rootView;
    this.panelSearch = panelSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmChatSearchBarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmChatSearchBarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; it is never attached here unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.zm_mm_chat_search_bar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmChatSearchBarHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This single lookup decides the outcome: a null result skips the return and reaches the
      // throw.
      id = R.id.panelSearch;
      ZMSearchBar panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new ZmMmChatSearchBarHeaderBinding((LinearLayout) rootView, panelSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
