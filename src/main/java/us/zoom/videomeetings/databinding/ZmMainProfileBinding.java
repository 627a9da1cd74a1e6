/*
 * Holds typed references to the views of the main profile layout, so callers can use them without
 * looking each one up. inflate builds R.layout.zm_main_profile and passes its root to bind. bind
 * finds twenty-two child views by id and hands them, with the root, to the private constructor;
 * bind can also be called on a view tree built elsewhere. The instance keeps no state beyond these
 * final references, all fixed at construction. If any id is absent from the tree, bind throws
 * instead of returning a partial binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.RoundedPrismLinearLayout;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ZmMainProfileBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot. bind casts the view it receives to
   * LinearLayout, so this is the same object the caller inflated or supplied.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so bind accepts whatever view class carries this id.
   */
  @NonNull
  public final View ancherView;

  @NonNull
  public final IMPresenceStateView availabilityText;

  @NonNull
  public final AvatarView avatarImage;

  @NonNull
  public final ZMPrismLinearLayout contactPanelLayut;

  @NonNull
  public final ZMPrismImageView dlpMark;

  @NonNull
  public final ZMPrismTextView locationText;

  @NonNull
  public final RoundedPrismLinearLayout moreMenusLayout;

  @NonNull
  public final FrameLayout myProfileLayout;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar panelTitleBar;

  @NonNull
  public final LinearLayout presenceLayout;

  @NonNull
  public final LinearLayout presenceParentLayout;

  @NonNull
  public final TextView presenceText;

  @NonNull
  public final ZMPrismButton qrImage;

  @NonNull
  public final FrameLayout settingsLayout;

  @NonNull
  public final LinearLayout statusParentLayout;

  @NonNull
  public final ZMPrismTextView statusText;

  /**
   * Still a ViewStub at bind time. Once the stub is inflated it removes itself from the tree, so
   * this reference keeps pointing at the stub rather than at the view that replaces it.
   */
  @NonNull
  public final ViewStub subscriptionStubView;

  @NonNull
  public final ZMPrismTextView userEmailText;

  @NonNull
  public final ZMPrismTextView userNameText;

  @NonNull
  public final ZMPrismImageView userTypeMarkImage;

  @NonNull
  public final LinearLayout workLocationParentLayout;

  private ZmMainProfileBinding(@NonNull LinearLayout rootView, @NonNull View ancherView,
      @NonNull IMPresenceStateView availabilityText, @NonNull AvatarView avatarImage,
      @NonNull ZMPrismLinearLayout contactPanelLayut, @NonNull ZMPrismImageView dlpMark,
      @NonNull ZMPrismTextView locationText, @NonNull RoundedPrismLinearLayout moreMenusLayout,
      @NonNull FrameLayout myProfileLayout, @NonNull ScrollView panelOptions,
      @NonNull ZMPrismDefaultTopBar panelTitleBar, @NonNull LinearLayout presenceLayout,
      @NonNull LinearLayout presenceParentLayout, @NonNull TextView presenceText,
      @NonNull ZMPrismButton qrImage, @NonNull FrameLayout settingsLayout,
      @NonNull LinearLayout statusParentLayout, @NonNull ZMPrismTextView statusText,
      @NonNull ViewStub subscriptionStubView, @NonNull ZMPrismTextView userEmailText,
      @NonNull ZMPrismTextView userNameText, @NonNull ZMPrismImageView userTypeMarkImage,
      @NonNull LinearLayout workLocationParentLayout) {
    this.rootView = rootView;
    this.ancherView = ancherView;
    this.availabilityText = availabilityText;
    this.avatarImage = avatarImage;
    this.contactPanelLayut = contactPanelLayut;
    this.dlpMark = dlpMark;
    this.locationText = locationText;
    this.moreMenusLayout = moreMenusLayout;
    this.myProfileLayout = myProfileLayout;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.presenceLayout = presenceLayout;
    this.presenceParentLayout = presenceParentLayout;
    this.presenceText = presenceText;
    this.qrImage = qrImage;
    this.settingsLayout = settingsLayout;
    this.statusParentLayout = statusParentLayout;
    this.statusText = statusText;
    this.subscriptionStubView = subscriptionStubView;
    this.userEmailText = userEmailText;
    this.userNameText = userNameText;
    this.userTypeMarkImage = userTypeMarkImage;
    this.workLocationParentLayout = workLocationParentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the object given to bind. Because every other field lives beneath it, this is the
    // view to attach to a window or parent.
    return rootView;
  }

  @NonNull
  public static ZmMainProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes are not resolved against any
    // container and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMainProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself, which
    // bind needs, rather than the parent. Passing parent still lets the root's layout attributes
    // produce params of the parent's type.
    View root = inflater.inflate(R.layout.zm_main_profile, parent, false);
    // Adding the view after inflation reaches the same end state as inflating with attachToRoot
    // true. When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMainProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding exactly the id that
    // failed. The lookups run in a fixed order and the first failure wins; ids after it are never
    // checked.
    missingId: {
      id = R.id.ancherView;
      // findChildViewById searches the views under rootView, skips rootView itself, and returns
      // null when no descendant has the id. The result is cast to the local's declared type, so a
      // view of another class fails with ClassCastException rather than null.
      View ancherView = ViewBindings.findChildViewById(rootView, id);
      if (ancherView == null) {
        break missingId;
      }

      id = R.id.availabilityText;
      IMPresenceStateView availabilityText = ViewBindings.findChildViewById(rootView, id);
      if (availabilityText == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      AvatarView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.contactPanelLayut;
      ZMPrismLinearLayout contactPanelLayut = ViewBindings.findChildViewById(rootView, id);
      if (contactPanelLayut == null) {
        break missingId;
      }

      id = R.id.dlpMark;
      ZMPrismImageView dlpMark = ViewBindings.findChildViewById(rootView, id);
      if (dlpMark == null) {
        break missingId;
      }

      id = R.id.locationText;
      ZMPrismTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.moreMenusLayout;
      RoundedPrismLinearLayout moreMenusLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreMenusLayout == null) {
        break missingId;
      }

      id = R.id.myProfileLayout;
      FrameLayout myProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLayout == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.presenceLayout;
      LinearLayout presenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (presenceLayout == null) {
        break missingId;
      }

      id = R.id.presenceParentLayout;
      LinearLayout presenceParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (presenceParentLayout == null) {
        break missingId;
      }

      id = R.id.presenceText;
      TextView presenceText = ViewBindings.findChildViewById(rootView, id);
      if (presenceText == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ZMPrismButton qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.settingsLayout;
      FrameLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.statusParentLayout;
      LinearLayout statusParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusParentLayout == null) {
        break missingId;
      }

      id = R.id.statusText;
      ZMPrismTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.subscriptionStubView;
      ViewStub subscriptionStubView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStubView == null) {
        break missingId;
      }

      id = R.id.userEmailText;
      ZMPrismTextView userEmailText = ViewBindings.findChildViewById(rootView, id);
      if (userEmailText == null) {
        break missingId;
      }

      id = R.id.userNameText;
      ZMPrismTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.userTypeMarkImage;
      ZMPrismImageView userTypeMarkImage = ViewBindings.findChildViewById(rootView, id);
      if (userTypeMarkImage == null) {
        break missingId;
      }

      id = R.id.workLocationParentLayout;
      LinearLayout workLocationParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (workLocationParentLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ZmMainProfileBinding((LinearLayout) rootView, ancherView, availabilityText,
          avatarImage, contactPanelLayut, dlpMark, locationText, moreMenusLayout, myProfileLayout,
          panelOptions, panelTitleBar, presenceLayout, presenceParentLayout, presenceText, qrImage,
          settingsLayout, statusParentLayout, statusText, subscriptionStubView, userEmailText,
          userNameText, userTypeMarkImage, workLocationParentLayout);
    }
    // Turns the failed integer id into its full resource name, of the form package:type/entry, so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding with an unset field never exists, and callers get no partial
    // result to recover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
