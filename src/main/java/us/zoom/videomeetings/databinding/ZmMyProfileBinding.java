/*
 * Holds typed references to the views of the zm_my_profile layout and builds them from an inflated
 * view tree. Callers either use one of the two inflate overloads, which inflate
 * R.layout.zm_my_profile and hand its root to bind, or call bind directly on a tree they inflated
 * themselves. bind looks up every child view by resource id in a fixed order and stops at the
 * first id that is absent, throwing a NullPointerException that names that resource. Only when all
 * lookups succeed does it call the private constructor, so every public field is non-null. The
 * object keeps no state beyond these final references, and getRoot returns the LinearLayout that
 * bind received.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.panel.ZmAlertDisablePmiPanel;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMEllipsizeTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;

/**
 * Immutable after construction: every reference is final and is set once by the private
 * constructor, which only bind calls, so a caller cannot obtain an instance with a missing view.
 * Implementing ViewBinding lets code that handles bindings generically reach the root through
 * getRoot.
 */
public final class ZmMyProfileBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to LinearLayout in bind; it is what getRoot returns and what
   * inflate attaches to a parent. It stays private because callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarArrow;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout btnCallinCountry;

  @NonNull
  public final LinearLayout btnDepartment;

  @NonNull
  public final LinearLayout btnJobTitle;

  @NonNull
  public final LinearLayout btnLocation;

  @NonNull
  public final LinearLayout btnLoggedSessions;

  @NonNull
  public final LinearLayout btnManager;

  @NonNull
  public final LinearLayout btnMeetingRoomName;

  @NonNull
  public final LinearLayout btnPMI;

  @NonNull
  public final LinearLayout btnPassword;

  @NonNull
  public final LinearLayout btnSignout;

  @NonNull
  public final LinearLayout btnSwitchAccount;

  @NonNull
  public final ZMSettingsCategory catAdvancedEncryption;

  @NonNull
  public final ZMSettingsCategory chatCategory;

  /**
   * Declared as ZMCheckedTextView rather than a plain text view, so the matching element in the
   * layout must be that class or a subclass; otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ZMCheckedTextView chkOpenFingerprint;

  @NonNull
  public final LinearLayout directContainer;

  @NonNull
  public final ImageView displayNameArrow;

  @NonNull
  public final ImageView imageAccountArrow;

  @NonNull
  public final ZMSettingsCategory jobInfoCategory;

  @NonNull
  public final ZMSettingsCategory layoutLoggedSessions;

  @NonNull
  public final LinearLayout optionAccount;

  @NonNull
  public final LinearLayout optionAdvancedEncryption;

  @NonNull
  public final LinearLayout optionCommonAreaExt;

  @NonNull
  public final LinearLayout optionCompanyNumber;

  /**
   * The only binding typed as ConstraintLayout; changing its container type in the layout requires
   * changing this field, the constructor parameter and the local in bind together.
   */
  @NonNull
  public final ConstraintLayout optionDirectLink;

  @NonNull
  public final LinearLayout optionDirectNumber;

  @NonNull
  public final LinearLayout optionDisplayName;

  @NonNull
  public final ZMSettingsCategory optionFingerprint;

  @NonNull
  public final LinearLayout optionLicense;

  @NonNull
  public final LinearLayout optionProfilePhoto;

  @NonNull
  public final LinearLayout optionPronoun;

  @NonNull
  public final LinearLayout optionSubscription;

  /**
   * Typed as ZmAlertDisablePmiPanel, a custom view from another package, so the layout must
   * declare that exact class or a subclass under R.id.panelDisablePmiAlert.
   */
  @NonNull
  public final ZmAlertDisablePmiPanel panelDisablePmiAlert;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final LinearLayout panelPersonalNote;

  @NonNull
  public final LinearLayout panelPresence;

  @NonNull
  public final LinearLayout panelWorkLocation;

  @NonNull
  public final ZMSettingsCategory pbxCategory;

  @NonNull
  public final ZMSettingsCategory pmiCategory;

  @NonNull
  public final IMPresenceStateView presenceStateView;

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
   * Unlike the neighbouring text fields, this one is a ZMEllipsizeTextView, so its lookup in bind
   * casts to a different class than the ZMCommonTextView lookups around it.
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
  public final ZMCommonTextView txtPersonalNote;

  @NonNull
  public final ZMCommonTextView txtPresence;

  @NonNull
  public final ZMCommonTextView txtPronoun;

  @NonNull
  public final ZMCommonTextView txtTitleDirectNumber;

  @NonNull
  public final ZMCommonTextView txtUserType;

  @NonNull
  public final ZMCommonTextView txtWorkLocation;

  @NonNull
  public final ZMSettingsCategory userTypeCategory;

  @NonNull
  public final LinearLayout zmDlpEnableLinear;

  @NonNull
  public final ZMCommonTextView zmDlpEnableTxt;

  /**
   * Takes the root followed by the child views in the same order as the fields are declared and as
   * bind looks them up. bind passes them positionally, so long runs of same-typed parameters, such
   * as the LinearLayout run from btnCallinCountry to btnSwitchAccount, would swap silently if this
   * order and bind's call drifted apart.
   */
  private ZmMyProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarArrow,
      @NonNull AvatarView avatarView, @NonNull LinearLayout btnCallinCountry,
      @NonNull LinearLayout btnDepartment, @NonNull LinearLayout btnJobTitle,
      @NonNull LinearLayout btnLocation, @NonNull LinearLayout btnLoggedSessions,
      @NonNull LinearLayout btnManager, @NonNull LinearLayout btnMeetingRoomName,
      @NonNull LinearLayout btnPMI, @NonNull LinearLayout btnPassword,
      @NonNull LinearLayout btnSignout, @NonNull LinearLayout btnSwitchAccount,
      @NonNull ZMSettingsCategory catAdvancedEncryption, @NonNull ZMSettingsCategory chatCategory,
      @NonNull ZMCheckedTextView chkOpenFingerprint, @NonNull LinearLayout directContainer,
      @NonNull ImageView displayNameArrow, @NonNull ImageView imageAccountArrow,
      @NonNull ZMSettingsCategory jobInfoCategory,
      @NonNull ZMSettingsCategory layoutLoggedSessions, @NonNull LinearLayout optionAccount,
      @NonNull LinearLayout optionAdvancedEncryption, @NonNull LinearLayout optionCommonAreaExt,
      @NonNull LinearLayout optionCompanyNumber, @NonNull ConstraintLayout optionDirectLink,
      @NonNull LinearLayout optionDirectNumber, @NonNull LinearLayout optionDisplayName,
      @NonNull ZMSettingsCategory optionFingerprint, @NonNull LinearLayout optionLicense,
      @NonNull LinearLayout optionProfilePhoto, @NonNull LinearLayout optionPronoun,
      @NonNull LinearLayout optionSubscription,
      @NonNull ZmAlertDisablePmiPanel panelDisablePmiAlert, @NonNull ScrollView panelOptions,
      @NonNull LinearLayout panelPersonalNote, @NonNull LinearLayout panelPresence,
      @NonNull LinearLayout panelWorkLocation, @NonNull ZMSettingsCategory pbxCategory,
      @NonNull ZMSettingsCategory pmiCategory, @NonNull IMPresenceStateView presenceStateView,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMCommonTextView txtAccount,
      @NonNull ZMCommonTextView txtAccountDesp, @NonNull ZMCommonTextView txtCallinCountry,
      @NonNull ZMCommonTextView txtCommonAreaExt, @NonNull ZMCommonTextView txtCompanyNumber,
      @NonNull ZMCommonTextView txtCompanyNumberTitle, @NonNull ZMCommonTextView txtDepartment,
      @NonNull ZMCommonTextView txtDirectLinkTitle, @NonNull ZMCommonTextView txtDisplayName,
      @NonNull ZMCommonTextView txtJobTitle, @NonNull ZMEllipsizeTextView txtLocation,
      @NonNull ZMCommonTextView txtLoggedSessions, @NonNull ZMCommonTextView txtManager,
      @NonNull ZMCommonTextView txtMeetingId, @NonNull ZMCommonTextView txtMeetingRoomName,
      @NonNull ZMCommonTextView txtPersonalNote, @NonNull ZMCommonTextView txtPresence,
      @NonNull ZMCommonTextView txtPronoun, @NonNull ZMCommonTextView txtTitleDirectNumber,
      @NonNull ZMCommonTextView txtUserType, @NonNull ZMCommonTextView txtWorkLocation,
      @NonNull ZMSettingsCategory userTypeCategory, @NonNull LinearLayout zmDlpEnableLinear,
      @NonNull ZMCommonTextView zmDlpEnableTxt) {
    // Plain assignments with no checks; non-null values are guaranteed by bind, the only caller of
    // this private constructor.
    this.rootView = rootView;
    this.avatarArrow = avatarArrow;
    this.avatarView = avatarView;
    this.btnCallinCountry = btnCallinCountry;
    this.btnDepartment = btnDepartment;
    this.btnJobTitle = btnJobTitle;
    this.btnLocation = btnLocation;
    this.btnLoggedSessions = btnLoggedSessions;
    this.btnManager = btnManager;
    this.btnMeetingRoomName = btnMeetingRoomName;
    this.btnPMI = btnPMI;
    this.btnPassword = btnPassword;
    this.btnSignout = btnSignout;
    this.btnSwitchAccount = btnSwitchAccount;
    this.catAdvancedEncryption = catAdvancedEncryption;
    this.chatCategory = chatCategory;
    this.chkOpenFingerprint = chkOpenFingerprint;
    this.directContainer = directContainer;
    this.displayNameArrow = displayNameArrow;
    this.imageAccountArrow = imageAccountArrow;
    this.jobInfoCategory = jobInfoCategory;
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
    this.optionProfilePhoto = optionProfilePhoto;
    this.optionPronoun = optionPronoun;
    this.optionSubscription = optionSubscription;
    this.panelDisablePmiAlert = panelDisablePmiAlert;
    this.panelOptions = panelOptions;
    this.panelPersonalNote = panelPersonalNote;
    this.panelPresence = panelPresence;
    this.panelWorkLocation = panelWorkLocation;
    this.pbxCategory = pbxCategory;
    this.pmiCategory = pmiCategory;
    this.presenceStateView = presenceStateView;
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
    this.txtPersonalNote = txtPersonalNote;
    this.txtPresence = txtPresence;
    this.txtPronoun = txtPronoun;
    this.txtTitleDirectNumber = txtTitleDirectNumber;
    this.txtUserType = txtUserType;
    this.txtWorkLocation = txtWorkLocation;
    this.userTypeCategory = userTypeCategory;
    this.zmDlpEnableLinear = zmDlpEnableLinear;
    this.zmDlpEnableTxt = zmDlpEnableTxt;
  }

  /**
   * Returns the same LinearLayout passed to bind, so after inflate it is the freshly inflated
   * layout, never the parent ViewGroup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater builds no LayoutParams for the root, so the root's layout_
   * attributes from the XML take effect only once the caller adds the view to a container.
   */
  @NonNull
  public static ZmMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, LayoutInflater uses it to build LayoutParams for the root from its
   * layout_ attributes even though inflation itself does not attach. When attachToParent is true,
   * parent must be non-null because it is used directly to add the view.
   */
  @NonNull
  public static ZmMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is deliberate: LayoutInflater.inflate returns the parent instead of the new
    // view when it attaches, and bind needs the layout's own root. Attaching is therefore done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.zm_my_profile, parent, false);
    // addView appends root as the last child of parent, using the LayoutParams generated during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while root
    // already sits in parent.
    return bind(root);
  }

  /**
   * Walks the tree under rootView, which must be the root of a zm_my_profile layout or any
   * LinearLayout whose descendants carry all these ids with compatible types. Fails fast with
   * NullPointerException on the first missing id, and with ClassCastException if rootView is not a
   * LinearLayout or a found view has an incompatible class.
   */
  @NonNull
  public static ZmMyProfileBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is declared outside the labeled block so its last
    // value survives a break and names the missing view in the exception.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks out of it to the error path,
    // and the only normal exit is the return at its end, so code after the block runs only for a
    // missing view.
    missingId: {
      // Each step writes id before the lookup; if the order were reversed, the error message would
      // name the previous view, which was found.
      id = R.id.avatarArrow;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants and
      // returns null when nothing matches. Its generic return type makes this assignment insert a
      // cast, so a view of another class under this id throws ClassCastException here rather than
      // returning null.
      ImageView avatarArrow = ViewBindings.findChildViewById(rootView, id);
      // The first null stops the walk and later ids are not checked, so when several views are
      // missing only the earliest in this order is reported. Example: if both avatarView and
      // topBar were absent, the message would name avatarView.
      if (avatarArrow == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnCallinCountry;
      LinearLayout btnCallinCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnCallinCountry == null) {
        break missingId;
      }

      // Resource ids mix styles: this one is snake_case while the field is btnDepartment, so
      // search the layout by the R.id name, not the field name.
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
      LinearLayout btnLoggedSessions = ViewBindings.findChildViewById(rootView, id);
      if (btnLoggedSessions == null) {
        break missingId;
      }

      id = R.id.btn_manager;
      LinearLayout btnManager = ViewBindings.findChildViewById(rootView, id);
      if (btnManager == null) {
        break missingId;
      }

      id = R.id.btnMeetingRoomName;
      LinearLayout btnMeetingRoomName = ViewBindings.findChildViewById(rootView, id);
      if (btnMeetingRoomName == null) {
        break missingId;
      }

      id = R.id.btnPMI;
      LinearLayout btnPMI = ViewBindings.findChildViewById(rootView, id);
      if (btnPMI == null) {
        break missingId;
      }

      id = R.id.btnPassword;
      LinearLayout btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      id = R.id.btnSignout;
      LinearLayout btnSignout = ViewBindings.findChildViewById(rootView, id);
      if (btnSignout == null) {
        break missingId;
      }

      id = R.id.btnSwitchAccount;
      LinearLayout btnSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAccount == null) {
        break missingId;
      }

      id = R.id.catAdvancedEncryption;
      ZMSettingsCategory catAdvancedEncryption = ViewBindings.findChildViewById(rootView, id);
      if (catAdvancedEncryption == null) {
        break missingId;
      }

      id = R.id.chatCategory;
      ZMSettingsCategory chatCategory = ViewBindings.findChildViewById(rootView, id);
      if (chatCategory == null) {
        break missingId;
      }

      id = R.id.chkOpenFingerprint;
      ZMCheckedTextView chkOpenFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (chkOpenFingerprint == null) {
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

      id = R.id.imageAccountArrow;
      ImageView imageAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageAccountArrow == null) {
        break missingId;
      }

      id = R.id.jobInfoCategory;
      ZMSettingsCategory jobInfoCategory = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoCategory == null) {
        break missingId;
      }

      id = R.id.layoutLoggedSessions;
      ZMSettingsCategory layoutLoggedSessions = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoggedSessions == null) {
        break missingId;
      }

      id = R.id.optionAccount;
      LinearLayout optionAccount = ViewBindings.findChildViewById(rootView, id);
      if (optionAccount == null) {
        break missingId;
      }

      id = R.id.optionAdvancedEncryption;
      LinearLayout optionAdvancedEncryption = ViewBindings.findChildViewById(rootView, id);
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

      // Here the inserted cast is to ConstraintLayout, so the element with this id must be a
      // ConstraintLayout or a subclass; a LinearLayout under this id would throw
      // ClassCastException instead of taking the missing-id path.
      id = R.id.optionDirectLink;
      ConstraintLayout optionDirectLink = ViewBindings.findChildViewById(rootView, id);
      if (optionDirectLink == null) {
        break missingId;
      }

      id = R.id.optionDirectNumber;
      LinearLayout optionDirectNumber = ViewBindings.findChildViewById(rootView, id);
      if (optionDirectNumber == null) {
        break missingId;
      }

      id = R.id.optionDisplayName;
      LinearLayout optionDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (optionDisplayName == null) {
        break missingId;
      }

      id = R.id.optionFingerprint;
      ZMSettingsCategory optionFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (optionFingerprint == null) {
        break missingId;
      }

      id = R.id.optionLicense;
      LinearLayout optionLicense = ViewBindings.findChildViewById(rootView, id);
      if (optionLicense == null) {
        break missingId;
      }

      id = R.id.optionProfilePhoto;
      LinearLayout optionProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (optionProfilePhoto == null) {
        break missingId;
      }

      id = R.id.optionPronoun;
      LinearLayout optionPronoun = ViewBindings.findChildViewById(rootView, id);
      if (optionPronoun == null) {
        break missingId;
      }

      id = R.id.optionSubscription;
      LinearLayout optionSubscription = ViewBindings.findChildViewById(rootView, id);
      if (optionSubscription == null) {
        break missingId;
      }

      // The custom panel class must be what the layout declares under this id for the cast to
      // succeed.
      id = R.id.panelDisablePmiAlert;
      ZmAlertDisablePmiPanel panelDisablePmiAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelDisablePmiAlert == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panelPersonalNote;
      LinearLayout panelPersonalNote = ViewBindings.findChildViewById(rootView, id);
      if (panelPersonalNote == null) {
        break missingId;
      }

      id = R.id.panelPresence;
      LinearLayout panelPresence = ViewBindings.findChildViewById(rootView, id);
      if (panelPresence == null) {
        break missingId;
      }

      id = R.id.panelWorkLocation;
      LinearLayout panelWorkLocation = ViewBindings.findChildViewById(rootView, id);
      if (panelWorkLocation == null) {
        break missingId;
      }

      id = R.id.pbxCategory;
      ZMSettingsCategory pbxCategory = ViewBindings.findChildViewById(rootView, id);
      if (pbxCategory == null) {
        break missingId;
      }

      id = R.id.pmiCategory;
      ZMSettingsCategory pmiCategory = ViewBindings.findChildViewById(rootView, id);
      if (pmiCategory == null) {
        break missingId;
      }

      id = R.id.presenceStateView;
      IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      // topBar is looked up like any other child and is equally required; no view here is
      // optional, so hiding a view at runtime is fine but deleting it from the XML makes bind
      // throw.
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

      id = R.id.txtPersonalNote;
      ZMCommonTextView txtPersonalNote = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonalNote == null) {
        break missingId;
      }

      id = R.id.txtPresence;
      ZMCommonTextView txtPresence = ViewBindings.findChildViewById(rootView, id);
      if (txtPresence == null) {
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

      id = R.id.txtWorkLocation;
      ZMCommonTextView txtWorkLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkLocation == null) {
        break missingId;
      }

      id = R.id.userTypeCategory;
      ZMSettingsCategory userTypeCategory = ViewBindings.findChildViewById(rootView, id);
      if (userTypeCategory == null) {
        break missingId;
      }

      // The last two ids are snake_case with a zm_ prefix; the field names drop the underscores,
      // giving zmDlpEnableLinear and zmDlpEnableTxt.
      id = R.id.zm_dlp_enable_linear;
      LinearLayout zmDlpEnableLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmDlpEnableLinear == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means every earlier lookup found its view.
      id = R.id.zm_dlp_enable_txt;
      ZMCommonTextView zmDlpEnableTxt = ViewBindings.findChildViewById(rootView, id);
      if (zmDlpEnableTxt == null) {
        break missingId;
      }

      // The cast to LinearLayout succeeds only if rootView is one. The remaining arguments must
      // follow the constructor's parameter order exactly, because many adjacent parameters share a
      // type and the compiler would not catch a swap.
      return new ZmMyProfileBinding((LinearLayout) rootView, avatarArrow, avatarView,
          btnCallinCountry, btnDepartment, btnJobTitle, btnLocation, btnLoggedSessions, btnManager,
          btnMeetingRoomName, btnPMI, btnPassword, btnSignout, btnSwitchAccount,
          catAdvancedEncryption, chatCategory, chkOpenFingerprint, directContainer, displayNameArrow,
          imageAccountArrow, jobInfoCategory, layoutLoggedSessions, optionAccount,
          optionAdvancedEncryption, optionCommonAreaExt, optionCompanyNumber, optionDirectLink,
          optionDirectNumber, optionDisplayName, optionFingerprint, optionLicense,
          optionProfilePhoto, optionPronoun, optionSubscription, panelDisablePmiAlert, panelOptions,
          panelPersonalNote, panelPresence, panelWorkLocation, pbxCategory, pmiCategory,
          presenceStateView, topBar, txtAccount, txtAccountDesp, txtCallinCountry, txtCommonAreaExt,
          txtCompanyNumber, txtCompanyNumberTitle, txtDepartment, txtDirectLinkTitle, txtDisplayName,
          txtJobTitle, txtLocation, txtLoggedSessions, txtManager, txtMeetingId, txtMeetingRoomName,
          txtPersonalNote, txtPresence, txtPronoun, txtTitleDirectNumber, txtUserType,
          txtWorkLocation, userTypeCategory, zmDlpEnableLinear, zmDlpEnableTxt);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // the integer into the full resource name in the package:type/entry form, so the message
    // identifies the view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException with this message when a layout lacks a required view,
    // for example after an id is removed or renamed in the XML without updating this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
