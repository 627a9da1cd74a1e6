/*
 * Wraps the zm_audio_tip layout, whose root is a LinearLayout, in typed references to eight child
 * views: TextView and LinearLayout controls, a ProgressBar and a caption TextView. Both inflate
 * overloads hand the inflated root to bind. bind resolves every child by id and calls the private
 * constructor only when all eight were found, so each public field of an instance is non-null.
 * After construction the references never change, and callers read them through the public final
 * fields and getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmAudioTipBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed through getRoot so that callers display
   * or attach the whole layout as one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCallMe;

  @NonNull
  public final LinearLayout btnCallViaVoIP;

  @NonNull
  public final TextView btnDialIn;

  @NonNull
  public final LinearLayout btnDisconnectVoIP;

  @NonNull
  public final TextView btnMutePhone;

  @NonNull
  public final LinearLayout btnSwitchAudioSource;

  @NonNull
  public final ProgressBar progressCallVoIP;

  @NonNull
  public final TextView txtCallViaVoIP;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ZmAudioTipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCallMe,
      @NonNull LinearLayout btnCallViaVoIP, @NonNull TextView btnDialIn,
      @NonNull LinearLayout btnDisconnectVoIP, @NonNull TextView btnMutePhone,
      @NonNull LinearLayout btnSwitchAudioSource, @NonNull ProgressBar progressCallVoIP,
      @NonNull TextView txtCallViaVoIP) {
    this.rootView = rootView;
    this.btnCallMe = btnCallMe;
    this.btnCallViaVoIP = btnCallViaVoIP;
    this.btnDialIn = btnDialIn;
    this.btnDisconnectVoIP = btnDisconnectVoIP;
    this.btnMutePhone = btnMutePhone;
    this.btnSwitchAudioSource = btnSwitchAudioSource;
    this.progressCallVoIP = progressCallVoIP;
    this.txtCallViaVoIP = txtCallViaVoIP;
  }

  /**
   * Returns the same LinearLayout that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ZmAudioTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ZmAudioTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view separately still lets the parent supply layout
    // params. It also keeps the return value as the layout's own root: LayoutInflater would return
    // the parent instead if asked to attach, and bind needs the root.
    View root = inflater.inflate(R.layout.zm_audio_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the LinearLayout root of zm_audio_tip, or the cast in the
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static ZmAudioTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if btnDialIn is absent, the first two lookups succeed, id equals R.id.btnDialIn,
    // and the message names that resource.
    missingId: {
      id = R.id.btnCallMe;
      TextView btnCallMe = ViewBindings.findChildViewById(rootView, id);
      if (btnCallMe == null) {
        break missingId;
      }

      id = R.id.btnCallViaVoIP;
      LinearLayout btnCallViaVoIP = ViewBindings.findChildViewById(rootView, id);
      if (btnCallViaVoIP == null) {
        break missingId;
      }

      id = R.id.btnDialIn;
      TextView btnDialIn = ViewBindings.findChildViewById(rootView, id);
      if (btnDialIn == null) {
        break missingId;
      }

      id = R.id.btnDisconnectVoIP;
      LinearLayout btnDisconnectVoIP = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnectVoIP == null) {
        break missingId;
      }

      id = R.id.btnMutePhone;
      TextView btnMutePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnMutePhone == null) {
        break missingId;
      }

      id = R.id.btnSwitchAudioSource;
      LinearLayout btnSwitchAudioSource = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAudioSource == null) {
        break missingId;
      }

      id = R.id.progressCallVoIP;
      ProgressBar progressCallVoIP = ViewBindings.findChildViewById(rootView, id);
      if (progressCallVoIP == null) {
        break missingId;
      }

      id = R.id.txtCallViaVoIP;
      TextView txtCallViaVoIP = ViewBindings.findChildViewById(rootView, id);
      if (txtCallViaVoIP == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ZmAudioTipBinding((LinearLayout) rootView, btnCallMe, btnCallViaVoIP, btnDialIn,
          btnDisconnectVoIP, btnMutePhone, btnSwitchAudioSource, progressCallVoIP, txtCallViaVoIP);
    }
    // The label and this String share the name missingId without clashing, because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
