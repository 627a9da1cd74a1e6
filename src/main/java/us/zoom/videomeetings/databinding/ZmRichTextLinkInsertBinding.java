/*
 * Binds the zm_rich_text_link_insert layout, a LinearLayout root with two EditText children.
 * inflate builds the tree and calls bind. bind finds both fields by id and returns them with the
 * root, or throws an exception naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmRichTextLinkInsertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText areInsertLinkEdit;

  @NonNull
  public final EditText contextText;

  private ZmRichTextLinkInsertBinding(@NonNull LinearLayout rootView,
      @NonNull EditText areInsertLinkEdit, @NonNull EditText contextText) {
    this.rootView = rootView;
    this.areInsertLinkEdit = areInsertLinkEdit;
    this.contextText = contextText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmRichTextLinkInsertBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent, so the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRichTextLinkInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_rich_text_link_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmRichTextLinkInsertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids differ in style, are_insert_link_edit versus contextText, while both fields use
      // camel case.
      id = R.id.are_insert_link_edit;
      EditText areInsertLinkEdit = ViewBindings.findChildViewById(rootView, id);
      if (areInsertLinkEdit == null) {
        break missingId;
      }

      id = R.id.contextText;
      // Both lookups return EditText. The order here decides which id is reported when both are
      // missing, namely are_insert_link_edit.
      EditText contextText = ViewBindings.findChildViewById(rootView, id);
      if (contextText == null) {
        break missingId;
      }

      return new ZmRichTextLinkInsertBinding((LinearLayout) rootView, areInsertLinkEdit,
          contextText);
    }
    // Only a break reaches this point, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
