/*
 * Gives typed access to the views of the manage-account layout. inflate builds
 * R.layout.zm_manage_account without attaching it, optionally adds it to a parent, and passes the
 * root to bind. bind looks up four child views by id in a fixed order and only builds the binding
 * when all of them exist; otherwise it throws, naming the first id not found. All fields are final
 * and set once in the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmManageAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the caller's root view cast to LinearLayout, so it is the same
   * instance bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionDeleteAccount;

  @NonNull
  public final ZMSettingsCategory panelDeleteAccount;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmManageAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionDeleteAccount, @NonNull ZMSettingsCategory panelDeleteAccount,
      @NonNull ScrollView panelOptions, @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.optionDeleteAccount = optionDeleteAccount;
    this.panelDeleteAccount = panelDeleteAccount;
    this.panelOptions = panelOptions;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmManageAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmManageAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than parent,
    // which bind depends on.
    View root = inflater.inflate(R.layout.zm_manage_account, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmManageAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is recorded before each search, so after a break it identifies exactly the view
      // that was missing.
      id = R.id.optionDeleteAccount;
      // Looks only under rootView, never at rootView itself; a null result means no descendant
      // carries this id.
      LinearLayout optionDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (optionDeleteAccount == null) {
        break missingId;
      }

      id = R.id.panelDeleteAccount;
      ZMSettingsCategory panelDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (panelDeleteAccount == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only once all four lookups are non-null. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ZmManageAccountBinding((LinearLayout) rootView, optionDeleteAccount,
          panelDeleteAccount, panelOptions, topBar);
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
