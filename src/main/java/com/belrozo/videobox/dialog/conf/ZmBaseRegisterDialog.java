/*
 * Base dialog for a registration form with screen-name and email fields, a continue button and a
 * legal-notice panel that swaps places with the form. onCreateView inflates the layout, prefills
 * the name from the arguments and the email from preferences on first creation only, wires
 * listeners, and then hands the arguments to handleArguments. Subclasses supply validation and
 * submission: every text change re-runs isInputValid to enable the continue button, and both that
 * button and the keyboard Go action submit only when the input is valid.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.R;

/**
 * 注册的弹框基类，
 * 子类负责处理 arguments、检测输入并提交注册，View.click在本类中统一处理。
 */
public abstract class ZmBaseRegisterDialog extends ZMDialogFragment
        implements TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {

    /**
     * Argument key for a prefilled screen name; when present and non-empty, the name field is
     * editable only if the app allows renaming at join.
     */
    protected static final String SCREEN_NAME_ARG = "screenName";

    protected EditText screenNameEdit;
    protected EditText emailEdit;
    protected View emailAlert;
    private Button continueButton;
    private View backButton;
    private View closeButton;
    private View registerInfoPanel;
    protected TextView titleView;
    protected ZmLegelNoticeQuestionPanel legalNoticePanel;
    protected TextView legalNoticeText;
    protected TextView legalNoticeTitle;
    private View noticePanel;


    /**
     * The dialog is not cancelable by back press or outside touch; the close button cancels it
     * directly.
     */
    public ZmBaseRegisterDialog() {
        screenNameEdit = null;
        emailEdit = null;
        continueButton = null;

        setCancelable(false);
    }

    /**
     * 监控是否可以点击按钮
     */
    private void updateContinueState() {
        // Runs from afterTextChanged and onResume; it does nothing until the continue button has
        // been found.
        if (continueButton != null) {
            continueButton.setEnabled(isInputValid());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateContinueState();
    }

    protected void hideKeyboard() {
        // Uses the continue button as the view whose window the keyboard is hidden from.
        KeyboardUtils.hideSoftInput(getActivity(), continueButton);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            Dialog dlg = getDialog();
            if (dlg != null) {
                dlg.cancel();
            }
        } else if (v == legalNoticePanel) {
            if (noticePanel != null) {
                noticePanel.setVisibility(View.VISIBLE);
            }
            if (legalNoticeTitle != null && AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                AccessibilityUtils.requestAccessibilityFocus(legalNoticeTitle);
            }
            if (registerInfoPanel != null) {
                registerInfoPanel.setVisibility(View.INVISIBLE);
            }
        } else if (v == backButton) {
            if (noticePanel != null) {
                noticePanel.setVisibility(View.INVISIBLE);
            }
            if (registerInfoPanel != null) {
                registerInfoPanel.setVisibility(View.VISIBLE);
            }
            if (legalNoticePanel != null && AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                AccessibilityUtils.requestAccessibilityFocus(legalNoticePanel);
            }
        } else if (v == continueButton) {
            // 检查输入是否合法
            if (!isInputValid()) {
                return;
            }
            // 子类去提交注册
            submitRegistration();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ZMBottomDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_webinar_register, container, false);
        titleView = root.findViewById(R.id.txTitle);
        screenNameEdit = root.findViewById(R.id.edtScreenName);
        emailEdit = root.findViewById(R.id.edtEmail);
        emailAlert = root.findViewById(R.id.txtEmailAlert);
        if (emailEdit != null) {
            emailEdit.setImeOptions(EditorInfo.IME_ACTION_GO);
            emailEdit.setOnEditorActionListener(this);
            emailEdit.addTextChangedListener(this);
        }

        if (screenNameEdit != null) {
            screenNameEdit.addTextChangedListener(this);
        }

        Bundle bundle = getArguments();
        String screenName = bundle != null ? bundle.getString(SCREEN_NAME_ARG) : null;

        // Prefill happens only on first creation, so text restored after recreation is not
        // overwritten.
        if (savedInstanceState == null) {
            if (screenName != null && screenNameEdit != null) {
                screenNameEdit.setText(screenName);
            }

            // The saved email is read from the "email" preference; an empty value leaves the field
            // blank.
            String email = PreferenceUtil.readStringValue("email", "");
            if (!TextUtils.isEmpty(email) && emailEdit != null) {
                emailEdit.setText(email);
            }
        }

        // A given name is editable only if renaming at join is allowed; without one the field is
        // always editable, and the null check keeps the else branch from running on a missing
        // field.
        if (!StringUtils.isEmptyOrNull(screenName) || screenNameEdit == null) {
            if (screenNameEdit != null) {
                screenNameEdit.setEnabled(ZmPTApp.getInstance().getConfApp().canRenameWhenJoinMeeting());
            }
        } else {
            screenNameEdit.setEnabled(true);
        }

        closeButton = root.findViewById(R.id.btnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        backButton = root.findViewById(R.id.btnBack);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        // Found after the prefill above, so the text watcher calls made by setText found no
        // button; onResume sets its state afterwards.
        continueButton = root.findViewById(R.id.btnContinue);
        if (continueButton != null) {
            continueButton.setOnClickListener(this);
        }

        noticePanel = root.findViewById(R.id.panelLegelNotice);
        registerInfoPanel = root.findViewById(R.id.panelRegisterInfo);
        legalNoticeTitle = root.findViewById(R.id.txtLegalNoticeTitle);
        if (legalNoticeTitle != null) {
            legalNoticeTitle.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Logger2.log(getLogTag(), "onLayoutChange() called with: v = [" + v + "], left = ["
                            + left + "], top = [" + top + "], right = [" + right + "], bottom = [" + bottom
                            + "], oldLeft = [" + oldLeft + "], oldTop = [" + oldTop + "], oldRight = ["
                            + oldRight + "], oldBottom = [" + oldBottom + "]");
                    // Re-requests accessibility focus on the title whenever its vertical bounds
                    // change, so a notice that lays out again keeps focus on its title.
                    if ((top != oldTop || bottom != oldBottom)
                            && legalNoticeTitle != null && AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                        AccessibilityUtils.requestAccessibilityFocus(legalNoticeTitle);
                    }
                }
            });
        }
        legalNoticePanel = root.findViewById(R.id.panelLegelNoticeQuesion);
        legalNoticeText = root.findViewById(R.id.txtLegalNotice);
        // 预留一个接口，用于当前视图创建后对 bundle进行处理
        handleArguments(bundle);
        return root;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Go action submits; any other action returns false so the editor handles it.
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        if (!isInputValid()) {
            return false;
        }

        submitRegistration();
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sets the button state from the prefilled text, since the prefill ran before the button
        // was found.
        updateContinueState();
    }

    @Override
    public void onStart() {
        super.onStart();

        Context ctx = getContext();
        if (ctx != null) {
            // Passes false to the style call on large screens or in landscape and true otherwise.
            boolean floatingFull = (UiUtils.isLargeScreen(ctx) || UiUtils.isLandscape(ctx));
            UiUtils.applyDialogStyle(getDialog(), !floatingFull);
        }
    }


    /**
     * 对 arguments 的处理入口
     */
    public abstract boolean handleArguments(@Nullable Bundle bundle);

    /**
     * 定制log tag，方便继承后输出
     * @return tag
     */
    public abstract String getLogTag();

    /**
     * 检测输入是否合法
     * @return true 合法
     */
    public abstract boolean isInputValid();

    /**
     * 提交注册信息
     */
    public abstract void submitRegistration();
}
