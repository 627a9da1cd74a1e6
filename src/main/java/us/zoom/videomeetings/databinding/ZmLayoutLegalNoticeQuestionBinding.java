/*
 * Wraps an inflated layout whose root is a FrameLayout holding a single TextView, and gives typed
 * access to both. Callers can get an instance in two ways. One is an inflate overload, which
 * builds the layout and hands the new root to bind. The other is calling bind directly on a view
 * that is already inflated. bind resolves the child, and if it is absent it throws a
 * NullPointerException that names the id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmLayoutLegalNoticeQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLegalNoticeQuestion;

  private ZmLayoutLegalNoticeQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvLegalNoticeQuestion) {
    this.rootView = rootView;
    this.tvLegalNoticeQuestion = tvLegalNoticeQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutLegalNoticeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutLegalNoticeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params that
    // fit the parent without adding the view. The view is added below only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.zm_layout_legal_notice_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutLegalNoticeQuestionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvLegalNoticeQuestion;
      TextView tvLegalNoticeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalNoticeQuestion == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view NullPointerException.
      return new ZmLayoutLegalNoticeQuestionBinding((FrameLayout) rootView, tvLegalNoticeQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
