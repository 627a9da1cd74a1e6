/*
 * Binds the extend-meeting bottom-sheet layout, rooted in a NestedScrollView, to typed references
 * for its cancel and extend buttons, description text, image, after-extension text and countdown
 * text. The inflate overloads inflate the layout and pass its root to bind, which looks up all six
 * children in a fixed sequence and succeeds only if every one is found. The first absent child
 * aborts binding with an exception naming its id, so a layout edit that drops or renames any of
 * these ids fails at bind time rather than later at first use. Fields are final, so the binding's
 * references never change after construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmExtendMeetingActivityBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button zmMenuIconMoreCancelMeetingBtn;

  @NonNull
  public final Button zmMenuIconMoreExtendMeetingBtn;

  @NonNull
  public final TextView zmMenuIconMoreExtendMeetingDiscription;

  @NonNull
  public final ImageView zmMenuIconMoreExtendMeetingImg;

  @NonNull
  public final TextView zmShowAfterExtended;

  @NonNull
  public final TextView zmShowCountDown;

  private ZmExtendMeetingActivityBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button zmMenuIconMoreCancelMeetingBtn,
      @NonNull Button zmMenuIconMoreExtendMeetingBtn,
      @NonNull TextView zmMenuIconMoreExtendMeetingDiscription,
      @NonNull ImageView zmMenuIconMoreExtendMeetingImg, @NonNull TextView zmShowAfterExtended,
      @NonNull TextView zmShowCountDown) {
    this.rootView = rootView;
    this.zmMenuIconMoreCancelMeetingBtn = zmMenuIconMoreCancelMeetingBtn;
    this.zmMenuIconMoreExtendMeetingBtn = zmMenuIconMoreExtendMeetingBtn;
    this.zmMenuIconMoreExtendMeetingDiscription = zmMenuIconMoreExtendMeetingDiscription;
    this.zmMenuIconMoreExtendMeetingImg = zmMenuIconMoreExtendMeetingImg;
    this.zmShowAfterExtended = zmShowAfterExtended;
    this.zmShowCountDown = zmShowCountDown;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmExtendMeetingActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the sheet's root is created without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmExtendMeetingActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the NestedScrollView root; it is added to parent
    // only on request, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.zm_extend_meeting_activity_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmExtendMeetingActivityBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // The six lookups run in the order written, so the reported id is the earliest missing one:
      // if both the extend button and the countdown text are absent, the break happens at the
      // second check and only the extend button's id is named.
      id = R.id.zm_menu_icon_more_cancel_meeting_btn;
      Button zmMenuIconMoreCancelMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmMenuIconMoreCancelMeetingBtn == null) {
        break missingId;
      }

      id = R.id.zm_menu_icon_more_extend_meeting_btn;
      Button zmMenuIconMoreExtendMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmMenuIconMoreExtendMeetingBtn == null) {
        break missingId;
      }

      id = R.id.zm_menu_icon_more_extend_meeting_discription;
      // Each generic lookup throws ClassCastException on assignment if the view under that id has
      // an incompatible type, here anything that is not a TextView.
      TextView zmMenuIconMoreExtendMeetingDiscription = ViewBindings.findChildViewById(rootView, id);
      if (zmMenuIconMoreExtendMeetingDiscription == null) {
        break missingId;
      }

      id = R.id.zm_menu_icon_more_extend_meeting_Img;
      ImageView zmMenuIconMoreExtendMeetingImg = ViewBindings.findChildViewById(rootView, id);
      if (zmMenuIconMoreExtendMeetingImg == null) {
        break missingId;
      }

      id = R.id.zm_show_after_extended;
      TextView zmShowAfterExtended = ViewBindings.findChildViewById(rootView, id);
      if (zmShowAfterExtended == null) {
        break missingId;
      }

      id = R.id.zm_show_count_down;
      TextView zmShowCountDown = ViewBindings.findChildViewById(rootView, id);
      if (zmShowCountDown == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the layout root is not a NestedScrollView, and the
      // constructor receives the six views in the same order as its parameters.
      return new ZmExtendMeetingActivityBottomSheetBinding((NestedScrollView) rootView,
          zmMenuIconMoreCancelMeetingBtn, zmMenuIconMoreExtendMeetingBtn,
          zmMenuIconMoreExtendMeetingDiscription, zmMenuIconMoreExtendMeetingImg, zmShowAfterExtended,
          zmShowCountDown);
    }
    // Looks up the resource name of whichever id was current when the block was exited, giving a
    // readable name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
