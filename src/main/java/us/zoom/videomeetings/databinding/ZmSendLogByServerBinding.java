/*
 * Binds the zm_send_log_by_server layout, a LinearLayout root holding a title bar, a scroll view,
 * three EditText inputs, option rows and text views, to typed fields. inflate builds the tree
 * without letting the inflater attach it, optionally adds it to a parent, and hands the root to
 * bind. bind looks up fourteen children by id in a fixed order and builds the binding only when
 * all of them are present. Otherwise it throws a NullPointerException that names the first missing
 * id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmSendLogByServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * Typed as a LinearLayout, so the view with this id must be a LinearLayout or a subclass, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout btnCrashTime;

  @NonNull
  public final Button btnDiagnoistic;

  /**
   * The three EditText fields expose the input views directly. This class never reads or sets
   * their text.
   */
  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtTicketId;

  @NonNull
  public final EditText etBrief;

  @NonNull
  public final LinearLayout optionAccountEmail;

  @NonNull
  public final LinearLayout optionTicketID;

  @NonNull
  public final ZMSettingsCategory panelReason;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  /**
   * Nesting does not affect the lookups: each id is found anywhere below the root, whether or not
   * it sits inside this scroll view.
   */
  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvReachMaximum;

  @NonNull
  public final TextView txtCrashTime;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Private and called only from bind once all fourteen views are found. The parameters must keep
   * the same order as bind's call, because several neighbours share a type and a swap would still
   * compile.
   */
  private ZmSendLogByServerBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull LinearLayout btnCrashTime, @NonNull Button btnDiagnoistic,
      @NonNull EditText edtEmail, @NonNull EditText edtTicketId, @NonNull EditText etBrief,
      @NonNull LinearLayout optionAccountEmail, @NonNull LinearLayout optionTicketID,
      @NonNull ZMSettingsCategory panelReason, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ScrollView svContent, @NonNull TextView tvReachMaximum, @NonNull TextView txtCrashTime,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCrashTime = btnCrashTime;
    this.btnDiagnoistic = btnDiagnoistic;
    this.edtEmail = edtEmail;
    this.edtTicketId = edtTicketId;
    this.etBrief = etBrief;
    this.optionAccountEmail = optionAccountEmail;
    this.optionTicketID = optionTicketID;
    this.panelReason = panelReason;
    this.panelTitleBar = panelTitleBar;
    this.svContent = svContent;
    this.tvReachMaximum = tvReachMaximum;
    this.txtCrashTime = txtCrashTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout attributes from XML are not turned into LayoutParams
   * until a caller adds the root to a container.
   */
  @NonNull
  public static ZmSendLogByServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, the parent supplies the root's LayoutParams. Attaching happens here through
   * addView rather than through the inflater, and attachToParent set to true requires a non-null
   * parent.
   */
  @NonNull
  public static ZmSendLogByServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_send_log_by_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSendLogByServerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which the error below reports.
    int id;
    // id is set before each lookup, so a break leaves it on the failing id. For example, if
    // optionTicketID is absent, the first seven lookups succeed, id holds R.id.optionTicketID, and
    // the message names that resource.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCrashTime;
      LinearLayout btnCrashTime = ViewBindings.findChildViewById(rootView, id);
      if (btnCrashTime == null) {
        break missingId;
      }

      id = R.id.btnDiagnoistic;
      Button btnDiagnoistic = ViewBindings.findChildViewById(rootView, id);
      if (btnDiagnoistic == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtTicketId;
      EditText edtTicketId = ViewBindings.findChildViewById(rootView, id);
      if (edtTicketId == null) {
        break missingId;
      }

      id = R.id.et_brief;
      EditText etBrief = ViewBindings.findChildViewById(rootView, id);
      if (etBrief == null) {
        break missingId;
      }

      id = R.id.optionAccountEmail;
      LinearLayout optionAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (optionAccountEmail == null) {
        break missingId;
      }

      id = R.id.optionTicketID;
      LinearLayout optionTicketID = ViewBindings.findChildViewById(rootView, id);
      if (optionTicketID == null) {
        break missingId;
      }

      id = R.id.panelReason;
      ZMSettingsCategory panelReason = ViewBindings.findChildViewById(rootView, id);
      if (panelReason == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_reach_maximum;
      TextView tvReachMaximum = ViewBindings.findChildViewById(rootView, id);
      if (tvReachMaximum == null) {
        break missingId;
      }

      id = R.id.txtCrashTime;
      TextView txtCrashTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCrashTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeded, so a root of another
      // type surfaces as a ClassCastException rather than a missing-view error.
      return new ZmSendLogByServerBinding((LinearLayout) rootView, btnBack, btnCrashTime,
          btnDiagnoistic, edtEmail, edtTicketId, etBrief, optionAccountEmail, optionTicketID,
          panelReason, panelTitleBar, svContent, tvReachMaximum, txtCrashTime, txtTitle);
    }
    // Converts the failing numeric id to its package:type/entry resource name so the exception
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
