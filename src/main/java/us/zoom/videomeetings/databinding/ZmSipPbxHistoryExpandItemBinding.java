/*
 * Binds the zm_sip_pbx_history_expand_item layout, whose root is a LinearLayout, to typed fields
 * for twenty-three descendant views: text labels, nested layouts, a progress bar, a RecyclerView,
 * a seek bar, an image button and a custom player button. Both inflate overloads end in bind. bind
 * looks the children up one by one, stops at the first id it cannot find and throws with that id's
 * name. Only when every lookup succeeds does it build the immutable binding. The root view itself
 * fills two fields, rootView and sipExpandCoverContent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSeekBar;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton;

public final class ZmSipPbxHistoryExpandItemBinding implements ViewBinding {
  /**
   * Same object as sipExpandCoverContent; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout audioController;

  @NonNull
  public final RelativeLayout audioStatusController;

  /**
   * Audio player
   */
  @NonNull
  public final AudioPlayerControllerButton btnAudioPlayer;

  /**
   * Typed as a TextView rather than a button class; bind resolves it with that type.
   */
  @NonNull
  public final TextView btnAudioShare;

  @NonNull
  public final ImageView imgOutCall;

  @NonNull
  public final LinearLayout llRestrictIp;

  /**
   * Recording Transcript
   */
  @NonNull
  public final RelativeLayout panelRecordingTranscript;

  @NonNull
  public final LinearLayout panelScript;

  @NonNull
  public final RelativeLayout panelTranscriptLoading;

  @NonNull
  public final ProgressBar pbTranscriptLoadingProgress;

  /**
   * Only resolved here; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView recordingTranscript;

  @NonNull
  public final ZMSeekBar seekAudioPlayer;

  /**
   * Not found by a child lookup but taken from the root itself, so it and getRoot always refer to
   * the same view.
   */
  @NonNull
  public final LinearLayout sipExpandCoverContent;

  @NonNull
  public final TextView tvAsrEngine;

  @NonNull
  public final TextView tvTranscriptLoading;

  @NonNull
  public final TextView txtAudioPlayerCurrent;

  @NonNull
  public final TextView txtAudioPlayerTotal;

  @NonNull
  public final ZMSimpleEmojiTextView txtBuddyName;

  @NonNull
  public final TextView txtCallNo;

  @NonNull
  public final TextView txtCallback;

  /**
   * Declared as an ImageButton, not a TextView, so TextView methods are not available on it.
   */
  @NonNull
  public final ImageButton txtDelete;

  @NonNull
  public final TextView txtRecordStartTime;

  @NonNull
  public final TextView txtSpamInfo;

  @NonNull
  public final TextView txtSpeakerStatus;

  /**
   * Private and reached only from bind, which has already checked every argument for null. Many
   * neighbouring parameters share the type TextView, so a reordered argument would still compile;
   * the order must match the call in bind exactly.
   */
  private ZmSipPbxHistoryExpandItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout audioController, @NonNull RelativeLayout audioStatusController,
      @NonNull AudioPlayerControllerButton btnAudioPlayer, @NonNull TextView btnAudioShare,
      @NonNull ImageView imgOutCall, @NonNull LinearLayout llRestrictIp,
      @NonNull RelativeLayout panelRecordingTranscript, @NonNull LinearLayout panelScript,
      @NonNull RelativeLayout panelTranscriptLoading,
      @NonNull ProgressBar pbTranscriptLoadingProgress, @NonNull RecyclerView recordingTranscript,
      @NonNull ZMSeekBar seekAudioPlayer, @NonNull LinearLayout sipExpandCoverContent,
      @NonNull TextView tvAsrEngine, @NonNull TextView tvTranscriptLoading,
      @NonNull TextView txtAudioPlayerCurrent, @NonNull TextView txtAudioPlayerTotal,
      @NonNull ZMSimpleEmojiTextView txtBuddyName, @NonNull TextView txtCallNo,
      @NonNull TextView txtCallback, @NonNull ImageButton txtDelete,
      @NonNull TextView txtRecordStartTime, @NonNull TextView txtSpamInfo,
      @NonNull TextView txtSpeakerStatus) {
    this.rootView = rootView;
    this.audioController = audioController;
    this.audioStatusController = audioStatusController;
    this.btnAudioPlayer = btnAudioPlayer;
    this.btnAudioShare = btnAudioShare;
    this.imgOutCall = imgOutCall;
    this.llRestrictIp = llRestrictIp;
    this.panelRecordingTranscript = panelRecordingTranscript;
    this.panelScript = panelScript;
    this.panelTranscriptLoading = panelTranscriptLoading;
    this.pbTranscriptLoadingProgress = pbTranscriptLoadingProgress;
    this.recordingTranscript = recordingTranscript;
    this.seekAudioPlayer = seekAudioPlayer;
    this.sipExpandCoverContent = sipExpandCoverContent;
    this.tvAsrEngine = tvAsrEngine;
    this.tvTranscriptLoading = tvTranscriptLoading;
    this.txtAudioPlayerCurrent = txtAudioPlayerCurrent;
    this.txtAudioPlayerTotal = txtAudioPlayerTotal;
    this.txtBuddyName = txtBuddyName;
    this.txtCallNo = txtCallNo;
    this.txtCallback = txtCallback;
    this.txtDelete = txtDelete;
    this.txtRecordStartTime = txtRecordStartTime;
    this.txtSpamInfo = txtSpamInfo;
    this.txtSpeakerStatus = txtSpeakerStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout attributes are not turned into params until the view is added somewhere.
   */
  @NonNull
  public static ZmSipPbxHistoryExpandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipPbxHistoryExpandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; passing
    // the parent still supplies its layout params. attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.zm_sip_pbx_history_expand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipPbxHistoryExpandItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    // id is reassigned before every lookup, so after a break it holds exactly the lookup that
    // failed. A full pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.audioController;
      // findChildViewById searches the root's descendants but skips the root itself. Example: if
      // audioController is found but audioStatusController is not, id holds
      // R.id.audioStatusController at the break and none of the later ids are checked.
      RelativeLayout audioController = ViewBindings.findChildViewById(rootView, id);
      if (audioController == null) {
        break missingId;
      }

      id = R.id.audioStatusController;
      RelativeLayout audioStatusController = ViewBindings.findChildViewById(rootView, id);
      if (audioStatusController == null) {
        break missingId;
      }

      id = R.id.btnAudioPlayer;
      // The lookup result is cast to the declared type on assignment. A view that carries this id
      // but has another class throws ClassCastException instead of taking the missing-view path.
      AudioPlayerControllerButton btnAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioPlayer == null) {
        break missingId;
      }

      id = R.id.btnAudioShare;
      TextView btnAudioShare = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioShare == null) {
        break missingId;
      }

      id = R.id.imgOutCall;
      ImageView imgOutCall = ViewBindings.findChildViewById(rootView, id);
      if (imgOutCall == null) {
        break missingId;
      }

      id = R.id.ll_restrict_ip;
      LinearLayout llRestrictIp = ViewBindings.findChildViewById(rootView, id);
      if (llRestrictIp == null) {
        break missingId;
      }

      id = R.id.panelRecordingTranscript;
      RelativeLayout panelRecordingTranscript = ViewBindings.findChildViewById(rootView, id);
      if (panelRecordingTranscript == null) {
        break missingId;
      }

      id = R.id.panelScript;
      LinearLayout panelScript = ViewBindings.findChildViewById(rootView, id);
      if (panelScript == null) {
        break missingId;
      }

      id = R.id.panelTranscriptLoading;
      RelativeLayout panelTranscriptLoading = ViewBindings.findChildViewById(rootView, id);
      if (panelTranscriptLoading == null) {
        break missingId;
      }

      id = R.id.pbTranscriptLoadingProgress;
      ProgressBar pbTranscriptLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbTranscriptLoadingProgress == null) {
        break missingId;
      }

      id = R.id.recordingTranscript;
      RecyclerView recordingTranscript = ViewBindings.findChildViewById(rootView, id);
      if (recordingTranscript == null) {
        break missingId;
      }

      id = R.id.seekAudioPlayer;
      ZMSeekBar seekAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (seekAudioPlayer == null) {
        break missingId;
      }

      // The root has no child lookup because findChildViewById would not match the root itself.
      // The cast throws ClassCastException if the bound view is not a LinearLayout, and the same
      // cast is repeated at construction.
      LinearLayout sipExpandCoverContent = (LinearLayout) rootView;

      id = R.id.tvAsrEngine;
      TextView tvAsrEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvAsrEngine == null) {
        break missingId;
      }

      id = R.id.tvTranscriptLoading;
      TextView tvTranscriptLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscriptLoading == null) {
        break missingId;
      }

      id = R.id.txtAudioPlayerCurrent;
      TextView txtAudioPlayerCurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioPlayerCurrent == null) {
        break missingId;
      }

      id = R.id.txtAudioPlayerTotal;
      TextView txtAudioPlayerTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioPlayerTotal == null) {
        break missingId;
      }

      id = R.id.txtBuddyName;
      ZMSimpleEmojiTextView txtBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (txtBuddyName == null) {
        break missingId;
      }

      id = R.id.txtCallNo;
      TextView txtCallNo = ViewBindings.findChildViewById(rootView, id);
      if (txtCallNo == null) {
        break missingId;
      }

      id = R.id.txtCallback;
      TextView txtCallback = ViewBindings.findChildViewById(rootView, id);
      if (txtCallback == null) {
        break missingId;
      }

      id = R.id.txtDelete;
      ImageButton txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txtRecordStartTime;
      TextView txtRecordStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordStartTime == null) {
        break missingId;
      }

      id = R.id.txtSpamInfo;
      TextView txtSpamInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSpamInfo == null) {
        break missingId;
      }

      // This is the last of the twenty-three lookups; the position of a check in this sequence
      // decides which name is reported when several children are missing.
      id = R.id.txtSpeakerStatus;
      TextView txtSpeakerStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeakerStatus == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root is passed twice, once cast
      // and once as sipExpandCoverContent.
      return new ZmSipPbxHistoryExpandItemBinding((LinearLayout) rootView, audioController,
          audioStatusController, btnAudioPlayer, btnAudioShare, imgOutCall, llRestrictIp,
          panelRecordingTranscript, panelScript, panelTranscriptLoading,
          pbTranscriptLoadingProgress, recordingTranscript, seekAudioPlayer, sipExpandCoverContent,
          tvAsrEngine, tvTranscriptLoading, txtAudioPlayerCurrent, txtAudioPlayerTotal,
          txtBuddyName, txtCallNo, txtCallback, txtDelete, txtRecordStartTime, txtSpamInfo,
          txtSpeakerStatus);
    }
    // getResourceName yields the full package, type and entry name for the failing id. The failure
    // is thrown as a NullPointerException carrying that name, so callers never receive a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
