/*
 * Wraps the legal-notice question layout, whose root view is itself the panel. inflate builds the
 * view and passes it to bind. bind does no id lookup: it casts the root once and stores the same
 * object as both the root and the panel field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.R;

public final class ZmMeetingLegelNoticeQuestionViewBinding implements ViewBinding {
  @NonNull
  private final ZmLegelNoticeQuestionPanel rootView;

  @NonNull
  public final ZmLegelNoticeQuestionPanel panelLegelNotice;

  private ZmMeetingLegelNoticeQuestionViewBinding(@NonNull ZmLegelNoticeQuestionPanel rootView,
      @NonNull ZmLegelNoticeQuestionPanel panelLegelNotice) {
    this.rootView = rootView;
    this.panelLegelNotice = panelLegelNotice;
  }

  @Override
  @NonNull
  public ZmLegelNoticeQuestionPanel getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingLegelNoticeQuestionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingLegelNoticeQuestionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_meeting_legel_notice_question_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingLegelNoticeQuestionViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ZmLegelNoticeQuestionPanel, or this cast throws ClassCastException.
    ZmLegelNoticeQuestionPanel panelLegelNotice = (ZmLegelNoticeQuestionPanel) rootView;

    return new ZmMeetingLegelNoticeQuestionViewBinding((ZmLegelNoticeQuestionPanel) rootView,
        panelLegelNotice);
  }
}
