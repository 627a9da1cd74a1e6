/*
 * Collects the nine child views of a message layout with an open-channel title, description and
 * button into typed final fields. inflate puts the layout's content into a required parent and
 * hands that parent to bind, so the parent becomes the root. bind checks each id in turn and
 * returns a fully populated instance when all nine exist. Otherwise it throws a
 * NullPointerException naming the first id it could not find, so callers never hold a partly
 * filled binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import us.zoom.videomeetings.R;

public final class ZmMessageSharedSpacesOpenChannelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain ImageView here, not the AvatarView used by the schedule-meeting, template and
   * text-receive bindings, so AvatarView methods are not reachable through it.
   */
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final MaterialCardView indicatorLineView;

  @NonNull
  public final LinearLayout panelTextMessage;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final Button sharedSpaceOpenChannelBtn;

  @NonNull
  public final TextView sharedSpaceOpenChannelDesc;

  @NonNull
  public final TextView sharedSpaceOpenChannelTitle;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMessageSharedSpacesOpenChannelBinding(@NonNull View rootView,
      @NonNull ImageView avatarView, @NonNull ImageView imgStatus,
      @NonNull MaterialCardView indicatorLineView, @NonNull LinearLayout panelTextMessage,
      @NonNull ProgressBar progressBar1, @NonNull Button sharedSpaceOpenChannelBtn,
      @NonNull TextView sharedSpaceOpenChannelDesc,
      @NonNull TextView sharedSpaceOpenChannelTitle, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgStatus = imgStatus;
    this.indicatorLineView = indicatorLineView;
    this.panelTextMessage = panelTextMessage;
    this.progressBar1 = progressBar1;
    this.sharedSpaceOpenChannelBtn = sharedSpaceOpenChannelBtn;
    this.sharedSpaceOpenChannelDesc = sharedSpaceOpenChannelDesc;
    this.sharedSpaceOpenChannelTitle = sharedSpaceOpenChannelTitle;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Rejects a null parent because inflation attaches into it and bind then searches it; the
   * returned binding's root is that parent, which may also hold other children.
   */
  @NonNull
  public static ZmMessageSharedSpacesOpenChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches automatically when parent is non-null, so no separate
    // addView call follows.
    inflater.inflate(R.layout.zm_message_shared_spaces_open_channel, parent);
    return bind(parent);
  }

  /**
   * The lookups run in field order and stop at the first null. Example: if
   * sharedSpaceOpenChannelBtn is missing, id is R.id.sharedSpaceOpenChannelBtn and the two text
   * views after it are never searched.
   */
  @NonNull
  public static ZmMessageSharedSpacesOpenChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarView;
      @Nullable ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      @Nullable ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.indicatorLineView;
      @Nullable MaterialCardView indicatorLineView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLineView == null) {
        break missingId;
      }

      // The resource id is panel_textMessage while the field is panelTextMessage; changing the id
      // in the layout requires changing this reference too.
      id = R.id.panel_textMessage;
      @Nullable LinearLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelTextMessage == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      @Nullable ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.sharedSpaceOpenChannelBtn;
      @Nullable Button sharedSpaceOpenChannelBtn = ViewBindings.findChildViewById(rootView, id);
      if (sharedSpaceOpenChannelBtn == null) {
        break missingId;
      }

      id = R.id.sharedSpaceOpenChannelDesc;
      @Nullable TextView sharedSpaceOpenChannelDesc = ViewBindings.findChildViewById(rootView, id);
      if (sharedSpaceOpenChannelDesc == null) {
        break missingId;
      }

      id = R.id.sharedSpaceOpenChannelTitle;
      @Nullable TextView sharedSpaceOpenChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedSpaceOpenChannelTitle == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      @Nullable ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // The cast is a plain upcast since rootView is already a View, so any view type is accepted
      // as root.
      return new ZmMessageSharedSpacesOpenChannelBinding((View) rootView, avatarView, imgStatus,
          indicatorLineView, panelTextMessage, progressBar1, sharedSpaceOpenChannelBtn,
          sharedSpaceOpenChannelDesc, sharedSpaceOpenChannelTitle, zmMmStarred);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
