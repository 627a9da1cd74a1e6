/*
 * Holds typed references to the views of the session email layout so callers can reach them
 * without their own id lookups. Callers get an instance only through the two inflate methods or
 * through bind. Each inflate path builds the view tree and then hands its root to bind. bind
 * resolves every required child id in a fixed order and builds the object only when all twelve are
 * found. A failed lookup stops the search and raises an exception that names the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

/**
 * Every field is final and filled once in the constructor, so a binding always describes the one
 * tree it was bound to.
 */
public final class ZmMmSessionEmailBinding implements ViewBinding {
  /**
   * The same view that bind received, typed as a LinearLayout by the cast in bind; getRoot returns
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sessionEmailCreateLayout;

  @NonNull
  public final LinearLayout sessionEmailLoadingLayout;

  @NonNull
  public final TextView sessionEmailLoadingTv;

  @NonNull
  public final LinearLayout sessionEmailViewLayout;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final Button zmMailCreateBtn;

  @NonNull
  public final TextView zmMailCreateDescriptionTv;

  @NonNull
  public final TextView zmMailCreateForTv;

  @NonNull
  public final Button zmMailViewCopyBtn;

  @NonNull
  public final Button zmMailViewDeleteBtn;

  @NonNull
  public final TextView zmMailViewDescriptionTv;

  @NonNull
  public final TextView zmMailViewIdTv;

  /**
   * The constructor is private, so bind is the only caller and every argument has already passed a
   * null check.
   */
  private ZmMmSessionEmailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sessionEmailCreateLayout,
      @NonNull LinearLayout sessionEmailLoadingLayout, @NonNull TextView sessionEmailLoadingTv,
      @NonNull LinearLayout sessionEmailViewLayout, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull Button zmMailCreateBtn, @NonNull TextView zmMailCreateDescriptionTv,
      @NonNull TextView zmMailCreateForTv, @NonNull Button zmMailViewCopyBtn,
      @NonNull Button zmMailViewDeleteBtn, @NonNull TextView zmMailViewDescriptionTv,
      @NonNull TextView zmMailViewIdTv) {
    this.rootView = rootView;
    this.sessionEmailCreateLayout = sessionEmailCreateLayout;
    this.sessionEmailLoadingLayout = sessionEmailLoadingLayout;
    this.sessionEmailLoadingTv = sessionEmailLoadingTv;
    this.sessionEmailViewLayout = sessionEmailViewLayout;
    this.topBar = topBar;
    this.zmMailCreateBtn = zmMailCreateBtn;
    this.zmMailCreateDescriptionTv = zmMailCreateDescriptionTv;
    this.zmMailCreateForTv = zmMailCreateForTv;
    this.zmMailViewCopyBtn = zmMailViewCopyBtn;
    this.zmMailViewDeleteBtn = zmMailViewDeleteBtn;
    this.zmMailViewDescriptionTv = zmMailViewDescriptionTv;
    this.zmMailViewIdTv = zmMailViewIdTv;
  }

  /**
   * Returns the top-level view, which is the one a caller adds to a window or container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout params from any container.
   */
  @NonNull
  public static ZmMmSessionEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSessionEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent. This is what bind needs, and the parent still supplies layout params when it is
    // given.
    View root = inflater.inflate(R.layout.zm_mm_session_email, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSessionEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed check breaks out of this labeled block to the lines after it. The success path
    // returns from inside the block, so the throw runs only when a view is absent.
    missingId: {
      // The id variable always holds the id being looked up, so after a break it names the view
      // that was not found.
      id = R.id.session_email_create_layout;
      // findChildViewById searches below rootView for the id, and each later lookup is checked in
      // the same way.
      LinearLayout sessionEmailCreateLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionEmailCreateLayout == null) {
        break missingId;
      }

      id = R.id.session_email_loading_layout;
      LinearLayout sessionEmailLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionEmailLoadingLayout == null) {
        break missingId;
      }

      id = R.id.session_email_loading_tv;
      TextView sessionEmailLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (sessionEmailLoadingTv == null) {
        break missingId;
      }

      id = R.id.session_email_view_layout;
      LinearLayout sessionEmailViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionEmailViewLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.zm_mail_create_btn;
      Button zmMailCreateBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmMailCreateBtn == null) {
        break missingId;
      }

      id = R.id.zm_mail_create_description_tv;
      TextView zmMailCreateDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (zmMailCreateDescriptionTv == null) {
        break missingId;
      }

      id = R.id.zm_mail_create_for_tv;
      TextView zmMailCreateForTv = ViewBindings.findChildViewById(rootView, id);
      if (zmMailCreateForTv == null) {
        break missingId;
      }

      id = R.id.zm_mail_view_copy_btn;
      Button zmMailViewCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmMailViewCopyBtn == null) {
        break missingId;
      }

      id = R.id.zm_mail_view_delete_btn;
      Button zmMailViewDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmMailViewDeleteBtn == null) {
        break missingId;
      }

      id = R.id.zm_mail_view_description_tv;
      TextView zmMailViewDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (zmMailViewDescriptionTv == null) {
        break missingId;
      }

      id = R.id.zm_mail_view_id_tv;
      TextView zmMailViewIdTv = ViewBindings.findChildViewById(rootView, id);
      if (zmMailViewIdTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, and a different root type would fail
      // here with a ClassCastException.
      return new ZmMmSessionEmailBinding((LinearLayout) rootView, sessionEmailCreateLayout,
          sessionEmailLoadingLayout, sessionEmailLoadingTv, sessionEmailViewLayout, topBar,
          zmMailCreateBtn, zmMailCreateDescriptionTv, zmMailCreateForTv, zmMailViewCopyBtn,
          zmMailViewDeleteBtn, zmMailViewDescriptionTv, zmMailViewIdTv);
    }
    // getResourceName gives the full resource name in package:type/entry form. For example, if
    // zm_mail_view_id_tv is the first id missing, the message ends with ":id/zm_mail_view_id_tv"
    // after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
