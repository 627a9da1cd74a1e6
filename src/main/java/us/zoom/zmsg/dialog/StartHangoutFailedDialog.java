/*
 * Alert dialog fragment shown when a start attempt fails, driven entirely by one integer error
 * code. showWithErrorCode stores the code in the argument bundle under "errorCode" and shows the
 * fragment. onCreateDialog reads the code back, asks getErrorMessage for the text and picks the
 * buttons. Code 8 gets an Update button that passes the hosting ZMActivity to
 * IMainService.updateClient; every other code gets a single OK button that only closes the dialog.
 */
package us.zoom.zmsg.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class StartHangoutFailedDialog extends ZMDialogFragment {
  private static final String TAG = "StartHangoutFailedDialog";

  /**
   * Lets the user cancel the dialog without pressing a button, and nothing reacts to that cancel.
   */
  public StartHangoutFailedDialog() {
    setCancelable(true);
  }

  /**
   * The argument key must match the one read in onCreateDialog. The tag goes straight to show and
   * names the fragment in the manager.
   */
  public static void showWithErrorCode(
      @NonNull FragmentManager fragmentManager, String tag, int errorCode) {
    Bundle args = new Bundle();
    args.putInt("errorCode", errorCode);
    StartHangoutFailedDialog dialog = new StartHangoutFailedDialog();
    dialog.setArguments(args);
    dialog.show(fragmentManager, tag);
  }

  /**
   * Does nothing when detached. If the host is not a ZMActivity, it reports a ClassCastException
   * through ThrowUtils and stops. It also skips the call when ServiceBridge has no IMainService.
   */
  private void updateClient() {
    if (getActivity() == null) return;

    if (!(getActivity() instanceof ZMActivity)) {
      ThrowUtils.wrapAndThrow(new ClassCastException("StartHangoutFailedDialog-> updateClient: " + getActivity()));
      return;
    }

    ZMActivity zmActivity = (ZMActivity) getActivity();

    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
    if (zmActivity != null && mainService != null) {
      mainService.updateClient(zmActivity);
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    // Without arguments the code stays -1, which takes the generic branch and prints -1 in the
    // message.
    int errorCode = -1;
    if (arguments != null) {
      errorCode = arguments.getInt("errorCode");
    }
    String errorMessage = getErrorMessage(getResources(), errorCode);

    ZmDialog.ZmAlertDialogBuilder builder =
        new ZmDialog.ZmAlertDialogBuilder(requireActivity())
            .setTitle(R.string.zm_alert_start_conf_failed)
            .setMessage(errorMessage);
    // getErrorMessage makes the same comparison with 8, so both must change together or the
    // buttons and the text will disagree.
    if (errorCode != 8) {
      builder.setNegativeButton(
          R.string.zm_btn_ok,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
          });
    } else {
      builder
          .setPositiveButton(
              R.string.zm_btn_update,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  updateClient();
                }
              })
          .setNegativeButton(
              R.string.zm_btn_cancel,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
              });
    }

    return builder.create();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  /**
   * Other codes are formatted into the generic message; for example, code 5 yields that string
   * with 5 filled in. Code 8 uses a fixed string with no argument.
   */
  private String getErrorMessage(@NonNull Resources res, int errorCode) {
    return (errorCode != 8)
        ? res.getString(R.string.zm_msg_conffail_unknownerror_confirm, errorCode)
        : res.getString(R.string.zm_msg_conffail_needupdate_confirm);
  }
}
