/*
 * Binds the fragment_content_file_chat_list layout: a LinearLayout root with a RecyclerView list,
 * a cancel image and a title text. inflate passes the built tree to bind, which finds the three
 * children in order and throws a NullPointerException naming the first missing id. bind calls the
 * private constructor only when all three are found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class FragmentContentFileChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentFileListView;

  @NonNull
  public final ImageView zmFileChatListTitleCancelBtn;

  @NonNull
  public final TextView zmFileChatListTitleName;

  private FragmentContentFileChatListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentFileListView, @NonNull ImageView zmFileChatListTitleCancelBtn,
      @NonNull TextView zmFileChatListTitleName) {
    this.rootView = rootView;
    this.contentFileListView = contentFileListView;
    this.zmFileChatListTitleCancelBtn = zmFileChatListTitleCancelBtn;
    this.zmFileChatListTitleName = zmFileChatListTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentFileChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentFileChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens below and fails with
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.fragment_content_file_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentFileChatListBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the return and goes straight to the throw.
    missingId: {
      id = R.id.content_file_list_view;
      RecyclerView contentFileListView = ViewBindings.findChildViewById(rootView, id);
      if (contentFileListView == null) {
        break missingId;
      }

      // Not reached if content_file_list_view is missing, so only the first absent view is
      // reported.
      id = R.id.zm_file_chat_list_title_cancel_btn;
      ImageView zmFileChatListTitleCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmFileChatListTitleCancelBtn == null) {
        break missingId;
      }

      id = R.id.zm_file_chat_list_title_name;
      TextView zmFileChatListTitleName = ViewBindings.findChildViewById(rootView, id);
      if (zmFileChatListTitleName == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new FragmentContentFileChatListBinding((LinearLayout) rootView, contentFileListView,
          zmFileChatListTitleCancelBtn, zmFileChatListTitleName);
    }
    // id still holds the value set before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
