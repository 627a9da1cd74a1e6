/*
 * Inflates one layout and binds seven of its views into final fields: two buttons, a
 * BackupKeyEditText, a Group, an ImageView and two text views. inflate creates the tree and passes
 * it to bind. bind looks up the ids in a fixed order and either returns a binding with every
 * reference set or throws, naming the first id not found. Instances do not change once built.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.sip.voicemail.encryption.ui.BackupKeyEditText;

import us.zoom.videomeetings.R;

public final class FragmentEncryptDataGenerateKeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCopyKey;

  @NonNull
  public final Button btnDone;

  /**
   * Declared as BackupKeyEditText, so the layout must place that class, or a subclass, at
   * edtBackupKey; any other view type there makes bind throw ClassCastException.
   */
  @NonNull
  public final BackupKeyEditText edtBackupKey;

  /**
   * A ConstraintLayout Group, so one visibility change on it shows or hides all the views it
   * references together.
   */
  @NonNull
  public final Group gpKeyInfo;

  @NonNull
  public final ImageView ivKeyLoading;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final TextView title;

  private FragmentEncryptDataGenerateKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCopyKey, @NonNull Button btnDone,
      @NonNull BackupKeyEditText edtBackupKey, @NonNull Group gpKeyInfo,
      @NonNull ImageView ivKeyLoading, @NonNull TextView prompt, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCopyKey = btnCopyKey;
    this.btnDone = btnDone;
    this.edtBackupKey = edtBackupKey;
    this.gpKeyInfo = gpKeyInfo;
    this.ivKeyLoading = ivKeyLoading;
    this.prompt = prompt;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEncryptDataGenerateKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEncryptDataGenerateKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root, which bind requires;
    // parent, when given, only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.fragment_encrypt_data_generate_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEncryptDataGenerateKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is updated before each one, so a break leaves it naming
    // the view that was missing.
    missingId: {
      id = R.id.btnCopyKey;
      Button btnCopyKey = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyKey == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.edtBackupKey;
      BackupKeyEditText edtBackupKey = ViewBindings.findChildViewById(rootView, id);
      if (edtBackupKey == null) {
        break missingId;
      }

      id = R.id.gpKeyInfo;
      Group gpKeyInfo = ViewBindings.findChildViewById(rootView, id);
      if (gpKeyInfo == null) {
        break missingId;
      }

      id = R.id.ivKeyLoading;
      ImageView ivKeyLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyLoading == null) {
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

      // Reached only when all seven views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentEncryptDataGenerateKeyBinding((ConstraintLayout) rootView, btnCopyKey,
          btnDone, edtBackupKey, gpKeyInfo, ivKeyLoading, prompt, title);
    }
    // For example, with every view present except ivKeyLoading, the fifth lookup breaks out, id is
    // R.id.ivKeyLoading, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
