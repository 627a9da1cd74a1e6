/*
 * Binds the views of the R.layout.zm_my_profile_v2 layout to typed fields so callers can reach
 * each row, label and control without calling findViewById themselves. Callers either inflate the
 * layout through one of the two inflate methods or hand an already inflated root to bind. Both
 * paths end in bind, which looks up every required child id in a fixed order. It either builds the
 * object with every field filled or throws on the first id it cannot find. After that the binding
 * holds fixed references to the views; it keeps no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.panel.ZmAlertDisablePmiPanel;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMEllipsizeTextView;
import us.zoom.videomeetings.R;

/**
 * Holds one final reference per bound view, all set once by the private constructor, so an
 * instance only ever exists with every field non-null. The declared field types must match the
 * widget classes used in the layout. The lookups in bind assign through a generic return, so a
 * mismatch surfaces as a ClassCastException inside bind rather than as a missing-view error.
 */
public final class ZmMyProfileV2Binding implements ViewBinding {
  /**
   * The inflated top-level view, typed as LinearLayout because bind casts the view it receives to
   * that class; it is also what getRoot hands back.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.avatarImage. It is the first lookup in bind, so when a view has no matching
   * children at all, this id is the one named in the error.
   */
  @NonNull
  public final AvatarView avatarImage;

  /**
   * Declared as ZMPrismLinearLayout while sibling rows such as btnDepartment are plain
   * LinearLayout. Each field's type follows the class used for that id in the layout, so changing
   * a row's widget class means changing this type as well.
   */
  @NonNull
  public final ZMPrismLinearLayout btnCallinCountry;

  /**
   * Bound from the snake-case id R.id.btn_department, not from an id spelled like the field.
   * Renaming the id in the layout means updating the lookup in bind, while the field name can stay
   * as it is.
   */
  @NonNull
  public final LinearLayout btnDepartment;

  @NonNull
  public final LinearLayout btnJobTitle;

  @NonNull
  public final LinearLayout btnLocation;

  @NonNull
  public final ZMPrismLinearLayout btnLoggedSessions;

  @NonNull
  public final LinearLayout btnManager;

  @NonNull
  public final ZMPrismLinearLayout btnMeetingRoomName;

  @NonNull
  public final ZMPrismLinearLayout btnPMI;

  @NonNull
  public final ZMPrismLinearLayout btnPassword;

  @NonNull
  public final ZMPrismLinearLayout chatCategory;

  @NonNull
  public final ZMCheckedTextView chkOpenFingerprint;

  @NonNull
  public final LinearLayout contextLayout;

  @NonNull
  public final LinearLayout directContainer;

  @NonNull
  public final ImageView displayNameArrow;

  @NonNull
  public final ZMPrismImageView editAvatarImage;

  @NonNull
  public final ImageView imageAccountArrow;

  @NonNull
  public final LinearLayout layoutLoggedSessions;

  @NonNull
  public final ZMPrismLinearLayout optionAccount;

  @NonNull
  public final ZMPrismLinearLayout optionAdvancedEncryption;

  @NonNull
  public final LinearLayout optionCommonAreaExt;

  @NonNull
  public final LinearLayout optionCompanyNumber;

  /**
   * The one field typed as ZMPrismConstraintLayout, bound from R.id.optionDirectLink. The layout
   * must declare that class or a subclass for bind to succeed.
   */
  @NonNull
  public final ZMPrismConstraintLayout optionDirectLink;

  @NonNull
  public final LinearLayout optionDirectNumber;

  @NonNull
  public final ZMPrismLinearLayout optionDisplayName;

  @NonNull
  public final LinearLayout optionFingerprint;

  @NonNull
  public final ZMPrismLinearLayout optionLicense;

  @NonNull
  public final LinearLayout optionPronoun;

  @NonNull
  public final ZMPrismLinearLayout optionSubscription;

  /**
   * Bound from R.id.panelDisablePmiAlert and typed with the app's own ZmAlertDisablePmiPanel view
   * class, which the layout must use for that id.
   */
  @NonNull
  public final ZmAlertDisablePmiPanel panelDisablePmiAlert;

  @NonNull
  public final LinearLayout pbxCategory;

  @NonNull
  public final LinearLayout pmiCategory;

