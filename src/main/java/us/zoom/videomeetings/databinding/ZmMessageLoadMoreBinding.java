/*
 * Binds the zm_message_load_more layout, whose LinearLayout root holds one required TextView. bind
 * looks it up, and the inflate overloads inflate the layout and pass its root to bind.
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

public final class ZmMessageLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMsg;

  private ZmMessageLoadMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a single child no labeled block is needed: a null txtMsg throws at once with its resource
   * name, and otherwise the root is cast to LinearLayout.
   */
  @NonNull
  public static ZmMessageLoadMoreBinding bind(@NonNull View rootView) {
    int id = R.id.txtMsg;
    TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
    if (txtMsg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ZmMessageLoadMoreBinding((LinearLayout) rootView, txtMsg);
  }

  @NonNull
  public static ZmMessageLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; attachToParent true with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.zm_message_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
