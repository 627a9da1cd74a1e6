/*
 * Binds the inflated zm_fax_details_fragment layout to typed view references. inflate builds the
 * view tree from that layout resource and hands its root to bind. bind resolves 32 child views by
 * resource ID and passes them, with the root, to the private constructor. Every reference is final
 * and set once, so it points at the same view for the life of the binding. Both paths end in bind,
 * which throws rather than return a binding with any required child absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;

/**
 * Instances come only from bind, since the constructor is private; callers reach the root through
 * getRoot and the children through the public fields.
 */
public final class ZmFaxDetailsFragmentBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's top-level container; bind casts the view it receives to
   * this type, so a root of any other class fails there.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  /**
   * Each public field refers to one view below the root, found by the ID of the same name. None is
   * null once construction succeeds, because bind refuses to build the object if any lookup fails.
   */
  @NonNull
  public final ZMPrismLinearLayout addressBanner;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ZMPrismButton btAddress;

  @NonNull
  public final ZMPrismButton btBack;

  @NonNull
  public final ZMPrismImageButton btCopy;

  @NonNull
  public final ZMPrismButton btDelete;

  @NonNull
  public final ZMPrismButton btFollowUp;

  @NonNull
  public final ZMPrismButton btMark;

  @NonNull
  public final ZMPrismImageButton btMore;

  @NonNull
  public final ZMPrismImageButton btPhone;

  @NonNull
  public final ZMPrismButton btRecover;

  @NonNull
  public final ZMPrismImageButton btSms;

  @NonNull
  public final ZMPrismButton btView;

  @NonNull
  public final ZMPrismView divider;

  @NonNull
  public final ZMPrismImageView icBlock;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final ZMPrismImageView imgPreview;

  @NonNull
  public final ZMPrismRelativeLayout layoutAvatar;

  @NonNull
  public final ZMPrismLinearLayout tabBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  @NonNull
  public final ZMPrismLinearLayout topPanel;

  @NonNull
  public final ZMPrismTextView tvFaxPeerNumber;

  @NonNull
  public final ZMPrismTextView tvMyDirection;

  @NonNull
  public final ZMPrismTextView tvMyName;

  @NonNull
  public final ZMPrismTextView tvMyNumber;

  @NonNull
  public final ZMPrismTextView tvName;

  @NonNull
  public final ZMPrismTextView tvPageNumber;

  @NonNull
  public final ZMPrismTextView tvPeerDirection;

  @NonNull
  public final ZMPrismTextView tvPeerName;

  @NonNull
  public final ZMPrismTextView tvPeerNumber;

  @NonNull
  public final ZMPrismTextView tvTime;

  @NonNull
  public final ZMPrismTextView tvTitle;

  /**
   * Stores the root and the 32 children as given; it makes no checks of its own and relies on bind
   * having already rejected failed lookups.
   */
  private ZmFaxDetailsFragmentBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismLinearLayout addressBanner, @NonNull AvatarView avatarView,
      @NonNull ZMPrismButton btAddress, @NonNull ZMPrismButton btBack,
      @NonNull ZMPrismImageButton btCopy, @NonNull ZMPrismButton btDelete,
      @NonNull ZMPrismButton btFollowUp, @NonNull ZMPrismButton btMark,
      @NonNull ZMPrismImageButton btMore, @NonNull ZMPrismImageButton btPhone,
      @NonNull ZMPrismButton btRecover, @NonNull ZMPrismImageButton btSms,
      @NonNull ZMPrismButton btView, @NonNull ZMPrismView divider,
      @NonNull ZMPrismImageView icBlock, @NonNull IMPresenceStateView imgPresence,
      @NonNull ZMPrismImageView imgPreview, @NonNull ZMPrismRelativeLayout layoutAvatar,
      @NonNull ZMPrismLinearLayout tabBar, @NonNull ZMIOSStyleTitlebarLayout titleBar,
      @NonNull ZMPrismLinearLayout topPanel, @NonNull ZMPrismTextView tvFaxPeerNumber,
      @NonNull ZMPrismTextView tvMyDirection, @NonNull ZMPrismTextView tvMyName,
      @NonNull ZMPrismTextView tvMyNumber, @NonNull ZMPrismTextView tvName,
      @NonNull ZMPrismTextView tvPageNumber, @NonNull ZMPrismTextView tvPeerDirection,
      @NonNull ZMPrismTextView tvPeerName, @NonNull ZMPrismTextView tvPeerNumber,
      @NonNull ZMPrismTextView tvTime, @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.addressBanner = addressBanner;
    this.avatarView = avatarView;
    this.btAddress = btAddress;
    this.btBack = btBack;
    this.btCopy = btCopy;
    this.btDelete = btDelete;
    this.btFollowUp = btFollowUp;
    this.btMark = btMark;
    this.btMore = btMore;
    this.btPhone = btPhone;
    this.btRecover = btRecover;
    this.btSms = btSms;
    this.btView = btView;
    this.divider = divider;
    this.icBlock = icBlock;
    this.imgPresence = imgPresence;
    this.imgPreview = imgPreview;
    this.layoutAvatar = layoutAvatar;
    this.tabBar = tabBar;
    this.titleBar = titleBar;
    this.topPanel = topPanel;
    this.tvFaxPeerNumber = tvFaxPeerNumber;
    this.tvMyDirection = tvMyDirection;
    this.tvMyName = tvMyName;
    this.tvMyNumber = tvMyNumber;
    this.tvName = tvName;
    this.tvPageNumber = tvPageNumber;
    this.tvPeerDirection = tvPeerDirection;
    this.tvPeerName = tvPeerName;
    this.tvPeerNumber = tvPeerNumber;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view instance that was passed to bind, which is the top of the tree every
   * field lives in.
   */
  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With parent null, the inflater has no container to build layout parameters for the root from,
   * and the result is left detached.
   */
  @NonNull
  public static ZmFaxDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFaxDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false even when attaching is requested. The parent then only
    // supplies layout parameters, and the call returns the layout's own root rather than the
    // parent, which bind needs both for the child lookups and for the cast.
    View root = inflater.inflate(R.layout.zm_fax_details_fragment, parent, false);
    // Attaching is done by hand; attachToParent true with a null parent throws
    // NullPointerException at addView, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a child is missing the view stays in the parent's
    // hierarchy while the exception propagates.
    return bind(root);
  }

  /**
   * Resolves every required child among rootView's descendants in a fixed order and returns a
   * binding only if all are found; otherwise it reports the first ID in that order that had no
   * match.
   */
  @NonNull
  public static ZmFaxDetailsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single exit for every failed lookup. A break skips past the
    // constructor call to the error report below, and id still holds the failing ID because it is
    // assigned before each lookup.
    missingId: {
      // The order of these lookups decides which ID is reported: if avatarView and tvTitle were
      // both absent, the break fires at avatarView and the message names only that one.
      id = R.id.addressBanner;
      ZMPrismLinearLayout addressBanner = ViewBindings.findChildViewById(rootView, id);
      if (addressBanner == null) {
        break missingId;
      }

      id = R.id.avatarView;
      // The generic result of findChildViewById is cast to the declared variable type. A view with
      // this ID but of another class therefore throws ClassCastException here instead of taking
      // the missing-ID path.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btAddress;
      ZMPrismButton btAddress = ViewBindings.findChildViewById(rootView, id);
      if (btAddress == null) {
        break missingId;
      }

      id = R.id.btBack;
      ZMPrismButton btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btCopy;
      ZMPrismImageButton btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.btDelete;
      ZMPrismButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.btFollowUp;
      ZMPrismButton btFollowUp = ViewBindings.findChildViewById(rootView, id);
      if (btFollowUp == null) {
        break missingId;
      }

      id = R.id.btMark;
      ZMPrismButton btMark = ViewBindings.findChildViewById(rootView, id);
      if (btMark == null) {
        break missingId;
      }

      id = R.id.btMore;
      ZMPrismImageButton btMore = ViewBindings.findChildViewById(rootView, id);
      if (btMore == null) {
        break missingId;
      }

      id = R.id.btPhone;
      ZMPrismImageButton btPhone = ViewBindings.findChildViewById(rootView, id);
      if (btPhone == null) {
        break missingId;
      }

      id = R.id.btRecover;
      ZMPrismButton btRecover = ViewBindings.findChildViewById(rootView, id);
      if (btRecover == null) {
        break missingId;
      }

      id = R.id.btSms;
      ZMPrismImageButton btSms = ViewBindings.findChildViewById(rootView, id);
      if (btSms == null) {
        break missingId;
      }

      id = R.id.btView;
      ZMPrismButton btView = ViewBindings.findChildViewById(rootView, id);
      if (btView == null) {
        break missingId;
      }

      id = R.id.divider;
      ZMPrismView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icBlock;
      ZMPrismImageView icBlock = ViewBindings.findChildViewById(rootView, id);
      if (icBlock == null) {
        break missingId;
      }

      id = R.id.imgPresence;
      // The same rule applies here: only an IMPresenceStateView under imgPresence passes, and a
      // plain image view with that ID fails on this line.
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ZMPrismImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.layoutAvatar;
      ZMPrismRelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.tabBar;
      ZMPrismLinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      ZMPrismLinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tvFaxPeerNumber;
      ZMPrismTextView tvFaxPeerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFaxPeerNumber == null) {
        break missingId;
      }

      id = R.id.tvMyDirection;
      ZMPrismTextView tvMyDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDirection == null) {
        break missingId;
      }

      id = R.id.tvMyName;
      ZMPrismTextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tvMyNumber;
      ZMPrismTextView tvMyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMyNumber == null) {
        break missingId;
      }

      id = R.id.tvName;
      ZMPrismTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPageNumber;
      ZMPrismTextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      id = R.id.tvPeerDirection;
      ZMPrismTextView tvPeerDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvPeerDirection == null) {
        break missingId;
      }

      id = R.id.tvPeerName;
      ZMPrismTextView tvPeerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPeerName == null) {
        break missingId;
      }

      id = R.id.tvPeerNumber;
      ZMPrismTextView tvPeerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPeerNumber == null) {
        break missingId;
      }

      id = R.id.tvTime;
      ZMPrismTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // This is the last lookup; getting past this check means all 32 references are non-null.
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a layout whose top-level view has a
      // different class fails with ClassCastException, not with the missing-view message.
      return new ZmFaxDetailsFragmentBinding((ZMPrismConstraintLayout) rootView, addressBanner,
          avatarView, btAddress, btBack, btCopy, btDelete, btFollowUp, btMark, btMore, btPhone,
          btRecover, btSms, btView, divider, icBlock, imgPresence, imgPreview, layoutAvatar, tabBar,
          titleBar, topPanel, tvFaxPeerNumber, tvMyDirection, tvMyName, tvMyNumber, tvName,
          tvPageNumber, tvPeerDirection, tvPeerName, tvPeerNumber, tvTime, tvTitle);
    }
    // Converts the numeric ID left in id into its full resource name, in the form
    // package:type/entry, so the message names the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it reaches the callers of bind and inflate without
    // appearing in their signatures.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
