/*
 * Binds a RelativeLayout bar with four text actions and exposes its root a second time under the
 * field panelDeleteAll. inflate builds the tree and bind looks up the four action ids in order.
 * The first one missing ends binding with a NullPointerException naming it. Only view references
 * are held.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipSelectAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final TextView delete;

  /**
   * Points to the same object as rootView, not to a separate child, so changes made through either
   * field affect the same view.
   */
  @NonNull
  public final RelativeLayout panelDeleteAll;

  @NonNull
  public final TextView recover;

  @NonNull
  public final TextView selectAll;

  private ZmSipSelectAllBinding(@NonNull RelativeLayout rootView, @NonNull TextView clearAll,
      @NonNull TextView delete, @NonNull RelativeLayout panelDeleteAll, @NonNull TextView recover,
      @NonNull TextView selectAll) {
    this.rootView = rootView;
    this.clearAll = clearAll;
    this.delete = delete;
    this.panelDeleteAll = panelDeleteAll;
    this.recover = recover;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipSelectAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipSelectAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_sip_select_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipSelectAllBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.clear_all;
      TextView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // No lookup is done here because this view is the root itself, which the child lookups do
      // not search. This step cannot fail, and id still holds R.id.delete until the next
      // assignment.
      RelativeLayout panelDeleteAll = (RelativeLayout) rootView;

      id = R.id.recover;
      TextView recover = ViewBindings.findChildViewById(rootView, id);
      if (recover == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      // Both the first argument and panelDeleteAll are the same rootView cast to RelativeLayout,
      // so the cast must hold for binding to finish.
      return new ZmSipSelectAllBinding((RelativeLayout) rootView, clearAll, delete, panelDeleteAll,
          recover, selectAll);
    }
    // id is always one of clear_all, delete, recover or select_all here, whichever lookup broke
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
