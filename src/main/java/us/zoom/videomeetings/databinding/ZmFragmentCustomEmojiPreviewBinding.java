/*
 * Binds the custom emoji preview panel under a FrameLayout root. It holds a title bar with close
 * and action controls, two image views, file name and file size texts, a text input with tips and
 * warning texts, save and update controls, a scroll view and a ZMKeyboardDetector. inflate
 * produces the tree and hands it to bind, which resolves fifteen child IDs in alphabetical order
 * and returns a binding only when every one is found. The class holds final references and has no
 * logic of its own. Adding a view needs a field, a constructor parameter and a lookup in matching
 * positions.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;

public final class ZmFragmentCustomEmojiPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView blackImage;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView fileSizeWarningText;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView inputTipsText;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final FrameLayout panelTitleBar;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sizeLimitText;

  @NonNull
  public final ZMDynTextSizeTextView txtAction;

  @NonNull
  public final TextView updateButton;

  @NonNull
  public final TextView warningText;

  /**
   * Six parameters are TextView and two each are ImageView and Button. Swapping two of the same
   * type compiles cleanly but binds the wrong widget, so argument order must match the field order
   * in bind's constructor call.
   */
  private ZmFragmentCustomEmojiPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView blackImage, @NonNull Button btnClose, @NonNull TextView fileNameText,
      @NonNull TextView fileSizeWarningText, @NonNull EditText inputText,
      @NonNull TextView inputTipsText, @NonNull ZMKeyboardDetector keyboardDetector,
      @NonNull ImageView lightImage, @NonNull FrameLayout panelTitleBar, @NonNull Button saveButton,
      @NonNull ScrollView scrollView, @NonNull TextView sizeLimitText,
      @NonNull ZMDynTextSizeTextView txtAction, @NonNull TextView updateButton,
      @NonNull TextView warningText) {
    this.rootView = rootView;
    this.blackImage = blackImage;
    this.btnClose = btnClose;
    this.fileNameText = fileNameText;
    this.fileSizeWarningText = fileSizeWarningText;
    this.inputText = inputText;
    this.inputTipsText = inputTipsText;
    this.keyboardDetector = keyboardDetector;
    this.lightImage = lightImage;
    this.panelTitleBar = panelTitleBar;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.sizeLimitText = sizeLimitText;
    this.txtAction = txtAction;
    this.updateButton = updateButton;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentCustomEmojiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentCustomEmojiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root rather than the parent.
    // Attaching is then done explicitly, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.zm_fragment_custom_emoji_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentCustomEmojiPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.blackImage;
      ImageView blackImage = ViewBindings.findChildViewById(rootView, id);
      if (blackImage == null) {
        break missingId;
      }

      // R.id.btnClose is the same constant used by any other layout with an ID of that name. The
      // search is confined to rootView's subtree, so it finds this layout's button.
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.fileNameText;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.fileSizeWarningText;
      TextView fileSizeWarningText = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeWarningText == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.inputTipsText;
      TextView inputTipsText = ViewBindings.findChildViewById(rootView, id);
      if (inputTipsText == null) {
        break missingId;
      }

      id = R.id.keyboardDetector;
      // ZMKeyboardDetector is looked up like any other child. If it is absent, bind fails here the
      // same way as for the widgets.
      ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDetector == null) {
        break missingId;
      }

      id = R.id.lightImage;
      ImageView lightImage = ViewBindings.findChildViewById(rootView, id);
      if (lightImage == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      // panelTitleBar and txtAction also reuse ID names found in the emoji setting layout. As with
      // btnClose, only this rootView's subtree is searched.
      FrameLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sizeLimitText;
      TextView sizeLimitText = ViewBindings.findChildViewById(rootView, id);
      if (sizeLimitText == null) {
        break missingId;
      }

      id = R.id.txtAction;
      ZMDynTextSizeTextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.updateButton;
      // updateButton is declared as a TextView, not a Button. The lookup matches by ID only, so
      // this type must agree with the layout's element, or the assignment throws
      // ClassCastException.
      TextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.warningText;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new ZmFragmentCustomEmojiPreviewBinding((FrameLayout) rootView, blackImage, btnClose,
          fileNameText, fileSizeWarningText, inputText, inputTipsText, keyboardDetector, lightImage,
          panelTitleBar, saveButton, scrollView, sizeLimitText, txtAction, updateButton,
          warningText);
    }
    // Example: if the fourteen lookups from blackImage through updateButton succeed and
    // warningText does not, id holds R.id.warningText and the message reports that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
