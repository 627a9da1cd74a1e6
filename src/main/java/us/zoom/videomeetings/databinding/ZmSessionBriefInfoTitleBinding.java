/*
 * Binds the zm_session_brief_info_title layout, which inflate places straight into a parent the
 * caller supplies. The binding's root is therefore that parent, not a newly created view. bind
 * resolves four image views, a ViewStub and three text views by id, and throws a
 * NullPointerException naming the first one missing. Every inflate path needs a non-null parent,
 * and a single-argument inflate is not offered.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmSessionBriefInfoTitleBinding implements ViewBinding {
  /**
   * Holds whichever view was passed to bind. After inflate this is the caller's parent, so getRoot
   * can return a container that also holds views outside this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivArchived;

  @NonNull
  public final AppCompatImageView ivEncrypted;

  @NonNull
  public final AppCompatImageView ivMuted;

  @NonNull
  public final AppCompatImageView ivPrivateChannel;

  /**
   * A ViewStub removes itself from its parent once it is inflated. bind therefore finds this stub
   * only while it is still in the tree, and a later bind on the same root would throw for
   * stubTitle.
   */
  @NonNull
  public final ViewStub stubTitle;

  @NonNull
  public final TextView txtSessionListClassification;

  @NonNull
  public final TextView txtSessionListExternal;

  @NonNull
  public final ZMCommonTextView txtSubCmcName;

  private ZmSessionBriefInfoTitleBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivArchived, @NonNull AppCompatImageView ivEncrypted,
      @NonNull AppCompatImageView ivMuted, @NonNull AppCompatImageView ivPrivateChannel,
      @NonNull ViewStub stubTitle, @NonNull TextView txtSessionListClassification,
      @NonNull TextView txtSessionListExternal, @NonNull ZMCommonTextView txtSubCmcName) {
    this.rootView = rootView;
    this.ivArchived = ivArchived;
    this.ivEncrypted = ivEncrypted;
    this.ivMuted = ivMuted;
    this.ivPrivateChannel = ivPrivateChannel;
    this.stubTitle = stubTitle;
    this.txtSessionListClassification = txtSessionListClassification;
    this.txtSessionListExternal = txtSessionListExternal;
    this.txtSubCmcName = txtSubCmcName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is checked at run time despite the annotation. A null parent throws a
   * NullPointerException with the message "parent" before anything is inflated.
   */
  @NonNull
  public static ZmSessionBriefInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the layout's views
    // become parent's children. That is why bind then runs on parent.
    inflater.inflate(R.layout.zm_session_brief_info_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmSessionBriefInfoTitleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which the error below reports.
    int id;
    // id is set before each lookup, so a break leaves it holding the failing id. For example, a
    // missing ivMuted stops the lookups at the third step and the message names ivMuted.
    missingId: {
      id = R.id.ivArchived;
      AppCompatImageView ivArchived = ViewBindings.findChildViewById(rootView, id);
      if (ivArchived == null) {
        break missingId;
      }

      id = R.id.ivEncrypted;
      AppCompatImageView ivEncrypted = ViewBindings.findChildViewById(rootView, id);
      if (ivEncrypted == null) {
        break missingId;
      }

      id = R.id.ivMuted;
      AppCompatImageView ivMuted = ViewBindings.findChildViewById(rootView, id);
      if (ivMuted == null) {
        break missingId;
      }

      id = R.id.ivPrivateChannel;
      AppCompatImageView ivPrivateChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateChannel == null) {
        break missingId;
      }

      id = R.id.stubTitle;
      ViewStub stubTitle = ViewBindings.findChildViewById(rootView, id);
      if (stubTitle == null) {
        break missingId;
      }

      id = R.id.txtSessionListClassification;
      TextView txtSessionListClassification = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionListClassification == null) {
        break missingId;
      }

      id = R.id.txtSessionListExternal;
      TextView txtSessionListExternal = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionListExternal == null) {
        break missingId;
      }

      id = R.id.txtSubCmcName;
      ZMCommonTextView txtSubCmcName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubCmcName == null) {
        break missingId;
      }

      // rootView is passed without a cast, because this binding's root may be any View, including
      // the caller's parent.
      return new ZmSessionBriefInfoTitleBinding(rootView, ivArchived, ivEncrypted, ivMuted,
          ivPrivateChannel, stubTitle, txtSessionListClassification, txtSessionListExternal,
          txtSubCmcName);
    }
    // Turns the failing id into its resource name for the exception message. This runs only when a
    // lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
