/*
 * Binds the zm_channel_preview_bottom_sheet layout, exposing its LinearLayout root and fourteen
 * child views. These are close and join buttons, title and info texts, two LinearLayouts, a
 * members text, frame and RecyclerView, a recent-messages list, and a progress bar and error text
 * each for content and recent messages. inflate inflates the layout, optionally attaches it, and
 * passes the root to bind. bind resolves the fourteen ids in a fixed order and throws a
 * NullPointerException naming the first missing one. It builds the binding only when all are
 * found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.ZMChildListView;
import us.zoom.videomeetings.R;

public final class ZmChannelPreviewBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Views are exposed as public final fields. The binding holds no state beyond these references,
   * so showing or hiding the progress and error views is up to callers.
   */
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final TextView channelPreviewContentError;

  @NonNull
  public final LinearLayout channelPreviewContentLinear;

  @NonNull
  public final ProgressBar channelPreviewContentProgress;

  @NonNull
  public final TextView channelPreviewInfo;

  @NonNull
  public final LinearLayout channelPreviewInfoLinear;

  @NonNull
  public final TextView channelPreviewMembers;

  @NonNull
  public final FrameLayout channelPreviewMembersLayout;

  @NonNull
  public final RecyclerView channelPreviewMembersListview;

  @NonNull
  public final ZMChildListView channelPreviewRecentMessages;

  @NonNull
  public final TextView channelPreviewRecentMessagesError;

  @NonNull
  public final ProgressBar channelPreviewRecentMessagesProgress;

  @NonNull
  public final TextView channelPreviewTitle;

  /**
   * Takes the root plus the fourteen views in the same order bind finds them. Keep the fields,
   * this parameter list and the call in bind in step when a view is added or removed.
   */
  private ZmChannelPreviewBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClose, @NonNull Button btnJoin,
      @NonNull TextView channelPreviewContentError,
      @NonNull LinearLayout channelPreviewContentLinear,
      @NonNull ProgressBar channelPreviewContentProgress, @NonNull TextView channelPreviewInfo,
      @NonNull LinearLayout channelPreviewInfoLinear, @NonNull TextView channelPreviewMembers,
      @NonNull FrameLayout channelPreviewMembersLayout,
      @NonNull RecyclerView channelPreviewMembersListview,
      @NonNull ZMChildListView channelPreviewRecentMessages,
      @NonNull TextView channelPreviewRecentMessagesError,
      @NonNull ProgressBar channelPreviewRecentMessagesProgress,
      @NonNull TextView channelPreviewTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnJoin = btnJoin;
    this.channelPreviewContentError = channelPreviewContentError;
    this.channelPreviewContentLinear = channelPreviewContentLinear;
    this.channelPreviewContentProgress = channelPreviewContentProgress;
    this.channelPreviewInfo = channelPreviewInfo;
    this.channelPreviewInfoLinear = channelPreviewInfoLinear;
    this.channelPreviewMembers = channelPreviewMembers;
    this.channelPreviewMembersLayout = channelPreviewMembersLayout;
    this.channelPreviewMembersListview = channelPreviewMembersListview;
    this.channelPreviewRecentMessages = channelPreviewRecentMessages;
    this.channelPreviewRecentMessagesError = channelPreviewRecentMessagesError;
    this.channelPreviewRecentMessagesProgress = channelPreviewRecentMessagesProgress;
    this.channelPreviewTitle = channelPreviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChannelPreviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChannelPreviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new LinearLayout rather than parent. When
    // attachToParent is true, the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_channel_preview_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChannelPreviewBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      // From here on the resource ids are snake_case while the fields are camelCase; for example,
      // R.id.channel_preview_content_error binds to channelPreviewContentError. Renaming an id in
      // the layout means changing the matching R.id reference here.
      id = R.id.channel_preview_content_error;
      TextView channelPreviewContentError = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewContentError == null) {
        break missingId;
      }

      id = R.id.channel_preview_content_linear;
      LinearLayout channelPreviewContentLinear = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewContentLinear == null) {
        break missingId;
      }

      id = R.id.channel_preview_content_progress;
      ProgressBar channelPreviewContentProgress = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewContentProgress == null) {
        break missingId;
      }

      id = R.id.channel_preview_info;
      TextView channelPreviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewInfo == null) {
        break missingId;
      }

      id = R.id.channel_preview_info_linear;
      LinearLayout channelPreviewInfoLinear = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewInfoLinear == null) {
        break missingId;
      }

      id = R.id.channel_preview_members;
      TextView channelPreviewMembers = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewMembers == null) {
        break missingId;
      }

      id = R.id.channel_preview_members_layout;
      FrameLayout channelPreviewMembersLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewMembersLayout == null) {
        break missingId;
      }

      id = R.id.channel_preview_members_listview;
      // ViewBindings.findChildViewById searches below rootView. The result is cast to the declared
      // type on assignment, so a view of a different class under this id throws ClassCastException
      // rather than reaching the missing-view path.
      RecyclerView channelPreviewMembersListview = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewMembersListview == null) {
        break missingId;
      }

      id = R.id.channel_preview_recent_messages;
      // Example: if the recent-messages list is absent, id holds
      // R.id.channel_preview_recent_messages when the block breaks. The three lookups after it are
      // skipped, and the error names that id.
      ZMChildListView channelPreviewRecentMessages = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewRecentMessages == null) {
        break missingId;
      }

      id = R.id.channel_preview_recent_messages_error;
      TextView channelPreviewRecentMessagesError = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewRecentMessagesError == null) {
        break missingId;
      }

      id = R.id.channel_preview_recent_messages_progress;
      ProgressBar channelPreviewRecentMessagesProgress = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewRecentMessagesProgress == null) {
        break missingId;
      }

      id = R.id.channel_preview_title;
      TextView channelPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new ZmChannelPreviewBottomSheetBinding((LinearLayout) rootView, btnClose, btnJoin,
          channelPreviewContentError, channelPreviewContentLinear, channelPreviewContentProgress,
          channelPreviewInfo, channelPreviewInfoLinear, channelPreviewMembers,
          channelPreviewMembersLayout, channelPreviewMembersListview, channelPreviewRecentMessages,
          channelPreviewRecentMessagesError, channelPreviewRecentMessagesProgress,
          channelPreviewTitle);
    }
    // getResourceName returns the full package:id/entry name, so the message shows the snake_case
    // id, such as id/channel_preview_title, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
