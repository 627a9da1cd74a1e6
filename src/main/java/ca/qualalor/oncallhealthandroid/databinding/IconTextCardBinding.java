/*
 * Gives typed access to the icon_text_card layout, whose root is an IconTextCard. The layout holds
 * a disclosure icon, an icon container, a ShapeableImageView, a progress bar and a title. Both
 * inflate overloads inflate R.layout.icon_text_card and hand the root to bind. bind fetches the
 * five children by id and builds the binding only when all are present; otherwise it throws,
 * naming the first missing id. Only bind calls the private constructor.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.IconTextCard;

import com.google.android.material.imageview.ShapeableImageView;

public final class IconTextCardBinding implements ViewBinding {
  /**
   * The custom IconTextCard root, returned unchanged by getRoot.
   */
  @NonNull
  private final IconTextCard rootView;

  @NonNull
  public final ImageView disclosureIcon;

  @NonNull
  public final ConstraintLayout iconContainer;

  /**
   * Declared as ShapeableImageView, so the view found under image_view must be that type for the
   * generic findChildViewById result to be usable.
   */
  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView title;

  private IconTextCardBinding(@NonNull IconTextCard rootView, @NonNull ImageView disclosureIcon,
      @NonNull ConstraintLayout iconContainer, @NonNull ShapeableImageView imageView,
      @NonNull ProgressBar loadingIndicator, @NonNull TextView title) {
    // Assigned once here from views bind has verified as non-null.
    this.rootView = rootView;
    this.disclosureIcon = disclosureIcon;
    this.iconContainer = iconContainer;
    this.imageView = imageView;
    this.loadingIndicator = loadingIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public IconTextCard getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the IconTextCard root itself rather than parent, so the cast in bind
    // applies to the right view. Attachment is done afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.icon_text_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Order is disclosure_icon, icon_container, image_view, loading_indicator, title. If
    // icon_container and title are both absent, only icon_container is named, because the first
    // null exits the block.
    missingId: {
      id = R.id.disclosure_icon;
      ImageView disclosureIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIcon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      ConstraintLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not an IconTextCard, even after all five
      // lookups succeed.
      return new IconTextCardBinding((IconTextCard) rootView, disclosureIcon, iconContainer,
          imageView, loadingIndicator, title);
    }
    // A missing title, for instance, reports "ca.qualalor.oncallhealthandroid:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
