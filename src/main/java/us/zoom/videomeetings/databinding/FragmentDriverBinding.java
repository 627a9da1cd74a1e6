/*
 * Binds the driver-mode meeting layout. inflate builds R.layout.fragment_driver, and bind resolves
 * thirteen required views under the root: the leave and cancel-leave buttons, the speaker tab
 * button, the audio source icon, the status and speaker texts, the title, the tip layer, a top
 * bar, a status container, a placeholder view and a constraint Group. bind returns only if every
 * lookup succeeds. The first missing id aborts with an exception naming it, and getRoot returns
 * the ConstraintLayout root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

public final class FragmentDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelLeaveMeeting;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final ZMTextButton btnTabSpeaker;

  @NonNull
  public final ImageView imgAudioSource;

  /**
   * A ConstraintLayout Group draws nothing of its own. Setting its visibility applies that
   * visibility to all the views it references, and bind looks it up by id like any other view.
   */
  @NonNull
  public final Group leaveCancelGroup;

  @NonNull
  public final LinearLayout llStatusContainer;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View placehoder;

  @NonNull
  public final ZMTipLayer tipLayerForDriveMode;

  /**
   * A nested ConstraintLayout found by id, distinct from the root that bind casts at the end.
   */
  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final TextView txtAudioStatus;

  @NonNull
  public final TextView txtSpeakerMsg;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView txtVideoStatus;

  /**
   * Called only from bind after all thirteen lookups succeed, so none of these references is null.
   */
  private FragmentDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelLeaveMeeting, @NonNull Button btnLeave,
      @NonNull ZMTextButton btnTabSpeaker, @NonNull ImageView imgAudioSource,
      @NonNull Group leaveCancelGroup, @NonNull LinearLayout llStatusContainer,
      @NonNull View placehoder, @NonNull ZMTipLayer tipLayerForDriveMode,
      @NonNull ConstraintLayout topbar, @NonNull TextView txtAudioStatus,
      @NonNull TextView txtSpeakerMsg, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull TextView txtVideoStatus) {
    this.rootView = rootView;
    this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
    this.btnLeave = btnLeave;
    this.btnTabSpeaker = btnTabSpeaker;
    this.imgAudioSource = imgAudioSource;
    this.leaveCancelGroup = leaveCancelGroup;
    this.llStatusContainer = llStatusContainer;
    this.placehoder = placehoder;
    this.tipLayerForDriveMode = tipLayerForDriveMode;
    this.topbar = topbar;
    this.txtAudioStatus = txtAudioStatus;
    this.txtSpeakerMsg = txtSpeakerMsg;
    this.txtTitle = txtTitle;
    this.txtVideoStatus = txtVideoStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and has no LayoutParams until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is refused so the inflater returns the layout root, not the parent. addView below
    // attaches it only when asked, and parent is still used to shape the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one first stores its id. If txtSpeakerMsg is absent,
    // ten lookups succeed and the break fires with id equal to R.id.txtSpeakerMsg. txtTitle and
    // txtVideoStatus are then never searched.
    missingId: {
      id = R.id.btnCancelLeaveMeeting;
      Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLeaveMeeting == null) {
        break missingId;
      }

      id = R.id.btnLeave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btnTabSpeaker;
      ZMTextButton btnTabSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnTabSpeaker == null) {
        break missingId;
      }

      id = R.id.imgAudioSource;
      ImageView imgAudioSource = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioSource == null) {
        break missingId;
      }

      id = R.id.leaveCancelGroup;
      Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaveCancelGroup == null) {
        break missingId;
      }

      id = R.id.llStatusContainer;
      LinearLayout llStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStatusContainer == null) {
        break missingId;
      }

      id = R.id.placehoder;
      View placehoder = ViewBindings.findChildViewById(rootView, id);
      if (placehoder == null) {
        break missingId;
      }

      id = R.id.tipLayerForDriveMode;
      ZMTipLayer tipLayerForDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (tipLayerForDriveMode == null) {
        break missingId;
      }

      id = R.id.topbar;
      ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.txtAudioStatus;
      TextView txtAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioStatus == null) {
        break missingId;
      }

      id = R.id.txtSpeakerMsg;
      TextView txtSpeakerMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeakerMsg == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtVideoStatus;
      TextView txtVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoStatus == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout unchecked. A differently rooted layout throws
      // ClassCastException here rather than the missing-view exception.
      return new FragmentDriverBinding((ConstraintLayout) rootView, btnCancelLeaveMeeting, btnLeave,
          btnTabSpeaker, imgAudioSource, leaveCancelGroup, llStatusContainer, placehoder,
          tipLayerForDriveMode, topbar, txtAudioStatus, txtSpeakerMsg, txtTitle, txtVideoStatus);
    }
    // The id left by the break is resolved to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
