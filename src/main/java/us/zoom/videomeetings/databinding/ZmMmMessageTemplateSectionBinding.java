/*
 * Wraps an inflated message-template section layout, holding typed references to its root and nine
 * named views so callers skip repeated lookups. inflate creates the view tree from the layout
 * resource and hands its root to bind, or callers run bind on a tree they already have. bind
 * resolves each required child by id in a fixed order. It either returns a binding whose fields
 * never change or throws naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;
import us.zoom.zmsg.view.mm.MMMessageTemplateItemView;

/** View binding for zm_mm_message_template_section.xml. */
public final class ZmMmMessageTemplateSectionBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout templateSectionLinear;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object as getRoot().
   */
  @NonNull public final LinearLayout templateSectionRootView;

  @NonNull public final LinearLayout templateSectionUnsupportLinear;

  @NonNull public final TextView templateSectionUnsupportText;

  @NonNull public final ImageView zmMmFooterImg;

  @NonNull public final LinearLayout zmMmFooterLinear;

  @NonNull public final RoundedSpanBgTextView zmMmFooterTxt;

  @NonNull public final MMMessageTemplateItemView zmMsgMessages;

  @NonNull public final ImageView zmMsgSideBar;

  /**
   * Private so instances come only from bind, which checks that every view was found before
   * construction.
   */
  private ZmMmMessageTemplateSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout templateSectionLinear,
      @NonNull LinearLayout templateSectionRootView,
      @NonNull LinearLayout templateSectionUnsupportLinear,
      @NonNull TextView templateSectionUnsupportText, @NonNull ImageView zmMmFooterImg,
      @NonNull LinearLayout zmMmFooterLinear, @NonNull RoundedSpanBgTextView zmMmFooterTxt,
      @NonNull MMMessageTemplateItemView zmMsgMessages, @NonNull ImageView zmMsgSideBar) {
    this.rootView = rootView;
    this.templateSectionLinear = templateSectionLinear;
    this.templateSectionRootView = templateSectionRootView;
    this.templateSectionUnsupportLinear = templateSectionUnsupportLinear;
    this.templateSectionUnsupportText = templateSectionUnsupportText;
    this.zmMmFooterImg = zmMmFooterImg;
    this.zmMmFooterLinear = zmMmFooterLinear;
    this.zmMmFooterTxt = zmMmFooterTxt;
    this.zmMsgMessages = zmMsgMessages;
    this.zmMsgSideBar = zmMsgSideBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessageTemplateSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false and done by hand below, because LayoutInflater returns
    // the parent instead of the inflated view when it attaches, and bind needs the layout root.
    // Passing parent still lets the root's layout params be generated from it.
    View root = inflater.inflate(R.layout.zm_mm_message_template_section, parent, false);
    // When attachToParent is true, parent must be non-null for addView to be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessageTemplateSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first missing view. For example, if template_section_linear is found but
    // template_section_unsupport_linear is not, the exception names the latter and the later
    // lookups never run.
    missingId: {
      id = R.id.template_section_linear;
      LinearLayout templateSectionLinear = ViewBindings.findChildViewById(rootView, id);
      if (templateSectionLinear == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root itself is taken by
      // cast; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout templateSectionRootView = (LinearLayout) rootView;

      id = R.id.template_section_unsupport_linear;
      LinearLayout templateSectionUnsupportLinear = ViewBindings.findChildViewById(rootView, id);
      if (templateSectionUnsupportLinear == null) {
        break missingId;
      }

      id = R.id.template_section_unsupport_text;
      TextView templateSectionUnsupportText = ViewBindings.findChildViewById(rootView, id);
      if (templateSectionUnsupportText == null) {
        break missingId;
      }

      id = R.id.zm_mm_footer_img;
      ImageView zmMmFooterImg = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFooterImg == null) {
        break missingId;
      }

      id = R.id.zm_mm_footer_linear;
      LinearLayout zmMmFooterLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFooterLinear == null) {
        break missingId;
      }

      id = R.id.zm_mm_footer_txt;
      RoundedSpanBgTextView zmMmFooterTxt = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFooterTxt == null) {
        break missingId;
      }

      id = R.id.zm_msg_messages;
      MMMessageTemplateItemView zmMsgMessages = ViewBindings.findChildViewById(rootView, id);
      if (zmMsgMessages == null) {
        break missingId;
      }

      id = R.id.zm_msg_side_bar;
      ImageView zmMsgSideBar = ViewBindings.findChildViewById(rootView, id);
      if (zmMsgSideBar == null) {
        break missingId;
      }

      return new ZmMmMessageTemplateSectionBinding((LinearLayout) rootView, templateSectionLinear,
          templateSectionRootView, templateSectionUnsupportLinear, templateSectionUnsupportText,
          zmMmFooterImg, zmMmFooterLinear, zmMmFooterTxt, zmMsgMessages, zmMsgSideBar);
    }
    // Converts the numeric id into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
