/*
 * Static helpers for the pairing screens. They build the asset path of the local pair page and
 * defer work until the ZRC fragment or the front activity is ready. They also show toasts, look up
 * strings by resource name, and build labels from summary, recording and whiteboard file-type
 * bits. Camera permission results can open the QR scanner, and pair button resources are decoded
 * from protobuf bytes. Most helpers use ZMActivity's front activity and return an empty value or
 * do nothing when there is none. Delayed retries run on one main-looper handler, and show or
 * dismiss state is read from static flags on ZRCFragment and PairByQRFragment.
 */
package us.zoom.zspaces;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.io.File;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.toast.ZMPrismToast;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;
import us.zoom.zspaces.model.ZMPairButtonRes;
import us.zoom.zspaces.view.PairByQRFragment;
import us.zoom.zspaces.view.ZRCFragment;

public class ZmSpacesZrHelper {
    private static final String LOG_TAG = "ZMSpacesZRHelper";
    private static final int DEFAULT_DELAY_MS = 100;
    private static final int RETRY_DELAY_MS = 100;
    private static final String ASSET_BASE_URL = "file://" + File.separator + "android_asset";
    private static final String PAIR_JS_DIR = "pair-zr-js" + File.separator + "package" + File.separator + "dist";
    public static final String PAIR_HTML_URL = ASSET_BASE_URL + File.separator + PAIR_JS_DIR + File.separator + "pair-mobile.html";

