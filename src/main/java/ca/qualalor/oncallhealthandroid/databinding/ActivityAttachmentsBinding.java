/*
 * Exposes the views of activity_attachments.xml as typed fields: a ComposeView header, a
 * LoadingToast and a ViewPager under a ConstraintLayout root. Either inflate overload creates the
 * layout and hands it to bind. bind finds each child by id and builds an instance only when all
 * three are present; otherwise it throws, naming the first missing id in the order header,
 * loading_toast, view_pager. Every field is final and set once in the private constructor, so a
 * binding always refers to the views it was built from.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;

/**
 * Binding for activity_attachments.xml.
 */
public final class ActivityAttachmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView header;

  @NonNull
  public final LoadingToast loadingToast;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAttachmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView header, @NonNull LoadingToast loadingToast,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.loadingToast = loadingToast;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root comes back detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the view that was
    // not found.
    missingId: {
      id = R.id.header;
      ComposeView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityAttachmentsBinding((ConstraintLayout) rootView, header, loadingToast,
          viewPager);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
