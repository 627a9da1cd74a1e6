/*
 * Wraps the zm_qa_list_item_answer layout, exposing its LinearLayout root, an AvatarView and four
 * text views as final fields. inflate builds the tree and passes it to bind. bind looks up each
 * child by id, reuses the root itself as llAnswer, and either constructs the binding or throws,
 * naming the missing view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmQaListItemAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root here rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final ZMTextView txtAnswer;

  @NonNull
  public final ZMCommonTextView txtAnswerName;

  @NonNull
  public final ZMCommonTextView txtAnswerTime;

  @NonNull
  public final ZMCommonTextView txtPrivateAnswer;

  /**
   * Private and called only from bind, with every argument already checked for null.
   */
  private ZmQaListItemAnswerBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull LinearLayout llAnswer, @NonNull ZMTextView txtAnswer,
      @NonNull ZMCommonTextView txtAnswerName, @NonNull ZMCommonTextView txtAnswerTime,
      @NonNull ZMCommonTextView txtPrivateAnswer) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.llAnswer = llAnswer;
    this.txtAnswer = txtAnswer;
    this.txtAnswerName = txtAnswerName;
    this.txtAnswerTime = txtAnswerTime;
    this.txtPrivateAnswer = txtPrivateAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmQaListItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout params during inflation, and the root is attached afterwards
   * through addView, so a null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static ZmQaListItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_qa_list_item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmQaListItemAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the missing view's id. For example, if
    // avatarView is absent, nothing after it is searched for.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The root is not searched for, because findChildViewById only looks at descendants. The
      // cast throws ClassCastException if the root is not a LinearLayout, and it runs after
      // avatarView was found but before the text views are looked up.
      LinearLayout llAnswer = (LinearLayout) rootView;

      id = R.id.txtAnswer;
      ZMTextView txtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswer == null) {
        break missingId;
      }

      id = R.id.txtAnswerName;
      ZMCommonTextView txtAnswerName = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerName == null) {
        break missingId;
      }

      id = R.id.txtAnswerTime;
      ZMCommonTextView txtAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerTime == null) {
        break missingId;
      }

      id = R.id.txtPrivateAnswer;
      ZMCommonTextView txtPrivateAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivateAnswer == null) {
        break missingId;
      }

      // rootView and llAnswer are passed the same object.
      return new ZmQaListItemAnswerBinding((LinearLayout) rootView, avatarView, llAnswer, txtAnswer,
          txtAnswerName, txtAnswerTime, txtPrivateAnswer);
    }
    // getResourceName turns the id left from the failed lookup into a qualified name, for example
    // <package>:id/txtAnswerTime, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
