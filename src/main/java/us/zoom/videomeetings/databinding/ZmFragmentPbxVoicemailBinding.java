/*
 * Holds typed references to the views of the voicemail fragment layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each required child by id in a fixed order, and then either constructs the binding or throws
 * naming the first id it could not find. Because only bind calls the private constructor, every
 * public field is final and non-null once a binding exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailListView;

public final class ZmFragmentPbxVoicemailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEncryptDismiss;

  @NonNull
  public final TextView btnViewDevices;

  @NonNull
  public final ConstraintLayout clEncryptPromptPanel;

  @NonNull
  public final PhonePBXVoiceMailListView listviewVoiceMails;

  @NonNull
  public final TextView tvEncryptionPrompt;

  /**
   * Bound while it is still a stub. An inflated ViewStub removes itself from the hierarchy, so
   * bind has to see this layout before the stub is inflated, or this lookup returns null.
   */
  @NonNull
  public final ViewStub voicemailFilterViewStub;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ZmFragmentPbxVoicemailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnEncryptDismiss, @NonNull TextView btnViewDevices,
      @NonNull ConstraintLayout clEncryptPromptPanel,
      @NonNull PhonePBXVoiceMailListView listviewVoiceMails,
      @NonNull TextView tvEncryptionPrompt, @NonNull ViewStub voicemailFilterViewStub) {
    this.rootView = rootView;
    this.btnEncryptDismiss = btnEncryptDismiss;
    this.btnViewDevices = btnViewDevices;
    this.clEncryptPromptPanel = clEncryptPromptPanel;
    this.listviewVoiceMails = listviewVoiceMails;
    this.tvEncryptionPrompt = tvEncryptionPrompt;
    this.voicemailFilterViewStub = voicemailFilterViewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxVoicemailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxVoicemailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout params and return the layout
    // root itself. Attaching happens by hand below, so attachToParent may be true only when parent
    // is non-null.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_voicemail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxVoicemailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Leaving this labelled block with break skips the constructor call, and id still holds the
    // lookup that failed. Example: if btnViewDevices and tvEncryptionPrompt are both absent, the
    // break happens at btnViewDevices and that name is reported.
    missingId: {
      id = R.id.btnEncryptDismiss;
      // findChildViewById is generic, so a view that has this id but is not a TextView fails here
      // with ClassCastException instead of reaching the missing-id message.
      TextView btnEncryptDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnEncryptDismiss == null) {
        break missingId;
      }

      id = R.id.btnViewDevices;
      TextView btnViewDevices = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDevices == null) {
        break missingId;
      }

      id = R.id.clEncryptPromptPanel;
      ConstraintLayout clEncryptPromptPanel = ViewBindings.findChildViewById(rootView, id);
      if (clEncryptPromptPanel == null) {
        break missingId;
      }

      id = R.id.listviewVoiceMails;
      PhonePBXVoiceMailListView listviewVoiceMails = ViewBindings.findChildViewById(rootView, id);
      if (listviewVoiceMails == null) {
        break missingId;
      }

      id = R.id.tvEncryptionPrompt;
      TextView tvEncryptionPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryptionPrompt == null) {
        break missingId;
      }

      id = R.id.voicemailFilterViewStub;
      ViewStub voicemailFilterViewStub = ViewBindings.findChildViewById(rootView, id);
      if (voicemailFilterViewStub == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ZmFragmentPbxVoicemailBinding((LinearLayout) rootView, btnEncryptDismiss,
          btnViewDevices, clEncryptPromptPanel, listviewVoiceMails, tvEncryptionPrompt,
          voicemailFilterViewStub);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
