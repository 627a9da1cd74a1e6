/*
 * Asks the user whether to download emoji support, with a "don't show again" checkbox. A
 * preference counter tracks its state: 0 or missing before the first showing, 1 after any
 * creation, and -1 once the user chooses download or dismisses with the box checked. The checkbox
 * is hidden when the counter reads 0. Subclasses supply the navigation component that starts the
 * download.
 */
package us.zoom.zmsg.view.mm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;

public abstract class UnSupportEmojiDialog
  extends ZMDialogFragment
{
  private CheckBox noMoreShowCheckBox;
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    View v = View.inflate(getActivity(), R.layout.zm_mm_unsupport_emoji_dialog_view, null);
    // Reads 0 when the key was never written, which marks the first showing.
    int showTimes = PreferenceUtil.readIntValue("un_support_emoji_dialog_show_times", 0);
    this.noMoreShowCheckBox = ((CheckBox)v.findViewById(R.id.chkNoMoreShow));
    // The checkbox is hidden on the very first showing.
    if (showTimes == 0) {
      this.noMoreShowCheckBox.setVisibility(View.GONE);
    }
    // Written on each creation, so any later showing offers the checkbox.
    PreferenceUtil.saveIntValue("un_support_emoji_dialog_show_times", 1);
    
    return new ZmDialog.ZmAlertDialogBuilder(requireActivity())
      .setView(v)
      .setNegativeButton(R.string.zm_btn_cancel, null)
      .setPositiveButton(R.string.zm_btn_download, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          // -1 records the user's choice before handing off to the emoji manager's download.
          PreferenceUtil.saveIntValue("un_support_emoji_dialog_show_times", -1);
          UnSupportEmojiDialog.this.getNavContext().getEmojiManager().startDownload();
        }
      })
      .create();
  }
  
  protected abstract MessengerInstance getMessengerInst();
  
  protected abstract NavigationComponent getNavContext();
  
  @Override
  public void onDismiss(DialogInterface dialog)
  {
    super.onDismiss(dialog);
    // The field stays null if the dialog was never created; a checked box stores -1 on any
    // dismissal, Cancel included.
    if (this.noMoreShowCheckBox != null)
    {
      boolean isCheck = this.noMoreShowCheckBox.isChecked();
      if (isCheck) {
        PreferenceUtil.saveIntValue("un_support_emoji_dialog_show_times", -1);
      }
    }
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
  }
}
