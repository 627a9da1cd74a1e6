/*
 * Gives typed access to the footer text of the search-more list footer layout. inflate loads the
 * layout and passes its root to bind, which requires the footer_text child and wraps it with the
 * LinearLayout root.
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

import us.zoom.videomeetings.R;

public final class ZmSearchMoreListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView footerText;

  private ZmSearchMoreListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSearchMoreListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSearchMoreListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the footer's own root. The addView below
    // attaches it when attachToParent is true, and needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_search_more_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSearchMoreListFooterBinding bind(@NonNull View rootView) {
    int id = R.id.footer_text;
    TextView footerText = ViewBindings.findChildViewById(rootView, id);
    // With a single required view the miss throws inline, with a message naming footer_text by its
    // resource name.
    if (footerText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes a LinearLayout root.
    return new ZmSearchMoreListFooterBinding((LinearLayout) rootView, footerText);
  }
}
