/*
 * Binds the views of the zm_dialog_qa_more layout to typed fields, so callers reach the back
 * button, the four ZMCheckedTextView fields, the two selection images, the title bar and the other
 * children without looking them up by id. Either inflate overload creates the layout and hands its
 * root to bind. bind finds every child by id and passes them all to the private constructor in one
 * call. The binding holds only these references and keeps no other state. A missing child makes
 * bind throw instead of returning a partial binding.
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

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmDialogQaMoreBinding implements ViewBinding {
  /**
   * The root of the inflated tree stays private and is returned through getRoot; bind casts it to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and is set once in the constructor from a lookup that bind has
   * already checked, so each one is non-null for the life of the binding.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ZMCheckedTextView chkAllowAskAnonymousQA;

  @NonNull
  public final ZMCheckedTextView chkAllowSubmitQA;

  @NonNull
  public final ZMCheckedTextView chkCanComment;

  @NonNull
  public final ZMCheckedTextView chkCanUpVote;

  @NonNull
  public final ImageView imgSelectedAllQuestions;

  @NonNull
  public final ImageView imgSelectedAnswerQaOnly;

  @NonNull
  public final LinearLayout llAllQuestions;

  @NonNull
  public final LinearLayout llAnswerQaOnly;

  @NonNull
  public final LinearLayout optionAllowSubmitQA;

  @NonNull
  public final LinearLayout optionAutoReply;

  @NonNull
  public final LinearLayout optionChkAllowAskAnonymousQA;

  @NonNull
  public final LinearLayout optionChkCanComment;

  @NonNull
  public final LinearLayout optionChkCanUpVote;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtAllQuestions;

  @NonNull
  public final ZMCommonTextView txtAllowAskAnonymousQA;

  @NonNull
  public final ZMCommonTextView txtAllowSubmitQA;

  @NonNull
  public final ZMCommonTextView txtAllowView;

  @NonNull
  public final ZMCommonTextView txtAnswerQaOnly;

  @NonNull
  public final ZMCommonTextView txtAutoReply;

  @NonNull
  public final ZMCommonTextView txtCanComment;

  @NonNull
  public final ZMCommonTextView txtCanUpVote;

  @NonNull
  public final ZMCommonTextView txtTitle;

  /**
   * This field is typed as plain View, so the lookup in bind accepts any view class that carries
   * this id.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewRight;

  /**
   * The constructor is private, so bind is the only way to create a binding; it stores the
   * references as given and does no checks of its own.
   */
  private ZmDialogQaMoreBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageButton btnBack, @NonNull final ZMCheckedTextView chkAllowAskAnonymousQA,
      @NonNull final ZMCheckedTextView chkAllowSubmitQA,
      @NonNull final ZMCheckedTextView chkCanComment, @NonNull final ZMCheckedTextView chkCanUpVote,
      @NonNull final ImageView imgSelectedAllQuestions,
      @NonNull final ImageView imgSelectedAnswerQaOnly,
      @NonNull final LinearLayout llAllQuestions, @NonNull final LinearLayout llAnswerQaOnly,
      @NonNull final LinearLayout optionAllowSubmitQA,
      @NonNull final LinearLayout optionAutoReply,
      @NonNull final LinearLayout optionChkAllowAskAnonymousQA,
      @NonNull final LinearLayout optionChkCanComment,
      @NonNull final LinearLayout optionChkCanUpVote,
      @NonNull final ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull final ZMCommonTextView txtAllQuestions,
      @NonNull final ZMCommonTextView txtAllowAskAnonymousQA,
      @NonNull final ZMCommonTextView txtAllowSubmitQA, @NonNull final ZMCommonTextView txtAllowView,
      @NonNull final ZMCommonTextView txtAnswerQaOnly, @NonNull final ZMCommonTextView txtAutoReply,
      @NonNull final ZMCommonTextView txtCanComment, @NonNull final ZMCommonTextView txtCanUpVote,
      @NonNull final ZMCommonTextView txtTitle, @NonNull final View viewDivider,
      @NonNull final View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.chkAllowAskAnonymousQA = chkAllowAskAnonymousQA;
    this.chkAllowSubmitQA = chkAllowSubmitQA;
    this.chkCanComment = chkCanComment;
    this.chkCanUpVote = chkCanUpVote;
    this.imgSelectedAllQuestions = imgSelectedAllQuestions;
    this.imgSelectedAnswerQaOnly = imgSelectedAnswerQaOnly;
    this.llAllQuestions = llAllQuestions;
    this.llAnswerQaOnly = llAnswerQaOnly;
    this.optionAllowSubmitQA = optionAllowSubmitQA;
    this.optionAutoReply = optionAutoReply;
    this.optionChkAllowAskAnonymousQA = optionChkAllowAskAnonymousQA;
    this.optionChkCanComment = optionChkCanComment;
    this.optionChkCanUpVote = optionChkCanUpVote;
    this.panelTitleBar = panelTitleBar;
    this.txtAllQuestions = txtAllQuestions;
    this.txtAllowAskAnonymousQA = txtAllowAskAnonymousQA;
    this.txtAllowSubmitQA = txtAllowSubmitQA;
    this.txtAllowView = txtAllowView;
    this.txtAnswerQaOnly = txtAnswerQaOnly;
    this.txtAutoReply = txtAutoReply;
    this.txtCanComment = txtCanComment;
    this.txtCanUpVote = txtCanUpVote;
    this.txtTitle = txtTitle;
    this.viewDivider = viewDivider;
    this.viewRight = viewRight;
  }

  /**
   * This returns the same LinearLayout passed to the constructor, which is the layout's top
   * element itself and not a wrapper around it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is shorthand for inflating with no parent and no attachment. With a null parent the
   * inflater has nothing to build layout params from, so the root's own layout attributes are not
   * applied at inflation.
   */
  @NonNull
  public static ZmDialogQaMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout params for the
   * root. When attachToParent is true, the root is added afterwards with addView, which needs a
   * non-null parent.
   */
  @NonNull
  public static ZmDialogQaMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_dialog_qa_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing, bind throws with the root already
    // added to the parent.
    return bind(root);
  }

  /**
   * This looks up each required child in a fixed order and throws at the first one not found. Only
   * presence is checked by the null tests; a child of the wrong class fails with
   * ClassCastException at its assignment instead.
   */
  @NonNull
  public static ZmDialogQaMoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below. id is
    // written before every lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches or rootView is not a ViewGroup.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several views are absent: if btnBack
      // and this view were both missing, only btnBack would be named.
      id = R.id.chkAllowAskAnonymousQA;
      ZMCheckedTextView chkAllowAskAnonymousQA = ViewBindings.findChildViewById(rootView, id);
      if (chkAllowAskAnonymousQA == null) {
        break missingId;
      }

      id = R.id.chkAllowSubmitQA;
      ZMCheckedTextView chkAllowSubmitQA = ViewBindings.findChildViewById(rootView, id);
      if (chkAllowSubmitQA == null) {
        break missingId;
      }

      id = R.id.chkCanComment;
      ZMCheckedTextView chkCanComment = ViewBindings.findChildViewById(rootView, id);
      if (chkCanComment == null) {
        break missingId;
      }

      id = R.id.chkCanUpVote;
      ZMCheckedTextView chkCanUpVote = ViewBindings.findChildViewById(rootView, id);
      if (chkCanUpVote == null) {
        break missingId;
      }

      id = R.id.imgSelectedAllQuestions;
      ImageView imgSelectedAllQuestions = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedAllQuestions == null) {
        break missingId;
      }

      id = R.id.imgSelectedAnswerQaOnly;
      ImageView imgSelectedAnswerQaOnly = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedAnswerQaOnly == null) {
        break missingId;
      }

      id = R.id.llAllQuestions;
      // LinearLayout locals need the view with this id to be a LinearLayout or a subclass; any
      // other class fails at the assignment, before the null check.
      LinearLayout llAllQuestions = ViewBindings.findChildViewById(rootView, id);
      if (llAllQuestions == null) {
        break missingId;
      }

      id = R.id.llAnswerQaOnly;
      LinearLayout llAnswerQaOnly = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerQaOnly == null) {
        break missingId;
      }

      id = R.id.optionAllowSubmitQA;
      LinearLayout optionAllowSubmitQA = ViewBindings.findChildViewById(rootView, id);
      if (optionAllowSubmitQA == null) {
        break missingId;
      }

      id = R.id.optionAutoReply;
      LinearLayout optionAutoReply = ViewBindings.findChildViewById(rootView, id);
      if (optionAutoReply == null) {
        break missingId;
      }

      id = R.id.optionChkAllowAskAnonymousQA;
      LinearLayout optionChkAllowAskAnonymousQA = ViewBindings.findChildViewById(rootView, id);
      if (optionChkAllowAskAnonymousQA == null) {
        break missingId;
      }

      id = R.id.optionChkCanComment;
      LinearLayout optionChkCanComment = ViewBindings.findChildViewById(rootView, id);
      if (optionChkCanComment == null) {
        break missingId;
      }

      id = R.id.optionChkCanUpVote;
      LinearLayout optionChkCanUpVote = ViewBindings.findChildViewById(rootView, id);
      if (optionChkCanUpVote == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtAllQuestions;
      ZMCommonTextView txtAllQuestions = ViewBindings.findChildViewById(rootView, id);
      if (txtAllQuestions == null) {
        break missingId;
      }

      id = R.id.txtAllowAskAnonymousQA;
      ZMCommonTextView txtAllowAskAnonymousQA = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowAskAnonymousQA == null) {
        break missingId;
      }

      id = R.id.txtAllowSubmitQA;
      ZMCommonTextView txtAllowSubmitQA = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowSubmitQA == null) {
        break missingId;
      }

      id = R.id.txtAllowView;
      ZMCommonTextView txtAllowView = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowView == null) {
        break missingId;
      }

      id = R.id.txtAnswerQaOnly;
      ZMCommonTextView txtAnswerQaOnly = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerQaOnly == null) {
        break missingId;
      }

      id = R.id.txtAutoReply;
      ZMCommonTextView txtAutoReply = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoReply == null) {
        break missingId;
      }

      id = R.id.txtCanComment;
      ZMCommonTextView txtCanComment = ViewBindings.findChildViewById(rootView, id);
      if (txtCanComment == null) {
        break missingId;
      }

      id = R.id.txtCanUpVote;
      ZMCommonTextView txtCanUpVote = ViewBindings.findChildViewById(rootView, id);
      if (txtCanUpVote == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Because this local is a plain View, no cast can fail here; only the absence of the id
      // stops the binding.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. A root that is not a ViewGroup never
      // gets here, because the first lookup returns null, but a ViewGroup other than LinearLayout
      // throws ClassCastException at this cast.
      return new ZmDialogQaMoreBinding((LinearLayout) rootView, btnBack, chkAllowAskAnonymousQA,
          chkAllowSubmitQA, chkCanComment, chkCanUpVote, imgSelectedAllQuestions,
          imgSelectedAnswerQaOnly, llAllQuestions, llAnswerQaOnly, optionAllowSubmitQA,
          optionAutoReply, optionChkAllowAskAnonymousQA, optionChkCanComment, optionChkCanUpVote,
          panelTitleBar, txtAllQuestions, txtAllowAskAnonymousQA, txtAllowSubmitQA, txtAllowView,
          txtAnswerQaOnly, txtAutoReply, txtCanComment, txtCanUpVote, txtTitle, viewDivider,
          viewRight);
    }
    // getResourceName returns the full package:type/entry name, so a missing btnBack yields a
    // message ending in id/btnBack. An id with no resource name would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps the @NonNull return
    // type true; no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
