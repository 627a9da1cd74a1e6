/*
 * Exposes the views of the zm_file_list layout as typed fields: a ListView, a title bar layout,
 * and several buttons, containers and text views. The inflate overloads inflate the layout and
 * pass the root to bind, and bind can also be called on a root inflated elsewhere. Thirteen child
 * views are required. bind looks them up in a fixed order and throws on the first that is missing,
 * so it never returns a partly filled binding. The root must be a FrameLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFileListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnExit;

  /**
   * Typed as LinearLayout, as is btnRight, despite the btn prefix. The value found in bind is cast
   * to this type on assignment, so the layout must declare these ids as LinearLayout or a subclass
   * of it.
   */
  @NonNull
  public final LinearLayout btnLeft;

  @NonNull
  public final LinearLayout btnRight;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final ListView fileList;

  @NonNull
  public final LinearLayout fileListPrompt;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView promptMessage;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView txtWaitingPromt;

  @NonNull
  public final LinearLayout waitingProgress;

  private ZmFileListBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnClose, @NonNull Button btnExit, @NonNull LinearLayout btnLeft,
      @NonNull LinearLayout btnRight, @NonNull Button btnSelect, @NonNull ListView fileList,
      @NonNull LinearLayout fileListPrompt, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull TextView promptMessage, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull TextView txtWaitingPromt, @NonNull LinearLayout waitingProgress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnExit = btnExit;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnSelect = btnSelect;
    this.fileList = fileList;
    this.fileListPrompt = fileListPrompt;
    this.panelTitleBar = panelTitleBar;
    this.promptMessage = promptMessage;
    this.txtTitle = txtTitle;
    this.txtWaitingPromt = txtWaitingPromt;
    this.waitingProgress = waitingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // params while this method decides whether to add it. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zm_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFileListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it was searching
    // for, so the code after the block reports the first missing view. For example, if btnExit is
    // absent, btnBack and btnClose are found and the break fires with id equal to R.id.btnExit.
    // Nothing after it is looked up.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      LinearLayout btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      LinearLayout btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // This id and the other underscore ids (file_list_prompt, prompt_message) are stored under
      // camel-case field names, so search the layout for the underscore form.
      id = R.id.file_list;
      ListView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.file_list_prompt;
      LinearLayout fileListPrompt = ViewBindings.findChildViewById(rootView, id);
      if (fileListPrompt == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.prompt_message;
      TextView promptMessage = ViewBindings.findChildViewById(rootView, id);
      if (promptMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWaitingPromt;
      TextView txtWaitingPromt = ViewBindings.findChildViewById(rootView, id);
      if (txtWaitingPromt == null) {
        break missingId;
      }

      id = R.id.waitingProgress;
      LinearLayout waitingProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgress == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The FrameLayout cast still throws
      // ClassCastException if the root is of another type.
      return new ZmFileListBinding((FrameLayout) rootView, btnBack, btnClose, btnExit, btnLeft,
          btnRight, btnSelect, fileList, fileListPrompt, panelTitleBar, promptMessage, txtTitle,
          txtWaitingPromt, waitingProgress);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
