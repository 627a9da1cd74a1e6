/*
 * Holds typed references to the views of one inflated transcript layout, so callers use fields
 * instead of repeated id lookups. Both inflate methods build the view tree and pass it to bind.
 * bind is the only caller of the private constructor. It checks that all seven children exist and
 * builds the object only then; otherwise it throws, naming the first id it could not find. Nothing
 * is stored except the view references. The layout's root must be a LinearLayout for the cast in
 * bind to succeed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipPbxHistoryExpandItemTranscriptionViewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout panelRecordingTranscript;

  @NonNull
  public final TextView panelRestrictIp;

  @NonNull
  public final RelativeLayout panelTranscriptLoading;

  @NonNull
  public final ProgressBar pbTranscriptLoadingProgress;

  @NonNull
  public final RecyclerView recordingTranscript;

  @NonNull
  public final TextView tvAsrEngine;

  @NonNull
  public final TextView tvTranscriptLoading;

  private ZmSipPbxHistoryExpandItemTranscriptionViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout panelRecordingTranscript, @NonNull TextView panelRestrictIp,
      @NonNull RelativeLayout panelTranscriptLoading, @NonNull ProgressBar pbTranscriptLoadingProgress,
      @NonNull RecyclerView recordingTranscript, @NonNull TextView tvAsrEngine,
      @NonNull TextView tvTranscriptLoading) {
    this.rootView = rootView;
    this.panelRecordingTranscript = panelRecordingTranscript;
    this.panelRestrictIp = panelRestrictIp;
    this.panelTranscriptLoading = panelTranscriptLoading;
    this.pbTranscriptLoadingProgress = pbTranscriptLoadingProgress;
    this.recordingTranscript = recordingTranscript;
    this.tvAsrEngine = tvAsrEngine;
    this.tvTranscriptLoading = tvTranscriptLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ZmSipPbxHistoryExpandItemTranscriptionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipPbxHistoryExpandItemTranscriptionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params for the root.
    // Attaching stays false so the call returns the root itself rather than the parent, and the
    // optional attach is done by hand below.
    View root = inflater.inflate(R.layout.zm_sip_pbx_history_expand_item_transcription_view, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipPbxHistoryExpandItemTranscriptionViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each break skips the constructor call and lands on the throw after the block, with id still
    // holding the id whose lookup failed. For example, if only tvAsrEngine is absent, the five
    // lookups before it succeed and the message names tvAsrEngine.
    missingId: {
      id = R.id.panelRecordingTranscript;
      RelativeLayout panelRecordingTranscript = ViewBindings.findChildViewById(rootView, id);
      if (panelRecordingTranscript == null) {
        break missingId;
      }

      id = R.id.panelRestrictIp;
      TextView panelRestrictIp = ViewBindings.findChildViewById(rootView, id);
      if (panelRestrictIp == null) {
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

      // Reached only when all seven lookups returned a view. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException if it is not.
      return new ZmSipPbxHistoryExpandItemTranscriptionViewBinding((LinearLayout) rootView,
          panelRecordingTranscript, panelRestrictIp, panelTranscriptLoading,
          pbTranscriptLoadingProgress, recordingTranscript, tvAsrEngine, tvTranscriptLoading);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the exception
    // names the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
