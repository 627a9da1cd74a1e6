/*
 * Binds the views of the zm_message_code_snippet_msg_send layout to typed fields, mirroring the
 * receive binding but without a messageHeader stub. inflate attaches the layout to a non-null
 * parent, then bind resolves 24 required ids beneath that parent in a fixed order. Only a complete
 * set of views produces an instance. The first missing id is turned into a NullPointerException
 * naming that resource. The instance holds nothing but references to views that live in the
 * caller's tree.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

/**
 * Instances come only from bind through the private constructor, so every public final field is
 * guaranteed non-null. Views in the layout must keep the types declared here, or the cast in bind
 * fails.
 */
public final class ZmMessageCodeSnippetMsgSendBinding implements ViewBinding {
  /**
   * The view handed to bind, which becomes the caller's parent container when inflate is used.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView codeSnippetAvatar;

  @NonNull
  public final LinearLayout codeSnippetHolderFailed;

  @NonNull
  public final LinearLayout codeSnippetHolderProgress;

  /**
   * The layout offers exactly five row/text pairs and one codeSnippetItemMore text view. The
   * binding cannot expose more rows than these.
   */
  @NonNull
  public final LinearLayout codeSnippetItemFive;

  @NonNull
  public final TextView codeSnippetItemFiveTxt;

  @NonNull
  public final LinearLayout codeSnippetItemFour;

  @NonNull
  public final TextView codeSnippetItemFourTxt;

  @NonNull
  public final TextView codeSnippetItemMore;

  @NonNull
  public final LinearLayout codeSnippetItemOne;

  @NonNull
  public final TextView codeSnippetItemOneTxt;

  @NonNull
  public final LinearLayout codeSnippetItemThree;

  @NonNull
  public final TextView codeSnippetItemThreeTxt;

  @NonNull
  public final LinearLayout codeSnippetItemTwo;

  @NonNull
  public final TextView codeSnippetItemTwoTxt;

  @NonNull
  public final LinearLayout codeSnippetList;

  @NonNull
  public final AdaptWidthLinearLayout codeSnippetPanel;

  @NonNull
  public final TextView codeSnippetTitle;

  @NonNull
  public final LinearLayout codeSnippetTitleLinear;

  @NonNull
  public final TextView codeSnippetTitleType;

  @NonNull
  public final MaxWidthRelativeLayout fileCardContainer;

  @NonNull
  public final ImageView imgStatus;

  /**
   * This is the only ViewStub in this binding. After it is inflated it leaves the tree, while this
   * field keeps pointing at the detached stub object.
   */
  @NonNull
  public final ViewStub stubFileDisplay;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final ImageView zmMmStarred;

  /**
   * Parameters are assigned one-to-one. bind's call must list them in this exact order, because
   * adjacent parameters of the same type would swap silently.
   */
  private ZmMessageCodeSnippetMsgSendBinding(@NonNull View rootView,
      @NonNull AvatarView codeSnippetAvatar, @NonNull LinearLayout codeSnippetHolderFailed,
      @NonNull LinearLayout codeSnippetHolderProgress, @NonNull LinearLayout codeSnippetItemFive,
      @NonNull TextView codeSnippetItemFiveTxt, @NonNull LinearLayout codeSnippetItemFour,
      @NonNull TextView codeSnippetItemFourTxt, @NonNull TextView codeSnippetItemMore,
      @NonNull LinearLayout codeSnippetItemOne, @NonNull TextView codeSnippetItemOneTxt,
      @NonNull LinearLayout codeSnippetItemThree, @NonNull TextView codeSnippetItemThreeTxt,
      @NonNull LinearLayout codeSnippetItemTwo, @NonNull TextView codeSnippetItemTwoTxt,
      @NonNull LinearLayout codeSnippetList, @NonNull AdaptWidthLinearLayout codeSnippetPanel,
      @NonNull TextView codeSnippetTitle, @NonNull LinearLayout codeSnippetTitleLinear,
      @NonNull TextView codeSnippetTitleType, @NonNull MaxWidthRelativeLayout fileCardContainer,
      @NonNull ImageView imgStatus, @NonNull ViewStub stubFileDisplay,
      @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.codeSnippetAvatar = codeSnippetAvatar;
    this.codeSnippetHolderFailed = codeSnippetHolderFailed;
    this.codeSnippetHolderProgress = codeSnippetHolderProgress;
    this.codeSnippetItemFive = codeSnippetItemFive;
    this.codeSnippetItemFiveTxt = codeSnippetItemFiveTxt;
    this.codeSnippetItemFour = codeSnippetItemFour;
    this.codeSnippetItemFourTxt = codeSnippetItemFourTxt;
    this.codeSnippetItemMore = codeSnippetItemMore;
    this.codeSnippetItemOne = codeSnippetItemOne;
    this.codeSnippetItemOneTxt = codeSnippetItemOneTxt;
    this.codeSnippetItemThree = codeSnippetItemThree;
    this.codeSnippetItemThreeTxt = codeSnippetItemThreeTxt;
    this.codeSnippetItemTwo = codeSnippetItemTwo;
    this.codeSnippetItemTwoTxt = codeSnippetItemTwoTxt;
    this.codeSnippetList = codeSnippetList;
    this.codeSnippetPanel = codeSnippetPanel;
    this.codeSnippetTitle = codeSnippetTitle;
    this.codeSnippetTitleLinear = codeSnippetTitleLinear;
    this.codeSnippetTitleType = codeSnippetTitleType;
    this.fileCardContainer = fileCardContainer;
    this.imgStatus = imgStatus;
    this.stubFileDisplay = stubFileDisplay;
    this.subMsgMetaView = subMsgMetaView;
    this.zmMmStarred = zmMmStarred;
  }

