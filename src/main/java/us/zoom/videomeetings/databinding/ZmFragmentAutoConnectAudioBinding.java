/*
 * Exposes eighteen descendant views of one inflated layout with a LinearLayout root as final,
 * non-null typed fields. Callers either call an inflate overload, which inflates the layout and
 * passes its root to bind, or call bind directly on a view tree they already hold. bind looks up
 * every field's id in a fixed order and builds the object only once all of them are found, so a
 * constructed binding never holds a missing view. The first absent id instead ends in a
 * NullPointerException that names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmFragmentAutoConnectAudioBinding implements ViewBinding {
  /**
   * Returned through getRoot. bind casts the view it receives to LinearLayout, so a layout with
   * any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAutoSelect;

  @NonNull
  public final ImageView imgCallMe;

  @NonNull
  public final ImageView imgInternet;

  @NonNull
  public final ImageView imgOff;

  @NonNull
  public final LinearLayout optionMyPhoneNumber;

  @NonNull
  public final ZMSettingsCategory panelAutoConnectAudio;

  @NonNull
  public final ZMSettingsCategory panelAutoConnectMyPhoneNumber;

  @NonNull
  public final LinearLayout panelAutoSelect;

  @NonNull
  public final LinearLayout panelCallMe;

  @NonNull
  public final LinearLayout panelInternet;

  @NonNull
  public final LinearLayout panelOff;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtAutoSelectDescription;

  @NonNull
  public final TextView txtCallMe;

  @NonNull
  public final TextView txtCallMeDescription;

  @NonNull
  public final TextView txtInernet;

  @NonNull
  public final TextView txtMyPhoneNumber;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ZmFragmentAutoConnectAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAutoSelect, @NonNull ImageView imgCallMe, @NonNull ImageView imgInternet,
      @NonNull ImageView imgOff, @NonNull LinearLayout optionMyPhoneNumber,
      @NonNull ZMSettingsCategory panelAutoConnectAudio,
      @NonNull ZMSettingsCategory panelAutoConnectMyPhoneNumber,
      @NonNull LinearLayout panelAutoSelect, @NonNull LinearLayout panelCallMe,
      @NonNull LinearLayout panelInternet, @NonNull LinearLayout panelOff,
      @NonNull ScrollView panelOptions, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtAutoSelectDescription, @NonNull TextView txtCallMe,
      @NonNull TextView txtCallMeDescription, @NonNull TextView txtInernet,
      @NonNull TextView txtMyPhoneNumber) {
    this.rootView = rootView;
    this.imgAutoSelect = imgAutoSelect;
    this.imgCallMe = imgCallMe;
    this.imgInternet = imgInternet;
    this.imgOff = imgOff;
    this.optionMyPhoneNumber = optionMyPhoneNumber;
    this.panelAutoConnectAudio = panelAutoConnectAudio;
    this.panelAutoConnectMyPhoneNumber = panelAutoConnectMyPhoneNumber;
    this.panelAutoSelect = panelAutoSelect;
    this.panelCallMe = panelCallMe;
    this.panelInternet = panelInternet;
    this.panelOff = panelOff;
    this.panelOptions = panelOptions;
    this.topBar = topBar;
    this.txtAutoSelectDescription = txtAutoSelectDescription;
    this.txtCallMe = txtCallMe;
    this.txtCallMeDescription = txtCallMeDescription;
    this.txtInernet = txtInernet;
    this.txtMyPhoneNumber = txtMyPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentAutoConnectAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout parameters from, so the
    // root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentAutoConnectAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root. Attaching is deferred
    // with false so that inflate returns the layout root itself, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.zm_fragment_auto_connect_audio, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentAutoConnectAudioBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // A null result from any lookup breaks out of this block, which skips the constructor and
    // falls through to the error path below.
    missingId: {
      // The order matters only for errors. If both img_call_me and txt_call_me are absent, the
      // break happens at img_call_me, and that is the name reported.
      id = R.id.img_auto_select;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // The result is cast to the declared type, so a view with this id but another class throws a
      // ClassCastException.
      ImageView imgAutoSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoSelect == null) {
        break missingId;
      }

      id = R.id.img_call_me;
      ImageView imgCallMe = ViewBindings.findChildViewById(rootView, id);
      if (imgCallMe == null) {
        break missingId;
      }

      id = R.id.img_internet;
      ImageView imgInternet = ViewBindings.findChildViewById(rootView, id);
      if (imgInternet == null) {
        break missingId;
      }

      id = R.id.img_off;
      ImageView imgOff = ViewBindings.findChildViewById(rootView, id);
      if (imgOff == null) {
        break missingId;
      }

      id = R.id.option_my_phone_number;
      LinearLayout optionMyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (optionMyPhoneNumber == null) {
        break missingId;
      }

      id = R.id.panel_auto_connect_audio;
      ZMSettingsCategory panelAutoConnectAudio = ViewBindings.findChildViewById(rootView, id);
      if (panelAutoConnectAudio == null) {
        break missingId;
      }

      id = R.id.panel_auto_connect_my_phone_number;
      ZMSettingsCategory panelAutoConnectMyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (panelAutoConnectMyPhoneNumber == null) {
        break missingId;
      }

      id = R.id.panel_auto_select;
      LinearLayout panelAutoSelect = ViewBindings.findChildViewById(rootView, id);
      if (panelAutoSelect == null) {
        break missingId;
      }

      id = R.id.panel_call_me;
      LinearLayout panelCallMe = ViewBindings.findChildViewById(rootView, id);
      if (panelCallMe == null) {
        break missingId;
      }

      id = R.id.panel_internet;
      LinearLayout panelInternet = ViewBindings.findChildViewById(rootView, id);
      if (panelInternet == null) {
        break missingId;
      }

      id = R.id.panel_off;
      LinearLayout panelOff = ViewBindings.findChildViewById(rootView, id);
      if (panelOff == null) {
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

      id = R.id.txt_auto_select_description;
      TextView txtAutoSelectDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoSelectDescription == null) {
        break missingId;
      }

      id = R.id.txt_call_me;
      TextView txtCallMe = ViewBindings.findChildViewById(rootView, id);
      if (txtCallMe == null) {
        break missingId;
      }

      id = R.id.txt_call_me_description;
      TextView txtCallMeDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtCallMeDescription == null) {
        break missingId;
      }

      id = R.id.txt_inernet;
      TextView txtInernet = ViewBindings.findChildViewById(rootView, id);
      if (txtInernet == null) {
        break missingId;
      }

      id = R.id.txt_my_phone_number;
      TextView txtMyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMyPhoneNumber == null) {
        break missingId;
      }

      // None of the lookups above checked the root's own class; this cast is where a root that is
      // not a LinearLayout is rejected.
      return new ZmFragmentAutoConnectAudioBinding((LinearLayout) rootView, imgAutoSelect, imgCallMe,
          imgInternet, imgOff, optionMyPhoneNumber, panelAutoConnectAudio,
          panelAutoConnectMyPhoneNumber, panelAutoSelect, panelCallMe, panelInternet, panelOff,
          panelOptions, topBar, txtAutoSelectDescription, txtCallMe, txtCallMeDescription,
          txtInernet, txtMyPhoneNumber);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
