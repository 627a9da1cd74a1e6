/*
 * Binds a FrameLayout-rooted layout with one required TextView, txtMsg, into a holder; inflate
 * creates the view tree and bind checks that txtMsg exists before building the holder.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPhoneTabListTrashPromptHeaderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtMsg;

  private ZmPhoneTabListTrashPromptHeaderViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPhoneTabListTrashPromptHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPhoneTabListTrashPromptHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_phone_tab_list_trash_prompt_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated view, not the parent, because the inflater was told not to
    // attach.
    return bind(root);
  }

  @NonNull
  public static ZmPhoneTabListTrashPromptHeaderViewBinding bind(@NonNull View rootView) {
    // id is kept outside the labelled block so the code after it can still name the failed lookup;
    // with one lookup it can only be R.id.txtMsg.
    int id;
    missingId: {
      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ZmPhoneTabListTrashPromptHeaderViewBinding((FrameLayout) rootView, txtMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
