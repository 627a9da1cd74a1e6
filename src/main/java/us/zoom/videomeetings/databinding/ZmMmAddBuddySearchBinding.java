/*
 * Holds typed references to the views of the zm_mm_add_buddy_search layout, so callers read fields
 * instead of doing repeated id lookups. Either inflate overload builds the layout's view tree and
 * hands its root to bind. bind looks up all twenty-four child views by id in a fixed order and
 * passes them, with the RelativeLayout root, to the private constructor. If any lookup returns
 * null, bind stops at that view and throws a NullPointerException naming its resource, so no
 * instance is ever built with a field left unset. After construction the instance only exposes
 * these views and keeps no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmMmAddBuddySearchBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. The constructor
   * receives it already cast to RelativeLayout by bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionPanel;

  @NonNull
  public final LinearLayout actionSharePanel;

  @NonNull
  public final TextView actionShareText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout addPanel;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final LinearLayout chatPanel;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final EditText editText;

  /**
   * A second, separate EditText bound from its own id. It is not an alias of editText.
   */
  @NonNull
  public final EditText editText2;

  @NonNull
  public final LinearLayout emailPanel;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView invitationSentText;

  @NonNull
  public final LinearLayout newMessageBanner;

  @NonNull
  public final TextView newMessageBannerText;

  @NonNull
  public final TextView noteCharCounter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView screenName;

  @NonNull
  public final LinearLayout sentPanel;

  /**
   * Bound from the id title_bar. The field name is the camel-cased form of that id.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed as plain View, so callers need their own cast to use any widget-specific method on it.
   */
  @NonNull
  public final View viewRight;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor just stores each reference once.
   */
  private ZmMmAddBuddySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionPanel, @NonNull LinearLayout actionSharePanel,
      @NonNull TextView actionShareText, @NonNull TextView actionText,
      @NonNull LinearLayout addPanel, @NonNull AvatarView avatar, @NonNull Button btnBack,
      @NonNull LinearLayout chatPanel, @NonNull LinearLayout contentPanel,
      @NonNull EditText editText, @NonNull EditText editText2, @NonNull LinearLayout emailPanel,
      @NonNull TextView emailText, @NonNull TextView errorText,
      @NonNull TextView invitationSentText, @NonNull LinearLayout newMessageBanner,
      @NonNull TextView newMessageBannerText, @NonNull TextView noteCharCounter,
      @NonNull ProgressBar progressBar, @NonNull TextView screenName,
      @NonNull LinearLayout sentPanel, @NonNull ZMIOSStyleTitlebarLayout titleBar,
      @NonNull TextView txtTitle, @NonNull View viewRight) {
    this.rootView = rootView;
    this.actionPanel = actionPanel;
    this.actionSharePanel = actionSharePanel;
    this.actionShareText = actionShareText;
    this.actionText = actionText;
    this.addPanel = addPanel;
    this.avatar = avatar;
    this.btnBack = btnBack;
    this.chatPanel = chatPanel;
    this.contentPanel = contentPanel;
    this.editText = editText;
    this.editText2 = editText2;
    this.emailPanel = emailPanel;
    this.emailText = emailText;
    this.errorText = errorText;
    this.invitationSentText = invitationSentText;
    this.newMessageBanner = newMessageBanner;
    this.newMessageBannerText = newMessageBannerText;
    this.noteCharCounter = noteCharCounter;
    this.progressBar = progressBar;
    this.screenName = screenName;
    this.sentPanel = sentPanel;
    this.titleBar = titleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  /**
   * Returns the same RelativeLayout object that bind was given, not a copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmAddBuddySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmAddBuddySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToRoot is true, LayoutInflater returns
    // the parent instead of the layout root, and bind needs the layout's own root. The parent here
    // only supplies layout params.
    View root = inflater.inflate(R.layout.zm_mm_add_buddy_search, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a required view is missing, the exception is thrown with the root
    // already attached to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, as long as all twenty-four ids are present
   * below the root. A root that is not a RelativeLayout fails with ClassCastException at the
   * constructor call.
   */
  @NonNull
  public static ZmMmAddBuddySearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // Lookups run in field order, so when several views are missing, the message names the first
    // in that order. For example, with both avatar and btnBack absent, it names avatar.
    missingId: {
      id = R.id.actionPanel;
      // findChildViewById returns null when the id is absent, and null is the only result checked
      // here. A view found under the id but of another class fails with ClassCastException at this
      // assignment instead.
      RelativeLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = R.id.actionSharePanel;
      LinearLayout actionSharePanel = ViewBindings.findChildViewById(rootView, id);
      if (actionSharePanel == null) {
        break missingId;
      }

      id = R.id.actionShareText;
      TextView actionShareText = ViewBindings.findChildViewById(rootView, id);
      if (actionShareText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.addPanel;
      LinearLayout addPanel = ViewBindings.findChildViewById(rootView, id);
      if (addPanel == null) {
        break missingId;
      }

      id = R.id.avatar;
      // AvatarView is a custom class, so the view under this id must be that class or a subclass
      // of it.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.chatPanel;
      LinearLayout chatPanel = ViewBindings.findChildViewById(rootView, id);
      if (chatPanel == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.emailPanel;
      LinearLayout emailPanel = ViewBindings.findChildViewById(rootView, id);
      if (emailPanel == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.invitationSentText;
      TextView invitationSentText = ViewBindings.findChildViewById(rootView, id);
      if (invitationSentText == null) {
        break missingId;
      }

      id = R.id.newMessageBanner;
      LinearLayout newMessageBanner = ViewBindings.findChildViewById(rootView, id);
      if (newMessageBanner == null) {
        break missingId;
      }

      id = R.id.newMessageBannerText;
      TextView newMessageBannerText = ViewBindings.findChildViewById(rootView, id);
      if (newMessageBannerText == null) {
        break missingId;
      }

      id = R.id.noteCharCounter;
      TextView noteCharCounter = ViewBindings.findChildViewById(rootView, id);
      if (noteCharCounter == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.screenName;
      TextView screenName = ViewBindings.findChildViewById(rootView, id);
      if (screenName == null) {
        break missingId;
      }

      id = R.id.sentPanel;
      LinearLayout sentPanel = ViewBindings.findChildViewById(rootView, id);
      if (sentPanel == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The view type must match ZMIOSStyleTitlebarLayout, not just any ViewGroup, or the
      // assignment cast fails.
      ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. rootView is cast only now, so a
      // missing child is reported before a wrong root type.
      return new ZmMmAddBuddySearchBinding((RelativeLayout) rootView, actionPanel, actionSharePanel,
          actionShareText, actionText, addPanel, avatar, btnBack, chatPanel, contentPanel, editText,
          editText2, emailPanel, emailText, errorText, invitationSentText, newMessageBanner,
          newMessageBannerText, noteCharCounter, progressBar, screenName, sentPanel, titleBar,
          txtTitle, viewRight);
    }
    // Reached only through a break. getResourceName turns the missing view's id into a full name
    // of the form package:id/errorText for the message. It throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
