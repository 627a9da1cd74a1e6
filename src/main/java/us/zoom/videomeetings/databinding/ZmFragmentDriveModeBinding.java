/*
 * Holds direct references to the views of the R.layout.zm_fragment_drive_mode layout, so callers
 * reach them through fields instead of repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind finds thirteen child views by id and passes them, with the root,
 * to the private constructor. No other code shown creates an instance, so a returned binding has
 * every public field set once and non-null. If the layout lacks any required id, bind throws
 * instead of returning a partly filled object.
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

public final class ZmFragmentDriveModeBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed only through getRoot; topbar is a
   * different ConstraintLayout found below it by id.
   */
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
   * A ConstraintLayout Group is a helper view, but bind still finds it by id like any other child,
   * so the layout must contain it for bind to succeed.
   */
  @NonNull
  public final Group leaveCancelGroup;

  @NonNull
  public final LinearLayout llStatusContainer;

  @NonNull
  public final View placehoder;

  @NonNull
  public final ZMTipLayer tipLayerForDriveMode;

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
   * Called only from bind, after every lookup has returned a view, so each argument is already
   * known to be non-null.
   */
  private ZmFragmentDriveModeBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ZmFragmentDriveModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentDriveModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so parent only supplies
    // layout params; attaching is a separate addView step, which keeps the returned root the
    // inflated view rather than the parent. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.zm_fragment_drive_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the ids in a fixed order and stops at the first lookup that returns null, so only one
   * missing view is ever reported; for example, if both btnLeave and txtTitle are absent, the
   * search stops at btnLeave and txtTitle is never checked.
   */
  @NonNull
  public static ZmFragmentDriveModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCancelLeaveMeeting;
      // findChildViewById searches the views below rootView, not rootView itself, and its result
      // type comes from the variable, so a view with this id of another type fails with
      // ClassCastException rather than the missing-view error.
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

      // Reached only when all thirteen lookups succeeded; the cast requires the layout's top
      // element to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ZmFragmentDriveModeBinding((ConstraintLayout) rootView, btnCancelLeaveMeeting,
          btnLeave, btnTabSpeaker, imgAudioSource, leaveCancelGroup, llStatusContainer, placehoder,
          tipLayerForDriveMode, topbar, txtAudioStatus, txtSpeakerMsg, txtTitle, txtVideoStatus);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // the layout's id name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
