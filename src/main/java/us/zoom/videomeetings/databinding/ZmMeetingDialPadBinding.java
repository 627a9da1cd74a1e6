/*
 * Binds the dial pad layout, whose root is a RelativeLayout, to twelve typed descendant
 * references, including a DialKeyboardView, a ZmThumbnailRenderViewPanel, several text views and
 * an EditText. The inflate overloads build the view tree from the layout resource and delegate to
 * bind. bind resolves all twelve children in a fixed order and throws on the first one absent.
 * Every field is final, so a binding stays tied to the one view tree it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;

import us.zoom.uicommon.widget.view.DialKeyboardView;
import us.zoom.videomeetings.R;

public final class ZmMeetingDialPadBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as a RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDial;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout panelCallBtns;

  @NonNull
  public final DialKeyboardView panelKeybord;

  @NonNull
  public final LinearLayout panelRegisterSipNo;

  @NonNull
  public final ZmThumbnailRenderViewPanel panelThumbnail;

  @NonNull
  public final FrameLayout thumbnailContainer;

  @NonNull
  public final TextView txtConnected;

  @NonNull
  public final EditText txtDialNum;

  @NonNull
  public final TextView txtHideKeyPad;

  @NonNull
  public final TextView txtScreamName;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ZmMeetingDialPadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnDial, @NonNull LinearLayout content,
      @NonNull LinearLayout panelCallBtns, @NonNull DialKeyboardView panelKeybord,
      @NonNull LinearLayout panelRegisterSipNo,
      @NonNull ZmThumbnailRenderViewPanel panelThumbnail,
      @NonNull FrameLayout thumbnailContainer, @NonNull TextView txtConnected,
      @NonNull EditText txtDialNum, @NonNull TextView txtHideKeyPad,
      @NonNull TextView txtScreamName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDial = btnDial;
    this.content = content;
    this.panelCallBtns = panelCallBtns;
    this.panelKeybord = panelKeybord;
    this.panelRegisterSipNo = panelRegisterSipNo;
    this.panelThumbnail = panelThumbnail;
    this.thumbnailContainer = thumbnailContainer;
    this.txtConnected = txtConnected;
    this.txtDialNum = txtDialNum;
    this.txtHideKeyPad = txtHideKeyPad;
    this.txtScreamName = txtScreamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingDialPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingDialPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below because inflating with attach set to true would return the
    // parent instead of the new root, and bind must receive the root. A true attachToParent with a
    // null parent fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.zm_meeting_dial_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingDialPadBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the code after the labeled block can report exactly which id
    // was missing.
    int id;
    missingId: {
      // The lookups run in this order. If both btnClose and txtDialNum were absent, the error
      // would name btnClose, because it is checked first.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDial;
      ImageView btnDial = ViewBindings.findChildViewById(rootView, id);
      if (btnDial == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.panelCallBtns;
      LinearLayout panelCallBtns = ViewBindings.findChildViewById(rootView, id);
      if (panelCallBtns == null) {
        break missingId;
      }

      id = R.id.panelKeybord;
      // findChildViewById is generic, so the DialKeyboardView type comes from the assignment; a
      // view with this id but of another type fails with ClassCastException.
      DialKeyboardView panelKeybord = ViewBindings.findChildViewById(rootView, id);
      if (panelKeybord == null) {
        break missingId;
      }

      id = R.id.panelRegisterSipNo;
      LinearLayout panelRegisterSipNo = ViewBindings.findChildViewById(rootView, id);
      if (panelRegisterSipNo == null) {
        break missingId;
      }

      id = R.id.panelThumbnail;
      ZmThumbnailRenderViewPanel panelThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (panelThumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnailContainer;
      FrameLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.txtConnected;
      TextView txtConnected = ViewBindings.findChildViewById(rootView, id);
      if (txtConnected == null) {
        break missingId;
      }

      id = R.id.txtDialNum;
      EditText txtDialNum = ViewBindings.findChildViewById(rootView, id);
      if (txtDialNum == null) {
        break missingId;
      }

      id = R.id.txtHideKeyPad;
      TextView txtHideKeyPad = ViewBindings.findChildViewById(rootView, id);
      if (txtHideKeyPad == null) {
        break missingId;
      }

      id = R.id.txtScreamName;
      TextView txtScreamName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreamName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the inflated root to be a
      // RelativeLayout.
      return new ZmMeetingDialPadBinding((RelativeLayout) rootView, btnClose, btnDial, content,
          panelCallBtns, panelKeybord, panelRegisterSipNo, panelThumbnail, thumbnailContainer,
          txtConnected, txtDialNum, txtHideKeyPad, txtScreamName);
    }
    // The resource name of the last id tried becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
