/*
 * Binds the add-on message layout, which is inflated straight into a caller's container. inflate
 * adds the views to parent and binds parent itself, so getRoot returns that container. bind
 * resolves fifteen required children by id: title panels, avatar, icon, starred mark, body,
 * summary and footer text, the action bar with its buttons, and two view stubs. An absent child
 * stops bind at that point with an exception naming it, and no binding is returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class ZmMessageAddonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout addonActionBarLinear;

  @NonNull
  public final TextView addonActionBtn1;

  @NonNull
  public final TextView addonActionBtn2;

  @NonNull
  public final TextView addonActionBtnMore;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Holds the stub as it was found at bind time. ViewStub.inflate takes the stub out of the tree,
   * so after inflation this field still points at the stub and not at the inflated view.
   */
  @NonNull
  public final ViewStub messageHeader;

  @NonNull
  public final LinearLayout panelAddon;

  @NonNull
  public final LinearLayout panelTitle;

  /**
   * Same rule as messageHeader: it refers to the stub itself, which describes the tree only until
   * the stub is inflated.
   */
  @NonNull
  public final ViewStub subScreenName;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtFooter;

  @NonNull
  public final TextView txtSummary;

  @NonNull
  public final ImageView zmMmStarred;

  @NonNull
  public final LinearLayout zmMsgAddonTitleLinear;

  private ZmMessageAddonBinding(@NonNull View rootView,
      @NonNull LinearLayout addonActionBarLinear, @NonNull TextView addonActionBtn1,
      @NonNull TextView addonActionBtn2, @NonNull TextView addonActionBtnMore,
      @NonNull AvatarView avatarView, @NonNull ImageView imgIcon,
      @NonNull ViewStub messageHeader, @NonNull LinearLayout panelAddon,
      @NonNull LinearLayout panelTitle, @NonNull ViewStub subScreenName, @NonNull TextView txtBody,
      @NonNull TextView txtFooter, @NonNull TextView txtSummary, @NonNull ImageView zmMmStarred,
      @NonNull LinearLayout zmMsgAddonTitleLinear) {
    this.rootView = rootView;
    this.addonActionBarLinear = addonActionBarLinear;
    this.addonActionBtn1 = addonActionBtn1;
    this.addonActionBtn2 = addonActionBtn2;
    this.addonActionBtnMore = addonActionBtnMore;
    this.avatarView = avatarView;
    this.imgIcon = imgIcon;
    this.messageHeader = messageHeader;
    this.panelAddon = panelAddon;
    this.panelTitle = panelTitle;
    this.subScreenName = subScreenName;
    this.txtBody = txtBody;
    this.txtFooter = txtFooter;
    this.txtSummary = txtSummary;
    this.zmMmStarred = zmMmStarred;
    this.zmMsgAddonTitleLinear = zmMsgAddonTitleLinear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageAddonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The non-null annotation is not enforced at run time. This check throws with the message
    // "parent" before inflation touches the container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Without an attachToRoot flag and with a non-null parent, the inflated views are added to
    // parent directly.
    inflater.inflate(R.layout.zm_message_addon, parent);
    // Binding parent means the fifteen lookups search everything parent holds, not only the views
    // just inflated.
    return bind(parent);
  }

  @NonNull
  public static ZmMessageAddonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters. A layout missing several
      // children reports only the first of them.
      id = R.id.addon_action_bar_linear;
      LinearLayout addonActionBarLinear = ViewBindings.findChildViewById(rootView, id);
      if (addonActionBarLinear == null) {
        break missingId;
      }

      id = R.id.addon_action_btn1;
      TextView addonActionBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (addonActionBtn1 == null) {
        break missingId;
      }

      id = R.id.addon_action_btn2;
      TextView addonActionBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (addonActionBtn2 == null) {
        break missingId;
      }

      id = R.id.addon_action_btn_more;
      TextView addonActionBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (addonActionBtnMore == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // bind must run before either stub is inflated. After ViewStub.inflate the stub is no longer
      // in the tree, so the lookup cannot return it as a ViewStub.
      id = R.id.messageHeader;
      ViewStub messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.panelAddon;
      LinearLayout panelAddon = ViewBindings.findChildViewById(rootView, id);
      if (panelAddon == null) {
        break missingId;
      }

      id = R.id.panelTitle;
      LinearLayout panelTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelTitle == null) {
        break missingId;
      }

      id = R.id.subScreenName;
      ViewStub subScreenName = ViewBindings.findChildViewById(rootView, id);
      if (subScreenName == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtFooter;
      TextView txtFooter = ViewBindings.findChildViewById(rootView, id);
      if (txtFooter == null) {
        break missingId;
      }

      id = R.id.txtSummary;
      TextView txtSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtSummary == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      id = R.id.zm_msg_addon_title_linear;
      LinearLayout zmMsgAddonTitleLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMsgAddonTitleLinear == null) {
        break missingId;
      }

      // rootView is the container passed to inflate, stored without a cast, so the holder works
      // for any parent type.
      return new ZmMessageAddonBinding(rootView, addonActionBarLinear, addonActionBtn1,
          addonActionBtn2, addonActionBtnMore, avatarView, imgIcon, messageHeader, panelAddon,
          panelTitle, subScreenName, txtBody, txtFooter, txtSummary, zmMmStarred,
          zmMsgAddonTitleLinear);
    }
    // Example: if every view through avatarView is found but imgIcon is not, the break leaves id
    // at R.id.imgIcon and the message names that resource. Later views such as messageHeader are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
