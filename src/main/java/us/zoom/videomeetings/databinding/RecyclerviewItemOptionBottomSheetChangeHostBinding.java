/*
 * Holds typed references to one row of a bottom-sheet option list: a CardView root containing a
 * checkbox and a title text view. inflate creates the row from its layout and hands it to bind,
 * which resolves the checkbox and then the title by ID. Each field is final and non-null once the
 * object exists, so a caller holding an instance can use all three views without checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.checkbox.ZMPrismCheckBox;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class RecyclerviewItemOptionBottomSheetChangeHostBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ZMPrismCheckBox optionCheckbox;

  @NonNull
  public final ZMPrismTextView optionTitle;

  private RecyclerviewItemOptionBottomSheetChangeHostBinding(@NonNull CardView rootView,
      @NonNull ZMPrismCheckBox optionCheckbox, @NonNull ZMPrismTextView optionTitle) {
    this.rootView = rootView;
    this.optionCheckbox = optionCheckbox;
    this.optionTitle = optionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemOptionBottomSheetChangeHostBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, no layout params are resolved against a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemOptionBottomSheetChangeHostBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives the row's own root; adding it happens only on
    // request, and then a null parent fails on addView.
    View root = inflater.inflate(R.layout.recyclerview_item_option_bottom_sheet_change_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemOptionBottomSheetChangeHostBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, checkbox first; the first null leaves the block with id still
    // set to that view's ID, which is then turned into its resource name for the exception
    // message.
    missingId: {
      id = R.id.optionCheckbox;
      ZMPrismCheckBox optionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckbox == null) {
        break missingId;
      }

      id = R.id.optionTitle;
      ZMPrismTextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      // The row's root must be a CardView, or this cast throws ClassCastException.
      return new RecyclerviewItemOptionBottomSheetChangeHostBinding((CardView) rootView,
          optionCheckbox, optionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
