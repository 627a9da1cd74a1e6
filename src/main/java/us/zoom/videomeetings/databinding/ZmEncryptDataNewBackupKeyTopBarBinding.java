/*
 * Binds the new-backup-key top-bar layout, rooted in a ConstraintLayout, to a typed reference for
 * its approve button. The inflate overloads build the view tree and hand the root to bind, which
 * looks up the single required child and throws if it is missing. getRoot exposes the root so the
 * caller can add or show it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmEncryptDataNewBackupKeyTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnApprove;

  private ZmEncryptDataNewBackupKeyTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnApprove) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmEncryptDataNewBackupKeyTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmEncryptDataNewBackupKeyTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means the inflater returns the layout root itself, which bind
    // needs. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.zm_encrypt_data_new_backup_key_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmEncryptDataNewBackupKeyTopBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.btnApprove;
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ZmEncryptDataNewBackupKeyTopBarBinding((ConstraintLayout) rootView, btnApprove);
    }
    // Looks up the resource name of btnApprove's id so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
