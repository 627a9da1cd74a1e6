/*
 * Binds the tab_messaging layout, a LinearLayout root containing a ConstraintLayout, a ComposeView
 * header, a loading spinner, an error view, an empty-list view and the messages RecyclerView.
 * inflate builds the tree and hands its root to bind. bind looks up all six children by ID and
 * builds the binding only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first missing ID. The binding only holds references: it sets no Compose content,
 * adapter or visibility on any of them.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.ListErrorView;
import ca.qualalor.oncallhealthandroid.components.NoItemsView;

public final class TabMessagingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout appointmentList;

  /**
   * A ComposeView held from XML; its Compose content is not set by this binding.
   */
  @NonNull
  public final ComposeView header;

  @NonNull
  public final ListErrorView loadingErrorView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final NoItemsView noMessagesView;

  @NonNull
  public final RecyclerView rvMessages;

  /**
   * Private, so bind is the only way to obtain an instance, after all six views have been found.
   */
  private TabMessagingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout appointmentList, @NonNull ComposeView header,
      @NonNull ListErrorView loadingErrorView, @NonNull ProgressBar loadingSpinner,
      @NonNull NoItemsView noMessagesView, @NonNull RecyclerView rvMessages) {
    this.rootView = rootView;
    this.appointmentList = appointmentList;
    this.header = header;
    this.loadingErrorView = loadingErrorView;
    this.loadingSpinner = loadingSpinner;
    this.noMessagesView = noMessagesView;
    this.rvMessages = rvMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent layout params; the caller must add getRoot() to a
   * container.
   */
  @NonNull
  public static TabMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static TabMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root itself instead of
    // parent.
    View root = inflater.inflate(R.layout.tab_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMessagingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the missing view. Order:
    // appointment_list, header, loading_error_view, loading_spinner, no_messages_view,
    // rv_messages.
    missingId: {
      id = R.id.appointment_list;
      ConstraintLayout appointmentList = ViewBindings.findChildViewById(rootView, id);
      if (appointmentList == null) {
        break missingId;
      }

      id = R.id.header;
      ComposeView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_error_view;
      ListErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.no_messages_view;
      NoItemsView noMessagesView = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesView == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      // Reached only after all six views were found; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new TabMessagingBinding((LinearLayout) rootView, appointmentList, header,
          loadingErrorView, loadingSpinner, noMessagesView, rvMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing ID, as given by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
