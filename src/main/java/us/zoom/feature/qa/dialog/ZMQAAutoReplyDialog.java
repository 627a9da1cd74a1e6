/*
 * Lets the host view and change the auto-reply for simulive webinar Q&A. The dialog is opened
 * through ZmQAActivity.showInMeeting. onCreateView binds the views, routes clicks from the back,
 * send and option controls to onClick, and calls updateViews. updateViews fills the checkbox, text
 * and panel from the current conference status and applies the lock flags from the conference
 * context. Toggling the option changes only the local views. Nothing reaches the conference until
 * send is tapped, when saveAutoReply pushes the checked state and text, and send is then disabled
 * again.
 */
package us.zoom.feature.qa.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.feature.qa.ZmQAActivity;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.videomeetings.R;

public class ZMQAAutoReplyDialog extends ZMDialogFragment implements View.OnClickListener {

  private ImageButton backButton;
  private Button sendButton;
  private View autoReplyOption;
  private ZMCommonTextView subTitleText;
  private ZMCheckedTextView autoReplyCheckBox;
  private View replyPanel;
  private ZMEditText autoReplyEditText;

  public static void showAutoReplyDialog(ZMActivity parent) {
    ZmQAActivity.showInMeeting(parent, ZMQAAutoReplyDialog.class.getName(), 2);
  }

  private void updateViews() {
    if (autoReplyOption == null
        || subTitleText == null
        || autoReplyCheckBox == null
        || autoReplyEditText == null
        || sendButton == null
        || replyPanel == null) {
      return;
    }

    // disable the send button
    sendButton.setEnabled(false);

    // confToolbar carries the auto-reply state and accepts changes, while context only supplies
    // the two lock flags.
    IDefaultConfStatus confToolbar = ConfInstMgr
        .getInstance()
        .getDefaultConfStatus();

    IDefaultConfContext context = ConfInstMgr
        .getInstance()
        .getDefaultConfContext();

    if (confToolbar != null) {
      ConfAppProtos.AutoReplyInfo autoReplyInfo = confToolbar.getSimuliveWebinarAutoReplyStatus();
      if (autoReplyInfo != null) {
        boolean isEnabled = autoReplyInfo.getEnable();
        autoReplyCheckBox.setChecked(isEnabled);
        autoReplyEditText.setText(StringUtils.safeString(autoReplyInfo.getTxt()));
        if (isEnabled) {
          replyPanel.setVisibility(View.VISIBLE);
        } else {
          replyPanel.setVisibility(View.GONE);
        }
      }
    }

    // The two locks default in opposite directions when there is no context: the reply text stays
    // uneditable, but the on/off option stays enabled.
    boolean qaLocked = true;
    if (context != null) {
      qaLocked = context.isSimuliveQAReplyTextLocked();
    }

    boolean optionLocked = false;
    if (context != null) {
      optionLocked = context.isWebinarQASubsettingLocked();
    }

    if (optionLocked) {
      subTitleText.setTextColor(getResources().getColor(R.color.zm_v2_txt_secondary));
      autoReplyOption.setEnabled(false);
      autoReplyCheckBox.setEnabled(false);
    } else {
      subTitleText.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
      autoReplyOption.setEnabled(true);
      autoReplyCheckBox.setEnabled(true);
    }

    autoReplyEditText.setEnabled(!qaLocked);

    // The watcher is added after the stored text has been set, so loading that text does not
    // enable send. Any later edit enables send when the field has text and disables it when the
    // field is empty.
    autoReplyEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (autoReplyEditText != null && sendButton != null) {
          Editable text = autoReplyEditText.getText();
          if (text != null) {
            sendButton.setEnabled(text.length() > 0);
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {}
    });
  }

  /**
   * A toggle only changes the local views and enables send; nothing is sent until send is tapped.
   */
  private void toggleAutoReply() {
    if (autoReplyCheckBox == null
        || sendButton == null
        || autoReplyEditText == null
        || replyPanel == null) {
      return;
    }

    boolean isChecked = autoReplyCheckBox.isChecked();
    autoReplyCheckBox.setChecked(!isChecked);
    sendButton.setEnabled(true);

    // isChecked holds the state before the flip, so false here means the option is being turned
    // on. The field is then reset to the stored text, which discards any edits. The panel opens
    // only if the status and its info are available.
    if (!isChecked) {
      IDefaultConfStatus confToolbar = ConfInstMgr
        .getInstance()
        .getDefaultConfStatus();

      if (confToolbar != null) {
        ConfAppProtos.AutoReplyInfo autoReplyInfo = confToolbar.getSimuliveWebinarAutoReplyStatus();
        if (autoReplyInfo != null) {
          autoReplyEditText.setText(StringUtils.safeString(autoReplyInfo.getTxt()));
          replyPanel.setVisibility(View.VISIBLE);
        }
      }
    } else {
      replyPanel.setVisibility(View.GONE);
    }
  }

  private void onBackClicked() {
    if (getActivity() != null) {
      getActivity().onBackPressed();
    }
  }

  private void saveAutoReply() {
    if (autoReplyCheckBox == null || autoReplyEditText == null) {
      return;
    }

    IDefaultConfStatus confToolbar = ConfInstMgr
        .getInstance()
        .getDefaultConfStatus();

    if (confToolbar != null) {
      boolean isChecked = autoReplyCheckBox.isChecked();
      // When enabled, the edited text is sent. When disabled, the stored text is sent back
      // unchanged, so turning the option off keeps the saved reply for later.
      if (isChecked) {
        Editable text = autoReplyEditText.getText();
        if (text != null) {
          confToolbar.changeSimuliveWebinarAutoReplyStatus(true, StringUtils.safeString(text.toString()));
        }
      } else {
        ConfAppProtos.AutoReplyInfo autoReplyInfo = confToolbar.getSimuliveWebinarAutoReplyStatus();
        if (autoReplyInfo != null) {
          confToolbar.changeSimuliveWebinarAutoReplyStatus(false, StringUtils.safeString(autoReplyInfo.getTxt()));
        }
      }

      // Send is disabled only when a status object was found, even if no change was pushed because
      // the text or info was null.
      if (sendButton != null) {
        sendButton.setEnabled(false);
      }
    }
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.btnRight) {
      saveAutoReply();
    } else if (id == R.id.btnBack) {
      onBackClicked();
    } else if (id == R.id.optionAutoReply) {
      toggleAutoReply();
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.zm_qa_dialog_autoreply, container, false);

    this.backButton = view.findViewById(R.id.btnBack);
    // Every clickable control uses this fragment as its listener, and onClick tells them apart by
    // view id.
    this.backButton.setOnClickListener(this);

    this.sendButton = view.findViewById(R.id.btnRight);
    this.sendButton.setOnClickListener(this);

    this.autoReplyOption = view.findViewById(R.id.optionAutoReply);
    this.autoReplyOption.setOnClickListener(this);

    this.subTitleText = view.findViewById(R.id.subTitleAutoReply);
    this.autoReplyCheckBox = view.findViewById(R.id.chkAutoReply);
    this.replyPanel = view.findViewById(R.id.replyPanel);
    this.autoReplyEditText = view.findViewById(R.id.txtAutoReply);

    // updateViews runs only here, so the text watcher is attached once per created view.
    updateViews();
    return view;
  }
}
