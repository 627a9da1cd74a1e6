/*
 * Gives typed access to the views of the R.layout.zm_webinar_register layout: a FrameLayout root
 * plus twelve child views held in public final fields. The inflate overloads build the view tree
 * and pass it to bind, and callers that already hold a tree call bind directly. bind looks up each
 * child by ID in a fixed order and creates the object only after all twelve are found, so every
 * field is non-null from then on. The first ID that cannot be found stops the search and is named
 * in the thrown exception.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.R;

public final class ZmWebinarRegisterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtScreenName;

  @NonNull
  public final LinearLayout panelLegelNotice;

  @NonNull
  public final ZmLegelNoticeQuestionPanel panelLegelNoticeQuesion;

  @NonNull
  public final LinearLayout panelRegisterInfo;

  @NonNull
  public final ZMCommonTextView txTitle;

  @NonNull
  public final ZMCommonTextView txtEmailAlert;

  @NonNull
  public final ZMCommonTextView txtLegalNotice;

  @NonNull
  public final ZMCommonTextView txtLegalNoticeTitle;

  /**
   * Private, so instances are made only by bind, once every lookup has returned a view.
   */
  private ZmWebinarRegisterBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnClose, @NonNull Button btnContinue, @NonNull EditText edtEmail,
      @NonNull EditText edtScreenName, @NonNull LinearLayout panelLegelNotice,
      @NonNull ZmLegelNoticeQuestionPanel panelLegelNoticeQuesion,
      @NonNull LinearLayout panelRegisterInfo, @NonNull ZMCommonTextView txTitle,
      @NonNull ZMCommonTextView txtEmailAlert, @NonNull ZMCommonTextView txtLegalNotice,
      @NonNull ZMCommonTextView txtLegalNoticeTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.edtEmail = edtEmail;
    this.edtScreenName = edtScreenName;
    this.panelLegelNotice = panelLegelNotice;
    this.panelLegelNoticeQuesion = panelLegelNoticeQuesion;
    this.panelRegisterInfo = panelRegisterInfo;
    this.txTitle = txTitle;
    this.txtEmailAlert = txtEmailAlert;
    this.txtLegalNotice = txtLegalNotice;
    this.txtLegalNoticeTitle = txtLegalNoticeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmWebinarRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWebinarRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here; parent only shapes the root's layout parameters,
    // and attaching happens by hand below. With attachToParent true, parent must not be null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.zm_webinar_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWebinarRegisterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit: a break skips to the lines after it while id
    // still holds the ID that came back null.
    missingId: {
      // id is set before each lookup so the error path can report it; since the checks run in this
      // order, a layout missing both btnBack and btnClose reports only btnBack.
      id = R.id.btnBack;
      // The result is cast to the declared type on assignment, so a view with this ID but of
      // another class throws ClassCastException rather than reaching the null check.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtScreenName;
      EditText edtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (edtScreenName == null) {
        break missingId;
      }

      id = R.id.panelLegelNotice;
      LinearLayout panelLegelNotice = ViewBindings.findChildViewById(rootView, id);
      if (panelLegelNotice == null) {
        break missingId;
      }

      id = R.id.panelLegelNoticeQuesion;
      ZmLegelNoticeQuestionPanel panelLegelNoticeQuesion = ViewBindings.findChildViewById(rootView, id);
      if (panelLegelNoticeQuesion == null) {
        break missingId;
      }

      id = R.id.panelRegisterInfo;
      LinearLayout panelRegisterInfo = ViewBindings.findChildViewById(rootView, id);
      if (panelRegisterInfo == null) {
        break missingId;
      }

      id = R.id.txTitle;
      ZMCommonTextView txTitle = ViewBindings.findChildViewById(rootView, id);
      if (txTitle == null) {
        break missingId;
      }

      id = R.id.txtEmailAlert;
      ZMCommonTextView txtEmailAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailAlert == null) {
        break missingId;
      }

      id = R.id.txtLegalNotice;
      ZMCommonTextView txtLegalNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtLegalNotice == null) {
        break missingId;
      }

      id = R.id.txtLegalNoticeTitle;
      ZMCommonTextView txtLegalNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLegalNoticeTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the FrameLayout cast of the root comes
      // last, so a root of another type fails only once every child was found.
      return new ZmWebinarRegisterBinding((FrameLayout) rootView, btnBack, btnClose, btnContinue,
          edtEmail, edtScreenName, panelLegelNotice, panelLegelNoticeQuesion, panelRegisterInfo,
          txTitle, txtEmailAlert, txtLegalNotice, txtLegalNoticeTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
