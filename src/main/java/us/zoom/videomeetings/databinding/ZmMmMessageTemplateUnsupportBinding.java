/*
 * Binds a LinearLayout root holding one TextView with id unsupport. inflate creates the tree and
 * delegates to bind, which returns the binding or throws a NullPointerException naming that id
 * when it is absent.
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

/**
 * View binding for zm_mm_message_template_unsupport.xml.
 */
public final class ZmMmMessageTemplateUnsupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unsupport;

  private ZmMmMessageTemplateUnsupportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView unsupport) {
    this.rootView = rootView;
    this.unsupport = unsupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessageTemplateUnsupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateUnsupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so the binding wraps this layout rather than
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_mm_message_template_unsupport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessageTemplateUnsupportBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id the failure path can report is unsupport.
    missingId: {
      id = R.id.unsupport;
      TextView unsupport = ViewBindings.findChildViewById(rootView, id);
      if (unsupport == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new ZmMmMessageTemplateUnsupportBinding((LinearLayout) rootView, unsupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
