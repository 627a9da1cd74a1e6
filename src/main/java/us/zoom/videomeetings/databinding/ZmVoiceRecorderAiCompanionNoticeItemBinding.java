/*
 * Wraps the inflated voice-recorder notice item layout, holding its linear root and five required
 * child views as final fields. Callers get an instance from inflate, which builds the layout and
 * then calls bind, or from bind directly on a tree that is already inflated. bind looks up each
 * child by id in a fixed order. It either builds the object with all five children or throws
 * naming the first missing id, so every field of a returned instance is non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmVoiceRecorderAiCompanionNoticeItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as the binding's single
   * top-level view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgAiIcon;

  @NonNull
  public final ImageButton imgOpenUrl;

  @NonNull
  public final LinearLayout panelAiNotice;

  @NonNull
  public final TextView txtAiNoticeName;

  @NonNull
  public final TextView txtAiNoticeService;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private ZmVoiceRecorderAiCompanionNoticeItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgAiIcon, @NonNull ImageButton imgOpenUrl,
      @NonNull LinearLayout panelAiNotice, @NonNull TextView txtAiNoticeName,
      @NonNull TextView txtAiNoticeService) {
    this.rootView = rootView;
    this.imgAiIcon = imgAiIcon;
    this.imgOpenUrl = imgOpenUrl;
    this.panelAiNotice = panelAiNotice;
    this.txtAiNoticeName = txtAiNoticeName;
    this.txtAiNoticeService = txtAiNoticeService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmVoiceRecorderAiCompanionNoticeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the view detached, with no parent to supply its root layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVoiceRecorderAiCompanionNoticeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attach is always false
    // here. Attaching, if asked for, happens in the next step through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_voice_recorder_ai_companion_notice_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmVoiceRecorderAiCompanionNoticeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imgAiIcon;
      AppCompatImageView imgAiIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAiIcon == null) {
        break missingId;
      }

      id = R.id.imgOpenUrl;
      ImageButton imgOpenUrl = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenUrl == null) {
        break missingId;
      }

      id = R.id.panelAiNotice;
      LinearLayout panelAiNotice = ViewBindings.findChildViewById(rootView, id);
      if (panelAiNotice == null) {
        break missingId;
      }

      id = R.id.txtAiNoticeName;
      TextView txtAiNoticeName = ViewBindings.findChildViewById(rootView, id);
      if (txtAiNoticeName == null) {
        break missingId;
      }

      id = R.id.txtAiNoticeService;
      TextView txtAiNoticeService = ViewBindings.findChildViewById(rootView, id);
      if (txtAiNoticeService == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new ZmVoiceRecorderAiCompanionNoticeItemBinding((LinearLayout) rootView, imgAiIcon,
          imgOpenUrl, panelAiNotice, txtAiNoticeName, txtAiNoticeService);
    }
    // id still holds the lookup that failed. If imgOpenUrl and txtAiNoticeName are both absent,
    // the message names only imgOpenUrl, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
