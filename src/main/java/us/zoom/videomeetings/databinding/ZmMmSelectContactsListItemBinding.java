/*
 * Holds typed references to the child views of one contacts list item, built from an inflated
 * LinearLayout root. Callers use either inflate overload, which inflates the layout and hands the
 * root to bind, or call bind directly on a root they already have. bind looks up each required
 * child by id in a fixed order and throws on the first one that is absent, so a returned instance
 * always has every field set. Fields are final and set once, and the binding only keeps the
 * references without configuring any view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleSlimView;

public final class ZmMmSelectContactsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ZMCheckedTextView check;

  @NonNull
  public final ImageView imgE2EFlag;

  @NonNull
  public final IMPresenceStateView presenceStateView;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final ZmSessionBriefInfoTitleSlimView sessionListItemTitleView;

  @NonNull
  public final ZMSimpleEmojiTextView txtContactsDescrption;

  @NonNull
  public final TextView txtEmail;

  /**
   * Stays a reference to the stub itself; inflating a ViewStub removes it from its parent, so
   * after that this field points at a detached view.
   */
  @NonNull
  public final ViewStub viewStubFolder;

  /**
   * Private so that instances come only from bind, which passes each argument only after its null
   * check; that is what backs the NonNull marks on the public fields.
   */
  private ZmMmSelectContactsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ZMCheckedTextView check,
      @NonNull ImageView imgE2EFlag, @NonNull IMPresenceStateView presenceStateView,
      @NonNull ProgressBar progressBarLoading,
      @NonNull ZmSessionBriefInfoTitleSlimView sessionListItemTitleView,
      @NonNull ZMSimpleEmojiTextView txtContactsDescrption, @NonNull TextView txtEmail,
      @NonNull ViewStub viewStubFolder) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.check = check;
    this.imgE2EFlag = imgE2EFlag;
    this.presenceStateView = presenceStateView;
    this.progressBarLoading = progressBarLoading;
    this.sessionListItemTitleView = sessionListItemTitleView;
    this.txtContactsDescrption = txtContactsDescrption;
    this.txtEmail = txtEmail;
    this.viewStubFolder = viewStubFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSelectContactsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSelectContactsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params while
    // the call returns the item root rather than the parent. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.zm_mm_select_contacts_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSelectContactsListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // The first id in this order that is not found is the one reported. For example, if txtEmail
    // is absent but all earlier views exist, id is left at R.id.txtEmail when the block exits, and
    // viewStubFolder is never looked up.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.check;
      ZMCheckedTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.imgE2EFlag;
      ImageView imgE2EFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgE2EFlag == null) {
        break missingId;
      }

      id = R.id.presenceStateView;
      IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.sessionListItemTitleView;
      ZmSessionBriefInfoTitleSlimView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemTitleView == null) {
        break missingId;
      }

      id = R.id.txtContactsDescrption;
      ZMSimpleEmojiTextView txtContactsDescrption = ViewBindings.findChildViewById(rootView, id);
      if (txtContactsDescrption == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.viewStubFolder;
      ViewStub viewStubFolder = ViewBindings.findChildViewById(rootView, id);
      if (viewStubFolder == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ZmMmSelectContactsListItemBinding((LinearLayout) rootView, avatarView, check,
          imgE2EFlag, presenceStateView, progressBarLoading, sessionListItemTitleView,
          txtContactsDescrption, txtEmail, viewStubFolder);
    }
    // getResourceName returns the package:type/entry form, so for the example above the message
    // ends in :id/txtEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
