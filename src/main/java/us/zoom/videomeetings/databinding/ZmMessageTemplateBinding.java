/*
 * Supplies typed references to the thirteen child views of a template-style message, including its
 * title and subtitle text views, a section group and a ViewStub header. inflate fills a required
 * parent with the layout and then runs bind on that parent, so getRoot returns the parent. bind
 * resolves every id in a fixed order and constructs the binding only when all thirteen are
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * absent view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.mm.message.MMMessageTemplateSectionGroupView;
import us.zoom.zmsg.view.mm.message.messageHeader.TemplateMsgMetaInfoView;

public final class ZmMessageTemplateBinding implements ViewBinding {
  /**
   * Set to the view passed to bind, which after inflate is the caller's parent and not part of the
   * template layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imgStatus;

  /**
   * Once this stub is inflated it is swapped out of the hierarchy, so this reference then stops
   * pointing at an attached view.
   */
  @NonNull
  public final ViewStub messageHeader;

  @NonNull
  public final AdaptWidthLinearLayout panelTemplate;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TemplateMsgMetaInfoView subTemplateMsgMetaInfoView;

  @NonNull
  public final RoundedSpanBgTextView subTitleTxt;

  @NonNull
  public final LinearLayout templateCard;

  @NonNull
  public final LinearLayout templateTitle;

  @NonNull
  public final RoundedSpanBgTextView titleTxt;

  @NonNull
  public final MMMessageTemplateSectionGroupView zmMmSectionGroup;

  @NonNull
  public final ImageView zmMmSidebar;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMessageTemplateBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
      @NonNull ImageView imgStatus, @NonNull ViewStub messageHeader,
      @NonNull AdaptWidthLinearLayout panelTemplate, @NonNull ProgressBar progressBar1,
      @NonNull TemplateMsgMetaInfoView subTemplateMsgMetaInfoView,
      @NonNull RoundedSpanBgTextView subTitleTxt, @NonNull LinearLayout templateCard,
      @NonNull LinearLayout templateTitle, @NonNull RoundedSpanBgTextView titleTxt,
      @NonNull MMMessageTemplateSectionGroupView zmMmSectionGroup, @NonNull ImageView zmMmSidebar,
      @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgStatus = imgStatus;
    this.messageHeader = messageHeader;
    this.panelTemplate = panelTemplate;
    this.progressBar1 = progressBar1;
    this.subTemplateMsgMetaInfoView = subTemplateMsgMetaInfoView;
    this.subTitleTxt = subTitleTxt;
    this.templateCard = templateCard;
    this.templateTitle = templateTitle;
    this.titleTxt = titleTxt;
    this.zmMmSectionGroup = zmMmSectionGroup;
    this.zmMmSidebar = zmMmSidebar;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null: the two-argument inflate adds the template content into it, and bind
   * then searches all of parent's children, not only the newly added ones.
   */
  @NonNull
  public static ZmMessageTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.zm_message_template, parent);
    return bind(parent);
  }

  /**
   * The order of checks decides which id is reported when several are missing. Example: with both
   * titleTxt and zmMmSidebar absent, titleTxt is checked first, so the message names R.id.titleTxt
   * and zmMmSidebar is never searched.
   */
  @NonNull
  public static ZmMessageTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarView;
      @Nullable AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      @Nullable ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.messageHeader;
      @Nullable ViewStub messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      // AdaptWidthLinearLayout and RoundedSpanBgTextView are custom classes; the layout must
      // declare these or subclasses of them for the matching ids.
      id = R.id.panelTemplate;
      @Nullable AdaptWidthLinearLayout panelTemplate = ViewBindings.findChildViewById(rootView, id);
      if (panelTemplate == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      @Nullable ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.subTemplateMsgMetaInfoView;
      @Nullable TemplateMsgMetaInfoView subTemplateMsgMetaInfoView = ViewBindings.findChildViewById(rootView, id);
      if (subTemplateMsgMetaInfoView == null) {
        break missingId;
      }

      id = R.id.subTitleTxt;
      @Nullable RoundedSpanBgTextView subTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTxt == null) {
        break missingId;
      }

      id = R.id.templateCard;
      @Nullable LinearLayout templateCard = ViewBindings.findChildViewById(rootView, id);
      if (templateCard == null) {
        break missingId;
      }

      id = R.id.templateTitle;
      @Nullable LinearLayout templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      @Nullable RoundedSpanBgTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.zm_mm_section_group;
      // findChildViewById casts its result to the declared type, so a view with this id but of
      // another class fails with ClassCastException, not the missing-id message.
      @Nullable MMMessageTemplateSectionGroupView zmMmSectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (zmMmSectionGroup == null) {
        break missingId;
      }

      id = R.id.zm_mm_sidebar;
      @Nullable ImageView zmMmSidebar = ViewBindings.findChildViewById(rootView, id);
      if (zmMmSidebar == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      @Nullable ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, which is why every field can be
      // declared @NonNull.
      return new ZmMessageTemplateBinding((View) rootView, avatarView, imgStatus, messageHeader,
          panelTemplate, progressBar1, subTemplateMsgMetaInfoView, subTitleTxt, templateCard,
          templateTitle, titleTxt, zmMmSectionGroup, zmMmSidebar, zmMmStarred);
    }
    // id still holds the value set just before the failed lookup; getResourceName renders it as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
