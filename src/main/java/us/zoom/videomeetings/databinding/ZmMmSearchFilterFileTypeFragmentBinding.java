/*
 * Holds typed references to the views of the zm_mm_search_filter_file_type_fragment layout, whose
 * root must be a LinearLayout. Callers can inflate the layout through either inflate overload,
 * both of which end in bind, or they can call bind on a view tree they already have. bind looks up
 * each required child by its R.id value in a fixed order. If all of them are found, it passes them
 * to the private constructor; otherwise it throws at the first absent one, so a returned instance
 * never holds a null field. The fields are final and set once, so they keep pointing at the views
 * found when bind ran.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

/**
 * Because it implements ViewBinding, code that only knows that interface can still reach the
 * layout root through getRoot without knowing the concrete view types.
 */
public final class ZmMmSearchFilterFileTypeFragmentBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is the view bind was called with, cast to LinearLayout, and
   * unlike the public fields it is never looked up by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is a view found under rootView by the R.id of the same name in bind.
   * None can be null, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView imgAllType;

  @NonNull
  public final ImageView imgDocs;

  @NonNull
  public final ImageView imgDocument;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final ImageView imgOther;

  @NonNull
  public final ImageView imgPresentation;

  @NonNull
  public final ImageView imgSpreadSheet;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView imgWhiteboard;

  @NonNull
  public final LinearLayout panelAllType;

  @NonNull
  public final LinearLayout panelDocs;

  @NonNull
  public final LinearLayout panelDocument;

  @NonNull
  public final LinearLayout panelImage;

  @NonNull
  public final LinearLayout panelOther;

  @NonNull
  public final LinearLayout panelPresentation;

  @NonNull
  public final LinearLayout panelSpreadSheet;

  /**
   * This field and panelTurnOnNotification are typed as ZMIOSStyleTitlebarLayout and
   * ZMSettingsLayout, so the views at these IDs must be of exactly those classes. A different view
   * class there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMSettingsLayout panelTurnOnNotification;

  @NonNull
  public final LinearLayout panelVideo;

  @NonNull
  public final LinearLayout panelWhiteboard;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final View viewRight;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor stores the references as given and does no lookup of its own.
   */
  private ZmMmSearchFilterFileTypeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView imgAllType, @NonNull ImageView imgDocs,
      @NonNull ImageView imgDocument, @NonNull ImageView imgImage, @NonNull ImageView imgOther,
      @NonNull ImageView imgPresentation, @NonNull ImageView imgSpreadSheet,
      @NonNull ImageView imgVideo, @NonNull ImageView imgWhiteboard,
      @NonNull LinearLayout panelAllType, @NonNull LinearLayout panelDocs,
      @NonNull LinearLayout panelDocument, @NonNull LinearLayout panelImage,
      @NonNull LinearLayout panelOther, @NonNull LinearLayout panelPresentation,
      @NonNull LinearLayout panelSpreadSheet, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMSettingsLayout panelTurnOnNotification, @NonNull LinearLayout panelVideo,
      @NonNull LinearLayout panelWhiteboard, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgAllType = imgAllType;
    this.imgDocs = imgDocs;
    this.imgDocument = imgDocument;
    this.imgImage = imgImage;
    this.imgOther = imgOther;
    this.imgPresentation = imgPresentation;
    this.imgSpreadSheet = imgSpreadSheet;
    this.imgVideo = imgVideo;
    this.imgWhiteboard = imgWhiteboard;
    this.panelAllType = panelAllType;
    this.panelDocs = panelDocs;
    this.panelDocument = panelDocument;
    this.panelImage = panelImage;
    this.panelOther = panelOther;
    this.panelPresentation = panelPresentation;
    this.panelSpreadSheet = panelSpreadSheet;
    this.panelTitleBar = panelTitleBar;
    this.panelTurnOnNotification = panelTurnOnNotification;
    this.panelVideo = panelVideo;
    this.panelWhiteboard = panelWhiteboard;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout and returns the same root that
   * bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ZmMmSearchFilterFileTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout params are built for that
   * container. Attach is always false, which makes inflate return the new root rather than parent,
   * and bind needs that root. Attaching is then done by addView here, only when attachToParent is
   * true, and in that case parent must not be null.
   */
  @NonNull
  public static ZmMmSearchFilterFileTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_mm_search_filter_file_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID. Throws ClassCastException if rootView
   * is not a LinearLayout or a found view is not of the field's declared class.
   */
  @NonNull
  public static ZmMmSearchFilterFileTypeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first; a missing view breaks out so that ID can be reported.
    int id;
    // Lookups follow field order, so when several views are absent only the earliest in this
    // sequence is reported. For example, a layout lacking both imgDocs and panelVideo fails on
    // imgDocs.
    missingId: {
      id = R.id.btnBack;
      // ViewBindings.findChildViewById searches the views below rootView for this ID and returns
      // the match typed as the local variable it is assigned to.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imgAllType;
      ImageView imgAllType = ViewBindings.findChildViewById(rootView, id);
      if (imgAllType == null) {
        break missingId;
      }

      id = R.id.imgDocs;
      ImageView imgDocs = ViewBindings.findChildViewById(rootView, id);
      if (imgDocs == null) {
        break missingId;
      }

      id = R.id.imgDocument;
      ImageView imgDocument = ViewBindings.findChildViewById(rootView, id);
      if (imgDocument == null) {
        break missingId;
      }

      id = R.id.imgImage;
      ImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.imgOther;
      ImageView imgOther = ViewBindings.findChildViewById(rootView, id);
      if (imgOther == null) {
        break missingId;
      }

      id = R.id.imgPresentation;
      ImageView imgPresentation = ViewBindings.findChildViewById(rootView, id);
      if (imgPresentation == null) {
        break missingId;
      }

      id = R.id.imgSpreadSheet;
      ImageView imgSpreadSheet = ViewBindings.findChildViewById(rootView, id);
      if (imgSpreadSheet == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.imgWhiteboard;
      ImageView imgWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (imgWhiteboard == null) {
        break missingId;
      }

      id = R.id.panelAllType;
      LinearLayout panelAllType = ViewBindings.findChildViewById(rootView, id);
      if (panelAllType == null) {
        break missingId;
      }

      id = R.id.panelDocs;
      LinearLayout panelDocs = ViewBindings.findChildViewById(rootView, id);
      if (panelDocs == null) {
        break missingId;
      }

      id = R.id.panelDocument;
      LinearLayout panelDocument = ViewBindings.findChildViewById(rootView, id);
      if (panelDocument == null) {
        break missingId;
      }

      id = R.id.panelImage;
      LinearLayout panelImage = ViewBindings.findChildViewById(rootView, id);
      if (panelImage == null) {
        break missingId;
      }

      id = R.id.panelOther;
      LinearLayout panelOther = ViewBindings.findChildViewById(rootView, id);
      if (panelOther == null) {
        break missingId;
      }

      id = R.id.panelPresentation;
      LinearLayout panelPresentation = ViewBindings.findChildViewById(rootView, id);
      if (panelPresentation == null) {
        break missingId;
      }

      id = R.id.panelSpreadSheet;
      LinearLayout panelSpreadSheet = ViewBindings.findChildViewById(rootView, id);
      if (panelSpreadSheet == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.panelTurnOnNotification;
      ZMSettingsLayout panelTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (panelTurnOnNotification == null) {
        break missingId;
      }

      id = R.id.panelVideo;
      LinearLayout panelVideo = ViewBindings.findChildViewById(rootView, id);
      if (panelVideo == null) {
        break missingId;
      }

      id = R.id.panelWhiteboard;
      LinearLayout panelWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (panelWhiteboard == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast still requires the layout's root
      // element to be a LinearLayout.
      return new ZmMmSearchFilterFileTypeFragmentBinding((LinearLayout) rootView, btnBack,
          imgAllType, imgDocs, imgDocument, imgImage, imgOther, imgPresentation, imgSpreadSheet,
          imgVideo, imgWhiteboard, panelAllType, panelDocs, panelDocument, panelImage, panelOther,
          panelPresentation, panelSpreadSheet, panelTitleBar, panelTurnOnNotification, panelVideo,
          panelWhiteboard, txtTitle, viewRight);
    }
    // Only reached through a break, so id still holds the ID of the failing lookup.
    // getResourceName turns it into text of the form package:id/entry, such as one ending in
    // id/btnBack, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
