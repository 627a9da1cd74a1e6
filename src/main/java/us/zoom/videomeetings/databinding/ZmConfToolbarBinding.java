/*
 * Binds the zm_conf_toolbar layout, whose root is a ZMToolbarLayout, to thirteen typed button
 * fields. inflate creates the view tree and passes its root to bind. bind fetches each button by
 * id in alphabetical field order, mixing ToolbarButton and PListButton types, and builds the
 * binding only when all are present; otherwise it throws with the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ToolbarButton;

import us.zoom.plist.view.PListButton;
import us.zoom.uicommon.widget.view.ZMToolbarLayout;
import us.zoom.videomeetings.R;

public final class ZmConfToolbarBinding implements ViewBinding {
  /**
   * The root, cast to ZMToolbarLayout by bind; returned by getRoot.
   */
  @NonNull
  private final ZMToolbarLayout rootView;

  @NonNull
  public final ToolbarButton btnAVSettings;

  @NonNull
  public final ToolbarButton btnAudio;

  @NonNull
  public final PListButton btnChats;

  @NonNull
  public final ToolbarButton btnLowerHand;

  @NonNull
  public final PListButton btnMore;

  @NonNull
  public final PListButton btnPList;

  @NonNull
  public final ToolbarButton btnQA;

  @NonNull
  public final ToolbarButton btnRaiseHand;

  @NonNull
  public final ToolbarButton btnReactions;

  @NonNull
  public final ToolbarButton btnShare;

  @NonNull
  public final ToolbarButton btnStopShare;

  @NonNull
  public final ToolbarButton btnVideo;

  @NonNull
  public final ToolbarButton btnZRC;

  /**
   * Private so every instance comes from bind with all thirteen buttons non-null.
   */
  private ZmConfToolbarBinding(@NonNull ZMToolbarLayout rootView,
      @NonNull ToolbarButton btnAVSettings, @NonNull ToolbarButton btnAudio,
      @NonNull PListButton btnChats, @NonNull ToolbarButton btnLowerHand,
      @NonNull PListButton btnMore, @NonNull PListButton btnPList, @NonNull ToolbarButton btnQA,
      @NonNull ToolbarButton btnRaiseHand, @NonNull ToolbarButton btnReactions,
      @NonNull ToolbarButton btnShare, @NonNull ToolbarButton btnStopShare,
      @NonNull ToolbarButton btnVideo, @NonNull ToolbarButton btnZRC) {
    this.rootView = rootView;
    this.btnAVSettings = btnAVSettings;
    this.btnAudio = btnAudio;
    this.btnChats = btnChats;
    this.btnLowerHand = btnLowerHand;
    this.btnMore = btnMore;
    this.btnPList = btnPList;
    this.btnQA = btnQA;
    this.btnRaiseHand = btnRaiseHand;
    this.btnReactions = btnReactions;
    this.btnShare = btnShare;
    this.btnStopShare = btnStopShare;
    this.btnVideo = btnVideo;
    this.btnZRC = btnZRC;
  }

  @Override
  @NonNull
  public ZMToolbarLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root's layout_ attributes are not applied until
   * it is added to a container.
   */
  @NonNull
  public static ZmConfToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching requires a non-null parent, since addView is invoked on it without a check.
   */
  @NonNull
  public static ZmConfToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams here, while the attach itself is done by the
    // explicit addView.
    View root = inflater.inflate(R.layout.zm_conf_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView, in the order listed, and throws on the first id
   * with no matching view.
   */
  @NonNull
  public static ZmConfToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return, leaving id on the failed lookup for the error
    // message.
    missingId: {
      id = R.id.btnAVSettings;
      ToolbarButton btnAVSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAVSettings == null) {
        break missingId;
      }

      id = R.id.btnAudio;
      ToolbarButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnChats;
      // btnChats, btnMore and btnPList are expected as PListButton while the rest are
      // ToolbarButton; a view with the right id but the other type throws ClassCastException
      // instead of the missing-id error.
      PListButton btnChats = ViewBindings.findChildViewById(rootView, id);
      if (btnChats == null) {
        break missingId;
      }

      id = R.id.btnLowerHand;
      ToolbarButton btnLowerHand = ViewBindings.findChildViewById(rootView, id);
      if (btnLowerHand == null) {
        break missingId;
      }

      id = R.id.btnMore;
      PListButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnPList;
      PListButton btnPList = ViewBindings.findChildViewById(rootView, id);
      if (btnPList == null) {
        break missingId;
      }

      id = R.id.btnQA;
      ToolbarButton btnQA = ViewBindings.findChildViewById(rootView, id);
      if (btnQA == null) {
        break missingId;
      }

      id = R.id.btnRaiseHand;
      ToolbarButton btnRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (btnRaiseHand == null) {
        break missingId;
      }

      id = R.id.btnReactions;
      ToolbarButton btnReactions = ViewBindings.findChildViewById(rootView, id);
      if (btnReactions == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ToolbarButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnStopShare;
      ToolbarButton btnStopShare = ViewBindings.findChildViewById(rootView, id);
      if (btnStopShare == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      ToolbarButton btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btnZRC;
      ToolbarButton btnZRC = ViewBindings.findChildViewById(rootView, id);
      if (btnZRC == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; a root that is not a ZMToolbarLayout fails this
      // cast.
      return new ZmConfToolbarBinding((ZMToolbarLayout) rootView, btnAVSettings, btnAudio, btnChats,
          btnLowerHand, btnMore, btnPList, btnQA, btnRaiseHand, btnReactions, btnShare,
          btnStopShare, btnVideo, btnZRC);
    }
    // If, say, btnZRC alone is missing, all twelve earlier lookups pass and the message ends with
    // the resource name ":id/btnZRC".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
