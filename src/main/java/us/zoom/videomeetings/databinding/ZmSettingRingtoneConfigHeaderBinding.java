/*
 * Binds the zm_setting_ringtone_config_header layout, exposing ten children of its LinearLayout
 * root as final fields: panels, two seek bars, a settings category and two text views. inflate
 * creates the view tree and delegates to bind, which looks up each child in a fixed order and
 * constructs the binding only once every lookup succeeds. A missing child aborts binding with a
 * NullPointerException naming the first ID not found, so a caller gets either a fully populated
 * instance or none.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

public final class ZmSettingRingtoneConfigHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated header, returned by getRoot and fixed after construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddContact;

  @NonNull
  public final LinearLayout panelAddContact;

  @NonNull
  public final LinearLayout panelMeetings;

  @NonNull
  public final ZMSettingsCategory panelNotificationFor;

  @NonNull
  public final LinearLayout panelPhone;

  @NonNull
  public final ZMSettingsLayout panelRingtone;

  @NonNull
  public final ZMSettingsLayout panelWaiting;

  @NonNull
  public final SeekBar seekbarRingtone;

  @NonNull
  public final SeekBar seekbarWaiting;

  @NonNull
  public final TextView tvMeetingsRingtone;

  /**
   * Private, so instances come only from bind, which passes only views it actually found in the
   * tree.
   */
  private ZmSettingRingtoneConfigHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddContact, @NonNull LinearLayout panelAddContact,
      @NonNull LinearLayout panelMeetings, @NonNull ZMSettingsCategory panelNotificationFor,
      @NonNull LinearLayout panelPhone, @NonNull ZMSettingsLayout panelRingtone,
      @NonNull ZMSettingsLayout panelWaiting, @NonNull SeekBar seekbarRingtone,
      @NonNull SeekBar seekbarWaiting, @NonNull TextView tvMeetingsRingtone) {
    this.rootView = rootView;
    this.btnAddContact = btnAddContact;
    this.panelAddContact = panelAddContact;
    this.panelMeetings = panelMeetings;
    this.panelNotificationFor = panelNotificationFor;
    this.panelPhone = panelPhone;
    this.panelRingtone = panelRingtone;
    this.panelWaiting = panelWaiting;
    this.seekbarRingtone = seekbarRingtone;
    this.seekbarWaiting = seekbarWaiting;
    this.tvMeetingsRingtone = tvMeetingsRingtone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingRingtoneConfigHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingRingtoneConfigHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the header root itself rather than the parent,
    // which is what bind must receive. The manual addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.zm_setting_ringtone_config_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSettingRingtoneConfigHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID it is about to search in id before the lookup, so breaking out
    // leaves id pointing at the failed view. For example, if only seekbarWaiting is absent, the
    // eight earlier lookups succeed and the exception names seekbarWaiting.
    missingId: {
      id = R.id.btnAddContact;
      TextView btnAddContact = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContact == null) {
        break missingId;
      }

      id = R.id.panelAddContact;
      LinearLayout panelAddContact = ViewBindings.findChildViewById(rootView, id);
      if (panelAddContact == null) {
        break missingId;
      }

      id = R.id.panelMeetings;
      LinearLayout panelMeetings = ViewBindings.findChildViewById(rootView, id);
      if (panelMeetings == null) {
        break missingId;
      }

      id = R.id.panelNotificationFor;
      ZMSettingsCategory panelNotificationFor = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationFor == null) {
        break missingId;
      }

      id = R.id.panelPhone;
      LinearLayout panelPhone = ViewBindings.findChildViewById(rootView, id);
      if (panelPhone == null) {
        break missingId;
      }

      id = R.id.panelRingtone;
      ZMSettingsLayout panelRingtone = ViewBindings.findChildViewById(rootView, id);
      if (panelRingtone == null) {
        break missingId;
      }

      id = R.id.panelWaiting;
      ZMSettingsLayout panelWaiting = ViewBindings.findChildViewById(rootView, id);
      if (panelWaiting == null) {
        break missingId;
      }

      id = R.id.seekbarRingtone;
      SeekBar seekbarRingtone = ViewBindings.findChildViewById(rootView, id);
      if (seekbarRingtone == null) {
        break missingId;
      }

      id = R.id.seekbarWaiting;
      SeekBar seekbarWaiting = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWaiting == null) {
        break missingId;
      }

      id = R.id.tvMeetingsRingtone;
      TextView tvMeetingsRingtone = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingsRingtone == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. The cast requires the header root to
      // be a LinearLayout.
      return new ZmSettingRingtoneConfigHeaderBinding((LinearLayout) rootView, btnAddContact,
          panelAddContact, panelMeetings, panelNotificationFor, panelPhone, panelRingtone,
          panelWaiting, seekbarRingtone, seekbarWaiting, tvMeetingsRingtone);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form for the
    // message. It throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
