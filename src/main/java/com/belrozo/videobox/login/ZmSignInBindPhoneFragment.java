/*
 * Lets a signed-in user add a phone number by requesting an SMS code and then submitting it, or
 * skip the step. onCreateView wires the buttons and the verify-code view's callback, and registers
 * the fragment as listener for the two bind-phone completion callbacks on the main service;
 * onDestroyView unregisters them. A waiting dialog is shown when the login app accepts either
 * request, and each completion callback dismisses it. The callback then maps the numeric result to
 * an error string under the phone field or the code field. Successful verification, skipping and
 * declining all end in gotoNextPage, which finishes the other in-process activities before showing
 * the next page.
 */
package com.belrozo.videobox.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.login.model.AppIdProvider;
import com.belrozo.videobox.view.ZMVerifyCodeView;

import us.zoom.business.interfaces.OnSendSMSCodeForBindPhoneDoneListener;
import us.zoom.business.interfaces.OnSendVerifyCodeForBindPhoneDoneListener;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

public class ZmSignInBindPhoneFragment extends ZMFragment
        implements View.OnClickListener, OnSendSMSCodeForBindPhoneDoneListener, OnSendVerifyCodeForBindPhoneDoneListener {
  private final static String TAG = "ZmSignInBindPhoneFragment";
  /**
   * Defaults to 102 and is overwritten from the login_sns_type argument in onCreateView; only the
   * value 100 changes behaviour, in gotoNextPage.
   */
  private int mSnsType = 102;
  private Button mSkipBtn;
  private Button mNotInterestBtn;
  private Button mAddBtn;
  private TextView mInputPhoneErrorView;
  private TextView mInputCodeErrorView;
  private EditText mEditCode;
  private EditText mEditNumber;
  // set country to fixed values for US
  private static final String mCountryCode = "+1";
  private static final String mPhoneCountry = "US";
  private ZMVerifyCodeView zmVerifyCodeView;
  private SignLoginApp zmLoginApp;
  private IMainService mainService;

  /**
   * Re-announces a shown error to accessibility services one second later, and only if the view is
   * still visible then, so a message hidden in the meantime is not announced.
   */
  private void accessibilityForErrorView(final View errorView) {
    Context ctx = getContext();
    if (!AccessibilityUtils.isAccessibilityEnabled(ctx)) {
      return;
    }
    errorView.postDelayed(new Runnable() {

      @Override
      public void run() {
        if (errorView.getVisibility() == View.VISIBLE) {
          errorView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
      }
    }, 1000);
  }

  /**
   * Shows the code error and hides the phone error, so at most one of the two messages is visible.
   * The text is set only while attached to an activity; otherwise the view keeps its previous
   * text.
   */
  private void displayCodeErrorView(int resId) {
    if (mInputCodeErrorView == null)
      return;
    mInputCodeErrorView.setVisibility(View.VISIBLE);
    FragmentActivity activity = getActivity();
    if (activity != null) {
      mInputCodeErrorView.setText(
              AppIdProvider.formatMessage(getActivity(), activity.getString(resId)));
    }
    mInputPhoneErrorView.setVisibility(View.GONE);
    accessibilityForErrorView(mInputCodeErrorView);
  }

  /**
   * Mirror of displayCodeErrorView for the phone field: shows this error and hides the code error.
   */
  private void displayPhoneErrorView(int resId) {
    if (mInputPhoneErrorView == null)
      return;

    mInputPhoneErrorView.setVisibility(View.VISIBLE);
    FragmentActivity activity = getActivity();
    if (activity != null) {
      mInputPhoneErrorView.setText(AppIdProvider.formatMessage(getActivity(),
              activity.getString(resId)));
    }

    mInputCodeErrorView.setVisibility(View.GONE);
    accessibilityForErrorView(mInputPhoneErrorView);
  }

  /**
   * Walks the in-process activity stack from the top index down to 0 and finishes every entry
   * except the front activity, so only the current screen stays alive before the next page opens.
   */
  private void finishBackgroundActivity() {
    ZMActivity frontActivity = ZMActivity.getFrontActivity();
    int count = ZMActivity.getInProcessActivityCountInStack();
    if (count > 0) {
      for (int i = count - 1; i >= 0; i--) {
        Activity activity = ZMActivity.getInProcessActivityInStackAt(i);
        if (activity != null && frontActivity != activity) {
          activity.finish();
        }
      }

    }
  }

  private void gotoNextPage() {
    finishBackgroundActivity();
    // The sns type is reduced to one flag for the next page: 100 gives true, while the default
    // 102, for example, gives false.
    boolean isSpecialSns = (mSnsType == 100);
    AppIdProvider.showNextPage(getContext(), isSpecialSns);
  }

  // hide error msg
  private void hideErrorMsg() {
    if (null != mInputCodeErrorView) {
      mInputCodeErrorView.setVisibility(View.GONE);
    }

    if (null != mInputPhoneErrorView) {
      mInputPhoneErrorView.setVisibility(View.GONE);
    }

  }

  /**
   * Checks run in order: network first, then phone, then code, each failure returning early; for
   * example, with both fields empty only the phone error shows. A true return from
   * verifyBindPhoneCode only means the request started, and the outcome arrives in
   * onSendVerifyCodeForBindPhoneDone.
   */
  private void onClickAdd() {

    FragmentActivity activity = getActivity();
    hideErrorMsg();

    String number = mEditNumber.getText().toString();

    String code = mEditCode.getText().toString();

    if (activity != null) {
      KeyboardUtils.hideSoftInput(activity, getView());
    }

    // A null main service is treated the same as no network: the click does nothing further and
    // shows no field error.
    if (mainService == null || !mainService.checkNetWork(this)) {
      return;
    }

    if (StringUtils.isEmptyOrNull(number)) {
      displayPhoneErrorView(R.string.zm_signin_enter_phone_number_916786);
      return;
    }

    if (StringUtils.isEmptyOrNull(code)) {
      displayCodeErrorView(R.string.zm_pbx_call_out_phone_verify_code_hint_553196);
      return;
    }

    if (zmLoginApp != null) {
      boolean success = zmLoginApp.verifyBindPhoneCode(mCountryCode, number, mPhoneCountry, code);
      if (success) {
        showWaiting();
      } else {
        displayCodeErrorView(R.string.zm_alert_unknown_error);
      }
    }
  }

  /**
   * The second flag passed to skipBindPhone is the only difference from onClickSkipBind; both move
   * on to the next page whether or not the login app is available.
   */
  private void onClickNotInterest() {
    if (zmLoginApp != null) {
      zmLoginApp.skipBindPhone(true, true, "");
    }
    gotoNextPage();
  }

  private void onClickSkipBind() {
    if (zmLoginApp != null) {
      zmLoginApp.skipBindPhone(true, false, "");
    }
    gotoNextPage();
  }

  /**
   * Shown with the WaitingDialog class name as tag so dismissWaiting can find it again.
   */
  private void showWaiting() {
    WaitingDialog.newInstance(R.string.zm_msg_waiting)
            .show(getFragmentManager(), WaitingDialog.class.getName());
  }

  public void dismissWaiting() {
    FragmentManager fragmentManager = getFragmentManager();

    if (fragmentManager == null) {
      return;
    }
    ZMDialogFragment waitingFrgment = (WaitingDialog) fragmentManager
            .findFragmentByTag(WaitingDialog.class.getName());
    if (waitingFrgment != null) {
      waitingFrgment.dismiss();
    }

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Called by the host activity on back press, so back acts the same as the skip button.
   */
  public void onBackPressed() {
    onClickSkipBind();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btnAdd) {
      onClickAdd();
    } else if (id == R.id.btnSkipBind) {
      onClickSkipBind();
    } else if (id == R.id.btnNotInterest) {
      onClickNotInterest();
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflated with a null parent and attachToRoot false; the fragment framework attaches the
    // returned view to the container itself.
    LayoutInflater themedInflater = LayoutInflater.from(getActivity());
    View rootView = themedInflater.inflate(R.layout.zm_fragment_sms_for_bind, null,
            false);
    mainService = ServiceBridge.getInstance().getService(IMainService.class);

    IZmSignService loginService = ServiceBridge.getInstance().getService(IZmSignService.class);
    if (loginService != null) {
      zmLoginApp = loginService.getLoginApp();
    }
    // Registration here is paired with removal in onDestroyView, so the callbacks reach this
    // fragment only while its views exist.
    if (mainService != null) {
      mainService.addOnSendVerifyCodeForBindPhoneDoneListener(this);
      mainService.addOnSendSMSCodeForBindPhoneDoneListener(this);
    }
    Bundle arg = getArguments();
    if (arg != null) {
      mSnsType = arg.getInt("login_sns_type", 102);
    }

    zmVerifyCodeView = (ZMVerifyCodeView) rootView.findViewById(R.id.zmVerifyCodeView);
    mEditCode = (EditText) rootView.findViewById(R.id.edtCode);
    mEditNumber = (EditText) rootView.findViewById(R.id.edtNumber);

    mInputPhoneErrorView = (TextView) rootView.findViewById(R.id.zm_sign_input_phone_error);
    mInputCodeErrorView = (TextView) rootView.findViewById(R.id.zm_sign_input_code_error);

    mSkipBtn = (Button) rootView.findViewById(R.id.btnSkipBind);
    mNotInterestBtn = (Button) rootView.findViewById(R.id.btnNotInterest);
    mAddBtn = (Button) rootView.findViewById(R.id.btnAdd);
    mSkipBtn.setOnClickListener(this);
    mNotInterestBtn.setOnClickListener(this);
    mAddBtn.setOnClickListener(this);
    // The return value tells the verify-code view whether a send started. It is false for an empty
    // number, a missing login app or a rejected request. It is true only when sendBindPhoneSmsCode
    // accepted, and the waiting dialog then stays until onSendSMSCodeForBindPhoneDone.
    zmVerifyCodeView.setmVerifyCodeCallBack(new ZMVerifyCodeView.VerifyCodeCallBack() {
      @Override
      public boolean onClickSendCode() {
        hideErrorMsg();
        String number = mEditNumber.getText().toString();
        if (StringUtils.isEmptyOrNull(number)) {
          displayPhoneErrorView(R.string.zm_signin_enter_phone_number_916786);
          return false;
        } else {
          if (zmLoginApp != null) {
            boolean success = zmLoginApp.sendBindPhoneSmsCode(mCountryCode, number, mPhoneCountry, "");

            if (success) {
              showWaiting();
            } else {
              ZmToast.show(R.string.zm_signin_verify_failed_tip_916786);
            }
            return success;
          }
          return false;
        }
      }
    });

    mEditNumber.requestFocus();

    return rootView;
  }

  @Override
  public void onDestroyView() {
    if (mainService != null) {
      mainService.removeOnSendVerifyCodeForBindPhoneDoneListener(this);
      mainService.removeOnSendSMSCodeForBindPhoneDoneListener(this);
    }
    super.onDestroyView();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }


  @Override
  public void onSendSMSCodeForBindPhoneDone(int result) {
    Logger2.info(TAG, "onSendSMSCodeForBindPhoneDone: result =" + result);
    int hintMsg = 0;
    int errTitle = 0;
    dismissWaiting();
    switch (result) {
      case 5514:
        errTitle = R.string.zm_signin_send_toomany_code_1day_916786;
        break;

      case 5516:
        errTitle = R.string.zm_signin_verify_failed_tip_916786;
        break;

      case 5511:
        hintMsg = R.string.zm_signin_have_trouble_add_phone_tip_916786;
        break;

      case 5512:
        hintMsg = R.string.zm_signin_phone_number_not_support_916786;
        break;

      case 5508:
        hintMsg = R.string.zm_signin_enter_a_valid_phone_916786;
        break;

      case 5505:
        hintMsg = R.string.zm_signin_have_trouble_with_signin_number__916786;
        break;

      case 5510:
        hintMsg = R.string.zm_signin_toll_free_number_not_support_916786;
        break;

      case 5509:
        hintMsg = R.string.zm_signin_landline_number_not_support_916786;
        break;

      case 5506:
        hintMsg = R.string.zm_signin_change_phone_tip_916786;
        break;

      case 5504:
        errTitle = R.string.zm_signin_too_many_attempts_916786;
        break;

      case 5501:
        errTitle = R.string.zm_signin_code_expired_916786;
        break;

      case 5502:
        errTitle = R.string.zm_signin_incorrent_code_916786;
        break;

      case 5500:
        hintMsg = R.string.zm_signin_too_many_attempts_916786;
        break;
      case 0: {
        if (mEditNumber != null) {
          ZmToast.show(getString(R.string.zm_signin_verification_code_has_been_sent_916786, mEditNumber.getText().toString()));
          zmVerifyCodeView.refreshSendCodeState(true);
        }
        break;
      }

      default:
        break;
    }
    // Phone-field errors call refreshSendCodeState(true) except for result 5500, e.g. 5508 shows
    // its hint and refreshes while 5500 shows its hint without refreshing.
    if (hintMsg > 0) {
      displayPhoneErrorView(hintMsg);
      if (result != 5500) {
        zmVerifyCodeView.refreshSendCodeState(true);
      }

    }

    // Code-field errors call refreshSendCodeState(true) except for 5504 and 5514, e.g. 5502
    // refreshes while 5514 does not.
    if (errTitle > 0) {
      displayCodeErrorView(errTitle);
      if (result != 5504
              && result != 5514) {
        zmVerifyCodeView.refreshSendCodeState(true);
      }
    }

  }

  @Override
  public void onSendVerifyCodeForBindPhoneDone(int result) {
    Logger2.info(TAG, "onSendVerifyCodeForBindPhoneDone: result =" + result);
    int hintMsg = 0;
    dismissWaiting();
    // On 0 the next page is opened before the toast, and gotoNextPage also finishes the activities
    // behind.
    if (result == 0) {
      gotoNextPage();
      ZmToast.show(R.string.zm_signin_phone_number_add_successfully_tip_916786);
    } else {
      zmVerifyCodeView.refreshSendCodeState(true);
      switch (result) {
        case 5515:
          hintMsg = R.string.zm_signin_wait_verify_code_916786;
          break;

        case 5511:
          hintMsg = R.string.zm_signin_have_trouble_add_phone_tip_916786;
          break;

        case 5512:
          hintMsg = R.string.zm_signin_phone_number_not_support_916786;
          break;

        case 5508:
          hintMsg = R.string.zm_signin_enter_a_valid_phone_916786;
          break;

        case 5503:
          hintMsg = R.string.zm_signin_incorrect_password_916786;
          break;

        case 5510:
          hintMsg = R.string.zm_signin_toll_free_number_not_support_916786;
          break;

        case 5509:
          hintMsg = R.string.zm_signin_landline_number_not_support_916786;
          break;

        case 5506:
          hintMsg = R.string.zm_signin_change_phone_tip_916786;
          break;

        case 5504: {
          hintMsg = R.string.zm_signin_too_many_attempts_916786;
          // Overrides the earlier refreshSendCodeState(true) for this result only, since the later
          // call wins, so 5504 ends with the state set to false.
          zmVerifyCodeView.refreshSendCodeState(false);
          break;
        }
        case 5501: {
          hintMsg = R.string.zm_signin_code_expired_916786;
          break;
        }
        case 5502: {
          hintMsg = R.string.zm_signin_incorrent_code_916786;
          break;
        }
        default:
          break;
      }

      if (hintMsg > 0) {
        displayCodeErrorView(hintMsg);
      }
    }

  }


}
