/*
 * Holds typed references to the views of the zm_addrbook_item_details layout, so callers reach
 * each child without repeated lookups. The two inflate methods build the view tree from that
 * layout resource and pass its root to bind. bind looks up each required child by resource ID in a
 * fixed order and stops at the first ID it cannot find. If every lookup succeeds, it casts the
 * root to FrameLayout and passes the root and all children to the private constructor. If one
 * fails, it throws a NullPointerException that names the missing ID. Every field is final and set
 * once, so a binding always reflects the tree it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmAddrbookItemDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and reached only through getRoot, which returns it as a
   * FrameLayout because bind casts it to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addContactBtn;

  @NonNull
  public final Button addToZoomContactBtn;

  @NonNull
  public final View addToZoomContactLineDivider;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final View bottomLineDivider;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final AppCompatImageView btnMeetingsAicPlus;

  @NonNull
  public final ImageButton btnMoreOpts;

  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final LinearLayout layoutAddToZoomContact;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final View midLineDivider;

  @NonNull
  public final LinearLayout panelJobTitle;

  @NonNull
  public final LinearLayout panelLocation;

  @NonNull
  public final LinearLayout panelManager;

  @NonNull
  public final LinearLayout panelPresence;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout panelTitleRight;

  @NonNull
  public final LinearLayout panelUserInfo;

  @NonNull
  public final LinearLayout panelWorkLocation;

  @NonNull
  public final LinearLayout pannelCompany;

  @NonNull
  public final LinearLayout pannelDepartment;

  @NonNull
  public final LinearLayout pannelTimeZone;

  @NonNull
  public final TextView profileInformation;

  @NonNull
  public final LinearLayout profileVisibilityLinear;

  @NonNull
  public final TextView profileVisibilityStatus;

  @NonNull
  public final ImageView robotIcon;

  /**
   * Refers to the stub itself, not to the layout it inflates. On the platform, inflating a
   * ViewStub replaces it in its parent, so after that this field points to a view that is no
   * longer in the tree.
   */
  @NonNull
  public final ViewStub tipsViewStub;

  @NonNull
  public final TextView txtCompany;

  @NonNull
  public final TextView txtCustomStatus;

  @NonNull
  public final TextView txtDepartment;

  @NonNull
  public final TextView txtExternalUser;

  @NonNull
  public final TextView txtJobTitle;

  @NonNull
  public final ZMTextView txtLocation;

  @NonNull
  public final TextView txtManager;

  @NonNull
  public final TextView txtPresence;

  @NonNull
  public final ZMSimpleEmojiTextView txtScreenName;

  @NonNull
  public final TextView txtScreenSubName;

  @NonNull
  public final TextView txtTimeZone;

  /**
   * Typed as a LinearLayout, not a TextView, even though its name starts with txt, so code that
   * treats it as text has to go through its children.
   */
  @NonNull
  public final LinearLayout txtTitle;

  @NonNull
  public final TextView txtWorkLocation;

  @NonNull
  public final RecyclerView zmMmAddrBookDetailActionList;

  @NonNull
  public final ImageButton zmMmAddrBookDetailStarred;

  /**
   * Private, so bind is the only way to get an instance. By the time bind calls it, every argument
   * has passed a null check.
   */
  private ZmAddrbookItemDetailsBinding(@NonNull FrameLayout rootView, @NonNull Button addContactBtn,
      @NonNull Button addToZoomContactBtn, @NonNull View addToZoomContactLineDivider,
      @NonNull AvatarView avatarView, @NonNull View bottomLineDivider,
      @NonNull ImageButton btnBack, @NonNull Button btnClose,
      @NonNull AppCompatImageView btnMeetingsAicPlus, @NonNull ImageButton btnMoreOpts,
      @NonNull NestedScrollView contentView, @NonNull RecyclerView detailRecyclerView,
      @NonNull IMPresenceStateView imgPresence, @NonNull LinearLayout layoutAddToZoomContact,
      @NonNull FrameLayout leftButton, @NonNull View lineDivider, @NonNull View midLineDivider,
      @NonNull LinearLayout panelJobTitle, @NonNull LinearLayout panelLocation,
      @NonNull LinearLayout panelManager, @NonNull LinearLayout panelPresence,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout panelTitleRight,
      @NonNull LinearLayout panelUserInfo, @NonNull LinearLayout panelWorkLocation,
      @NonNull LinearLayout pannelCompany, @NonNull LinearLayout pannelDepartment,
      @NonNull LinearLayout pannelTimeZone, @NonNull TextView profileInformation,
      @NonNull LinearLayout profileVisibilityLinear, @NonNull TextView profileVisibilityStatus,
      @NonNull ImageView robotIcon, @NonNull ViewStub tipsViewStub,
      @NonNull TextView txtCompany, @NonNull TextView txtCustomStatus,
      @NonNull TextView txtDepartment, @NonNull TextView txtExternalUser,
      @NonNull TextView txtJobTitle, @NonNull ZMTextView txtLocation, @NonNull TextView txtManager,
      @NonNull TextView txtPresence, @NonNull ZMSimpleEmojiTextView txtScreenName,
      @NonNull TextView txtScreenSubName, @NonNull TextView txtTimeZone,
      @NonNull LinearLayout txtTitle, @NonNull TextView txtWorkLocation,
      @NonNull RecyclerView zmMmAddrBookDetailActionList,
      @NonNull ImageButton zmMmAddrBookDetailStarred) {
    this.rootView = rootView;
    this.addContactBtn = addContactBtn;
    this.addToZoomContactBtn = addToZoomContactBtn;
    this.addToZoomContactLineDivider = addToZoomContactLineDivider;
    this.avatarView = avatarView;
    this.bottomLineDivider = bottomLineDivider;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnMeetingsAicPlus = btnMeetingsAicPlus;
    this.btnMoreOpts = btnMoreOpts;
    this.contentView = contentView;
    this.detailRecyclerView = detailRecyclerView;
    this.imgPresence = imgPresence;
    this.layoutAddToZoomContact = layoutAddToZoomContact;
    this.leftButton = leftButton;
    this.lineDivider = lineDivider;
    this.midLineDivider = midLineDivider;
    this.panelJobTitle = panelJobTitle;
    this.panelLocation = panelLocation;
    this.panelManager = panelManager;
    this.panelPresence = panelPresence;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleRight = panelTitleRight;
    this.panelUserInfo = panelUserInfo;
    this.panelWorkLocation = panelWorkLocation;
    this.pannelCompany = pannelCompany;
    this.pannelDepartment = pannelDepartment;
    this.pannelTimeZone = pannelTimeZone;
    this.profileInformation = profileInformation;
    this.profileVisibilityLinear = profileVisibilityLinear;
    this.profileVisibilityStatus = profileVisibilityStatus;
    this.robotIcon = robotIcon;
    this.tipsViewStub = tipsViewStub;
    this.txtCompany = txtCompany;
    this.txtCustomStatus = txtCustomStatus;
    this.txtDepartment = txtDepartment;
    this.txtExternalUser = txtExternalUser;
    this.txtJobTitle = txtJobTitle;
    this.txtLocation = txtLocation;
    this.txtManager = txtManager;
    this.txtPresence = txtPresence;
    this.txtScreenName = txtScreenName;
    this.txtScreenSubName = txtScreenSubName;
    this.txtTimeZone = txtTimeZone;
    this.txtTitle = txtTitle;
    this.txtWorkLocation = txtWorkLocation;
    this.zmMmAddrBookDetailActionList = zmMmAddrBookDetailActionList;
    this.zmMmAddrBookDetailStarred = zmMmAddrBookDetailStarred;
  }

  /**
   * Returns the same FrameLayout on every call. The narrower return type lets callers skip the
   * cast that the View declared by ViewBinding would need.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the layout's root gets no LayoutParams from its layout_
   * attributes, because the inflater has no parent to create them from. The caller must set
   * LayoutParams before adding the root to a container.
   */
  @NonNull
  public static ZmAddrbookItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same as the one-argument form, except that a non-null parent supplies LayoutParams for the
   * root and can also be the container the root is added to.
   */
  @NonNull
  public static ZmAddrbookItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because, with true, LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search the wrong tree. The parent is still
    // passed so that its LayoutParams type is used.
    View root = inflater.inflate(R.layout.zm_addrbook_item_details, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true and parent is null, the
    // addView call throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child therefore surfaces here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Can also be called on a tree the caller inflated separately, for example a row reused by a
   * list, as long as that tree holds all 48 child IDs below the root.
   */
  @NonNull
  public static ZmAddrbookItemDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed, and the error
    // message can name it.
    int id;
    // The labeled block replaces 48 nested ifs. Any null breaks straight out to the throw at the
    // end, and only a full pass reaches the return.
    missingId: {
      id = R.id.addContactBtn;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. If rootView is not a ViewGroup, it returns null, so the first ID here is the
      // one reported.
      Button addContactBtn = ViewBindings.findChildViewById(rootView, id);
      if (addContactBtn == null) {
        break missingId;
      }

      id = R.id.addToZoomContactBtn;
      Button addToZoomContactBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToZoomContactBtn == null) {
        break missingId;
      }

      // The resource IDs mix snake_case and camelCase, while the fields are all camelCase. When
      // renaming a view in the layout, the matching R.id constant here has to change as well.
      id = R.id.add_to_zoom_contact_line_divider;
      View addToZoomContactLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (addToZoomContactLineDivider == null) {
        break missingId;
      }

      id = R.id.avatarView;
      // The lookup is generic, so the cast to AvatarView happens at this assignment. If the view
      // under this ID has another class, a ClassCastException is thrown instead of the missing-ID
      // error.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bottom_line_divider;
      View bottomLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineDivider == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_meetings_aic_plus;
      AppCompatImageView btnMeetingsAicPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnMeetingsAicPlus == null) {
        break missingId;
      }

      id = R.id.btnMoreOpts;
      ImageButton btnMoreOpts = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOpts == null) {
        break missingId;
      }

      id = R.id.contentView;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.detailRecyclerView;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.img_presence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = R.id.layoutAddToZoomContact;
      LinearLayout layoutAddToZoomContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToZoomContact == null) {
        break missingId;
      }

      id = R.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.mid_line_divider;
      View midLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (midLineDivider == null) {
        break missingId;
      }

      id = R.id.panel_job_title;
      LinearLayout panelJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelJobTitle == null) {
        break missingId;
      }

      id = R.id.panel_location;
      LinearLayout panelLocation = ViewBindings.findChildViewById(rootView, id);
      if (panelLocation == null) {
        break missingId;
      }

      id = R.id.panel_manager;
      LinearLayout panelManager = ViewBindings.findChildViewById(rootView, id);
      if (panelManager == null) {
        break missingId;
      }

      id = R.id.panel_presence;
      LinearLayout panelPresence = ViewBindings.findChildViewById(rootView, id);
      if (panelPresence == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.panelTitleRight;
      LinearLayout panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = R.id.panelUserInfo;
      LinearLayout panelUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (panelUserInfo == null) {
        break missingId;
      }

      id = R.id.panel_work_location;
      LinearLayout panelWorkLocation = ViewBindings.findChildViewById(rootView, id);
      if (panelWorkLocation == null) {
        break missingId;
      }

      id = R.id.pannel_company;
      LinearLayout pannelCompany = ViewBindings.findChildViewById(rootView, id);
      if (pannelCompany == null) {
        break missingId;
      }

      id = R.id.pannel_department;
      LinearLayout pannelDepartment = ViewBindings.findChildViewById(rootView, id);
      if (pannelDepartment == null) {
        break missingId;
      }

      id = R.id.pannel_time_zone;
      LinearLayout pannelTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (pannelTimeZone == null) {
        break missingId;
      }

      id = R.id.profile_information;
      TextView profileInformation = ViewBindings.findChildViewById(rootView, id);
      if (profileInformation == null) {
        break missingId;
      }

      id = R.id.profile_visibility_linear;
      LinearLayout profileVisibilityLinear = ViewBindings.findChildViewById(rootView, id);
      if (profileVisibilityLinear == null) {
        break missingId;
      }

      id = R.id.profile_visibility_status;
      TextView profileVisibilityStatus = ViewBindings.findChildViewById(rootView, id);
      if (profileVisibilityStatus == null) {
        break missingId;
      }

      id = R.id.robotIcon;
      ImageView robotIcon = ViewBindings.findChildViewById(rootView, id);
      if (robotIcon == null) {
        break missingId;
      }

      // A ViewStub is found only while it is still in the tree. Calling bind on a tree whose stub
      // was already inflated ends at the throw below, with this ID in the message.
      id = R.id.tipsViewStub;
      ViewStub tipsViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tipsViewStub == null) {
        break missingId;
      }

      id = R.id.txt_company;
      TextView txtCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtCompany == null) {
        break missingId;
      }

      id = R.id.txtCustomStatus;
      TextView txtCustomStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomStatus == null) {
        break missingId;
      }

      id = R.id.txt_department;
      TextView txtDepartment = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartment == null) {
        break missingId;
      }

      id = R.id.txtExternalUser;
      TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      id = R.id.txt_job_title;
      TextView txtJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtJobTitle == null) {
        break missingId;
      }

      id = R.id.txt_location;
      ZMTextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txt_manager;
      TextView txtManager = ViewBindings.findChildViewById(rootView, id);
      if (txtManager == null) {
        break missingId;
      }

      id = R.id.txt_presence;
      TextView txtPresence = ViewBindings.findChildViewById(rootView, id);
      if (txtPresence == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      id = R.id.txtScreenSubName;
      TextView txtScreenSubName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenSubName == null) {
        break missingId;
      }

      id = R.id.txt_time_zone;
      TextView txtTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeZone == null) {
        break missingId;
      }

      // Requires the view with this ID to be a LinearLayout. Any other class fails with a
      // ClassCastException at this line.
      id = R.id.txtTitle;
      LinearLayout txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_work_location;
      TextView txtWorkLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkLocation == null) {
        break missingId;
      }

      id = R.id.zm_mm_addr_book_detail_action_list;
      RecyclerView zmMmAddrBookDetailActionList = ViewBindings.findChildViewById(rootView, id);
      if (zmMmAddrBookDetailActionList == null) {
        break missingId;
      }

      // Last of the 48 lookups. Reaching the return below means none of them returned null.
      id = R.id.zm_mm_addr_book_detail_starred;
      ImageButton zmMmAddrBookDetailStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmAddrBookDetailStarred == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child has been found. A root of another type
      // therefore gets a ClassCastException, not the missing-ID error.
      return new ZmAddrbookItemDetailsBinding((FrameLayout) rootView, addContactBtn,
          addToZoomContactBtn, addToZoomContactLineDivider, avatarView, bottomLineDivider, btnBack,
          btnClose, btnMeetingsAicPlus, btnMoreOpts, contentView, detailRecyclerView, imgPresence,
          layoutAddToZoomContact, leftButton, lineDivider, midLineDivider, panelJobTitle,
          panelLocation, panelManager, panelPresence, panelTitleBar, panelTitleRight, panelUserInfo,
          panelWorkLocation, pannelCompany, pannelDepartment, pannelTimeZone, profileInformation,
          profileVisibilityLinear, profileVisibilityStatus, robotIcon, tipsViewStub, txtCompany,
          txtCustomStatus, txtDepartment, txtExternalUser, txtJobTitle, txtLocation, txtManager,
          txtPresence, txtScreenName, txtScreenSubName, txtTimeZone, txtTitle, txtWorkLocation,
          zmMmAddrBookDetailActionList, zmMmAddrBookDetailStarred);
    }
    // Turns the failing int ID into its full resource name, so the message shows the package, type
    // and entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException, not a custom type, so callers that
    // catch a failed bind must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