  /**
   * Returns the root given to bind; via inflate, that is the parent container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent throws immediately despite the Nullable annotation, since the views are attached
   * to it and then searched for beneath it.
   */
  @NonNull
  public static ZmMessageCodeSnippetMsgSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root without an attach flag makes LayoutInflater add the inflated views
    // directly to parent.
    inflater.inflate(R.layout.zm_message_code_snippet_msg_send, parent);
    // Binding parent, not an inflated child, is why getRoot() returns the caller's container here.
    return bind(parent);
  }

  /**
   * findChildViewById scans rootView's children and their subtrees but skips rootView itself. A
   * non-ViewGroup root therefore makes the first lookup miss.
   */
  @NonNull
  public static ZmMessageCodeSnippetMsgSendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in this order and stop at the first miss, so it decides which id an error
    // reports. If code_snippet_list and zm_mm_starred are both missing, code_snippet_list is
    // named.
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming exactly the view that was not
      // found.
      id = R.id.code_snippet_avatar;
      AvatarView codeSnippetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetAvatar == null) {
        break missingId;
      }

      id = R.id.code_snippet_holder_failed;
      LinearLayout codeSnippetHolderFailed = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetHolderFailed == null) {
        break missingId;
      }

      id = R.id.code_snippet_holder_progress;
      LinearLayout codeSnippetHolderProgress = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetHolderProgress == null) {
        break missingId;
      }

      id = R.id.code_snippet_item_five;
      LinearLayout codeSnippetItemFive = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemFive == null) {
        break missingId;
      }

      id = R.id.code_snippet_item_five_txt;
      TextView codeSnippetItemFiveTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemFiveTxt == null) {
        break missingId;
      }

      id = R.id.code_snippet_item_four;
      LinearLayout codeSnippetItemFour = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemFour == null) {
        break missingId;
      }

      id = R.id.code_snippet_item_four_txt;
      TextView codeSnippetItemFourTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemFourTxt == null) {
        break missingId;
      }

      id = R.id.code_snippet_item_more;
      TextView codeSnippetItemMore = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemMore == null) {
        break missingId;
      }

      id = R.id.code_snippet_item_one;
      LinearLayout codeSnippetItemOne = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemOne == null) {
        break missingId;
      }

      id = R.id.code_snippet_item_one_txt;
      TextView codeSnippetItemOneTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemOneTxt == null) {
        break missingId;
      }

      id = R.id.code_snippet_item_three;
      LinearLayout codeSnippetItemThree = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemThree == null) {
        break missingId;
      }

      id = R.id.code_snippet_item_three_txt;
      TextView codeSnippetItemThreeTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemThreeTxt == null) {
        break missingId;
      }

      id = R.id.code_snippet_item_two;
      LinearLayout codeSnippetItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemTwo == null) {
        break missingId;
      }

      id = R.id.code_snippet_item_two_txt;
      TextView codeSnippetItemTwoTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemTwoTxt == null) {
        break missingId;
      }

      id = R.id.code_snippet_list;
      LinearLayout codeSnippetList = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetList == null) {
        break missingId;
      }

      id = R.id.code_snippet_panel;
      AdaptWidthLinearLayout codeSnippetPanel = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetPanel == null) {
        break missingId;
      }

      id = R.id.code_snippet_title;
      TextView codeSnippetTitle = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetTitle == null) {
        break missingId;
      }

      id = R.id.code_snippet_title_linear;
      LinearLayout codeSnippetTitleLinear = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetTitleLinear == null) {
        break missingId;
      }

      id = R.id.code_snippet_title_type;
      TextView codeSnippetTitleType = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetTitleType == null) {
        break missingId;
      }

      id = R.id.fileCardContainer;
      MaxWidthRelativeLayout fileCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileCardContainer == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      // A repeat bind after this stub was inflated fails here. It breaks out when no view carries
      // this id, or fails the cast when the inflated content reused it.
      id = R.id.stub_file_display;
      ViewStub stubFileDisplay = ViewBindings.findChildViewById(rootView, id);
      if (stubFileDisplay == null) {
        break missingId;
      }

      id = R.id.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // Only reached after all 24 lookups returned views, so the constructor receives no nulls.
      return new ZmMessageCodeSnippetMsgSendBinding(rootView, codeSnippetAvatar,
          codeSnippetHolderFailed, codeSnippetHolderProgress, codeSnippetItemFive,
          codeSnippetItemFiveTxt, codeSnippetItemFour, codeSnippetItemFourTxt, codeSnippetItemMore,
          codeSnippetItemOne, codeSnippetItemOneTxt, codeSnippetItemThree, codeSnippetItemThreeTxt,
          codeSnippetItemTwo, codeSnippetItemTwoTxt, codeSnippetList, codeSnippetPanel,
          codeSnippetTitle, codeSnippetTitleLinear, codeSnippetTitleType, fileCardContainer,
          imgStatus, stubFileDisplay, subMsgMetaView, zmMmStarred);
    }
    // Runs only after a break. The resource name has the package:type/entry form, so a missing
    // imgStatus produces a message ending in id/imgStatus.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception lets inflate pass the failure straight to its caller without
    // declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
