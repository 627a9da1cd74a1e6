/*
 * Shows a time zone list in a dialog with a Cancel button, and passes the picked time zone
 * identifier to the caller's listener before closing. The constructor inflates the picker layout
 * and wires the list's selection callback. If inflation or the list lookup fails, it returns early
 * and the dialog has no content or no selection handling.
 */
package us.zoom.uicommon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import us.zoom.uicommon.widget.listview.TimeZoneListView;
import us.zoom.videomeetings.R;

public class TimeZonePickerDialog extends ZmDialog implements DialogInterface.OnClickListener {

  public TimeZonePickerDialog(@NonNull Context context,
      int layoutId, final OnTimeZoneSelectedListener listener) {
    super(context, layoutId);
    Context ctx = getContext();

    // The neutral slot holds Cancel, and onClick below dismisses the dialog when it is pressed.
    setButton(DialogInterface.BUTTON_NEUTRAL, ctx.getText(R.string.zm_date_time_cancel), this);

    LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layView = null;
    if (inflater != null) {
      layView = inflater.inflate(R.layout.zm_time_zone_picker_dialog, null);
    }

    if (layView == null) {
      return;
    }
    setView(layView);

    TimeZoneListView timeZoneListView = layView.findViewById(R.id.time_zone_listview);
    if (timeZoneListView == null) {
      return;
    }
    timeZoneListView.setListener((identifier) -> {
      // With no listener, a tap in the list does nothing and the dialog stays open.
      if (listener == null) {
        return;
      }
      listener.onTimeZoneSelected(identifier);
      dismiss();
    });
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_NEUTRAL) {
      dismiss();
    }
  }

  public interface OnTimeZoneSelectedListener {
    void onTimeZoneSelected(String timeZoneIdentifier);
  }
}
