/*
 * Binds an error-message list layout, rooted in a LinearLayout, to a typed reference for its
 * ListView. The inflate overloads create the view tree and pass its root to bind, which looks up
 * the list and throws if it is absent. Callers fill the list through messageList, for example by
 * setting an adapter.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmErrorMessageListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView messageList;

  private ZmErrorMessageListviewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView messageList) {
    this.rootView = rootView;
    this.messageList = messageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmErrorMessageListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is built without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmErrorMessageListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the returned view for bind; asking for
    // attachment with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.zm_error_message_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmErrorMessageListviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // The generic lookup throws ClassCastException on assignment if the view with this id is not
      // a ListView.
      id = R.id.messageList;
      ListView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ZmErrorMessageListviewBinding((LinearLayout) rootView, messageList);
    }
    // Resolves the id to its resource name so the message names the missing list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
