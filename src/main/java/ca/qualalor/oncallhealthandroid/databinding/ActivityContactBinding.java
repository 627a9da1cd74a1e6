/*
 * Exposes activity_contact.xml as typed fields under a ConstraintLayout root: back and
 * add-to-contact ImageViews, a TabLayout, division, provider and title TextViews, a LoadingToast
 * and a ViewPager. inflate creates the tree and passes it to bind. bind looks up all eight
 * children in the order of its steps. It returns a binding only when every one is present, and
 * otherwise throws naming the first missing id. Every field is final and non-null, so code using
 * the binding needs no null checks on these views.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_contact.xml.
 */
public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addToContactButton;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TabLayout contactTabs;

  @NonNull
  public final TextView division;

  @NonNull
  public final LoadingToast loadingToast;

  @NonNull
  public final TextView provider;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind is its only caller and passes only views it found non-null, listed in
   * alphabetical order of their ids.
   */
  private ActivityContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addToContactButton, @NonNull ImageView back,
      @NonNull TabLayout contactTabs, @NonNull TextView division,
      @NonNull LoadingToast loadingToast, @NonNull TextView provider, @NonNull TextView title,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.addToContactButton = addToContactButton;
    this.back = back;
    this.contactTabs = contactTabs;
    this.division = division;
    this.loadingToast = loadingToast;
    this.provider = provider;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root has no parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent's layout params apply without attaching;
    // the addView below attaches only on request and then needs parent non-null.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break leaves this block it names the view that
    // was not found.
    missingId: {
      id = R.id.add_to_contact_button;
      ImageView addToContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addToContactButton == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contact_tabs;
      // Assigning to TabLayout casts the result, so a view of another type under this id fails
      // with ClassCastException rather than through the missing-id path.
      TabLayout contactTabs = ViewBindings.findChildViewById(rootView, id);
      if (contactTabs == null) {
        break missingId;
      }

      id = R.id.division;
      TextView division = ViewBindings.findChildViewById(rootView, id);
      if (division == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      // LoadingToast is a custom view type; the same cast rule applies, so the layout must declare
      // that class under this id.
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.provider;
      TextView provider = ViewBindings.findChildViewById(rootView, id);
      if (provider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityContactBinding((ConstraintLayout) rootView, addToContactButton, back,
          contactTabs, division, loadingToast, provider, title, viewPager);
    }
    // For example, if division is missing, the first three lookups succeed, the fourth breaks, and
    // the exception message ends with division's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