  /**
   * Bound from R.id.topBar as a ZMPrismDefaultTopBar; like every other field, it is required, so
   * bind fails if the layout omits it.
   */
  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMCommonTextView txtAccount;

  @NonNull
  public final ZMCommonTextView txtAccountDesp;

  @NonNull
  public final ZMCommonTextView txtCallinCountry;

  @NonNull
  public final ZMCommonTextView txtCommonAreaExt;

  @NonNull
  public final ZMCommonTextView txtCompanyNumber;

  @NonNull
  public final ZMCommonTextView txtCompanyNumberTitle;

  @NonNull
  public final ZMCommonTextView txtDepartment;

  @NonNull
  public final ZMCommonTextView txtDirectLinkTitle;

  @NonNull
  public final ZMCommonTextView txtDisplayName;

  @NonNull
  public final ZMCommonTextView txtJobTitle;

  /**
   * The only text field typed as ZMEllipsizeTextView rather than ZMCommonTextView. It is bound
   * from R.id.txt_location, so the layout must use that class or a subclass there.
   */
  @NonNull
  public final ZMEllipsizeTextView txtLocation;

  @NonNull
  public final ZMCommonTextView txtLoggedSessions;

  @NonNull
  public final ZMCommonTextView txtManager;

  @NonNull
  public final ZMCommonTextView txtMeetingId;

  @NonNull
  public final ZMCommonTextView txtMeetingRoomName;

  @NonNull
  public final ZMPrismTextView txtNotificationFor;

  @NonNull
  public final ZMCommonTextView txtPronoun;

  @NonNull
  public final ZMCommonTextView txtTitleDirectNumber;

  @NonNull
  public final ZMCommonTextView txtUserType;

  @NonNull
  public final LinearLayout updatePasswordLayout;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final ZMPrismTextView userNameText;

  @NonNull
  public final ZMPrismLinearLayout userTypeCategory;

  /**
   * Bound from R.id.zm_dlp_enable_linear. Together with zmDlpEnableTxt it is the last pair checked
   * in bind, which matters only for which id an error reports when several are missing.
   */
  @NonNull
  public final LinearLayout zmDlpEnableLinear;

  @NonNull
  public final ZMCommonTextView zmDlpEnableTxt;

