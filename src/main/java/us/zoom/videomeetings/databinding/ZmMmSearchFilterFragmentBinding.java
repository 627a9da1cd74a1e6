/*
 * Gives typed, non-null access to the views of the zm_mm_search_filter_fragment layout, a tree
 * rooted at a LinearLayout. Both inflate overloads inflate that layout and hand the result to
 * bind, which can also be called directly on an existing tree. bind resolves every required child
 * by ID in field order and builds an instance through the private constructor only when all of
 * them are present; the first absent one produces a NullPointerException instead. Nothing is
 * cached between calls, so each bind call searches the tree again and returns a new object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * Being a ViewBinding lets code that only knows that interface still obtain the root through
 * getRoot.
 */
public final class ZmMmSearchFilterFragmentBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the layout root. Unlike the public fields, it is never
   * searched for by ID, only cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the descendant whose R.id matches its name, except five of the six
   * ZMSettingsCategory panels, which use snake_case IDs. bind rejects the tree before construction
   * if any one is missing, so these references are never null.
   */
  @NonNull
  public final LinearLayout atMeLayout;

  @NonNull
  public final ZMSettingsCategory atMePanel;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnBack;

  /**
   * Declared as ZMCheckedTextView, so the view at R.id.chkAtMe must be of that class, or the
   * assignment in bind fails with ClassCastException. The same holds for panelTitleBar, txtTitle
   * and the ZMSettingsCategory panels.
   */
  @NonNull
  public final ZMCheckedTextView chkAtMe;

  @NonNull
  public final ZMSettingsCategory fileTypePanel;

  /**
   * The suffixes FileType, SearchIn, SearchType, SentBy and When recur across the option…, lbl…,
   * txt…, img…Arrow and …Panel fields, giving five parallel sets of five views. Adding another set
   * means a field, a constructor parameter, a lookup in bind and an argument in the constructor
   * call.
   */
  @NonNull
  public final ImageView imgFileTypeArrow;

  @NonNull
  public final ImageView imgSearchInArrow;

  @NonNull
  public final ImageView imgSearchTypeArrow;

  @NonNull
  public final ImageView imgSentByArrow;

  @NonNull
  public final ImageView imgWhenArrow;

  @NonNull
  public final TextView lblFileType;

  @NonNull
  public final TextView lblSearchIn;

  @NonNull
  public final TextView lblSearchType;

  @NonNull
  public final TextView lblSentBy;

  @NonNull
  public final TextView lblWhen;

  @NonNull
  public final LinearLayout optionFileType;

  @NonNull
  public final LinearLayout optionSearchIn;

  @NonNull
  public final LinearLayout optionSearchType;

  @NonNull
  public final LinearLayout optionSentBy;

  @NonNull
  public final LinearLayout optionWhen;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final ZMSettingsCategory searchInPanel;

  @NonNull
  public final ZMSettingsCategory searchTypePanel;

  @NonNull
  public final ZMSettingsCategory sentByPanel;

  @NonNull
  public final TextView txtAtMe;

  @NonNull
  public final TextView txtFileType;

  @NonNull
  public final TextView txtSearchIn;

  @NonNull
  public final TextView txtSearchType;

  @NonNull
  public final TextView txtSentBy;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView txtWhen;

  @NonNull
  public final ZMSettingsCategory whenPanel;

  /**
   * Private, with one parameter per field in declaration order. bind must pass its arguments in
   * exactly this order, and since many neighbours share a type, such as the five lbl TextViews, a
   * swapped argument would still compile and silently bind the wrong view.
   */
  private ZmMmSearchFilterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout atMeLayout, @NonNull ZMSettingsCategory atMePanel,
      @NonNull Button btnApply, @NonNull Button btnBack, @NonNull ZMCheckedTextView chkAtMe,
      @NonNull ZMSettingsCategory fileTypePanel, @NonNull ImageView imgFileTypeArrow,
      @NonNull ImageView imgSearchInArrow, @NonNull ImageView imgSearchTypeArrow,
      @NonNull ImageView imgSentByArrow, @NonNull ImageView imgWhenArrow,
      @NonNull TextView lblFileType, @NonNull TextView lblSearchIn, @NonNull TextView lblSearchType,
      @NonNull TextView lblSentBy, @NonNull TextView lblWhen, @NonNull LinearLayout optionFileType,
      @NonNull LinearLayout optionSearchIn, @NonNull LinearLayout optionSearchType,
      @NonNull LinearLayout optionSentBy, @NonNull LinearLayout optionWhen,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull Button resetBtn,
      @NonNull ZMSettingsCategory searchInPanel, @NonNull ZMSettingsCategory searchTypePanel,
      @NonNull ZMSettingsCategory sentByPanel, @NonNull TextView txtAtMe,
      @NonNull TextView txtFileType, @NonNull TextView txtSearchIn, @NonNull TextView txtSearchType,
      @NonNull TextView txtSentBy, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull TextView txtWhen, @NonNull ZMSettingsCategory whenPanel) {
    // Stores the references as given; no lookup or null check happens here because bind has
    // already done both.
    this.rootView = rootView;
    this.atMeLayout = atMeLayout;
    this.atMePanel = atMePanel;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.chkAtMe = chkAtMe;
    this.fileTypePanel = fileTypePanel;
    this.imgFileTypeArrow = imgFileTypeArrow;
    this.imgSearchInArrow = imgSearchInArrow;
    this.imgSearchTypeArrow = imgSearchTypeArrow;
    this.imgSentByArrow = imgSentByArrow;
    this.imgWhenArrow = imgWhenArrow;
    this.lblFileType = lblFileType;
    this.lblSearchIn = lblSearchIn;
    this.lblSearchType = lblSearchType;
    this.lblSentBy = lblSentBy;
    this.lblWhen = lblWhen;
    this.optionFileType = optionFileType;
    this.optionSearchIn = optionSearchIn;
    this.optionSearchType = optionSearchType;
    this.optionSentBy = optionSentBy;
    this.optionWhen = optionWhen;
    this.panelTitleBar = panelTitleBar;
    this.resetBtn = resetBtn;
    this.searchInPanel = searchInPanel;
    this.searchTypePanel = searchTypePanel;
    this.sentByPanel = sentByPanel;
    this.txtAtMe = txtAtMe;
    this.txtFileType = txtFileType;
    this.txtSearchIn = txtSearchIn;
    this.txtSearchType = txtSearchType;
    this.txtSentBy = txtSentBy;
    this.txtTitle = txtTitle;
    this.txtWhen = txtWhen;
    this.whenPanel = whenPanel;
  }

  /**
   * Returns the LinearLayout that bind received, narrowing the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root has no layout params from a
   * container.
   */
  @NonNull
  public static ZmMmSearchFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used only to build layout params. Attach is forced to false so the
   * inflater returns the layout root itself, which bind needs. When attachToParent is true, the
   * root is added with addView afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ZmMmSearchFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_mm_search_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first absent ID, or with ClassCastException when
   * rootView or a found view is not of the declared class; otherwise returns a new binding over
   * rootView.
   */
  @NonNull
  public static ZmMmSearchFilterFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first; a missing view breaks out so that ID can be reported.
    int id;
    // Lookups run in field order and stop at the first miss. With both chkAtMe and txtWhen absent,
    // only chkAtMe is named in the exception.
    missingId: {
      id = R.id.atMeLayout;
      // findChildViewById searches the views below rootView and returns the view with this ID,
      // typed as the local variable it is assigned to.
      LinearLayout atMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (atMeLayout == null) {
        break missingId;
      }

      id = R.id.atMePanel;
      ZMSettingsCategory atMePanel = ViewBindings.findChildViewById(rootView, id);
      if (atMePanel == null) {
        break missingId;
      }

      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.chkAtMe;
      ZMCheckedTextView chkAtMe = ViewBindings.findChildViewById(rootView, id);
      if (chkAtMe == null) {
        break missingId;
      }

      // The ID is file_type_panel while the field is fileTypePanel, so renaming the field does not
      // change which ID is looked up. The R.id reference here must match the layout's ID.
      id = R.id.file_type_panel;
      ZMSettingsCategory fileTypePanel = ViewBindings.findChildViewById(rootView, id);
      if (fileTypePanel == null) {
        break missingId;
      }

      id = R.id.imgFileTypeArrow;
      ImageView imgFileTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgFileTypeArrow == null) {
        break missingId;
      }

      id = R.id.imgSearchInArrow;
      ImageView imgSearchInArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchInArrow == null) {
        break missingId;
      }

      id = R.id.imgSearchTypeArrow;
      ImageView imgSearchTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchTypeArrow == null) {
        break missingId;
      }

      id = R.id.imgSentByArrow;
      ImageView imgSentByArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSentByArrow == null) {
        break missingId;
      }

      id = R.id.imgWhenArrow;
      ImageView imgWhenArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgWhenArrow == null) {
        break missingId;
      }

      id = R.id.lblFileType;
      TextView lblFileType = ViewBindings.findChildViewById(rootView, id);
      if (lblFileType == null) {
        break missingId;
      }

      id = R.id.lblSearchIn;
      TextView lblSearchIn = ViewBindings.findChildViewById(rootView, id);
      if (lblSearchIn == null) {
        break missingId;
      }

      id = R.id.lblSearchType;
      TextView lblSearchType = ViewBindings.findChildViewById(rootView, id);
      if (lblSearchType == null) {
        break missingId;
      }

      id = R.id.lblSentBy;
      TextView lblSentBy = ViewBindings.findChildViewById(rootView, id);
      if (lblSentBy == null) {
        break missingId;
      }

      id = R.id.lblWhen;
      TextView lblWhen = ViewBindings.findChildViewById(rootView, id);
      if (lblWhen == null) {
        break missingId;
      }

      id = R.id.optionFileType;
      LinearLayout optionFileType = ViewBindings.findChildViewById(rootView, id);
      if (optionFileType == null) {
        break missingId;
      }

      id = R.id.optionSearchIn;
      LinearLayout optionSearchIn = ViewBindings.findChildViewById(rootView, id);
      if (optionSearchIn == null) {
        break missingId;
      }

      id = R.id.optionSearchType;
      LinearLayout optionSearchType = ViewBindings.findChildViewById(rootView, id);
      if (optionSearchType == null) {
        break missingId;
      }

      id = R.id.optionSentBy;
      LinearLayout optionSentBy = ViewBindings.findChildViewById(rootView, id);
      if (optionSentBy == null) {
        break missingId;
      }

      id = R.id.optionWhen;
      LinearLayout optionWhen = ViewBindings.findChildViewById(rootView, id);
      if (optionWhen == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      Button resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      // search_in_panel, search_type_panel, sent_by_panel and when_panel follow the same pattern
      // as file_type_panel: a snake_case ID feeding a camelCase field. atMePanel is the one panel
      // whose ID matches its field name.
      id = R.id.search_in_panel;
      ZMSettingsCategory searchInPanel = ViewBindings.findChildViewById(rootView, id);
      if (searchInPanel == null) {
        break missingId;
      }

      id = R.id.search_type_panel;
      ZMSettingsCategory searchTypePanel = ViewBindings.findChildViewById(rootView, id);
      if (searchTypePanel == null) {
        break missingId;
      }

      id = R.id.sent_by_panel;
      ZMSettingsCategory sentByPanel = ViewBindings.findChildViewById(rootView, id);
      if (sentByPanel == null) {
        break missingId;
      }

      id = R.id.txtAtMe;
      TextView txtAtMe = ViewBindings.findChildViewById(rootView, id);
      if (txtAtMe == null) {
        break missingId;
      }

      id = R.id.txtFileType;
      TextView txtFileType = ViewBindings.findChildViewById(rootView, id);
      if (txtFileType == null) {
        break missingId;
      }

      id = R.id.txtSearchIn;
      TextView txtSearchIn = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchIn == null) {
        break missingId;
      }

      id = R.id.txtSearchType;
      TextView txtSearchType = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchType == null) {
        break missingId;
      }

      id = R.id.txtSentBy;
      TextView txtSentBy = ViewBindings.findChildViewById(rootView, id);
      if (txtSentBy == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWhen;
      TextView txtWhen = ViewBindings.findChildViewById(rootView, id);
      if (txtWhen == null) {
        break missingId;
      }

      id = R.id.when_panel;
      ZMSettingsCategory whenPanel = ViewBindings.findChildViewById(rootView, id);
      if (whenPanel == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast is the last remaining check and
      // requires the layout's root element to be a LinearLayout.
      return new ZmMmSearchFilterFragmentBinding((LinearLayout) rootView, atMeLayout, atMePanel,
          btnApply, btnBack, chkAtMe, fileTypePanel, imgFileTypeArrow, imgSearchInArrow,
          imgSearchTypeArrow, imgSentByArrow, imgWhenArrow, lblFileType, lblSearchIn, lblSearchType,
          lblSentBy, lblWhen, optionFileType, optionSearchIn, optionSearchType, optionSentBy,
          optionWhen, panelTitleBar, resetBtn, searchInPanel, searchTypePanel, sentByPanel,
          txtAtMe, txtFileType, txtSearchIn, txtSearchType, txtSentBy, txtTitle, txtWhen,
          whenPanel);
    }
    // Reached only by a break, with id still set to the lookup that failed. getResourceName yields
    // text of the form package:id/entry, for example one ending in id/resetBtn when the reset
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers that catch exceptions from
    // bind should expect that type together with ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
