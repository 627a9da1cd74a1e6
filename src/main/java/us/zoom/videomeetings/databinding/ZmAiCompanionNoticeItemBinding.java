/*
 * Binds the views of one AI notice row to typed fields. The row has a LinearLayout root holding an
 * icon, an open-URL image button, an inner notice panel, and the name and service texts. The
 * inflate overloads inflate the row layout and pass the root to bind, and bind can also be called
 * on a row view that already exists. bind resolves all five children before it constructs the
 * binding, so each field is non-null afterwards.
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

public final class ZmAiCompanionNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgAiIcon;

  @NonNull
  public final ImageButton imgOpenUrl;

  /**
   * A second LinearLayout found below the root. The root itself is never matched by the lookups in
   * bind, so this must be a separate descendant.
   */
  @NonNull
  public final LinearLayout panelAiNotice;

  @NonNull
  public final TextView txtAiNoticeName;

  @NonNull
  public final TextView txtAiNoticeService;

  /**
   * Private, and only bind calls it, with arguments already checked for null.
   */
  private ZmAiCompanionNoticeItemBinding(@NonNull LinearLayout rootView,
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
  public static ZmAiCompanionNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's layout_ attributes do not yet become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAiCompanionNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the row root. A parent passed here
    // only supplies layout params.
    View root = inflater.inflate(R.layout.zm_ai_companion_notice_item, parent, false);
    // Attachment is done by hand and needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAiCompanionNoticeItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow field order, and the first null result breaks out with id still naming
    // that view. Example: if imgAiIcon and imgOpenUrl are found but panelAiNotice is not, id is
    // R.id.panelAiNotice and the text lookups are skipped.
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

      // Reached only when all five views are found. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ZmAiCompanionNoticeItemBinding((LinearLayout) rootView, imgAiIcon, imgOpenUrl,
          panelAiNotice, txtAiNoticeName, txtAiNoticeService);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
