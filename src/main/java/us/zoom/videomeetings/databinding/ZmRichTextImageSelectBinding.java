/*
 * Binds the zm_rich_text_image_select layout, rooted in a RelativeLayout with six required
 * descendants. They are a RadioGroup, two RadioButtons, a nested RelativeLayout, an EditText and a
 * TextView. inflate builds the tree and hands it to bind, which finds each view by id in turn.
 * bind creates the binding only when all six are present; otherwise it throws an exception naming
 * the first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmRichTextImageSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton areImageSelectFromInternet;

  @NonNull
  public final RelativeLayout areImageSelectFromInternetLayout;

  @NonNull
  public final RadioButton areImageSelectFromLocal;

  @NonNull
  public final TextView areImageSelectInsert;

  @NonNull
  public final EditText areImageSelectInternetImageUrl;

  @NonNull
  public final RadioGroup areImageSelectRadioGroup;

  private ZmRichTextImageSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton areImageSelectFromInternet,
      @NonNull RelativeLayout areImageSelectFromInternetLayout,
      @NonNull RadioButton areImageSelectFromLocal, @NonNull TextView areImageSelectInsert,
      @NonNull EditText areImageSelectInternetImageUrl,
      @NonNull RadioGroup areImageSelectRadioGroup) {
    this.rootView = rootView;
    this.areImageSelectFromInternet = areImageSelectFromInternet;
    this.areImageSelectFromInternetLayout = areImageSelectFromInternetLayout;
    this.areImageSelectFromLocal = areImageSelectFromLocal;
    this.areImageSelectInsert = areImageSelectInsert;
    this.areImageSelectInternetImageUrl = areImageSelectInternetImageUrl;
    this.areImageSelectRadioGroup = areImageSelectRadioGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, so callers can use RelativeLayout methods without
    // casting.
    return rootView;
  }

  @NonNull
  public static ZmRichTextImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRichTextImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_rich_text_image_select, parent, false);
    if (attachToParent) {
      // The root is appended as the parent's last child; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmRichTextImageSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Snake-case resource ids are read here, while the locals and fields use camel case. For
      // example, R.id.are_image_select_from_local becomes areImageSelectFromLocal.
      id = R.id.are_image_select_from_internet;
      RadioButton areImageSelectFromInternet = ViewBindings.findChildViewById(rootView, id);
      if (areImageSelectFromInternet == null) {
        break missingId;
      }

      id = R.id.are_image_select_from_internet_layout;
      // The view under this id must be a RelativeLayout; a view of another type fails the cast
      // from the generic lookup with ClassCastException.
      RelativeLayout areImageSelectFromInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (areImageSelectFromInternetLayout == null) {
        break missingId;
      }

      id = R.id.are_image_select_from_local;
      RadioButton areImageSelectFromLocal = ViewBindings.findChildViewById(rootView, id);
      if (areImageSelectFromLocal == null) {
        break missingId;
      }

      id = R.id.are_image_select_insert;
      TextView areImageSelectInsert = ViewBindings.findChildViewById(rootView, id);
      if (areImageSelectInsert == null) {
        break missingId;
      }

      id = R.id.are_image_select_internet_image_url;
      EditText areImageSelectInternetImageUrl = ViewBindings.findChildViewById(rootView, id);
      if (areImageSelectInternetImageUrl == null) {
        break missingId;
      }

      id = R.id.are_image_select_radio_group;
      RadioGroup areImageSelectRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (areImageSelectRadioGroup == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      // The two RadioButtons share a type, so swapping them would still compile but would bind the
      // wrong views.
      return new ZmRichTextImageSelectBinding((RelativeLayout) rootView, areImageSelectFromInternet,
          areImageSelectFromInternetLayout, areImageSelectFromLocal, areImageSelectInsert,
          areImageSelectInternetImageUrl, areImageSelectRadioGroup);
    }
    // The message carries the full resource name of the id that failed. For example, it names the
    // radio group's id when only that last lookup misses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
