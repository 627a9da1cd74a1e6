/*
 * Binds the title bar layout zm_mm_thread_titlebar_im to typed references: a private root
 * LinearLayout and twenty-three public view fields. Both inflate overloads build the view tree
 * from the layout resource and hand its root to bind. bind finds each required child by id and
 * passes them all to the private constructor, and it can also be called on a tree inflated
 * elsewhere. Once built, the object holds only final references, so callers read views through the
 * fields and getRoot without further lookups.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;

public final class ZmMmThreadTitlebarImBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; it is the same object as
   * panelTitleBar.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView btnAicPlus;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final ImageButton btnPhoneCall;

  @NonNull
  public final ImageButton btnVideoCall;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final LinearLayout lyDetail;

  /**
   * Not found by id: bind fills it with the root view itself, so it and getRoot always refer to
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout panelTitleBar;

  @NonNull
  public final ConstraintLayout panelTitleCenter;

  @NonNull
  public final LinearLayout panelTitleRight;

  @NonNull
  public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

  @NonNull
  public final RelativeLayout tabChannel;

  @NonNull
  public final RelativeLayout tabChat;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView tabCount;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final ZMSimpleEmojiTextView txtDetail;

  @NonNull
  public final TextView txtNoteBubble;

  @NonNull
  public final ZMDynTextSizeTextView txtPmcMeetingTime;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; it stores references and does no lookups of its own.
   */
  private ZmMmThreadTitlebarImBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView btnAicPlus,
      @NonNull LinearLayout btnBack, @NonNull Button btnClose, @NonNull Button btnJump,
      @NonNull ImageButton btnPhoneCall, @NonNull ImageButton btnVideoCall,
      @NonNull ImageButton imageBack, @NonNull IMPresenceStateView imgPresence,
      @NonNull FrameLayout leftButton, @NonNull LinearLayout lyDetail,
      @NonNull LinearLayout panelTitleBar, @NonNull ConstraintLayout panelTitleCenter,
      @NonNull LinearLayout panelTitleRight,
      @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
      @NonNull RelativeLayout tabChannel, @NonNull RelativeLayout tabChat,
      @NonNull LinearLayout tabContainer, @NonNull TextView tabCount, @NonNull TextView tvChat,
      @NonNull ZMSimpleEmojiTextView txtDetail, @NonNull TextView txtNoteBubble,
      @NonNull ZMDynTextSizeTextView txtPmcMeetingTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnAicPlus = btnAicPlus;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnJump = btnJump;
    this.btnPhoneCall = btnPhoneCall;
    this.btnVideoCall = btnVideoCall;
    this.imageBack = imageBack;
    this.imgPresence = imgPresence;
    this.leftButton = leftButton;
    this.lyDetail = lyDetail;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleCenter = panelTitleCenter;
    this.panelTitleRight = panelTitleRight;
    this.sessionListItemTitleView = sessionListItemTitleView;
    this.tabChannel = tabChannel;
    this.tabChat = tabChat;
    this.tabContainer = tabContainer;
    this.tabCount = tabCount;
    this.tvChat = tvChat;
    this.txtDetail = txtDetail;
    this.txtNoteBubble = txtNoteBubble;
    this.txtPmcMeetingTime = txtPmcMeetingTime;
  }

  /**
   * Returns the LinearLayout that bind received; after the one-argument inflate the caller must
   * add this view to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attachment, the root gets no layout params from a parent and stays
   * detached until the caller adds getRoot somewhere.
   */
  @NonNull
  public static ZmMmThreadTitlebarImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmThreadTitlebarImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as this layout's root rather than the parent, which is
    // what bind needs; a non-null parent still lets the inflater build layout params of the
    // parent's type.
    View root = inflater.inflate(R.layout.zm_mm_thread_titlebar_im, parent, false);
    // A true attachToParent requires a non-null parent because addView is called on it; the root
    // is added before bind runs, so a missing child still throws after the view has joined the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout holding all the required ids. Lookups run in
   * field order, so if several views are absent the exception names only the first; for example,
   * with both tabChat and tvChat missing, only tabChat is reported.
   */
  @NonNull
  public static ZmMmThreadTitlebarImBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Breaking out of this labelled block skips the return and drops to the error path, with id
    // still set to the lookup that failed; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnAicPlus;
      AppCompatImageView btnAicPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnAicPlus == null) {
        break missingId;
      }

      id = R.id.btnBack;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnJump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.btnPhoneCall;
      ImageButton btnPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneCall == null) {
        break missingId;
      }

      id = R.id.btnVideoCall;
      ImageButton btnVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoCall == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = R.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.lyDetail;
      LinearLayout lyDetail = ViewBindings.findChildViewById(rootView, id);
      if (lyDetail == null) {
        break missingId;
      }

      // The root is the title bar panel itself, so it is cast rather than looked up; a root of
      // another type fails here with ClassCastException instead of the missing-view error.
      LinearLayout panelTitleBar = (LinearLayout) rootView;

      id = R.id.panelTitleCenter;
      ConstraintLayout panelTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleCenter == null) {
        break missingId;
      }

      id = R.id.panelTitleRight;
      LinearLayout panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = R.id.sessionListItemTitleView;
      ZmSessionBriefInfoTitleView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemTitleView == null) {
        break missingId;
      }

      id = R.id.tabChannel;
      RelativeLayout tabChannel = ViewBindings.findChildViewById(rootView, id);
      if (tabChannel == null) {
        break missingId;
      }

      id = R.id.tabChat;
      RelativeLayout tabChat = ViewBindings.findChildViewById(rootView, id);
      if (tabChat == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabCount;
      TextView tabCount = ViewBindings.findChildViewById(rootView, id);
      if (tabCount == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.txtDetail;
      ZMSimpleEmojiTextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txtNoteBubble;
      TextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      id = R.id.txtPmcMeetingTime;
      ZMDynTextSizeTextView txtPmcMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtPmcMeetingTime == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null, so every @NonNull field of the
      // new object is filled; rootView is cast again, giving the same object as panelTitleBar.
      return new ZmMmThreadTitlebarImBinding((LinearLayout) rootView, avatarView, btnAicPlus,
          btnBack, btnClose, btnJump, btnPhoneCall, btnVideoCall, imageBack, imgPresence,
          leftButton, lyDetail, panelTitleBar, panelTitleCenter, panelTitleRight,
          sessionListItemTitleView, tabChannel, tabChat, tabContainer, tabCount, tvChat, txtDetail,
          txtNoteBubble, txtPmcMeetingTime);
    }
    // Turns the numeric id of the failed lookup into its full package:id/entry resource name, so
    // the message reads, for example, Missing required view with ID: <package>:id/btnJump.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means callers never receive a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
