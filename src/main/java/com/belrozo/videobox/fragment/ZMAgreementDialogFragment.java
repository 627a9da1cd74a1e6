/*
 * Shows a sign-up agreement dialog with three checkboxes: terms and privacy, data collection, and
 * optional marketing. The initial states come from the arguments on first creation and from saved
 * state afterwards. The confirm button acts as "select all" until both required boxes are checked.
 * It then becomes "done" and posts the flags to the parent FragmentManager under
 * "signup_request_key". Cancel dismisses the dialog and finishes the host activity when
 * agreementStatus is false. The window is transparent, dimmed and centered, and adjustDialogLayout
 * re-sizes it for tablet or phone orientation on every layout change.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.belrozo.videobox.util.ActivityStateHelper;
import com.belrozo.videobox.utils.BrowserUtils;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

/**
 * 注册协议确认对话框
 */
public class ZMAgreementDialogFragment extends AppCompatDialogFragment {
    private static final String TAG = "ZMAgreementDialogFragment";
    private CheckBox termsCheckBox;
    private CheckBox dataCollectionCheckBox;
    private CheckBox marketingCheckBox;
    private Button confirmButton;
    /**
     * Mirrors whether the confirm button currently acts as "done". It is kept in sync by
     * updateConfirmButton and by the select-all branch of the confirm click.
     */
    private boolean allChecked;
    private boolean termOfServiceChecked;
    private boolean dataCollectionChecked;
    private boolean marketingChecked;
    /**
     * True when either required flag was already set when the dialog opened. It decides whether
     * cancelling also finishes the activity.
     */
    private boolean agreementStatus;

    /**
     * Every flag starts false. The real values are loaded in onCreateView from arguments or saved
     * state.
     */
    public ZMAgreementDialogFragment() {
        allChecked = false;
        termOfServiceChecked = false;
        dataCollectionChecked = false;
        marketingChecked = false;
        agreementStatus = false;
    }

    /**
     * 展示协议对话框
     *
     * @param fragmentManager
     */
    public static void show(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        // The empty bundle means onCreateView reads every flag as false, so agreementStatus is
        // false and cancelling finishes the activity.
        Bundle args = new Bundle();
        ZMAgreementDialogFragment agreementDialogFragment = new ZMAgreementDialogFragment();
        agreementDialogFragment.setArguments(args);
        agreementDialogFragment.show(fragmentManager, ZMAgreementDialogFragment.class.getName());
    }

