/*
 * Wraps one inflated screen layout in an object that exposes each named child view as a typed,
 * non-null field, so callers reach the views without repeated lookups. A caller either calls
 * inflate, which builds the view tree from the layout resource and hands it to bind, or calls bind
 * directly on a tree it already has. bind looks up each required child by id in a fixed order.
 * Only when all are found does it pass them, with the root, to the private constructor. The first
 * missing id aborts the binding with an exception naming that id, and the object holds no state
 * beyond these final references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Instances exist only through bind, because the constructor is private. Every field refers into
 * the same view tree, whose top is returned by getRoot().
 */
public final class ZmAvayaEnhancedCallForwardingBinding implements ViewBinding {
  /**
   * The top of the inflated tree, reached through getRoot(). bind casts the passed view to this
   * type, so a root of any other class fails with a ClassCastException before the object is built.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  /**
   * Three buttons come first: the image button btnClose and the text buttons btnSave and
   * btnTurnOnAll. The binding attaches no listeners, so click handling belongs to whoever holds
   * the binding.
   */
  @NonNull
  public final ZMPrismImageButton btnClose;

  @NonNull
  public final ZMPrismButton btnSave;

  @NonNull
  public final ZMPrismButton btnTurnOnAll;

  /**
   * Six edit texts, one for each pairing of NoAnswer, Unconditional or WhenBusy with Internal or
   * External. The same six pairings recur in the layout, switch, error and label fields below; the
   * binding only holds these views and never reads or writes their text.
   */
  @NonNull
  public final ZMPrismEditText etNoAnswerExternal;

  @NonNull
  public final ZMPrismEditText etNoAnswerInternal;

  @NonNull
  public final ZMPrismEditText etUnconditionalExternal;

  @NonNull
  public final ZMPrismEditText etUnconditionalInternal;

  @NonNull
  public final ZMPrismEditText etWhenBusyExternal;

  @NonNull
  public final ZMPrismEditText etWhenBusyInternal;

  /**
   * Six ConstraintLayout containers with the same six name pairings. bind looks them up like any
   * other child, so each must carry its id in the layout even though nothing here sets anything on
   * them.
   */
  @NonNull
  public final ConstraintLayout layoutNoAnswerExternal;

  @NonNull
  public final ConstraintLayout layoutNoAnswerInternal;

  @NonNull
  public final ConstraintLayout layoutUnconditionalExternal;

  @NonNull
  public final ConstraintLayout layoutUnconditionalInternal;

  @NonNull
  public final ConstraintLayout layoutWhenBusyExternal;

  @NonNull
  public final ConstraintLayout layoutWhenBusyInternal;

  /**
   * The scrolling container is found by id among the root's descendants, not taken as the root
   * itself.
   */
  @NonNull
  public final NestedScrollView svContent;

  /**
   * Six switches with the same pairings. Their checked state is left entirely to the caller.
   */
  @NonNull
  public final ZMPrismSwitch switchNoAnswerExternal;

  @NonNull
  public final ZMPrismSwitch switchNoAnswerInternal;

  @NonNull
  public final ZMPrismSwitch switchUnconditionalExternal;

  @NonNull
  public final ZMPrismSwitch switchUnconditionalInternal;

  @NonNull
  public final ZMPrismSwitch switchWhenBusyExternal;

  @NonNull
  public final ZMPrismSwitch switchWhenBusyInternal;

  /**
   * Text views: an Error and a Label for each of the six pairings, a ForwardingTitle for each of
   * the three conditions, and the single tvTitle, which is 6 + 6 + 3 + 1 = 16 in all.
   */
  @NonNull
  public final ZMPrismTextView tvNoAnswerExternalError;

  @NonNull
  public final ZMPrismTextView tvNoAnswerExternalLabel;

  @NonNull
  public final ZMPrismTextView tvNoAnswerForwardingTitle;

  @NonNull
  public final ZMPrismTextView tvNoAnswerInternalError;

