/*
 * Binds the text field layout, inflated straight into a caller's parent, and exposes its edit text
 * plus six ViewStubs for counter, error message, label, prefix, suffix and trailing icon. inflate
 * attaches the views to the parent and passes the parent to bind, which finds the edit text and
 * then each stub in turn, throwing with the first missing id. Each stub field keeps referring to
 * the ViewStub object itself, not to whatever it later inflates.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.videomeetings.R;

public final class ZmPrismTextFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismEditText editText;

  /**
   * After ViewStub.inflate the stub removes itself from the hierarchy, so this field then points
   * at a detached stub; the view returned by inflate is the way to reach the content.
   */
  @NonNull
  public final ViewStub stubCounter;

  @NonNull
  public final ViewStub stubErrorMsg;

  @NonNull
  public final ViewStub stubLabel;

  @NonNull
  public final ViewStub stubPrefix;

  @NonNull
  public final ViewStub stubSuffix;

  @NonNull
  public final ViewStub stubTrailingIcon;

  private ZmPrismTextFieldLayoutBinding(@NonNull View rootView,
      @NonNull ZMPrismEditText editText, @NonNull ViewStub stubCounter,
      @NonNull ViewStub stubErrorMsg, @NonNull ViewStub stubLabel, @NonNull ViewStub stubPrefix,
      @NonNull ViewStub stubSuffix, @NonNull ViewStub stubTrailingIcon) {
    this.rootView = rootView;
    this.editText = editText;
    this.stubCounter = stubCounter;
    this.stubErrorMsg = stubErrorMsg;
    this.stubLabel = stubLabel;
    this.stubPrefix = stubPrefix;
    this.stubSuffix = stubSuffix;
    this.stubTrailingIcon = stubTrailingIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Should run before any stub is inflated, since an inflated stub leaves the hierarchy and its id
   * then no longer finds a ViewStub among the children.
   */
  @NonNull
  public static ZmPrismTextFieldLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      ZMPrismEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.stubCounter;
      ViewStub stubCounter = ViewBindings.findChildViewById(rootView, id);
      if (stubCounter == null) {
        break missingId;
      }

      id = R.id.stubErrorMsg;
      ViewStub stubErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (stubErrorMsg == null) {
        break missingId;
      }

      id = R.id.stubLabel;
      ViewStub stubLabel = ViewBindings.findChildViewById(rootView, id);
      if (stubLabel == null) {
        break missingId;
      }

      id = R.id.stubPrefix;
      ViewStub stubPrefix = ViewBindings.findChildViewById(rootView, id);
      if (stubPrefix == null) {
        break missingId;
      }

      id = R.id.stubSuffix;
      ViewStub stubSuffix = ViewBindings.findChildViewById(rootView, id);
      if (stubSuffix == null) {
        break missingId;
      }

      id = R.id.stubTrailingIcon;
      ViewStub stubTrailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (stubTrailingIcon == null) {
        break missingId;
      }

      return new ZmPrismTextFieldLayoutBinding(rootView, editText, stubCounter, stubErrorMsg,
          stubLabel, stubPrefix, stubSuffix, stubTrailingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmPrismTextFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Manual null check gives the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is not needed: with a non-null parent the views land in parent, which then
    // serves as the binding's root.
    inflater.inflate(R.layout.zm_prism_text_field_layout, parent);
    return bind(parent);
  }
}
