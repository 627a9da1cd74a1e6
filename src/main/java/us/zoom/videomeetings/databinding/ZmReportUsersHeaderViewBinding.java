/*
 * Binds the zm_report_users_header_view layout. inflate builds the view tree and hands it to bind.
 * bind looks up the single required TextView and returns an object that holds it next to the
 * LinearLayout root. A missing child stops binding with an exception that names its resource id.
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

public final class ZmReportUsersHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ZMReportPrivacyDeclaration;

  private ZmReportUsersHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ZMReportPrivacyDeclaration) {
    this.rootView = rootView;
    this.ZMReportPrivacyDeclaration = ZMReportPrivacyDeclaration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmReportUsersHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from the XML attributes and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmReportUsersHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root rather than the parent.
    // When attachToParent is true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.zm_report_users_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmReportUsersHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ZMReportPrivacyDeclaration;
      TextView ZMReportPrivacyDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportPrivacyDeclaration == null) {
        // Breaking out leaves id set to R.id.ZMReportPrivacyDeclaration. The code after the block
        // turns that id into a resource name for the exception.
        break missingId;
      }

      return new ZmReportUsersHeaderViewBinding((LinearLayout) rootView, ZMReportPrivacyDeclaration
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
