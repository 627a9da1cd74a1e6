/*
 * Binds the split_view layout, whose ConstraintLayout root holds two FrameLayouts named as master
 * and detail fragment slots, header views, a TabLayout and a LoadingToast. inflate builds the tree
 * and passes its root to bind. bind looks up all nine children by ID and either returns a holder
 * with every field set or throws a NullPointerException naming the first ID not found. The fields
 * are final references into that one tree, so a binding stays tied to the tree it was made from.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;

import com.google.android.material.tabs.TabLayout;

public final class SplitViewBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout; it is the view that inflate attaches or that a
   * caller adds to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout detailFragment;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final LinearLayout headerButton;

  @NonNull
  public final TextView headerButtonTextView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LoadingToast loadingToast;

  @NonNull
  public final FrameLayout masterFragment;

  @NonNull
  public final TabLayout tabs;

  /**
   * Private, so the only way to get an instance is through bind, after all nine views have been
   * found.
   */
  private SplitViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout detailFragment, @NonNull ConstraintLayout header,
      @NonNull LinearLayout headerButton, @NonNull TextView headerButtonTextView,
      @NonNull TextView headerTitle, @NonNull ImageView img, @NonNull LoadingToast loadingToast,
      @NonNull FrameLayout masterFragment, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.detailFragment = detailFragment;
    this.header = header;
    this.headerButton = headerButton;
    this.headerButtonTextView = headerButtonTextView;
    this.headerTitle = headerTitle;
    this.img = img;
    this.loadingToast = loadingToast;
    this.masterFragment = masterFragment;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place getRoot() into a
   * container.
   */
  @NonNull
  public static SplitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the addView call below would throw a
   * NullPointerException on null.
   */
  @NonNull
  public static SplitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root instead of parent; with a non-null
    // parent, the inflater still derives layout params from it.
    View root = inflater.inflate(R.layout.split_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the ID about to be searched, so a break out of this block
    // leaves id naming the view that was missing. Lookups go in alphabetical order of ID name:
    // header before header_button before header_button_text_view before header_title.
    missingId: {
      id = R.id.detail_fragment;
      FrameLayout detailFragment = ViewBindings.findChildViewById(rootView, id);
      if (detailFragment == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_button;
      LinearLayout headerButton = ViewBindings.findChildViewById(rootView, id);
      if (headerButton == null) {
        break missingId;
      }

      id = R.id.header_button_text_view;
      TextView headerButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerButtonTextView == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.master_fragment;
      FrameLayout masterFragment = ViewBindings.findChildViewById(rootView, id);
      if (masterFragment == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups have succeeded, so a layout whose root is
      // not a ConstraintLayout fails here with ClassCastException.
      return new SplitViewBinding((ConstraintLayout) rootView, detailFragment, header, headerButton,
          headerButtonTextView, headerTitle, img, loadingToast, masterFragment, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the full resource name of the missing ID, which
    // getResourceName resolves from the root's Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
