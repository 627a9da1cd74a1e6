/*
 * Binds a layout whose root ConstraintLayout holds a LinearLayout and three ZMCommonTextView
 * instances. inflate creates the tree and hands it to bind. bind takes one field straight from the
 * root, then looks up the four descendants by ID, building the instance only when all exist. If
 * any is missing, bind throws and names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmDynamicConfLanguageInterpretationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, so it is the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dynamiclanguageInterpretatio;

  @NonNull
  public final LinearLayout selectListeningIn;

  @NonNull
  public final ZMCommonTextView showLan1;

  @NonNull
  public final ZMCommonTextView showLan2;

  @NonNull
  public final ZMCommonTextView txtListeningIn;

  private ZmDynamicConfLanguageInterpretationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dynamiclanguageInterpretatio,
      @NonNull LinearLayout selectListeningIn, @NonNull ZMCommonTextView showLan1,
      @NonNull ZMCommonTextView showLan2, @NonNull ZMCommonTextView txtListeningIn) {
    this.rootView = rootView;
    this.dynamiclanguageInterpretatio = dynamiclanguageInterpretatio;
    this.selectListeningIn = selectListeningIn;
    this.showLan1 = showLan1;
    this.showLan2 = showLan2;
    this.txtListeningIn = txtListeningIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDynamicConfLanguageInterpretationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDynamicConfLanguageInterpretationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but detached, so the inflated root is returned rather than parent.
    // If attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.zm_dynamic_conf_language_interpretation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDynamicConfLanguageInterpretationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first and before any ID is stored, which is allowed because it never breaks
      // out. Every break follows an assignment to id, as Java's definite-assignment check requires
      // for reading id after the block. A non-ConstraintLayout root throws ClassCastException
      // here.
      ConstraintLayout dynamiclanguageInterpretatio = (ConstraintLayout) rootView;

      id = R.id.selectListeningIn;
      LinearLayout selectListeningIn = ViewBindings.findChildViewById(rootView, id);
      if (selectListeningIn == null) {
        break missingId;
      }

      id = R.id.showLan1;
      ZMCommonTextView showLan1 = ViewBindings.findChildViewById(rootView, id);
      if (showLan1 == null) {
        break missingId;
      }

      id = R.id.showLan2;
      ZMCommonTextView showLan2 = ViewBindings.findChildViewById(rootView, id);
      if (showLan2 == null) {
        break missingId;
      }

      id = R.id.txtListeningIn;
      ZMCommonTextView txtListeningIn = ViewBindings.findChildViewById(rootView, id);
      if (txtListeningIn == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root appears twice in the argument list.
      return new ZmDynamicConfLanguageInterpretationBinding((ConstraintLayout) rootView,
          dynamiclanguageInterpretatio, selectListeningIn, showLan1, showLan2, txtListeningIn);
    }
    // id holds the ID of the first failed lookup. For example, with showLan1 present and showLan2
    // absent, the message names showLan2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
