/*
 * Holds typed references to the child views of the zm_plist_item layout, whose root must be a
 * LinearLayout, so callers reach each child through a final field instead of searching by id.
 * Instances are created only by bind, either directly or through an inflate overload. inflate
 * builds the view tree and passes its root to bind. bind looks up all 30 required children in a
 * fixed order and passes them to the private constructor. If any child is absent, bind throws
 * instead of returning a partly filled binding, so every public field is non-null once an instance
 * exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.PListNameRoleLayout;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmPlistItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child views, which are public
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field from here down is final and is assigned once in the constructor from bind's
   * lookups.
   */
  @NonNull
  public final LinearLayout actionStatuspanel;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final View expandAxView;

  @NonNull
  public final ImageView imgArchive;

  @NonNull
  public final ImageView imgAttention;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final ImageView imgCMRRecording;

  @NonNull
  public final ImageView imgCc;

  @NonNull
  public final ImageView imgEmoji;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgIdp;

  @NonNull
  public final ZMCommonTextView imgLan;

  @NonNull
  public final AppCompatImageView imgLocalLive;

  @NonNull
  public final ImageView imgNVF;

  @NonNull
  public final ImageView imgPureAudio;

  @NonNull
  public final ImageView imgRecording;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final AppCompatImageView imgSimuliveVolume;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final AppCompatImageView imgpair;

  @NonNull
  public final PListNameRoleLayout llExpand;

  @NonNull
  public final CommonEmojiTextView txtEmoji;

  @NonNull
  public final ZMTextView txtInBo;

  @NonNull
  public final ZMCommonTextView txtLeftCount;

  @NonNull
  public final ZMCommonTextView txtPronouns;

  @NonNull
  public final ZMCommonTextView txtRole;

  @NonNull
  public final ZMCommonTextView txtScreenName;

  @NonNull
  public final ZMCommonTextView txtUnreadMessageCount;

  @NonNull
  public final LinearLayout vUserItemLeftSpace;

  /**
   * Backed by the id ze_switch_companion_mode_img, whose entry name differs from this field's
   * name, so an error about this view reports the underscore form.
   */
  @NonNull
  public final AppCompatImageView zeSwitchCompanionModeImg;

  /**
   * Private, so bind is the only way to create a binding; it stores each argument unchanged and
   * performs no checks of its own, relying on bind's null tests.
   */
  private ZmPlistItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionStatuspanel, @NonNull AvatarView avatarView,
      @NonNull View expandAxView, @NonNull ImageView imgArchive, @NonNull ImageView imgAttention,
      @NonNull ImageView imgAudio, @NonNull ImageView imgCMRRecording, @NonNull ImageView imgCc,
      @NonNull ImageView imgEmoji, @NonNull ImageView imgExpand, @NonNull ImageView imgIdp,
      @NonNull ZMCommonTextView imgLan, @NonNull AppCompatImageView imgLocalLive,
      @NonNull ImageView imgNVF, @NonNull ImageView imgPureAudio, @NonNull ImageView imgRecording,
      @NonNull AppCompatImageView imgShare, @NonNull AppCompatImageView imgSimuliveVolume,
      @NonNull ImageView imgVideo, @NonNull AppCompatImageView imgpair,
      @NonNull PListNameRoleLayout llExpand, @NonNull CommonEmojiTextView txtEmoji,
      @NonNull ZMTextView txtInBo, @NonNull ZMCommonTextView txtLeftCount,
      @NonNull ZMCommonTextView txtPronouns, @NonNull ZMCommonTextView txtRole,
      @NonNull ZMCommonTextView txtScreenName, @NonNull ZMCommonTextView txtUnreadMessageCount,
      @NonNull LinearLayout vUserItemLeftSpace,
      @NonNull AppCompatImageView zeSwitchCompanionModeImg) {
    this.rootView = rootView;
    this.actionStatuspanel = actionStatuspanel;
    this.avatarView = avatarView;
    this.expandAxView = expandAxView;
    this.imgArchive = imgArchive;
    this.imgAttention = imgAttention;
    this.imgAudio = imgAudio;
    this.imgCMRRecording = imgCMRRecording;
    this.imgCc = imgCc;
    this.imgEmoji = imgEmoji;
    this.imgExpand = imgExpand;
    this.imgIdp = imgIdp;
    this.imgLan = imgLan;
    this.imgLocalLive = imgLocalLive;
    this.imgNVF = imgNVF;
    this.imgPureAudio = imgPureAudio;
    this.imgRecording = imgRecording;
    this.imgShare = imgShare;
    this.imgSimuliveVolume = imgSimuliveVolume;
    this.imgVideo = imgVideo;
    this.imgpair = imgpair;
    this.llExpand = llExpand;
    this.txtEmoji = txtEmoji;
    this.txtInBo = txtInBo;
    this.txtLeftCount = txtLeftCount;
    this.txtPronouns = txtPronouns;
    this.txtRole = txtRole;
    this.txtScreenName = txtScreenName;
    this.txtUnreadMessageCount = txtUnreadMessageCount;
    this.vUserItemLeftSpace = vUserItemLeftSpace;
    this.zeSwitchCompanionModeImg = zeSwitchCompanionModeImg;
  }

  /**
   * Returns the LinearLayout that bind received, which is the top of the layout, as the
   * ViewBinding interface requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout parameters from a parent, and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ZmPlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, LayoutInflater uses it to build the root's layout parameters from the
   * layout's attributes. If attachToParent is true, parent must be non-null, or parent.addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ZmPlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than parent, which
    // bind needs as its starting point.
    View root = inflater.inflate(R.layout.zm_plist_item, parent, false);
    // Attachment happens here, before bind, so the returned binding's root is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the children of rootView in field order and builds the binding only when every one of
   * the 30 is found.
   */
  @NonNull
  public static ZmPlistItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so a null result that breaks out leaves id naming
    // exactly that view. For example, if actionStatuspanel and avatarView are found but
    // expandAxView is not, id stays R.id.expandAxView and the remaining lookups are skipped.
    missingId: {
      // findChildViewById returns null when no view with the id is found, and a null result is the
      // only case that ends this block early.
      id = R.id.actionStatuspanel;
      LinearLayout actionStatuspanel = ViewBindings.findChildViewById(rootView, id);
      if (actionStatuspanel == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.expandAxView;
      View expandAxView = ViewBindings.findChildViewById(rootView, id);
      if (expandAxView == null) {
        break missingId;
      }

      id = R.id.imgArchive;
      ImageView imgArchive = ViewBindings.findChildViewById(rootView, id);
      if (imgArchive == null) {
        break missingId;
      }

      id = R.id.imgAttention;
      ImageView imgAttention = ViewBindings.findChildViewById(rootView, id);
      if (imgAttention == null) {
        break missingId;
      }

      id = R.id.imgAudio;
      ImageView imgAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.imgCMRRecording;
      ImageView imgCMRRecording = ViewBindings.findChildViewById(rootView, id);
      if (imgCMRRecording == null) {
        break missingId;
      }

      id = R.id.imgCc;
      ImageView imgCc = ViewBindings.findChildViewById(rootView, id);
      if (imgCc == null) {
        break missingId;
      }

      id = R.id.imgEmoji;
      ImageView imgEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoji == null) {
        break missingId;
      }

      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.imgIdp;
      ImageView imgIdp = ViewBindings.findChildViewById(rootView, id);
      if (imgIdp == null) {
        break missingId;
      }

      id = R.id.imgLan;
      // The generic result is cast to ZMCommonTextView at this assignment, so a view of another
      // type under this id throws ClassCastException rather than breaking out.
      ZMCommonTextView imgLan = ViewBindings.findChildViewById(rootView, id);
      if (imgLan == null) {
        break missingId;
      }

      id = R.id.imgLocalLive;
      AppCompatImageView imgLocalLive = ViewBindings.findChildViewById(rootView, id);
      if (imgLocalLive == null) {
        break missingId;
      }

      id = R.id.imgNVF;
      ImageView imgNVF = ViewBindings.findChildViewById(rootView, id);
      if (imgNVF == null) {
        break missingId;
      }

      id = R.id.imgPureAudio;
      ImageView imgPureAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgPureAudio == null) {
        break missingId;
      }

      id = R.id.imgRecording;
      ImageView imgRecording = ViewBindings.findChildViewById(rootView, id);
      if (imgRecording == null) {
        break missingId;
      }

      id = R.id.imgShare;
      AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgSimuliveVolume;
      AppCompatImageView imgSimuliveVolume = ViewBindings.findChildViewById(rootView, id);
      if (imgSimuliveVolume == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.imgpair;
      AppCompatImageView imgpair = ViewBindings.findChildViewById(rootView, id);
      if (imgpair == null) {
        break missingId;
      }

      id = R.id.llExpand;
      PListNameRoleLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.txtEmoji;
      CommonEmojiTextView txtEmoji = ViewBindings.findChildViewById(rootView, id);
      if (txtEmoji == null) {
        break missingId;
      }

      id = R.id.txtInBo;
      ZMTextView txtInBo = ViewBindings.findChildViewById(rootView, id);
      if (txtInBo == null) {
        break missingId;
      }

      id = R.id.txtLeftCount;
      ZMCommonTextView txtLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLeftCount == null) {
        break missingId;
      }

      id = R.id.txtPronouns;
      ZMCommonTextView txtPronouns = ViewBindings.findChildViewById(rootView, id);
      if (txtPronouns == null) {
        break missingId;
      }

      id = R.id.txtRole;
      ZMCommonTextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      id = R.id.txtUnreadMessageCount;
      ZMCommonTextView txtUnreadMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadMessageCount == null) {
        break missingId;
      }

      id = R.id.vUserItemLeftSpace;
      LinearLayout vUserItemLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (vUserItemLeftSpace == null) {
        break missingId;
      }

      id = R.id.ze_switch_companion_mode_img;
      AppCompatImageView zeSwitchCompanionModeImg = ViewBindings.findChildViewById(rootView, id);
      if (zeSwitchCompanionModeImg == null) {
        break missingId;
      }

      // Reached only when all 30 lookups returned non-null; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ZmPlistItemBinding((LinearLayout) rootView, actionStatuspanel, avatarView,
          expandAxView, imgArchive, imgAttention, imgAudio, imgCMRRecording, imgCc, imgEmoji,
          imgExpand, imgIdp, imgLan, imgLocalLive, imgNVF, imgPureAudio, imgRecording, imgShare,
          imgSimuliveVolume, imgVideo, imgpair, llExpand, txtEmoji, txtInBo, txtLeftCount,
          txtPronouns, txtRole, txtScreenName, txtUnreadMessageCount, vUserItemLeftSpace,
          zeSwitchCompanionModeImg);
    }
    // Converts the numeric id of the first missing view into its full resource name, of the form
    // package:id/entry, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's non-null result; in the example above the message would end with
    // the entry expandAxView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