  /**
   * Private so that the only way to get an instance is through bind, which passes non-null views
   * only. The parameter order must match the argument order in bind's final call exactly, since
   * many parameters share a type and a swap would still compile.
   */
  private ZmMyProfileV2Binding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarImage, @NonNull ZMPrismLinearLayout btnCallinCountry,
      @NonNull LinearLayout btnDepartment, @NonNull LinearLayout btnJobTitle,
      @NonNull LinearLayout btnLocation, @NonNull ZMPrismLinearLayout btnLoggedSessions,
      @NonNull LinearLayout btnManager, @NonNull ZMPrismLinearLayout btnMeetingRoomName,
      @NonNull ZMPrismLinearLayout btnPMI, @NonNull ZMPrismLinearLayout btnPassword,
      @NonNull ZMPrismLinearLayout chatCategory, @NonNull ZMCheckedTextView chkOpenFingerprint,
      @NonNull LinearLayout contextLayout, @NonNull LinearLayout directContainer,
      @NonNull ImageView displayNameArrow, @NonNull ZMPrismImageView editAvatarImage,
      @NonNull ImageView imageAccountArrow, @NonNull LinearLayout layoutLoggedSessions,
      @NonNull ZMPrismLinearLayout optionAccount,
      @NonNull ZMPrismLinearLayout optionAdvancedEncryption,
      @NonNull LinearLayout optionCommonAreaExt, @NonNull LinearLayout optionCompanyNumber,
      @NonNull ZMPrismConstraintLayout optionDirectLink, @NonNull LinearLayout optionDirectNumber,
      @NonNull ZMPrismLinearLayout optionDisplayName, @NonNull LinearLayout optionFingerprint,
      @NonNull ZMPrismLinearLayout optionLicense, @NonNull LinearLayout optionPronoun,
      @NonNull ZMPrismLinearLayout optionSubscription,
      @NonNull ZmAlertDisablePmiPanel panelDisablePmiAlert, @NonNull LinearLayout pbxCategory,
      @NonNull LinearLayout pmiCategory, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ZMCommonTextView txtAccount, @NonNull ZMCommonTextView txtAccountDesp,
      @NonNull ZMCommonTextView txtCallinCountry, @NonNull ZMCommonTextView txtCommonAreaExt,
      @NonNull ZMCommonTextView txtCompanyNumber, @NonNull ZMCommonTextView txtCompanyNumberTitle,
      @NonNull ZMCommonTextView txtDepartment, @NonNull ZMCommonTextView txtDirectLinkTitle,
      @NonNull ZMCommonTextView txtDisplayName, @NonNull ZMCommonTextView txtJobTitle,
      @NonNull ZMEllipsizeTextView txtLocation, @NonNull ZMCommonTextView txtLoggedSessions,
      @NonNull ZMCommonTextView txtManager, @NonNull ZMCommonTextView txtMeetingId,
      @NonNull ZMCommonTextView txtMeetingRoomName, @NonNull ZMPrismTextView txtNotificationFor,
      @NonNull ZMCommonTextView txtPronoun, @NonNull ZMCommonTextView txtTitleDirectNumber,
      @NonNull ZMCommonTextView txtUserType, @NonNull LinearLayout updatePasswordLayout,
      @NonNull LinearLayout userInfoLayout, @NonNull ZMPrismTextView userNameText,
      @NonNull ZMPrismLinearLayout userTypeCategory, @NonNull LinearLayout zmDlpEnableLinear,
      @NonNull ZMCommonTextView zmDlpEnableTxt) {
    // Plain field assignments with no checks or copies; the constructor relies on bind having
    // already rejected any null view.
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.btnCallinCountry = btnCallinCountry;
    this.btnDepartment = btnDepartment;
    this.btnJobTitle = btnJobTitle;
    this.btnLocation = btnLocation;
    this.btnLoggedSessions = btnLoggedSessions;
    this.btnManager = btnManager;
    this.btnMeetingRoomName = btnMeetingRoomName;
    this.btnPMI = btnPMI;
    this.btnPassword = btnPassword;
    this.chatCategory = chatCategory;
    this.chkOpenFingerprint = chkOpenFingerprint;
    this.contextLayout = contextLayout;
    this.directContainer = directContainer;
    this.displayNameArrow = displayNameArrow;
    this.editAvatarImage = editAvatarImage;
    this.imageAccountArrow = imageAccountArrow;
    this.layoutLoggedSessions = layoutLoggedSessions;
    this.optionAccount = optionAccount;
    this.optionAdvancedEncryption = optionAdvancedEncryption;
    this.optionCommonAreaExt = optionCommonAreaExt;
    this.optionCompanyNumber = optionCompanyNumber;
    this.optionDirectLink = optionDirectLink;
    this.optionDirectNumber = optionDirectNumber;
    this.optionDisplayName = optionDisplayName;
    this.optionFingerprint = optionFingerprint;
    this.optionLicense = optionLicense;
    this.optionPronoun = optionPronoun;
    this.optionSubscription = optionSubscription;
    this.panelDisablePmiAlert = panelDisablePmiAlert;
    this.pbxCategory = pbxCategory;
    this.pmiCategory = pmiCategory;
    this.topBar = topBar;
    this.txtAccount = txtAccount;
    this.txtAccountDesp = txtAccountDesp;
    this.txtCallinCountry = txtCallinCountry;
    this.txtCommonAreaExt = txtCommonAreaExt;
    this.txtCompanyNumber = txtCompanyNumber;
    this.txtCompanyNumberTitle = txtCompanyNumberTitle;
    this.txtDepartment = txtDepartment;
    this.txtDirectLinkTitle = txtDirectLinkTitle;
    this.txtDisplayName = txtDisplayName;
    this.txtJobTitle = txtJobTitle;
    this.txtLocation = txtLocation;
    this.txtLoggedSessions = txtLoggedSessions;
    this.txtManager = txtManager;
    this.txtMeetingId = txtMeetingId;
    this.txtMeetingRoomName = txtMeetingRoomName;
    this.txtNotificationFor = txtNotificationFor;
    this.txtPronoun = txtPronoun;
    this.txtTitleDirectNumber = txtTitleDirectNumber;
    this.txtUserType = txtUserType;
    this.updatePasswordLayout = updatePasswordLayout;
    this.userInfoLayout = userInfoLayout;
    this.userNameText = userNameText;
    this.userTypeCategory = userTypeCategory;
    this.zmDlpEnableLinear = zmDlpEnableLinear;
    this.zmDlpEnableTxt = zmDlpEnableTxt;
  }

  /**
   * Returns the same LinearLayout passed to bind, narrowing the ViewBinding return type so callers
   * can use it as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is created without layout params from any container and
   * is not attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ZmMyProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView. With attachToParent false, parent may be null and only affects how the root's layout
   * params are built.
   */
  @NonNull
  public static ZmMyProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, so the inflater returns the layout's own root instead
    // of the parent. Given a parent, the inflater still uses it to build matching layout params
    // for the root.
    View root = inflater.inflate(R.layout.zm_my_profile_v2, parent, false);
    // Attaches manually after inflating, so bind always receives the layout's root view. Passing
    // true to the inflater would return the parent instead, and the cast in bind would then apply
    // to the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups to bind, so inflating and binding an existing view apply the same
    // required-view rules.
    return bind(root);
  }

  /**
   * Accepts a view that is already inflated, for example one from a fragment or an adapter. The
   * view must be a LinearLayout whose descendants contain every listed id, each with the declared
   * widget class. Otherwise the call throws instead of returning a partly filled binding.
   */
  @NonNull
  public static ZmMyProfileV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which the error below reports.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below while
    // keeping the success path as one straight run that ends in the return.
    missingId: {
      // Each step first stores the id in the shared variable and then looks it up, so when a check
      // fails, the id variable already holds the id of the view that was missing.
      id = R.id.avatarImage;
      // ViewBindings.findChildViewById searches the subtrees under rootView's children, so
      // rootView itself never matches. If rootView is not a ViewGroup, it finds nothing, and bind
      // fails on this first id.
      AvatarView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.btnCallinCountry;
      ZMPrismLinearLayout btnCallinCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnCallinCountry == null) {
        break missingId;
      }

      // The ids here mix snake-case and camelCase names, and each lookup uses the id exactly as
      // declared in the layout, whatever its field is called.
      id = R.id.btn_department;
      LinearLayout btnDepartment = ViewBindings.findChildViewById(rootView, id);
      if (btnDepartment == null) {
        break missingId;
      }

      id = R.id.btn_job_title;
      LinearLayout btnJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnJobTitle == null) {
        break missingId;
      }

      id = R.id.btn_location;
      LinearLayout btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btnLoggedSessions;
      ZMPrismLinearLayout btnLoggedSessions = ViewBindings.findChildViewById(rootView, id);
      if (btnLoggedSessions == null) {
        break missingId;
      }

      id = R.id.btn_manager;
      LinearLayout btnManager = ViewBindings.findChildViewById(rootView, id);
      if (btnManager == null) {
        break missingId;
      }

      id = R.id.btnMeetingRoomName;
      ZMPrismLinearLayout btnMeetingRoomName = ViewBindings.findChildViewById(rootView, id);
      if (btnMeetingRoomName == null) {
        break missingId;
      }

      id = R.id.btnPMI;
      ZMPrismLinearLayout btnPMI = ViewBindings.findChildViewById(rootView, id);
      if (btnPMI == null) {
        break missingId;
      }

      id = R.id.btnPassword;
      ZMPrismLinearLayout btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      id = R.id.chatCategory;
      ZMPrismLinearLayout chatCategory = ViewBindings.findChildViewById(rootView, id);
      if (chatCategory == null) {
        break missingId;
      }

      id = R.id.chkOpenFingerprint;
      ZMCheckedTextView chkOpenFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (chkOpenFingerprint == null) {
        break missingId;
      }

      id = R.id.contextLayout;
      LinearLayout contextLayout = ViewBindings.findChildViewById(rootView, id);
      if (contextLayout == null) {
        break missingId;
      }

      id = R.id.directContainer;
      LinearLayout directContainer = ViewBindings.findChildViewById(rootView, id);
      if (directContainer == null) {
        break missingId;
      }

      id = R.id.displayNameArrow;
      ImageView displayNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (displayNameArrow == null) {
        break missingId;
      }

      id = R.id.editAvatarImage;
      ZMPrismImageView editAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (editAvatarImage == null) {
        break missingId;
      }

      id = R.id.imageAccountArrow;
      ImageView imageAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageAccountArrow == null) {
        break missingId;
      }

      id = R.id.layoutLoggedSessions;
      LinearLayout layoutLoggedSessions = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoggedSessions == null) {
        break missingId;
      }

      id = R.id.optionAccount;
      ZMPrismLinearLayout optionAccount = ViewBindings.findChildViewById(rootView, id);
      if (optionAccount == null) {
        break missingId;
      }

      id = R.id.optionAdvancedEncryption;
      ZMPrismLinearLayout optionAdvancedEncryption = ViewBindings.findChildViewById(rootView, id);
      if (optionAdvancedEncryption == null) {
        break missingId;
      }

      id = R.id.optionCommonAreaExt;
      LinearLayout optionCommonAreaExt = ViewBindings.findChildViewById(rootView, id);
      if (optionCommonAreaExt == null) {
        break missingId;
      }

      id = R.id.optionCompanyNumber;
      LinearLayout optionCompanyNumber = ViewBindings.findChildViewById(rootView, id);
      if (optionCompanyNumber == null) {
        break missingId;
      }

      id = R.id.optionDirectLink;
      ZMPrismConstraintLayout optionDirectLink = ViewBindings.findChildViewById(rootView, id);
      if (optionDirectLink == null) {
        break missingId;
      }

      id = R.id.optionDirectNumber;
      LinearLayout optionDirectNumber = ViewBindings.findChildViewById(rootView, id);
      if (optionDirectNumber == null) {
        break missingId;
      }

      id = R.id.optionDisplayName;
      ZMPrismLinearLayout optionDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (optionDisplayName == null) {
        break missingId;
      }

      id = R.id.optionFingerprint;
      LinearLayout optionFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (optionFingerprint == null) {
        break missingId;
      }

      id = R.id.optionLicense;
      ZMPrismLinearLayout optionLicense = ViewBindings.findChildViewById(rootView, id);
      if (optionLicense == null) {
        break missingId;
      }

      id = R.id.optionPronoun;
      LinearLayout optionPronoun = ViewBindings.findChildViewById(rootView, id);
      if (optionPronoun == null) {
        break missingId;
      }

      id = R.id.optionSubscription;
      ZMPrismLinearLayout optionSubscription = ViewBindings.findChildViewById(rootView, id);
      if (optionSubscription == null) {
        break missingId;
      }

      // A view of the wrong class under this id passes the null check but fails the assignment
      // with a ClassCastException, not the missing-view error.
      id = R.id.panelDisablePmiAlert;
      ZmAlertDisablePmiPanel panelDisablePmiAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelDisablePmiAlert == null) {
        break missingId;
      }

      id = R.id.pbxCategory;
      LinearLayout pbxCategory = ViewBindings.findChildViewById(rootView, id);
      if (pbxCategory == null) {
        break missingId;
      }

      id = R.id.pmiCategory;
      LinearLayout pmiCategory = ViewBindings.findChildViewById(rootView, id);
      if (pmiCategory == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtAccount;
      ZMCommonTextView txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txtAccountDesp;
      ZMCommonTextView txtAccountDesp = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountDesp == null) {
        break missingId;
      }

      id = R.id.txtCallinCountry;
      ZMCommonTextView txtCallinCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCallinCountry == null) {
        break missingId;
      }

      id = R.id.txtCommonAreaExt;
      ZMCommonTextView txtCommonAreaExt = ViewBindings.findChildViewById(rootView, id);
      if (txtCommonAreaExt == null) {
        break missingId;
      }

      id = R.id.txtCompanyNumber;
      ZMCommonTextView txtCompanyNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyNumber == null) {
        break missingId;
      }

      id = R.id.txtCompanyNumberTitle;
      ZMCommonTextView txtCompanyNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyNumberTitle == null) {
        break missingId;
      }

      id = R.id.txt_department;
      ZMCommonTextView txtDepartment = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartment == null) {
        break missingId;
      }

      id = R.id.txtDirectLinkTitle;
      ZMCommonTextView txtDirectLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDirectLinkTitle == null) {
        break missingId;
      }

      id = R.id.txtDisplayName;
      ZMCommonTextView txtDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayName == null) {
        break missingId;
      }

      id = R.id.txt_job_title;
      ZMCommonTextView txtJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtJobTitle == null) {
        break missingId;
      }

      // The lookup uses R.id.txt_location. This is a different id from the camelCase ids nearby,
      // so a layout that spells it txtLocation would fail here.
      id = R.id.txt_location;
      ZMEllipsizeTextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txtLoggedSessions;
      ZMCommonTextView txtLoggedSessions = ViewBindings.findChildViewById(rootView, id);
      if (txtLoggedSessions == null) {
        break missingId;
      }

      id = R.id.txt_manager;
      ZMCommonTextView txtManager = ViewBindings.findChildViewById(rootView, id);
      if (txtManager == null) {
        break missingId;
      }

      id = R.id.txtMeetingId;
      ZMCommonTextView txtMeetingId = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingId == null) {
        break missingId;
      }

      id = R.id.txtMeetingRoomName;
      ZMCommonTextView txtMeetingRoomName = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingRoomName == null) {
        break missingId;
      }

      id = R.id.txtNotificationFor;
      ZMPrismTextView txtNotificationFor = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationFor == null) {
        break missingId;
      }

      id = R.id.txtPronoun;
      ZMCommonTextView txtPronoun = ViewBindings.findChildViewById(rootView, id);
      if (txtPronoun == null) {
        break missingId;
      }

      id = R.id.txtTitleDirectNumber;
      ZMCommonTextView txtTitleDirectNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleDirectNumber == null) {
        break missingId;
      }

      id = R.id.txtUserType;
      ZMCommonTextView txtUserType = ViewBindings.findChildViewById(rootView, id);
      if (txtUserType == null) {
        break missingId;
      }

      id = R.id.updatePasswordLayout;
      LinearLayout updatePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordLayout == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.userNameText;
      ZMPrismTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.userTypeCategory;
      ZMPrismLinearLayout userTypeCategory = ViewBindings.findChildViewById(rootView, id);
      if (userTypeCategory == null) {
        break missingId;
      }

      id = R.id.zm_dlp_enable_linear;
      LinearLayout zmDlpEnableLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmDlpEnableLinear == null) {
        break missingId;
      }

      // The last required lookup. Reaching the return below means all the earlier checks found
      // their views.
      id = R.id.zm_dlp_enable_txt;
      ZMCommonTextView zmDlpEnableTxt = ViewBindings.findChildViewById(rootView, id);
      if (zmDlpEnableTxt == null) {
        break missingId;
      }

      // Casts rootView only after every child has been found. A ViewGroup that has all the ids but
      // is not a LinearLayout therefore fails here with a ClassCastException, not the missing-view
      // error.
      return new ZmMyProfileV2Binding((LinearLayout) rootView, avatarImage, btnCallinCountry,
          btnDepartment, btnJobTitle, btnLocation, btnLoggedSessions, btnManager,
          btnMeetingRoomName, btnPMI, btnPassword, chatCategory, chkOpenFingerprint, contextLayout,
          directContainer, displayNameArrow, editAvatarImage, imageAccountArrow,
          layoutLoggedSessions, optionAccount, optionAdvancedEncryption, optionCommonAreaExt,
          optionCompanyNumber, optionDirectLink, optionDirectNumber, optionDisplayName,
          optionFingerprint, optionLicense, optionPronoun, optionSubscription, panelDisablePmiAlert,
          pbxCategory, pmiCategory, topBar, txtAccount, txtAccountDesp, txtCallinCountry,
          txtCommonAreaExt, txtCompanyNumber, txtCompanyNumberTitle, txtDepartment,
          txtDirectLinkTitle, txtDisplayName, txtJobTitle, txtLocation, txtLoggedSessions,
          txtManager, txtMeetingId, txtMeetingRoomName, txtNotificationFor, txtPronoun,
          txtTitleDirectNumber, txtUserType, updatePasswordLayout, userInfoLayout, userNameText,
          userTypeCategory, zmDlpEnableLinear, zmDlpEnableTxt);
    }
    // Reached only through a break, with id set to the first missing view in lookup order. For
    // example, if avatarImage and btnCallinCountry exist but btn_department does not, this
    // resolves R.id.btn_department to its full "package:id/btn_department" form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id, even if several are absent. After fixing one, a later run
    // may stop at the next id in the same order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