  @NonNull
  public final ZMPrismTextView tvNoAnswerInternalLabel;

  @NonNull
  public final ZMPrismTextView tvTitle;

  @NonNull
  public final ZMPrismTextView tvUnconditionalExternalError;

  @NonNull
  public final ZMPrismTextView tvUnconditionalExternalLabel;

  @NonNull
  public final ZMPrismTextView tvUnconditionalForwardingTitle;

  @NonNull
  public final ZMPrismTextView tvUnconditionalInternalError;

  @NonNull
  public final ZMPrismTextView tvUnconditionalInternalLabel;

  @NonNull
  public final ZMPrismTextView tvWhenBusyExternalError;

  @NonNull
  public final ZMPrismTextView tvWhenBusyExternalLabel;

  @NonNull
  public final ZMPrismTextView tvWhenBusyForwardingTitle;

  @NonNull
  public final ZMPrismTextView tvWhenBusyInternalError;

  @NonNull
  public final ZMPrismTextView tvWhenBusyInternalLabel;

  /**
   * Only bind calls this, after all 38 lookups have succeeded, so every argument is non-null. The
   * parameter order must match the argument order in bind exactly: many parameters share a type,
   * so a swapped pair would still compile but wire the wrong view to a field.
   */
  private ZmAvayaEnhancedCallForwardingBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismImageButton btnClose, @NonNull ZMPrismButton btnSave,
      @NonNull ZMPrismButton btnTurnOnAll, @NonNull ZMPrismEditText etNoAnswerExternal,
      @NonNull ZMPrismEditText etNoAnswerInternal, @NonNull ZMPrismEditText etUnconditionalExternal,
      @NonNull ZMPrismEditText etUnconditionalInternal, @NonNull ZMPrismEditText etWhenBusyExternal,
      @NonNull ZMPrismEditText etWhenBusyInternal, @NonNull ConstraintLayout layoutNoAnswerExternal,
      @NonNull ConstraintLayout layoutNoAnswerInternal,
      @NonNull ConstraintLayout layoutUnconditionalExternal,
      @NonNull ConstraintLayout layoutUnconditionalInternal,
      @NonNull ConstraintLayout layoutWhenBusyExternal,
      @NonNull ConstraintLayout layoutWhenBusyInternal, @NonNull NestedScrollView svContent,
      @NonNull ZMPrismSwitch switchNoAnswerExternal, @NonNull ZMPrismSwitch switchNoAnswerInternal,
      @NonNull ZMPrismSwitch switchUnconditionalExternal,
      @NonNull ZMPrismSwitch switchUnconditionalInternal,
      @NonNull ZMPrismSwitch switchWhenBusyExternal, @NonNull ZMPrismSwitch switchWhenBusyInternal,
      @NonNull ZMPrismTextView tvNoAnswerExternalError,
      @NonNull ZMPrismTextView tvNoAnswerExternalLabel,
      @NonNull ZMPrismTextView tvNoAnswerForwardingTitle,
      @NonNull ZMPrismTextView tvNoAnswerInternalError,
      @NonNull ZMPrismTextView tvNoAnswerInternalLabel, @NonNull ZMPrismTextView tvTitle,
      @NonNull ZMPrismTextView tvUnconditionalExternalError,
      @NonNull ZMPrismTextView tvUnconditionalExternalLabel,
      @NonNull ZMPrismTextView tvUnconditionalForwardingTitle,
      @NonNull ZMPrismTextView tvUnconditionalInternalError,
      @NonNull ZMPrismTextView tvUnconditionalInternalLabel,
      @NonNull ZMPrismTextView tvWhenBusyExternalError,
      @NonNull ZMPrismTextView tvWhenBusyExternalLabel,
      @NonNull ZMPrismTextView tvWhenBusyForwardingTitle,
      @NonNull ZMPrismTextView tvWhenBusyInternalError,
      @NonNull ZMPrismTextView tvWhenBusyInternalLabel) {
    // Plain assignments with no checks, so the fields keep the very view objects found in the
    // tree.
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.btnTurnOnAll = btnTurnOnAll;
    this.etNoAnswerExternal = etNoAnswerExternal;
    this.etNoAnswerInternal = etNoAnswerInternal;
    this.etUnconditionalExternal = etUnconditionalExternal;
    this.etUnconditionalInternal = etUnconditionalInternal;
    this.etWhenBusyExternal = etWhenBusyExternal;
    this.etWhenBusyInternal = etWhenBusyInternal;
    this.layoutNoAnswerExternal = layoutNoAnswerExternal;
    this.layoutNoAnswerInternal = layoutNoAnswerInternal;
    this.layoutUnconditionalExternal = layoutUnconditionalExternal;
    this.layoutUnconditionalInternal = layoutUnconditionalInternal;
    this.layoutWhenBusyExternal = layoutWhenBusyExternal;
    this.layoutWhenBusyInternal = layoutWhenBusyInternal;
    this.svContent = svContent;
    this.switchNoAnswerExternal = switchNoAnswerExternal;
    this.switchNoAnswerInternal = switchNoAnswerInternal;
    this.switchUnconditionalExternal = switchUnconditionalExternal;
    this.switchUnconditionalInternal = switchUnconditionalInternal;
    this.switchWhenBusyExternal = switchWhenBusyExternal;
    this.switchWhenBusyInternal = switchWhenBusyInternal;
    this.tvNoAnswerExternalError = tvNoAnswerExternalError;
    this.tvNoAnswerExternalLabel = tvNoAnswerExternalLabel;
    this.tvNoAnswerForwardingTitle = tvNoAnswerForwardingTitle;
    this.tvNoAnswerInternalError = tvNoAnswerInternalError;
    this.tvNoAnswerInternalLabel = tvNoAnswerInternalLabel;
    this.tvTitle = tvTitle;
    this.tvUnconditionalExternalError = tvUnconditionalExternalError;
    this.tvUnconditionalExternalLabel = tvUnconditionalExternalLabel;
    this.tvUnconditionalForwardingTitle = tvUnconditionalForwardingTitle;
    this.tvUnconditionalInternalError = tvUnconditionalInternalError;
    this.tvUnconditionalInternalLabel = tvUnconditionalInternalLabel;
    this.tvWhenBusyExternalError = tvWhenBusyExternalError;
    this.tvWhenBusyExternalLabel = tvWhenBusyExternalLabel;
    this.tvWhenBusyForwardingTitle = tvWhenBusyForwardingTitle;
    this.tvWhenBusyInternalError = tvWhenBusyInternalError;
    this.tvWhenBusyInternalLabel = tvWhenBusyInternalLabel;
  }

  /**
   * The covariant return type gives callers the root's concrete class, so they can use its own
   * methods without a cast.
   */
  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This form inflates with no parent and no attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ZmAvayaEnhancedCallForwardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegating keeps a single inflation path, so both forms bind identically.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build layout params for the root. attachToParent
   * decides only whether the root is then added to it.
   */
  @NonNull
  public static ZmAvayaEnhancedCallForwardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted, so the inflater returns the
    // layout's own root rather than parent, which is the view bind needs to receive.
    View root = inflater.inflate(R.layout.zm_avaya_enhanced_call_forwarding, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand. A true attachToParent therefore requires a non-null
      // parent, because this call dereferences it.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from the matching layout, including one inflated elsewhere, and
   * performs no inflation itself.
   */
  @NonNull
  public static ZmAvayaEnhancedCallForwardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block replaces a chain of nested null checks. Each lookup first stores its id in
    // id, so whichever check breaks out leaves id naming the view that was not found. The only
    // normal exit is the return at the end of the block.
    missingId: {
      // Lookups run in this fixed order, and the first failure wins. For example, if both btnSave
      // and tvTitle were absent, the error would name btnSave because it is checked earlier.
      id = R.id.btnClose;
      // findChildViewById searches below rootView but not rootView itself. Its generic result is
      // cast at this assignment, so a view of the wrong class under this id fails with
      // ClassCastException rather than the missing-view error.
      ZMPrismImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this id, and control jumps straight past the
      // constructor call to the error path.
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ZMPrismButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTurnOnAll;
      ZMPrismButton btnTurnOnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnAll == null) {
        break missingId;
      }

      id = R.id.etNoAnswerExternal;
      ZMPrismEditText etNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
      if (etNoAnswerExternal == null) {
        break missingId;
      }

      id = R.id.etNoAnswerInternal;
      ZMPrismEditText etNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
      if (etNoAnswerInternal == null) {
        break missingId;
      }

      id = R.id.etUnconditionalExternal;
      ZMPrismEditText etUnconditionalExternal = ViewBindings.findChildViewById(rootView, id);
      if (etUnconditionalExternal == null) {
        break missingId;
      }

      id = R.id.etUnconditionalInternal;
      ZMPrismEditText etUnconditionalInternal = ViewBindings.findChildViewById(rootView, id);
      if (etUnconditionalInternal == null) {
        break missingId;
      }

      id = R.id.etWhenBusyExternal;
      ZMPrismEditText etWhenBusyExternal = ViewBindings.findChildViewById(rootView, id);
      if (etWhenBusyExternal == null) {
        break missingId;
      }

      id = R.id.etWhenBusyInternal;
      ZMPrismEditText etWhenBusyInternal = ViewBindings.findChildViewById(rootView, id);
      if (etWhenBusyInternal == null) {
        break missingId;
      }

      id = R.id.layoutNoAnswerExternal;
      ConstraintLayout layoutNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoAnswerExternal == null) {
        break missingId;
      }

      id = R.id.layoutNoAnswerInternal;
      ConstraintLayout layoutNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoAnswerInternal == null) {
        break missingId;
      }

      id = R.id.layoutUnconditionalExternal;
      ConstraintLayout layoutUnconditionalExternal = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnconditionalExternal == null) {
        break missingId;
      }

      id = R.id.layoutUnconditionalInternal;
      ConstraintLayout layoutUnconditionalInternal = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnconditionalInternal == null) {
        break missingId;
      }

      id = R.id.layoutWhenBusyExternal;
      ConstraintLayout layoutWhenBusyExternal = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhenBusyExternal == null) {
        break missingId;
      }

      id = R.id.layoutWhenBusyInternal;
      ConstraintLayout layoutWhenBusyInternal = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhenBusyInternal == null) {
        break missingId;
      }

      // Like every lookup here, a missing scroll container stops the binding, even though its
      // children were already found above.
      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.switchNoAnswerExternal;
      ZMPrismSwitch switchNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
      if (switchNoAnswerExternal == null) {
        break missingId;
      }

      id = R.id.switchNoAnswerInternal;
      ZMPrismSwitch switchNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
      if (switchNoAnswerInternal == null) {
        break missingId;
      }

      id = R.id.switchUnconditionalExternal;
      ZMPrismSwitch switchUnconditionalExternal = ViewBindings.findChildViewById(rootView, id);
      if (switchUnconditionalExternal == null) {
        break missingId;
      }

      id = R.id.switchUnconditionalInternal;
      ZMPrismSwitch switchUnconditionalInternal = ViewBindings.findChildViewById(rootView, id);
      if (switchUnconditionalInternal == null) {
        break missingId;
      }

      id = R.id.switchWhenBusyExternal;
      ZMPrismSwitch switchWhenBusyExternal = ViewBindings.findChildViewById(rootView, id);
      if (switchWhenBusyExternal == null) {
        break missingId;
      }

      id = R.id.switchWhenBusyInternal;
      ZMPrismSwitch switchWhenBusyInternal = ViewBindings.findChildViewById(rootView, id);
      if (switchWhenBusyInternal == null) {
        break missingId;
      }

      id = R.id.tvNoAnswerExternalError;
      ZMPrismTextView tvNoAnswerExternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswerExternalError == null) {
        break missingId;
      }

      id = R.id.tvNoAnswerExternalLabel;
      ZMPrismTextView tvNoAnswerExternalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswerExternalLabel == null) {
        break missingId;
      }

      id = R.id.tvNoAnswerForwardingTitle;
      ZMPrismTextView tvNoAnswerForwardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswerForwardingTitle == null) {
        break missingId;
      }

      id = R.id.tvNoAnswerInternalError;
      ZMPrismTextView tvNoAnswerInternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswerInternalError == null) {
        break missingId;
      }

      id = R.id.tvNoAnswerInternalLabel;
      ZMPrismTextView tvNoAnswerInternalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswerInternalLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnconditionalExternalError;
      ZMPrismTextView tvUnconditionalExternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvUnconditionalExternalError == null) {
        break missingId;
      }

      id = R.id.tvUnconditionalExternalLabel;
      ZMPrismTextView tvUnconditionalExternalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnconditionalExternalLabel == null) {
        break missingId;
      }

      id = R.id.tvUnconditionalForwardingTitle;
      ZMPrismTextView tvUnconditionalForwardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnconditionalForwardingTitle == null) {
        break missingId;
      }

      id = R.id.tvUnconditionalInternalError;
      ZMPrismTextView tvUnconditionalInternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvUnconditionalInternalError == null) {
        break missingId;
      }

      id = R.id.tvUnconditionalInternalLabel;
      ZMPrismTextView tvUnconditionalInternalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnconditionalInternalLabel == null) {
        break missingId;
      }

      id = R.id.tvWhenBusyExternalError;
      ZMPrismTextView tvWhenBusyExternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenBusyExternalError == null) {
        break missingId;
      }

      id = R.id.tvWhenBusyExternalLabel;
      ZMPrismTextView tvWhenBusyExternalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenBusyExternalLabel == null) {
        break missingId;
      }

      id = R.id.tvWhenBusyForwardingTitle;
      ZMPrismTextView tvWhenBusyForwardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenBusyForwardingTitle == null) {
        break missingId;
      }

      id = R.id.tvWhenBusyInternalError;
      ZMPrismTextView tvWhenBusyInternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenBusyInternalError == null) {
        break missingId;
      }

      id = R.id.tvWhenBusyInternalLabel;
      ZMPrismTextView tvWhenBusyInternalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenBusyInternalLabel == null) {
        break missingId;
      }

      // Reached only when all 38 lookups found a view. The lookups never check the root's class,
      // so a root of another type throws ClassCastException at this cast.
      return new ZmAvayaEnhancedCallForwardingBinding((ZMPrismConstraintLayout) rootView, btnClose,
          btnSave, btnTurnOnAll, etNoAnswerExternal, etNoAnswerInternal, etUnconditionalExternal,
          etUnconditionalInternal, etWhenBusyExternal, etWhenBusyInternal, layoutNoAnswerExternal,
          layoutNoAnswerInternal, layoutUnconditionalExternal, layoutUnconditionalInternal,
          layoutWhenBusyExternal, layoutWhenBusyInternal, svContent, switchNoAnswerExternal,
          switchNoAnswerInternal, switchUnconditionalExternal, switchUnconditionalInternal,
          switchWhenBusyExternal, switchWhenBusyInternal, tvNoAnswerExternalError,
          tvNoAnswerExternalLabel, tvNoAnswerForwardingTitle, tvNoAnswerInternalError,
          tvNoAnswerInternalLabel, tvTitle, tvUnconditionalExternalError,
          tvUnconditionalExternalLabel, tvUnconditionalForwardingTitle,
          tvUnconditionalInternalError, tvUnconditionalInternalLabel, tvWhenBusyExternalError,
          tvWhenBusyExternalLabel, tvWhenBusyForwardingTitle, tvWhenBusyInternalError,
          tvWhenBusyInternalLabel);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message names the view's id rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, matching the null lookup that caused it,
    // and no partly built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
