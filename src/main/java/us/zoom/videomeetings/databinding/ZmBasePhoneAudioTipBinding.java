/*
 * Binds the zm_base_phone_audio_tip layout, a ConstraintLayout root with a title, an action panel
 * and three buttons, to typed fields. inflate creates the tree and passes its root to bind, which
 * finds all five children by id and returns the binding, or throws a NullPointerException naming
 * the first one it could not find. No field is optional, so a built binding has every view
 * non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmBasePhoneAudioTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnHangUp;

  @NonNull
  public final Button btnJoinZoomPhoneAudio;

  @NonNull
  public final LinearLayout panelActions;

  @NonNull
  public final ZMCommonTextView txtTitle;

  private ZmBasePhoneAudioTipBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnHangUp, @NonNull Button btnJoinZoomPhoneAudio,
      @NonNull LinearLayout panelActions, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnHangUp = btnHangUp;
    this.btnJoinZoomPhoneAudio = btnJoinZoomPhoneAudio;
    this.panelActions = panelActions;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout; the narrowing cast is done once in bind.
    return rootView;
  }

  @NonNull
  public static ZmBasePhoneAudioTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBasePhoneAudioTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching, if asked, is done with
    // addView afterwards, which fails on a null parent.
    View root = inflater.inflate(R.layout.zm_base_phone_audio_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBasePhoneAudioTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order btnCancel, btnHangUp, btnJoinZoomPhoneAudio, panelActions,
      // txtTitle. Example: a layout lacking both btnHangUp and txtTitle reports btnHangUp, since
      // the block exits at the first gap.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnHangUp;
      Button btnHangUp = ViewBindings.findChildViewById(rootView, id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.btnJoinZoomPhoneAudio;
      Button btnJoinZoomPhoneAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinZoomPhoneAudio == null) {
        break missingId;
      }

      id = R.id.panelActions;
      LinearLayout panelActions = ViewBindings.findChildViewById(rootView, id);
      if (panelActions == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast here, after every lookup succeeds, so a wrong root type surfaces as
      // ClassCastException only for a complete layout.
      return new ZmBasePhoneAudioTipBinding((ConstraintLayout) rootView, btnCancel, btnHangUp,
          btnJoinZoomPhoneAudio, panelActions, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
