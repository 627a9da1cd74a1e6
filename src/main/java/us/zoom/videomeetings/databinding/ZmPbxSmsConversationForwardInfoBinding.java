/*
 * Gives typed access to the nine named child views of the zm_pbx_sms_conversation_forward_info
 * layout, four of them custom classes from the uicommon widget package. Both inflate overloads
 * inflate the layout and send its root to bind, which looks up the children by id in a fixed order
 * from btnBack to txtTitle. It returns the binding only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first id it could not find, and later ids are not
 * checked.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

public final class ZmPbxSmsConversationForwardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView forwardTypeTitleText;

  @NonNull
  public final ZMSettingsCategory layoutDirectNumber;

  @NonNull
  public final LinearLayout layoutExtension;

  @NonNull
  public final ZMSettingsLayout panelDirectNumber;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtExtension;

  @NonNull
  public final TextView txtName;

  /**
   * Declared with the ZMDynTextSizeTextView class rather than plain TextView, so callers reach
   * that class's own methods without casting.
   */
  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Only bind calls this, with every argument already checked non-null.
   */
  private ZmPbxSmsConversationForwardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView forwardTypeTitleText,
      @NonNull ZMSettingsCategory layoutDirectNumber, @NonNull LinearLayout layoutExtension,
      @NonNull ZMSettingsLayout panelDirectNumber,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtExtension,
      @NonNull TextView txtName, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.forwardTypeTitleText = forwardTypeTitleText;
    this.layoutDirectNumber = layoutDirectNumber;
    this.layoutExtension = layoutExtension;
    this.panelDirectNumber = panelDirectNumber;
    this.panelTitleBar = panelTitleBar;
    this.txtExtension = txtExtension;
    this.txtName = txtName;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxSmsConversationForwardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not applied and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSmsConversationForwardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns the layout's own root rather than the
    // parent, which is what bind must receive. Attaching to parent, when asked, happens next.
    View root = inflater.inflate(R.layout.zm_pbx_sms_conversation_forward_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxSmsConversationForwardInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.forwardTypeTitleText;
      TextView forwardTypeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (forwardTypeTitleText == null) {
        break missingId;
      }

      id = R.id.layoutDirectNumber;
      // As with every lookup here, a view with this id of another class causes a
      // ClassCastException at this assignment instead of taking the null path.
      ZMSettingsCategory layoutDirectNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutDirectNumber == null) {
        break missingId;
      }

      id = R.id.layoutExtension;
      LinearLayout layoutExtension = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtension == null) {
        break missingId;
      }

      id = R.id.panelDirectNumber;
      ZMSettingsLayout panelDirectNumber = ViewBindings.findChildViewById(rootView, id);
      if (panelDirectNumber == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtExtension;
      TextView txtExtension = ViewBindings.findChildViewById(rootView, id);
      if (txtExtension == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups pass; the root itself must be a LinearLayout for the
      // cast.
      return new ZmPbxSmsConversationForwardInfoBinding((LinearLayout) rootView, btnBack,
          forwardTypeTitleText, layoutDirectNumber, layoutExtension, panelDirectNumber,
          panelTitleBar, txtExtension, txtName, txtTitle);
    }
    // For example, if panelTitleBar is absent, the break leaves id at R.id.panelTitleBar, and
    // txtExtension, txtName and txtTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
