/*
 * Gives typed access to the views of the create-fax fragment layout. Both inflate methods build
 * the view tree from R.layout.zm_pbx_fax_create_fax_fragment and pass its root to bind. bind looks
 * up forty-two child views by id, one after another, and hands them with the root to the private
 * constructor. Every view is required: if any lookup returns null, no binding is made and a
 * NullPointerException naming that id is thrown. As a result, a binding that exists never holds a
 * null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.indicators.ZMPrismProgressIndicatorView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;

/**
 * All fields are final and are filled only through the private constructor, which only bind calls.
 * Callers read views from a binding but cannot replace them.
 */
public final class ZmPbxFaxCreateFaxFragmentBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, cast to ZMPrismConstraintLayout in bind; kept private and
   * handed out through getRoot.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  /**
   * Typed as ZMPrismTextView, unlike the ZMPrismButton fields after it. Its type must match the
   * class of the view with this id in the layout, or bind fails.
   */
  @NonNull
  public final ZMPrismTextView btnAddAttachment;

  @NonNull
  public final ZMPrismButton btnCancel;

  @NonNull
  public final ZMPrismButton btnClose;

  @NonNull
  public final ZMPrismButton btnEdit;

  @NonNull
  public final ZMPrismButton btnMore;

  @NonNull
  public final ZMPrismButton btnSend;

  /**
   * Found by id below the root, so it is a different view from rootView even though both have the
   * same type.
   */
  @NonNull
  public final ZMPrismConstraintLayout content;

  /**
   * Its class comes from the zpbx ui package rather than the prism widgets. The same lookup and
   * null check apply to it as to every other field.
   */
  @NonNull
  public final PBXDirectorySearchListView directoryListView;

  /**
   * The divider fields are plain View objects. For these, bind only checks that a view with the id
   * exists, because any view class fits the View type.
   */
  @NonNull
  public final View dividerAttachment;

  @NonNull
  public final View dividerCover;

  @NonNull
  public final View dividerFrom;

  @NonNull
  public final View dividerNote;

  @NonNull
  public final View dividerTo;

  /**
   * One of two ZMPrismEditText fields, with etEnterNote. They share a type, so swapping them in
   * the constructor call would compile and still bind the wrong view.
   */
  @NonNull
  public final ZMPrismEditText edtTo;

  @NonNull
  public final ZMPrismEditText etEnterNote;

  /**
   * A ConstraintLayout Group. Changing its visibility applies to every view it references in the
   * layout, so one call can show or hide a set of views at once.
   */
  @NonNull
  public final Group gpAddAttachmentsList;

  @NonNull
  public final Group gpAddAttachmentsNormal;

  @NonNull
  public final ZMPrismImageView ivAttachment;

  @NonNull
  public final ZMPrismImageView ivCover;

  @NonNull
  public final ZMPrismImageView ivNotes;

  @NonNull
  public final ZMPrismImageView ivNumber;

  @NonNull
  public final ZMPrismImageView ivProfile;

  /**
   * A view like the others: bind looks it up by id and fails if it is absent, even though it is
   * not shown as a control.
   */
  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  @NonNull
  public final ZMPrismTextView labelAttachments;

  @NonNull
  public final ZMPrismTextView labelCover;

  @NonNull
  public final ZMPrismTextView labelNotes;

  @NonNull
  public final ZMPrismTextView labelNumber;

  @NonNull
  public final ZMPrismTextView labelTo;

  @NonNull
  public final ZMPrismLinearLayout layoutUploading;

  @NonNull
  public final ZMPrismConstraintLayout optionAddAttachment;

  @NonNull
  public final ZMPrismConstraintLayout optionCover;

  @NonNull
  public final ZMPrismConstraintLayout optionMyNumber;

  @NonNull
  public final ZMPrismConstraintLayout optionNotes;

  @NonNull
  public final ZMPrismConstraintLayout optionTo;

  @NonNull
  public final ZMPrismProgressIndicatorView progressBar;

  /**
   * Holds the ZMPrismRecyclerView found under R.id.rvAttachments. Its adapter and items are not
   * set here; the binding only stores the reference.
   */
  @NonNull
  public final ZMPrismRecyclerView rvAttachments;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ZMPrismConstraintLayout titleBar;

  @NonNull
  public final ZMPrismTextView tvAddAttachment;

  @NonNull
  public final ZMPrismTextView tvSelectCover;

  @NonNull
  public final ZMPrismTextView tvSelectMyNumber;

  @NonNull
  public final ZMPrismTextView tvTitle;

  /**
   * Parameters are positional and follow the field order. Many share a type, such as the five
   * ZMPrismButton ones, so a mix-up in argument order compiles but stores the wrong view in a
   * field.
   */
  private ZmPbxFaxCreateFaxFragmentBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismTextView btnAddAttachment, @NonNull ZMPrismButton btnCancel,
      @NonNull ZMPrismButton btnClose, @NonNull ZMPrismButton btnEdit, @NonNull ZMPrismButton btnMore,
      @NonNull ZMPrismButton btnSend, @NonNull ZMPrismConstraintLayout content,
      @NonNull PBXDirectorySearchListView directoryListView, @NonNull View dividerAttachment,
      @NonNull View dividerCover, @NonNull View dividerFrom, @NonNull View dividerNote,
      @NonNull View dividerTo, @NonNull ZMPrismEditText edtTo, @NonNull ZMPrismEditText etEnterNote,
      @NonNull Group gpAddAttachmentsList, @NonNull Group gpAddAttachmentsNormal,
      @NonNull ZMPrismImageView ivAttachment, @NonNull ZMPrismImageView ivCover,
      @NonNull ZMPrismImageView ivNotes, @NonNull ZMPrismImageView ivNumber,
      @NonNull ZMPrismImageView ivProfile, @NonNull ZMKeyboardDetector keyboardDetector,
      @NonNull ZMPrismTextView labelAttachments, @NonNull ZMPrismTextView labelCover,
      @NonNull ZMPrismTextView labelNotes, @NonNull ZMPrismTextView labelNumber,
      @NonNull ZMPrismTextView labelTo, @NonNull ZMPrismLinearLayout layoutUploading,
      @NonNull ZMPrismConstraintLayout optionAddAttachment,
      @NonNull ZMPrismConstraintLayout optionCover,
      @NonNull ZMPrismConstraintLayout optionMyNumber,
      @NonNull ZMPrismConstraintLayout optionNotes, @NonNull ZMPrismConstraintLayout optionTo,
      @NonNull ZMPrismProgressIndicatorView progressBar,
      @NonNull ZMPrismRecyclerView rvAttachments, @NonNull NestedScrollView scrollView,
      @NonNull ZMPrismConstraintLayout titleBar, @NonNull ZMPrismTextView tvAddAttachment,
      @NonNull ZMPrismTextView tvSelectCover, @NonNull ZMPrismTextView tvSelectMyNumber,
      @NonNull ZMPrismTextView tvTitle) {
    // Plain assignments with no checks. Non-null values are guaranteed only because bind calls the
    // constructor after every lookup has passed.
    this.rootView = rootView;
    this.btnAddAttachment = btnAddAttachment;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.btnMore = btnMore;
    this.btnSend = btnSend;
    this.content = content;
    this.directoryListView = directoryListView;
    this.dividerAttachment = dividerAttachment;
    this.dividerCover = dividerCover;
    this.dividerFrom = dividerFrom;
    this.dividerNote = dividerNote;
    this.dividerTo = dividerTo;
    this.edtTo = edtTo;
    this.etEnterNote = etEnterNote;
    this.gpAddAttachmentsList = gpAddAttachmentsList;
    this.gpAddAttachmentsNormal = gpAddAttachmentsNormal;
    this.ivAttachment = ivAttachment;
    this.ivCover = ivCover;
    this.ivNotes = ivNotes;
    this.ivNumber = ivNumber;
    this.ivProfile = ivProfile;
    this.keyboardDetector = keyboardDetector;
    this.labelAttachments = labelAttachments;
    this.labelCover = labelCover;
    this.labelNotes = labelNotes;
    this.labelNumber = labelNumber;
    this.labelTo = labelTo;
    this.layoutUploading = layoutUploading;
    this.optionAddAttachment = optionAddAttachment;
    this.optionCover = optionCover;
    this.optionMyNumber = optionMyNumber;
    this.optionNotes = optionNotes;
    this.optionTo = optionTo;
    this.progressBar = progressBar;
    this.rvAttachments = rvAttachments;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvAddAttachment = tvAddAttachment;
    this.tvSelectCover = tvSelectCover;
    this.tvSelectMyNumber = tvSelectMyNumber;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root object on every call. The return type narrows ViewBinding's View to
   * ZMPrismConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The LayoutInflater then ignores layout
   * params on the layout's top element, and the returned root has no parent.
   */
  @NonNull
  public static ZmPbxFaxCreateFaxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly. When it is false, parent may be null and only affects the layout params.
   */
  @NonNull
  public static ZmPbxFaxCreateFaxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build the root's layout params for that parent type.
    View root = inflater.inflate(R.layout.zm_pbx_fax_create_fax_fragment, parent, false);
    // The root is added to the parent before bind runs. If bind then throws, the root stays
    // attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Preconditions: rootView must be a ZMPrismConstraintLayout and must contain a view for each id,
   * of the declared class. Lookups run in a fixed order, and the first failure ends the method.
   */
  @NonNull
  public static ZmPbxFaxCreateFaxFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // The constructor call returns from inside the block, so control only reaches the error code
    // after the block through a break.
    missingId: {
      // id is set before every lookup so that a break leaves it on the id that failed, not the one
      // before.
      id = R.id.btnAddAttachment;
      // findChildViewById is generic, and the assignment casts its result to the declared type. A
      // view with this id but a different class throws ClassCastException instead of taking the
      // missing-id path.
      ZMPrismTextView btnAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttachment == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ZMPrismButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ZMPrismButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ZMPrismButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ZMPrismButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ZMPrismButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.content;
      ZMPrismConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.directoryListView;
      PBXDirectorySearchListView directoryListView = ViewBindings.findChildViewById(rootView, id);
      if (directoryListView == null) {
        break missingId;
      }

      id = R.id.dividerAttachment;
      View dividerAttachment = ViewBindings.findChildViewById(rootView, id);
      if (dividerAttachment == null) {
        break missingId;
      }

      id = R.id.dividerCover;
      View dividerCover = ViewBindings.findChildViewById(rootView, id);
      if (dividerCover == null) {
        break missingId;
      }

      id = R.id.dividerFrom;
      View dividerFrom = ViewBindings.findChildViewById(rootView, id);
      if (dividerFrom == null) {
        break missingId;
      }

      id = R.id.dividerNote;
      View dividerNote = ViewBindings.findChildViewById(rootView, id);
      if (dividerNote == null) {
        break missingId;
      }

      id = R.id.dividerTo;
      View dividerTo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTo == null) {
        break missingId;
      }

      id = R.id.edtTo;
      ZMPrismEditText edtTo = ViewBindings.findChildViewById(rootView, id);
      if (edtTo == null) {
        break missingId;
      }

      id = R.id.etEnterNote;
      ZMPrismEditText etEnterNote = ViewBindings.findChildViewById(rootView, id);
      if (etEnterNote == null) {
        break missingId;
      }

      // The Group is found by id like any view. If the layout has no Group with this id, bind
      // fails the same way as for a missing widget.
      id = R.id.gpAddAttachmentsList;
      Group gpAddAttachmentsList = ViewBindings.findChildViewById(rootView, id);
      if (gpAddAttachmentsList == null) {
        break missingId;
      }

      id = R.id.gpAddAttachmentsNormal;
      Group gpAddAttachmentsNormal = ViewBindings.findChildViewById(rootView, id);
      if (gpAddAttachmentsNormal == null) {
        break missingId;
      }

      id = R.id.ivAttachment;
      ZMPrismImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ZMPrismImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivNotes;
      ZMPrismImageView ivNotes = ViewBindings.findChildViewById(rootView, id);
      if (ivNotes == null) {
        break missingId;
      }

      id = R.id.ivNumber;
      ZMPrismImageView ivNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivNumber == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ZMPrismImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.keyboardDetector;
      ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDetector == null) {
        break missingId;
      }

      id = R.id.labelAttachments;
      ZMPrismTextView labelAttachments = ViewBindings.findChildViewById(rootView, id);
      if (labelAttachments == null) {
        break missingId;
      }

      id = R.id.labelCover;
      ZMPrismTextView labelCover = ViewBindings.findChildViewById(rootView, id);
      if (labelCover == null) {
        break missingId;
      }

      id = R.id.labelNotes;
      ZMPrismTextView labelNotes = ViewBindings.findChildViewById(rootView, id);
      if (labelNotes == null) {
        break missingId;
      }

      id = R.id.labelNumber;
      ZMPrismTextView labelNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelNumber == null) {
        break missingId;
      }

      id = R.id.labelTo;
      ZMPrismTextView labelTo = ViewBindings.findChildViewById(rootView, id);
      if (labelTo == null) {
        break missingId;
      }

      id = R.id.layoutUploading;
      ZMPrismLinearLayout layoutUploading = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploading == null) {
        break missingId;
      }

      id = R.id.optionAddAttachment;
      ZMPrismConstraintLayout optionAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (optionAddAttachment == null) {
        break missingId;
      }

      id = R.id.optionCover;
      ZMPrismConstraintLayout optionCover = ViewBindings.findChildViewById(rootView, id);
      if (optionCover == null) {
        break missingId;
      }

      id = R.id.optionMyNumber;
      ZMPrismConstraintLayout optionMyNumber = ViewBindings.findChildViewById(rootView, id);
      if (optionMyNumber == null) {
        break missingId;
      }

      id = R.id.optionNotes;
      ZMPrismConstraintLayout optionNotes = ViewBindings.findChildViewById(rootView, id);
      if (optionNotes == null) {
        break missingId;
      }

      id = R.id.optionTo;
      ZMPrismConstraintLayout optionTo = ViewBindings.findChildViewById(rootView, id);
      if (optionTo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ZMPrismProgressIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvAttachments;
      ZMPrismRecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ZMPrismConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddAttachment;
      ZMPrismTextView tvAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAttachment == null) {
        break missingId;
      }

      id = R.id.tvSelectCover;
      ZMPrismTextView tvSelectCover = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCover == null) {
        break missingId;
      }

      id = R.id.tvSelectMyNumber;
      ZMPrismTextView tvSelectMyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMyNumber == null) {
        break missingId;
      }

      // Last lookup in the sequence. Only when it also succeeds does control reach the constructor
      // call.
      id = R.id.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs after all the lookups have passed. A root of any other class throws
      // ClassCastException here rather than the missing-view error.
      return new ZmPbxFaxCreateFaxFragmentBinding((ZMPrismConstraintLayout) rootView,
          btnAddAttachment, btnCancel, btnClose, btnEdit, btnMore, btnSend, content,
          directoryListView, dividerAttachment, dividerCover, dividerFrom, dividerNote, dividerTo,
          edtTo, etEnterNote, gpAddAttachmentsList, gpAddAttachmentsNormal, ivAttachment, ivCover,
          ivNotes, ivNumber, ivProfile, keyboardDetector, labelAttachments, labelCover, labelNotes,
          labelNumber, labelTo, layoutUploading, optionAddAttachment, optionCover, optionMyNumber,
          optionNotes, optionTo, progressBar, rvAttachments, scrollView, titleBar, tvAddAttachment,
          tvSelectCover, tvSelectMyNumber, tvTitle);
    }
    // getResourceName turns the int id back into a name such as package:id/entry. Example: if
    // btnCancel and tvTitle are both absent, btnCancel is checked first, so the message names only
    // btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the id's name, so a handler for
    // other exception types will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