    /**
     * Used in place of tapping the link spans when spoken feedback is on. The positive button
     * opens the privacy statement and the negative button opens the same web-config URL that
     * onCreateView uses as the terms link. Each button opens its page only if the URL is
     * non-empty.
     */
    private void showPrivacyAndTermsDialog() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ZmDialog zmDialog = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_context_menu_title_130965)
                .setCancelable(true)
                .setShowDivider(true)
                .setPositiveButton(R.string.zm_context_menu_privacy_statement_289221, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String str = ActivityStateHelper.getPrivacyStatementUrl();
                        if (!StringUtils.isEmptyOrNull(str)) {
                            BrowserUtils.openUrl(ZMAgreementDialogFragment.this, str, getString(R.string.zm_context_menu_privacy_statement_289221));
                        }
                    }
                })
                .setNegativeButton(R.string.zm_msg_terms_service_137212, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String str = AppConfigHolder.getInstance().getWebConfig().getURLByType(10);
                        if (!StringUtils.isEmptyOrNull(str)) {
                            BrowserUtils.openUrl(ZMAgreementDialogFragment.this, str, getString(R.string.zm_msg_terms_service_137212));
                        }
                    }
                })
                .build();
        zmDialog.setCanceledOnTouchOutside(false);
        zmDialog.show();
    }

    /**
     * Only the terms and data-collection boxes count, and marketing is ignored. For example,
     * terms=true and data=true with marketing=false gives "done" and allChecked=true. Terms=true
     * with data=false gives the select-all text and allChecked=false.
     */
    private void updateConfirmButton() {
        if (termOfServiceChecked && dataCollectionChecked) {
            if (confirmButton != null) {
                confirmButton.setText(R.string.zm_btn_done);
            }
            allChecked = true;
        } else {
            allChecked = false;
            if (confirmButton != null) {
                confirmButton.setText(R.string.zm_sip_select_all_61381);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Zero insets let the inflated layout decide the dialog's edges. The builder produces an
        // AlertDialog, which onViewCreated relies on through its instanceof check.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.requireContext());
        builder.setBackgroundInsetStart(0)
                .setBackgroundInsetTop(0)
                .setBackgroundInsetEnd(0)
                .setBackgroundInsetBottom(0);
        Dialog dialog = builder.create();

        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background means only the layout's own background is visible.
            // The 0.6 dim darkens whatever lies behind the dialog.
            final ColorDrawable backgroundDrawable = new ColorDrawable(0);
            window.setBackgroundDrawable(backgroundDrawable);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.6f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.gravity = Gravity.CENTER;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On first creation agreementStatus is derived from the arguments. For example,
        // TermOfService=false with DataCollection=true gives true, so a later cancel will not
        // finish the activity.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                termOfServiceChecked = args.getBoolean("TermOfService", false);
                dataCollectionChecked = args.getBoolean("DataCollection", false);
                marketingChecked = args.getBoolean("MarketingSubscribe", false);
                agreementStatus = termOfServiceChecked || dataCollectionChecked;
                Logger2.i(TAG, "onCreateView: mTermOfServiceChecked = " + termOfServiceChecked + " mDataCollectionChecked=" + dataCollectionChecked + " mMarketingEmailChecked =" + marketingChecked);
            }
        } else {
            termOfServiceChecked = savedInstanceState.getBoolean("TermOfService", false);
            dataCollectionChecked = savedInstanceState.getBoolean("DataCollection", false);
            marketingChecked = savedInstanceState.getBoolean("MarketingSubscribe", false);
            // On restore agreementStatus is read back rather than recomputed. It therefore keeps
            // the value fixed at first creation, even if the boxes were toggled since.
            agreementStatus = savedInstanceState.getBoolean("agreement_status", false);
            Logger2.i(TAG, "onCreateView onRestoreInstanceState: mTermOfServiceChecked = " + termOfServiceChecked + " mDataCollectionChecked=" + dataCollectionChecked + " mMarketingEmailChecked =" + marketingChecked);
        }

        // Inflated without a parent. onViewCreated later installs this view into the AlertDialog
        // with setView.
        View agreementView = inflater.inflate(R.layout.zm_signup_korea_aggrement, null);
        TextView desc = agreementView.findViewById(R.id.zm_signup_agreement_desc);
        desc.setText(Html.fromHtml(getString(R.string.zm_signup_agreement_desc_506850)));
        TextView tv1 = agreementView.findViewById(R.id.zm_signup_agreement_terms_item);
        tv1.setMovementMethod(LinkMovementMethod.getInstance());
        String serviceUrl = AppConfigHolder.getInstance().getWebConfig().getURLByType(10);
        String privacyUrl = ActivityStateHelper.getPrivacyStatementUrl();
        String agreementDesc = "";
        // The linked terms text is built only when both URLs are present. Otherwise agreementDesc
        // stays empty, tv1 keeps its layout text, and the terms checkbox description is derived
        // from the empty string.
        if (!StringUtils.isEmptyOrNull(serviceUrl) && !StringUtils.isEmptyOrNull(privacyUrl)) {
            agreementDesc = getResources().
                    getString(R.string.zm_signup_agreement_terms_506850, privacyUrl, serviceUrl);
            tv1.setText(TextUtil.buildLinkText(getContext(),
                    agreementDesc,
                    (view, url, tilte) -> BrowserUtils.openUrl(ZMAgreementDialogFragment.this, url, tilte),
                    R.color.zm_v2_txt_action));
            // With a screen reader speaking, a tap on the whole text opens
            // showPrivacyAndTermsDialog so each document can still be reached.
            boolean isEnable = AccessibilityUtils.isAccessibilityEnabled(getContext());
            if (isEnable
                    && AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
                Logger2.i(TAG,
                        "ZmAccessibilityUtils.isSpokenFeedbackEnabled = true");
                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPrivacyAndTermsDialog();
                    }
                });
            }
        }

        TextView tv2 = agreementView.findViewById(R.id.zm_signup_agreement_collection_item);
        tv2.setMovementMethod(LinkMovementMethod.getInstance());
        // The data-collection link is a fixed address formatted into the string resource, rather
        // than one taken from the web config.
        String dataUrl = getResources().
                getString(R.string.zm_signup_agreement_data_collection_506850, "https://www.company.example/docs/ko-ko/data-collection-notice.html?onlycontent=1");
        tv2.setText(TextUtil.buildLinkText(getContext(),
                dataUrl,
                (view, url, tilte) -> BrowserUtils.openUrl(ZMAgreementDialogFragment.this, url, tilte),
                R.color.zm_v2_txt_action));

        termsCheckBox = agreementView.findViewById(R.id.zm_signup_agreement_checkbox1);
        dataCollectionCheckBox = agreementView.findViewById(R.id.zm_signup_agreement_checkbox2);
        marketingCheckBox = agreementView.findViewById(R.id.zm_signup_agreement_checkbox3);

        // Html.fromHtml(...).toString() strips the markup, leaving plain text that is used as the
        // checkbox's accessibility description.
        String desTerms = Html.fromHtml(agreementDesc).toString();
        // The listener is attached before setChecked. setChecked fires it only when the state
        // actually changes, which here means only when the flag is true. The explicit
        // setCheckBoxDescription call afterwards covers the case where it does not fire.
        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                termOfServiceChecked = isChecked;

                // Unchecking a required box switches it to the error-style button drawable.
                if (!isChecked) {
                    termsCheckBox.setButtonDrawable(R.drawable.zm_checkbox_error_bg);
                }
                updateConfirmButton();
                setCheckBoxDescription(termsCheckBox, desTerms);
            }
        });
        termsCheckBox.setChecked(termOfServiceChecked);
        setCheckBoxDescription(termsCheckBox, desTerms);

        String desDataCollect = Html.fromHtml(dataUrl).toString();
        dataCollectionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dataCollectionChecked = isChecked;

                if (!isChecked) {
                    dataCollectionCheckBox.setButtonDrawable(R.drawable.zm_checkbox_error_bg);
                }
                updateConfirmButton();
                setCheckBoxDescription(dataCollectionCheckBox, desDataCollect);
            }
        });
        dataCollectionCheckBox.setChecked(dataCollectionChecked);
        setCheckBoxDescription(dataCollectionCheckBox, desDataCollect);

        // Marketing gets no error drawable because updateConfirmButton never looks at it. Its
        // toggles only refresh the button text and the description.
        marketingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                marketingChecked = isChecked;
                updateConfirmButton();
                setCheckBoxDescription(marketingCheckBox, getResources().
                        getString(R.string.zm_signup_agreement_approve_desc_506850));
            }
        });
        marketingCheckBox.setChecked(marketingChecked);
        setCheckBoxDescription(marketingCheckBox, getResources().
                getString(R.string.zm_signup_agreement_approve_desc_506850));

        confirmButton = agreementView.findViewById(R.id.zm_signup_agreement_confirm);
        // If the required boxes are not both checked, the first press checks all three, and each
        // box's listener updates the flags. The next press packs the three flags with result_type
        // "confirm" and hands them to dismissWithResult.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!allChecked) {
                    termsCheckBox.setChecked(true);
                    dataCollectionCheckBox.setChecked(true);
                    marketingCheckBox.setChecked(true);
                    confirmButton.setText(R.string.zm_btn_done);

                    allChecked = true;
                } else {
                    Bundle args = new Bundle();
                    args.putString("result_type", "confirm");
                    args.putBoolean("TermOfService", termOfServiceChecked);
                    args.putBoolean("DataCollection", dataCollectionChecked);
                    args.putBoolean("MarketingSubscribe", marketingChecked);

                    dismissWithResult(args);
                }
            }
        });

        // Brings the button text and allChecked in line with the initial flags, because the
        // checkbox listeners fired only for boxes whose state changed.
        updateConfirmButton();

        Button cancelButton = agreementView.findViewById(R.id.zm_signup_agreement_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAgreement();
            }
        });

        return agreementView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that onCreateView reads on restore, plus agreement_status, which only
        // this path stores.
        outState.putBoolean("TermOfService", termOfServiceChecked);
        outState.putBoolean("DataCollection", dataCollectionChecked);
        outState.putBoolean("MarketingSubscribe", marketingChecked);
        outState.putBoolean("agreement_status", agreementStatus);

        Logger2.i(TAG, "onSaveInstanceState: mTermOfServiceChecked = " + termOfServiceChecked + " mDataCollectionChecked=" + dataCollectionChecked + " mMarketingEmailChecked =" + marketingChecked);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When an application instance exists, the view is placed into the AlertDialog.
        // adjustDialogLayout is then rerun on every layout change so the size follows rotation and
        // screen changes.
        Context context = ZmBaseApplication.getInstance();
        if (context != null) {
            final Dialog dialog = getDialog();
            if (dialog instanceof AlertDialog && getShowsDialog()) {
                final AlertDialog alertDialog = (AlertDialog) dialog;
                alertDialog.setView(view);
                view.addOnLayoutChangeListener((view1, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> adjustDialogLayout(alertDialog));
            }
        }

        // Back presses and outside touches cannot close the dialog, so only the confirm and cancel
        // buttons end it.
        setCancelable(false);
    }

    /**
     * 带参数展示协议对话框
     *
     * @param fragmentManager
     */
    public static void showWithArguments(FragmentManager fragmentManager, Bundle args) {
        if (fragmentManager == null) {
            return;
        }

        ZMAgreementDialogFragment agreementDialogFragment = new ZMAgreementDialogFragment();
        // Arguments are set only for a non-null bundle. onCreateView reads the keys TermOfService,
        // DataCollection and MarketingSubscribe from it.
        if (args != null) {
            agreementDialogFragment.setArguments(args);
        }
        agreementDialogFragment.show(fragmentManager, ZMAgreementDialogFragment.class.getName());
    }

    /**
     * 设置无障碍描述
     *
     * @param checkBox
     * @param description
     */
    private void setCheckBoxDescription(CheckBox checkBox, String description) {
        if (checkBox != null) {
            // Appends a trailing space to the description before setting it. A null checkbox is
            // ignored.
            StringBuilder builder = new StringBuilder(description);
            builder.append(" ");
            checkBox.setContentDescription(builder);
        }
    }

    protected void dismissAgreement() {
        // The dismiss happens only when this fragment is being shown as a dialog. State loss is
        // allowed, so calling it after onSaveInstanceState does not throw.
        if (getShowsDialog()) {
            super.dismissAllowingStateLoss();
        }

        //当未签署协议时，点击取消直接关闭当前界面
        if (!agreementStatus) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    protected void dismissWithResult(Bundle result) {
        if (getShowsDialog()) {
            super.dismissAllowingStateLoss();
        }

        // Delivers the result to whatever listener the parent FragmentManager has registered for
        // "signup_request_key". This happens after the dismiss above.
        getParentFragmentManager().setFragmentResult("signup_request_key", result);
    }

    /**
     * Centers and dims the window, then sizes it. Tablets wrap their content. A phone in portrait
     * uses 88% of screen width, so 1080 px becomes 950. A phone in landscape uses 80% of each
     * dimension, so 2400x1080 becomes 1920x864.
     */
    public void adjustDialogLayout(@Nullable Dialog dialog) {
        if (dialog == null) {
            return;
        }

        Window window = dialog instanceof Dialog ? dialog.getWindow() : null;
        Context context = getContext();
        if (window == null || context == null) {
            return;
        }
        int w, h;
        w = ViewGroup.LayoutParams.WRAP_CONTENT;
        h = ViewGroup.LayoutParams.WRAP_CONTENT;

        int orientation = getResources().getConfiguration().orientation;
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.6f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.gravity = Gravity.CENTER;

        if (ZmDeviceUtils.isTabletNew(context)) {
            params.width = w;
            params.height = h;

        } else {
            // phone ui
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                params.width = (int) (UiUtils.getScreenWidth(context) * 0.88f);
                params.height = h;
            } else {
                params.height = (int) (UiUtils.getScreenHeight(context) * 0.8f);
                params.width = (int) (UiUtils.getScreenWidth(context) * 0.8f);
            }
        }

        Window dlgWindow = dialog.getWindow();
        if (dlgWindow != null) {
            dlgWindow.setAttributes(params);
        }
    }
}
