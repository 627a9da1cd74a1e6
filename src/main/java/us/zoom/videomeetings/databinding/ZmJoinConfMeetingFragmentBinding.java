/*
 * Binds the zm_join_conf_meeting_fragment layout, whose FrameLayout root holds seventeen named
 * views: dropdown buttons, text views, a join button, two checked text views, two custom
 * auto-complete fields, a plain EditText, option rows, several panels and a text view. The two
 * inflate overloads inflate the layout and forward its root to bind, and bind can also be called
 * on a root from elsewhere. bind resolves all seventeen views one by one and only then builds the
 * object through the private constructor. The object holds final references to them, so code using
 * it touches these widgets without repeating id lookups. A failed lookup aborts the whole binding
 * with a NullPointerException that names the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ConfNumberAutoCompleteTextView;
import com.belrozo.videobox.view.VanityUrlAutoCompleteTextView;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmJoinConfMeetingFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnConfNumberDropdown;

  @NonNull
  public final ImageButton btnConfVanityUrlDropdown;

  @NonNull
  public final ZMCommonTextView btnGotoMeetingId;

  @NonNull
  public final ZMCommonTextView btnGotoVanityUrl;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final ZMCheckedTextView chkNoAudio;

  @NonNull
  public final ZMCheckedTextView chkNoVideo;

  @NonNull
  public final ConfNumberAutoCompleteTextView edtConfNumber;

  @NonNull
  public final VanityUrlAutoCompleteTextView edtConfVanityUrl;

  @NonNull
  public final EditText edtScreenName;

  @NonNull
  public final LinearLayout optionNoAudio;

  @NonNull
  public final LinearLayout optionNoVideo;

  @NonNull
  public final ZMSettingsCategory panelActions;

  @NonNull
  public final RelativeLayout panelConfNumber;

  @NonNull
  public final LinearLayout panelConfVanityUrl;

  @NonNull
  public final LinearLayout panelScreenName;

  @NonNull
  public final ZMCommonTextView txtMsgTermsAndPrivacy;

  /**
   * Seventeen child references plus the root arrive in the same order bind resolves them; only
   * bind calls this, after every lookup has come back non-null.
   */
  private ZmJoinConfMeetingFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnConfNumberDropdown, @NonNull ImageButton btnConfVanityUrlDropdown,
      @NonNull ZMCommonTextView btnGotoMeetingId, @NonNull ZMCommonTextView btnGotoVanityUrl,
      @NonNull Button btnJoin, @NonNull ZMCheckedTextView chkNoAudio,
      @NonNull ZMCheckedTextView chkNoVideo, @NonNull ConfNumberAutoCompleteTextView edtConfNumber,
      @NonNull VanityUrlAutoCompleteTextView edtConfVanityUrl, @NonNull EditText edtScreenName,
      @NonNull LinearLayout optionNoAudio, @NonNull LinearLayout optionNoVideo,
      @NonNull ZMSettingsCategory panelActions, @NonNull RelativeLayout panelConfNumber,
      @NonNull LinearLayout panelConfVanityUrl, @NonNull LinearLayout panelScreenName,
      @NonNull ZMCommonTextView txtMsgTermsAndPrivacy) {
    this.rootView = rootView;
    this.btnConfNumberDropdown = btnConfNumberDropdown;
    this.btnConfVanityUrlDropdown = btnConfVanityUrlDropdown;
    this.btnGotoMeetingId = btnGotoMeetingId;
    this.btnGotoVanityUrl = btnGotoVanityUrl;
    this.btnJoin = btnJoin;
    this.chkNoAudio = chkNoAudio;
    this.chkNoVideo = chkNoVideo;
    this.edtConfNumber = edtConfNumber;
    this.edtConfVanityUrl = edtConfVanityUrl;
    this.edtScreenName = edtScreenName;
    this.optionNoAudio = optionNoAudio;
    this.optionNoVideo = optionNoVideo;
    this.panelActions = panelActions;
    this.panelConfNumber = panelConfNumber;
    this.panelConfVanityUrl = panelConfVanityUrl;
    this.panelScreenName = panelScreenName;
    this.txtMsgTermsAndPrivacy = txtMsgTermsAndPrivacy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmJoinConfMeetingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching yield a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinConfMeetingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows parent for layout params; attaching is
    // left to the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_join_conf_meeting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmJoinConfMeetingFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported below.
    int id;
    // The seventeen lookups share one id variable, written just before each search, so a break
    // leaves it at the first view found missing. For example, if every view up to chkNoVideo
    // exists but edtConfNumber does not, id equals R.id.edtConfNumber and the later lookups never
    // run.
    missingId: {
      id = R.id.btnConfNumberDropdown;
      // findChildViewById searches below rootView but not rootView itself, and it also reaches
      // nested descendants, so views inside panels such as panelConfNumber are found from the root
      // directly.
      ImageButton btnConfNumberDropdown = ViewBindings.findChildViewById(rootView, id);
      if (btnConfNumberDropdown == null) {
        break missingId;
      }

      id = R.id.btnConfVanityUrlDropdown;
      ImageButton btnConfVanityUrlDropdown = ViewBindings.findChildViewById(rootView, id);
      if (btnConfVanityUrlDropdown == null) {
        break missingId;
      }

      id = R.id.btnGotoMeetingId;
      ZMCommonTextView btnGotoMeetingId = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoMeetingId == null) {
        break missingId;
      }

      id = R.id.btnGotoVanityUrl;
      ZMCommonTextView btnGotoVanityUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoVanityUrl == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.chkNoAudio;
      ZMCheckedTextView chkNoAudio = ViewBindings.findChildViewById(rootView, id);
      if (chkNoAudio == null) {
        break missingId;
      }

      id = R.id.chkNoVideo;
      ZMCheckedTextView chkNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (chkNoVideo == null) {
        break missingId;
      }

      id = R.id.edtConfNumber;
      // The lookup is generic, so a view with this id that is not a ConfNumberAutoCompleteTextView
      // fails with a ClassCastException at this assignment instead of breaking out.
      ConfNumberAutoCompleteTextView edtConfNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtConfNumber == null) {
        break missingId;
      }

      id = R.id.edtConfVanityUrl;
      VanityUrlAutoCompleteTextView edtConfVanityUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtConfVanityUrl == null) {
        break missingId;
      }

      id = R.id.edtScreenName;
      EditText edtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (edtScreenName == null) {
        break missingId;
      }

      id = R.id.optionNoAudio;
      LinearLayout optionNoAudio = ViewBindings.findChildViewById(rootView, id);
      if (optionNoAudio == null) {
        break missingId;
      }

      id = R.id.optionNoVideo;
      LinearLayout optionNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (optionNoVideo == null) {
        break missingId;
      }

      id = R.id.panelActions;
      // The containers panelActions, panelConfNumber, panelConfVanityUrl and panelScreenName are
      // required like the leaf views, so removing any of them from the layout makes bind throw.
      ZMSettingsCategory panelActions = ViewBindings.findChildViewById(rootView, id);
      if (panelActions == null) {
        break missingId;
      }

      id = R.id.panelConfNumber;
      RelativeLayout panelConfNumber = ViewBindings.findChildViewById(rootView, id);
      if (panelConfNumber == null) {
        break missingId;
      }

      id = R.id.panelConfVanityUrl;
      LinearLayout panelConfVanityUrl = ViewBindings.findChildViewById(rootView, id);
      if (panelConfVanityUrl == null) {
        break missingId;
      }

      id = R.id.panelScreenName;
      LinearLayout panelScreenName = ViewBindings.findChildViewById(rootView, id);
      if (panelScreenName == null) {
        break missingId;
      }

      id = R.id.txtMsgTermsAndPrivacy;
      ZMCommonTextView txtMsgTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgTermsAndPrivacy == null) {
        break missingId;
      }

      // The root of this layout must be a FrameLayout, or the cast throws a ClassCastException
      // after all lookups have succeeded.
      return new ZmJoinConfMeetingFragmentBinding((FrameLayout) rootView, btnConfNumberDropdown,
          btnConfVanityUrlDropdown, btnGotoMeetingId, btnGotoVanityUrl, btnJoin, chkNoAudio,
          chkNoVideo, edtConfNumber, edtConfVanityUrl, edtScreenName, optionNoAudio, optionNoVideo,
          panelActions, panelConfNumber, panelConfVanityUrl, panelScreenName, txtMsgTermsAndPrivacy);
    }
    // getResourceName converts the id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
