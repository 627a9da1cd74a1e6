/*
 * Binds the voicemail-decrypt top-bar layout, rooted in a ConstraintLayout, to a typed reference
 * for its okay button. The inflate overloads create the view tree and feed its root into bind,
 * which resolves the one required child and throws if it is absent. getRoot returns the root for
 * insertion into a hierarchy.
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

public final class ZmEncryptDataVoicemailDecryptTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOkay;

  private ZmEncryptDataVoicemailDecryptTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOkay) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmEncryptDataVoicemailDecryptTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is created without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmEncryptDataVoicemailDecryptTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind requires; the
    // optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_encrypt_data_voicemail_decrypt_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmEncryptDataVoicemailDecryptTopBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.btnOkay;
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout does not have a ConstraintLayout root.
      return new ZmEncryptDataVoicemailDecryptTopBarBinding((ConstraintLayout) rootView, btnOkay);
    }
    // Resolves btnOkay's numeric id to its resource name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
