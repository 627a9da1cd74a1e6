/*
 * Reads a MAC address from an NFC MIFARE Ultralight tag and sends it as a hot-desking sign-in
 * request, in a bottom-anchored dialog that shows the outcome. In onResume the fragment enables
 * foreground dispatch so tag intents go to PbxNfcSignDeviceActivity, and a 60-second timer
 * dismisses the dialog if no tag arrives first. handleNewIntent checks the intent and tag, readTag
 * turns the tag's bytes into hex and takes the MAC from it, and signDevice sends the request and
 * keeps its returned id in pendingMacAddress. A data-service listener passes the matching response
 * to showResult, and dismissing the dialog also finishes the host activity.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareUltralight;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import com.belrozo.videobox.utils.ActivityTransitionUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.zpbx.server.IDataService;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;

public class PBXNfcSignDeviceFragment extends ZMDialogFragment implements View.OnClickListener {
    /**
     * Page index given to MifareUltralight.readPages, which reads four pages (16 bytes) starting
     * at this page.
     */
    private static final int READ_PAGE_COUNT = 30;
    private static final int DIM_BEHIND_FLAG = 2;
    /**
     * A MAC is 6 bytes, so 12 hex characters; readTag extracts exactly this many.
     */
    private static final int MAC_ADDRESS_LENGTH = 12;
    /**
     * Matches none of the codes in showResult, so it gets the generic client error text.
     */
    private static final int ERROR_RESULT_CODE = -1;
    private static final String TAG = "PBXNfcSignDeviceFragment";
    /**
     * Bundle key that keeps the pending request id across recreation, so a response that arrives
     * afterwards still matches.
     */
    private static final String SAVED_REQUEST_KEY = "isNfcSignDeviceRequest";

    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    private IntentFilter intentFilter;
    private IntentFilter[] intentFilters;
    /**
     * Limits foreground dispatch to tags that offer the MifareUltralight technology.
     */
    private final String[][] techLists = new String[][] {new String[] {MifareUltralight.class.getName()}};

    private TextView titleText;
    private TextView contentText;
    private ImageView statusImage;
    private Button cancelButton;

    // id of the sign request that is waiting for its response
    private String pendingMacAddress = "";
    /**
     * Set by the first delivered intent and never cleared, so once a tag has arrived the timeout
     * is neither re-posted nor acted on.
     */
    private boolean tagHandled = false;
    private Runnable timeoutRunnable;
    private final Handler handler = new Handler();

    /**
     * Registered in onViewCreated and removed in onDestroyView, so responses are only received
     * while the view exists.
     */
    private final IDataServiceListenerUI.IDataServiceListener dataListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void onRequestDoneForNFCLoginHotDesking(@NonNull String macAddress, int result) {
            onSignDeviceResponse(macAddress, result);
        }
    };

    /**
     * Returns null and shows nothing when ZMDialogFragment.shouldShow refuses; showNow commits at
     * once, so the caller gets a fragment that is already added.
     */
    public static PBXNfcSignDeviceFragment showDialog(FragmentManager manager) {
        String className = PBXNfcSignDeviceFragment.class.getName();
        if (ZMDialogFragment.shouldShow(manager, className, null)) {
            PBXNfcSignDeviceFragment fragment = new PBXNfcSignDeviceFragment();
            fragment.setArguments(new Bundle());
            fragment.showNow(manager, className);
            return fragment;
        }
        return null;
    }

    /**
     * Rejects a missing MAC or one shorter than 12 characters with the error result before any
     * request is sent.
     */
    private void signDevice(String macAddress) {
        if (!isAdded()) {
            return;
        }
        Logger2.debug(TAG, "nfcSignDevice: macAddress:%s", macAddress);
        if (StringUtils.isEmptyOrNull(macAddress) || macAddress.length() < MAC_ADDRESS_LENGTH) {
            showResult(ERROR_RESULT_CODE);
            return;
        }
        // While a request is outstanding, further tags are ignored, so a second tap cannot start a
        // parallel request.
        if (!StringUtils.isEmptyOrNull(pendingMacAddress)) {
            return;
        }
        IDataService dataService = CmmSipApi.getDataService();
        // The returned request id becomes the key that onSignDeviceResponse matches; a null id or
        // an empty one (including a missing data service) is normalised to "" and reported as an
        // error.
        pendingMacAddress = dataService != null ? dataService.nfcLoginHotDeskingReq(macAddress) : "";
        if (StringUtils.isEmptyOrNull(pendingMacAddress)) {
            pendingMacAddress = "";
            showResult(ERROR_RESULT_CODE);
        }
    }

    /**
     * Does nothing until onCreateView has bound all four views.
     */
    private void showResult(int resultCode) {
        if (contentText == null || titleText == null || statusImage == null || cancelButton == null) {
            return;
        }
        // INVISIBLE rather than GONE, so the title still takes up its space and the layout does
        // not shift.
        titleText.setVisibility(View.INVISIBLE);
        int resultImage = R.drawable.zm_ic_pbx_nfc_sign_ip_device_fail;
        int contentText = R.string.zm_pbx_nfc_sign_ip_device_result_error_client_txt_470970;
        int buttonFlag = R.string.zm_btn_cancel;

        // Code 0 gives the success image, text and an OK button; the listed codes change only the
        // text, and any other code keeps the fail image, the client-error text and Cancel.
        if (resultCode == 0) {
            resultImage = R.drawable.zm_ic_pbx_nfc_sign_ip_device_success;
            contentText = R.string.zm_pbx_nfc_sign_ip_device_result_success_txt_470970;
            buttonFlag = R.string.zm_btn_ok;
        } else if (resultCode == 401) {
            contentText = R.string.zm_pbx_nfc_sign_ip_device_result_error_401_txt_470970;
        } else if (resultCode == 403) {
            contentText = R.string.zm_pbx_nfc_sign_ip_device_result_error_403_txt_470970;
        } else if (resultCode == 427) {
            contentText = R.string.zm_pbx_nfc_sign_ip_device_result_error_427_txt_470970;
        } else if (resultCode == 428) {
            contentText = R.string.zm_pbx_nfc_sign_ip_device_result_error_428_txt_470970;
        } else if (resultCode == 429) {
            contentText = R.string.zm_pbx_nfc_sign_ip_device_result_error_429_txt_470970;
        }

        // The local contentText holds a string resource id and shadows the field, hence the
        // explicit this.
        this.contentText.setText(contentText);
        this.statusImage.setImageResource(resultImage);
        this.cancelButton.setText(buttonFlag);
    }

    /**
     * Finishes the host only when it is PbxNfcSignDeviceActivity, with transition resources 0, 0;
     * inside any other activity the dialog just closes.
     */
    private boolean closeHostActivity() {
        Activity activity = getActivity();
        if (activity instanceof PbxNfcSignDeviceActivity) {
            activity.finish();
            ActivityTransitionUtils.overrideTransition(activity, 0, 0);
            return true;
        }
        return false;
    }

    /**
     * Fills in the adapter, pending intent and filters that onResume needs; if this returns early
     * they stay null and onResume dismisses.
     */
    private void initNfc() {
        if (!this.isAdded()) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }
        // getDefaultAdapter returns null on a device without NFC, which leads onResume to dismiss.
        nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        final Intent newIntent = new Intent(context, PbxNfcSignDeviceActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // From Android 12 a mutability flag is required; it must be mutable so the system can add
        // the tag extras to the delivered intent.
        if (ZmOsUtils.isAtLeastS()) {
            pendingIntent = PendingIntent.getActivity(context, 0, newIntent,
                    PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, newIntent,
                    0);
        }
        intentFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        intentFilters = new IntentFilter[] {
                intentFilter
        };

        // Closes the dialog when the timer fires before any tag intent was handled.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (!tagHandled) {
                    dismiss();
                }
            }
        };
    }

    /**
     * Layout is applied here because the dialog window exists by onStart, and again on each
     * configuration change.
     */
    @Override
    public void onStart() {
        super.onStart();
        updateDialogLayout(!isPhoneUi());
    }

    /**
     * True only for a non-tablet in portrait; without a context it falls back to false.
     */
    private boolean isPhoneUi() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        boolean isActivityPortrait = UiUtils.isPortrait(context);
        boolean isPhoneUi = !ZmDeviceUtils.isTabletNew(context) && isActivityPortrait;
        Logger2.debug(TAG, "isPhoneUI: isTabletNew:%s, isPortraitMode %s, ZmUIUtils.isInMultiWindowMode(context)%s", ZmDeviceUtils.isTabletNew(context), isActivityPortrait, UiUtils.isInMultiWindow(context));
        Logger2.debug(TAG, "isPhoneUI %s", isPhoneUi);
        return isPhoneUi;
    }

    /**
     * isPortrait is passed as !isPhoneUi(), so a phone in portrait gets the full screen width and
     * every other case gets smallestWidthDpToPx(context, 0.7f); the height wraps the content and
     * the window sits at the bottom centre.
     */
    private void updateDialogLayout(boolean isPortrait) {
        try {
            Window window = Objects.requireNonNull(getDialog()).getWindow();
            if (window != null) {
                // Colour 0 is fully transparent, so only the inflated layout is drawn and not the
                // default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams lp = window.getAttributes();

                Context context = getContext();
                if (context != null) {
                    // ORs in the dim-behind flag and keeps any flags already set.
                    lp.flags = lp.flags | DIM_BEHIND_FLAG;

                    int leftRightMargin = UiUtils.smallestWidthDpToPx(getContext(), 0.7f);
                    int screenWidth = UiUtils.getScreenWidth(context);
                    int regularWidth = isPortrait ? leftRightMargin : screenWidth;
                    int height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.height = height;
                    lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    lp.width = regularWidth;
                    window.setAttributes(lp);
                }
            }
        } catch (Exception e) {
            // Any failure, such as getDialog() being null and requireNonNull throwing, is only
            // logged, and the window keeps its default layout.
            Logger2.error(TAG, "onStart: e " + e);
        }
    }

    /**
     * Binds the four views that showResult updates; Cancel dismisses the dialog, which also
     * finishes the host.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_fragment_pbx_nfc_sign_device, container, false);
        titleText = view.findViewById(R.id.txt_nfc_sign_title);
        contentText = view.findViewById(R.id.txt_nfc_sign_content);
        statusImage = view.findViewById(R.id.iv_nfc_sign_status);
        cancelButton = view.findViewById(R.id.btnCancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        return view;
    }

    /**
     * Recomputes the width because a rotation can change both the orientation check and the screen
     * width.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.info(TAG, "onConfigurationChanged: ");
        boolean isPortraitMode = !isPhoneUi();
        updateDialogLayout(isPortraitMode);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        // Restores the outstanding request id so that signDevice still ignores new tags and the
        // response can still match.
        if (savedInstanceState != null) {
            pendingMacAddress = savedInstanceState.getString(SAVED_REQUEST_KEY);
        }
        // NFC objects must exist before onResume, which runs after this and dismisses if they are
        // missing.
        initNfc();
        IDataServiceListenerUI.getInstance().addListener(dataListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IDataServiceListenerUI.getInstance().removeListener(dataListener);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when empty, meaning that no request is outstanding.
        outState.putString(SAVED_REQUEST_KEY, pendingMacAddress);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug(TAG, "onResume: ");
        // Missing NFC setup means no tag can ever arrive, so the dialog closes at once.
        if (nfcAdapter == null || pendingIntent == null || intentFilters == null) {
            dismiss();
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, intentFilters, techLists);
            // Restarts the full 60 seconds on every resume, because onStop cancels the timer.
            if (!tagHandled && timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, 60000);
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug(TAG, "onPause: ");
        FragmentActivity activity = getActivity();
        if (nfcAdapter != null && activity != null) {
            try {
                // Wrapped in try because disabling can throw if the activity is no longer resumed;
                // the error is only logged.
                nfcAdapter.disableForegroundDispatch(activity);
            } catch (Exception e) {
                Logger2.debug(TAG, "onNewIntent: disableForegroundDispatch: %s", e.toString());
            }
        }
    }

    /**
     * Public entry point for an intent delivered by foreground dispatch; it first marks a tag as
     * handled and stops the timeout, so any later failure shows an error instead of the dialog
     * closing silently.
     */
    public void handleNewIntent(Intent intent) {
        Logger2.debug(TAG, "onNewIntent: ");
        tagHandled = true;
        if (timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        if (intent == null) {
            showResult(ERROR_RESULT_CODE);
            return;
        }

        String action = intent.getAction();
        Logger2.debug(TAG, "onNewIntent: action:" + intent.getAction());
        if (!StringUtils.isSameString(action, NfcAdapter.ACTION_TECH_DISCOVERED)) {
            showResult(ERROR_RESULT_CODE);
            return;
        }
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            showResult(ERROR_RESULT_CODE);
            return;
        }
        String[] techList = tag.getTechList();
        if (techList == null || techList.length == 0) {
            showResult(ERROR_RESULT_CODE);
            return;
        }
        // Tech entries are fully qualified class names, so a substring match on the simple name
        // "MifareUltralight" finds the entry.
        String mifareName = MifareUltralight.class.getSimpleName();
        for (String tech : techList) {
            if (tech != null && tech.contains(mifareName)) {
                readTag(tag);
                return;
            }
        }
        showResult(ERROR_RESULT_CODE);
    }

    /**
     * Responses whose id differs from the stored one are ignored; the id is cleared before the
     * isAdded check so a detached fragment does not stay blocked.
     */
    private void onSignDeviceResponse(@NonNull String macAddress, int result) {
        if (!StringUtils.isSameString(pendingMacAddress, macAddress)) {
            return;
        }
        pendingMacAddress = "";
        if (!isAdded()) {
            return;
        }
        Logger2.debug(TAG, "nfcSignDeviceResponse: resultCode: %d", result);
        showResult(result);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        closeHostActivity();
    }

    /**
     * Connects, reads 16 bytes starting at page 30 and hex-encodes them, then passes characters 2
     * to 13 to signDevice; any exception shows the error result.
     */
    private void readTag(Tag tag) {
        if (!isAdded()) {
            return;
        }
        if (tag == null) {
            showResult(ERROR_RESULT_CODE);
            return;
        }
        MifareUltralight mifare = MifareUltralight.get(tag);
        if (mifare == null) {
            showResult(ERROR_RESULT_CODE);
            return;
        }
        try {
            mifare.connect();
            byte[] payload = mifare.readPages(READ_PAGE_COUNT);
            if (payload != null) {
                StringBuilder hexValueBuilder = new StringBuilder();
                for (int i = 0; i < payload.length; ++i) {
                    // Masks to an unsigned 0-255 value and zero-pads one-digit values, so every
                    // byte gives exactly two characters (e.g. byte 0x0A gives "0a").
                    int intValue = ((int) payload[i]) & 0xFF;
                    if (intValue < 0x10) {
                        hexValueBuilder.append("0");
                    }
                    String hexStr = Integer.toHexString(intValue);
                    hexValueBuilder.append(hexStr);
                }
                Logger2.debug(TAG, "readMifareUltralightTag: hexValue:" + hexValueBuilder);
                // bytes 1..6 of the read data carry the MAC address
                if (hexValueBuilder.length() >= 14) {
                    // With a 16-byte read the hex string is 32 characters; the range 2 to 14 skips
                    // byte 0 and yields the 12 characters of bytes 1 to 6, matching
                    // MAC_ADDRESS_LENGTH.
                    String macAddress = hexValueBuilder.substring(2, 14);
                    signDevice(macAddress);
                } else {
                    showResult(ERROR_RESULT_CODE);
                }
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "readMifareUltralightTag: read error:%s", e.toString());
            showResult(ERROR_RESULT_CODE);
        } finally {
            // The tag connection is closed on every path, and a failure while closing is only
            // logged so it cannot replace the result already shown.
            try {
                mifare.close();
            } catch (Exception e) {
                Logger2.debug(TAG, "readMifareUltralightTag: mifare close error:%s", e.toString());
            }
        }
    }
}