    /**
     * A single handler for all retries, so every deferred task runs on the main thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static String getPairJsDir() {
        return PAIR_JS_DIR;
    }

    // Polls until the ZRC fragment has finished being destroyed, then runs the task.
    public static void runWhenZrcReady(Runnable runnable) {
        // There is no retry limit: polling every RETRY_DELAY_MS goes on while isDismissing stays
        // true. With nothing being destroyed, the task runs at once on the caller's thread;
        // otherwise it runs on the main thread.
        if (ZRCFragment.isDismissing) {
            MAIN_HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ZRCFragment.isDismissing) {
                        // Reposting this same Runnable keeps a single poll chain alive for each
                        // call.
                        MAIN_HANDLER.postDelayed(this, RETRY_DELAY_MS);
                    } else {
                        runnable.run();
                    }
                }
            }, RETRY_DELAY_MS);
        } else {
            runnable.run();
        }
    }

    public static int getBackgroundColor() {
        Context context = getFrontActivityLogged();
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                return resources.getColor(R.color.fill_fill_default, null);
            }
        }
        // 0 when there is no front activity; ZrcLogic and ZrcUiLogic treat 0 as "leave the
        // background unchanged".
        return 0;
    }

    public static Boolean isPairButtonVisible() {
        ZMPairButtonRes pairButtonRes = ZMSpacesZRMgr.getInstance().getPairButtonRes();
        // FALSE while the manager holds no pair button resources.
        return (pairButtonRes == null) ? Boolean.FALSE : pairButtonRes.isVisible();
    }

    public static ZRCFragment findZrcFragment(FragmentManager fm) {
        // Returns null when no fragment has this tag or when it is of another type.
        Fragment fragment = fm.findFragmentByTag("ZRCFragment");
        if (fragment instanceof ZRCFragment) {
            return (ZRCFragment) fragment;
        }
        return null;
    }

    // Polls while the front activity is finishing, then runs the task.
    public static void runWhenActivityReady(Runnable runnable) {
        Activity activity = getFrontActivityLogged();
        if (activity == null) {
            // Without a front activity the task is dropped, here and on any later retry.
            return;
        }
        if (activity.isFinishing()) {
            MAIN_HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getFrontActivityLogged();
                    if (activity == null) {
                        return;
                    }
                    if (activity.isFinishing()) {
                        MAIN_HANDLER.postDelayed(this, RETRY_DELAY_MS);
                    } else {
                        runnable.run();
                    }
                }
            }, RETRY_DELAY_MS);
        } else {
            runnable.run();
        }
    }

    /**
     * Logs a missing front activity so callers need not; the result may still be null.
     */
    public static ZMActivity getFrontActivityLogged() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            Logger2.error(LOG_TAG, "FrontActivity is null");
        }
        return activity;
    }

    public static void showToastResource(int id, int sentiment) {
        Context context = getFrontActivityLogged();
        if (context == null) {
            return;
        }
        String s = context.getResources().getString(id);
        showToastMessageWithDuration(s, sentiment);
    }

    public static void showToastMessage(String text) {
        // Passes sentiment 0 as the default.
        showToastMessageWithDuration(text, 0);
    }

    public static void showToastMessageWithDuration(String text, int sentiment) {
        if (StringUtils.isEmptyOrNull(text)) {
            return;
        }

        // The front activity is looked up when the toast is actually shown, which may be later
        // than the request.
        runWhenZrcReady(() -> {
            ZMActivity activity = getFrontActivityLogged();
            if (activity == null) {
                return;
            }
            ZMPrismToast.makeText(activity, text, Toast.LENGTH_SHORT)
                    .setToastSentiment(sentiment)
                    .show();
        });
    }

    public static void showToastResourceDefault(int id){
        showToastResource(id, 0);
    }

    public static void showLocalAssets(FragmentActivity activity, boolean isShow, String type, int mode, int diffMode) {
        if (activity == null) {
            return;
        }

        Logger2.info(LOG_TAG, "showLocalAssets isShow=" + isShow + ", activity=" + activity.getClass().getSimpleName());
        if (isShow) {
            // The first request creates the fragment. If it is already showing, the existing
            // fragment is navigated to the new type and modes, and show is not called again.
            if (!ZRCFragment.isShowing) {
                ZRCFragment.show(activity, type, mode, diffMode);
            } else {
                ZRCFragment zrcFragment = findZrcFragment(activity.getSupportFragmentManager());
                if (zrcFragment != null) {
                    zrcFragment.navigateTo(type, mode, diffMode);
                }
            }
        } else {
            ZRCFragment.dismissIfShowing(activity);
        }
    }

    public static void startScanQrFragment(ZMActivity activity) {
        Logger2.info(LOG_TAG, "startScanQRCodeFragment activity=" + activity.getClass().getSimpleName() +
                ", isShowing=" + PairByQRFragment.isResumed);
        // While the QR fragment is pending dismissal the request is dropped, not delayed.
        if (PairByQRFragment.pendingDismiss) {
            Logger2.error(LOG_TAG, "startScanQRCodeFragment isDestroying=true");
            return;
        }

        // Shown only when not already resumed, so a second scanner is not opened.
        if (!PairByQRFragment.isResumed) {
            PairByQRFragment.showFragment(activity);
        }
    }

    public static boolean handleFragmentPermissionResult(Fragment fragment, int requestCode,
                                                         String[] permissions, int[] grantResults) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof ZMActivity) {
            handlePermissionResult((ZMActivity) activity, requestCode, permissions, grantResults);
        }
        // Returns false in every case; the handled flag from handlePermissionResult is not passed
        // on.
        return false;
    }

    public static boolean handlePermissionResult(ZMActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean handled = false;
        // Only request code 2007 is handled. A granted CAMERA permission in it opens the QR
        // scanner.
        if (requestCode == 2007) {
            handled = true;
            Logger2.info(LOG_TAG, "handleRequestPermissionResult requestCode=" + requestCode);
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                // The index check guards against a grantResults array shorter than permissions.
                if (permission.equals("android.permission.CAMERA") && i < grantResults.length) {
                    final boolean isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    Logger2.info(LOG_TAG, "handleRequestPermissionResult isGranted=" + isGranted);
                    if (isGranted) {
                        startScanQrFragment(activity);
                    }
                }
            }
        }
        return handled;
    }

    public static String getStringByName(String resourceName) {
        ZMActivity activity = getFrontActivityLogged();
        if (activity == null) {
            return "";
        }
        return getStringByName(activity, resourceName);
    }

    public static String getFormattedStringByName(String resourceName, Object... args) {
        ZMActivity activity = getFrontActivityLogged();
        if (activity == null) {
            return "";
        }
        return getFormattedStringByName(activity, resourceName, args);
    }

    public static String getStringByName(Context context, String resourceName) {
        try {
            // getIdentifier returns 0 for an unknown name. getString(0) then throws
            // NotFoundException, which is caught, so the result is "".
            int resourceId = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
            return context.getResources().getString(resourceId);
        } catch (Resources.NotFoundException e) {
            Logger2.error(LOG_TAG, "Resources not found! id=" + resourceName);
        }
        return "";
    }

    public static String getFormattedStringByName(Context context, String resourceName, Object... args) {
        try {
            int resourceId = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
            // Same lookup as above; args fill the format placeholders of the found string.
            return context.getResources().getString(resourceId, args);
        } catch (Resources.NotFoundException e) {
            Logger2.error(LOG_TAG, "Resources not found with format! id=" + resourceName);
        }
        return "";
    }

    /**
     * Picks one label by bit priority: bit 1 gives summary, else bit 2 gives recording, else bit 4
     * gives whiteboard. isCenter chooses the other string of each pair. For example, fileTypes 6
     * gives the recording label. With none of these bits set the result is "".
     */
    public static String getSummaryLabel(int fileTypes, boolean isCenter) {
        Context context = getFrontActivityLogged();
        if (context == null) {
            return "";
        }
        int resourceId = -1;
        if ((fileTypes & 1) == 1) {
            resourceId = isCenter ? R.string.zm_meeting_summary_647125 : R.string.zm_aic_claim_and_save_meeting_summary;
        } else if ((fileTypes & 2) == 2) {
            resourceId = isCenter ? R.string.zm_im_meeting_card_recording_with_uppercase_823878 : R.string.zm_im_meeting_card_recording_823878;
        } else if ((fileTypes & 4) == 4) {
            resourceId = isCenter ? R.string.zm_subscription_manage_whiteboard_713671 : R.string.zm_im_channel_tab_whiteborad_accessibility_758151;
        }
        if (resourceId == -1) {
            return "";
        }
        return context.getResources().getString(resourceId);
    }

    public static String joinStringResources(int length, int type) {
        Context context = getFrontActivityLogged();
        // length below 1 gives "". A type with none of bits 1, 2 or 4 also gives "", since index
        // stays 0 and the loop never runs.
        if (context == null || length < 1) {
            return "";
        }
        // The array is sized by length, and index < length caps the entries. For example, type 7
        // with length 2 lists only summary and recording.
        int[] fileId = new int[length];
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        if ((type & 1) == 1) {
            fileId[index++] = R.string.zm_meeting_summary_647125;
        }

        if (((type & 2) == 2) && index < length) {
            // The item in first position uses the capitalised variant, and later items use the
            // lower variant.
            if (index == 0) {
                fileId[index++] = R.string.zm_im_meeting_card_recording_with_uppercase_823878;
            } else {
                fileId[index++] = R.string.zm_im_meeting_card_recording_823878;
            }
        }

        if (((type & 4) == 4) && index < length) {
            if (index == 0) {
                fileId[index++] = R.string.zm_subscription_manage_whiteboard_713671;
            } else {
                fileId[index++] = R.string.zm_im_channel_tab_whiteborad_accessibility_758151;
            }
        }

        for (int i = 0; i < index; i++) {
            // A single item is appended alone.
            if (index == 1) {
                stringBuilder.append(context.getResources().getString(fileId[i]));
                break;
            }
            // At the second-last item, that item and the last one are joined with the "and" format
            // string, and the loop ends. Earlier items get ", ". For example, type 7 with length 3
            // gives summary + ", " + and(recording, whiteboard).
            if (i >= index - 2) {
                stringBuilder.append(context.getResources().getString(R.string.zm_aic_claim_and_save_format_and, context.getResources().getString(fileId[i]),
                        context.getResources().getString(fileId[i + 1])));
                break;
            }
            stringBuilder.append(context.getResources().getString(fileId[i])).append(", ");
        }

        return stringBuilder.toString();
    }

    /**
     * A new object is returned in every case. Fields absent from the message keep the object's
     * defaults, and so do all fields when parsing fails.
     */
    public static ZMPairButtonRes parsePairButtonRes(byte[] resourceData) {
        ZMPairButtonRes pairButtonRes = new ZMPairButtonRes();
        try {
            PTAppProtos.PairButtonResources resources = PTAppProtos.PairButtonResources.parseFrom(resourceData);

            if (resources.hasImageId()) {
                pairButtonRes.setImageId(resources.getImageId());
            }
            if (resources.hasDescriptionRes()) {
                pairButtonRes.setDescriptionRes(resources.getDescriptionRes());
            }
            if (resources.hasRoomName()) {
                pairButtonRes.setRoomName(resources.getRoomName());
            }
            if (resources.hasAlpha()) {
                pairButtonRes.setAlpha(resources.getAlpha());
            }
            if (resources.hasIsEnabled()) {
                pairButtonRes.setEnabled(resources.getIsEnabled());
            }
            if (resources.hasIsVisible()) {
                pairButtonRes.setVisible(resources.getIsVisible());
            }
            if (resources.hasIsProcessing()) {
                pairButtonRes.setProcessing(resources.getIsProcessing());
            }
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(LOG_TAG, "Invalid pair button resources!");
        }
        return pairButtonRes;
    }
}
