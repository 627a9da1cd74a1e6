/*
 * Gives typed access to the views of the translation settings layout. inflate builds the tree and
 * passes its root to bind, which looks up twelve required child views by id and wraps them, with
 * the root, in one object whose fields are final. A missing child ends bind with a
 * NullPointerException naming that id, so a partly filled binding is never returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmTranslationSettingsFragmentBinding implements ViewBinding {
  /**
   * Root of the tree, kept private; getRoot exposes it with the narrower return type LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView btnClose;

  @NonNull
  public final ZMCommonTextView btnSave;

  @NonNull
  public final ZMCommonTextView captionLangHint;

  @NonNull
  public final LinearLayout optionSpeakingLanguage;

  @NonNull
  public final LinearLayout optionTranslateLanguage;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ZMCommonTextView translationLangHint;

  @NonNull
  public final ZMCommonTextView txtCurrentSpeakingLanguage;

  @NonNull
  public final ZMCommonTextView txtCurrentTranslationLanguage;

  @NonNull
  public final TextView txtSpeakingLanguage;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final TextView txtTranslationLanguage;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null for the
   * binding's whole life.
   */
  private ZmTranslationSettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView btnClose, @NonNull ZMCommonTextView btnSave,
      @NonNull ZMCommonTextView captionLangHint, @NonNull LinearLayout optionSpeakingLanguage,
      @NonNull LinearLayout optionTranslateLanguage, @NonNull ConstraintLayout titleBar,
      @NonNull ZMCommonTextView translationLangHint,
      @NonNull ZMCommonTextView txtCurrentSpeakingLanguage,
      @NonNull ZMCommonTextView txtCurrentTranslationLanguage, @NonNull TextView txtSpeakingLanguage,
      @NonNull ZMCommonTextView txtTitle, @NonNull TextView txtTranslationLanguage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.captionLangHint = captionLangHint;
    this.optionSpeakingLanguage = optionSpeakingLanguage;
    this.optionTranslateLanguage = optionTranslateLanguage;
    this.titleBar = titleBar;
    this.translationLangHint = translationLangHint;
    this.txtCurrentSpeakingLanguage = txtCurrentSpeakingLanguage;
    this.txtCurrentTranslationLanguage = txtCurrentTranslationLanguage;
    this.txtSpeakingLanguage = txtSpeakingLanguage;
    this.txtTitle = txtTitle;
    this.txtTranslationLanguage = txtTranslationLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmTranslationSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTranslationSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand below, so parent only supplies
    // the root's layout params and bind runs on this layout's root rather than on the parent that
    // an attaching inflate would return.
    View root = inflater.inflate(R.layout.zm_translation_settings_fragment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTranslationSettingsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id before searching, so the lookup order decides which id is reported.
    // For example, if btnClose is found but btnSave is not, the block exits with id equal to
    // R.id.btnSave and the remaining ten views are never searched.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches under the root's children, not the root itself, and returns
      // null when nothing matches.
      ZMCommonTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ZMCommonTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.captionLangHint;
      ZMCommonTextView captionLangHint = ViewBindings.findChildViewById(rootView, id);
      if (captionLangHint == null) {
        break missingId;
      }

      id = R.id.optionSpeakingLanguage;
      LinearLayout optionSpeakingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (optionSpeakingLanguage == null) {
        break missingId;
      }

      id = R.id.optionTranslateLanguage;
      LinearLayout optionTranslateLanguage = ViewBindings.findChildViewById(rootView, id);
      if (optionTranslateLanguage == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.translationLangHint;
      ZMCommonTextView translationLangHint = ViewBindings.findChildViewById(rootView, id);
      if (translationLangHint == null) {
        break missingId;
      }

      id = R.id.txtCurrentSpeakingLanguage;
      ZMCommonTextView txtCurrentSpeakingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentSpeakingLanguage == null) {
        break missingId;
      }

      id = R.id.txtCurrentTranslationLanguage;
      ZMCommonTextView txtCurrentTranslationLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTranslationLanguage == null) {
        break missingId;
      }

      id = R.id.txtSpeakingLanguage;
      TextView txtSpeakingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeakingLanguage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTranslationLanguage;
      TextView txtTranslationLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtTranslationLanguage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here with
      // ClassCastException, not with the missing-view error.
      return new ZmTranslationSettingsFragmentBinding((LinearLayout) rootView, btnClose, btnSave,
          captionLangHint, optionSpeakingLanguage, optionTranslateLanguage, titleBar,
          translationLangHint, txtCurrentSpeakingLanguage, txtCurrentTranslationLanguage,
          txtSpeakingLanguage, txtTitle, txtTranslationLanguage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
