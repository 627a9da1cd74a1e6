/*
 * Inflates one layout and binds six of its views into final fields: two buttons, a
 * BackupKeyEditText, an ImageView and two text views. bind resolves the ids in a fixed order and
 * throws on the first one that is absent, so a binding that does get built has every field
 * non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.sip.voicemail.encryption.ui.BackupKeyEditText;

import us.zoom.videomeetings.R;

public final class FragmentEncryptDataInputKeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  /**
   * Same class as edtBackupKey in FragmentEncryptDataGenerateKeyBinding, but looked up under a
   * different id, etBackupKey.
   */
  @NonNull
  public final BackupKeyEditText etBackupKey;

  @NonNull
  public final ImageView ivInputLoading;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after each of the six views has been checked
   * non-null.
   */
  private FragmentEncryptDataInputKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnNext, @NonNull BackupKeyEditText etBackupKey,
      @NonNull ImageView ivInputLoading, @NonNull TextView prompt, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.etBackupKey = etBackupKey;
    this.ivInputLoading = ivInputLoading;
    this.prompt = prompt;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEncryptDataInputKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEncryptDataInputKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is this layout's root; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_encrypt_data_input_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEncryptDataInputKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The declared type also acts as a type check: a view with this id that is not a
      // BackupKeyEditText fails with ClassCastException, not with the missing-id error.
      id = R.id.etBackupKey;
      BackupKeyEditText etBackupKey = ViewBindings.findChildViewById(rootView, id);
      if (etBackupKey == null) {
        break missingId;
      }

      id = R.id.ivInputLoading;
      ImageView ivInputLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivInputLoading == null) {
        break missingId;
      }

      id = R.id.prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; rootView itself must be a ConstraintLayout for
      // the cast.
      return new FragmentEncryptDataInputKeyBinding((ConstraintLayout) rootView, btnCancel, btnNext,
          etBackupKey, ivInputLoading, prompt, title);
    }
    // If, say, btnNext is absent, btnCancel passes, the second lookup breaks out, and this line
    // resolves R.id.btnNext to a name ending in id/btnNext for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
