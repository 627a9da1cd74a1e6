/*
 * Shows the participant list's invite menu and carries out the picked item. show packs the texts,
 * the link and the three request codes into the fragment arguments. initDataSet creates the
 * adapter, and setData fills it with the rows collectMenuItems finds usable on this device.
 * onActionClick reads the same arguments back, builds the matching Intent and launches it through
 * start. dismissSheet passes the base class the same tag that show used.
 */
package us.zoom.plist.action;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.MenuItemModel;
import us.zoom.videomeetings.R;

/**
 * Menu sheet for the participant list's invite button: the invitation goes out by e-mail, by
 * message or through another app, each started with the request code the caller passes, or its
 * join link is copied. The meeting number and passwords are already part of the texts.
 */
public class PListInviteActionSheet extends ZmBaseActionSheet {

    /**
     * Serves as both the fragment tag and the log tag; show, the shouldShow check and dismissSheet
     * all rely on it being the same value.
     */
    private static final String TAG = "PListInviteActionSheet";

    /**
     * Action ids are stored in each MenuItemModel and compared in onActionClick, so they must stay
     * distinct.
     */
    private static final int ACTION_EMAIL = 1;
    private static final int ACTION_MESSAGE = 2;
    private static final int ACTION_SHARE = 3;
    private static final int ACTION_COPY_URL = 4;

    private static final String ARG_EMAIL_SUBJECT = "emailSubject";
    private static final String ARG_EMAIL_CONTENT = "emailContent";
    private static final String ARG_SMS_CONTENT = "smsContent";
    private static final String ARG_JOIN_URL = "joinUrl";
    private static final String ARG_EMAIL_REQUEST = "emailRequestCode";
    private static final String ARG_MESSAGE_REQUEST = "messageRequestCode";
    private static final String ARG_SHARE_REQUEST = "shareRequestCode";

    public static void show(@Nullable FragmentManager fm, @Nullable String emailSubject, @Nullable String emailContent,
                            @Nullable String smsContent, @Nullable String joinUrl, long meetingNumber,
                            @Nullable String password, @Nullable String rawPassword, int emailRequestCode,
                            int messageRequestCode, int shareRequestCode) {
        // A null manager or a failed shouldShow check ends the call without creating a sheet.
        if (fm == null || !ZmBaseActionSheet.shouldShow(fm, TAG, null)) {
            return;
        }
        // Fragment arguments are kept when the fragment is recreated, which is why onActionClick
        // reads everything from them rather than from fields.
        Bundle bundle = new Bundle();
        bundle.putString(ARG_EMAIL_SUBJECT, emailSubject);
        bundle.putString(ARG_EMAIL_CONTENT, emailContent);
        bundle.putString(ARG_SMS_CONTENT, smsContent);
        bundle.putString(ARG_JOIN_URL, joinUrl);
        bundle.putInt(ARG_EMAIL_REQUEST, emailRequestCode);
        bundle.putInt(ARG_MESSAGE_REQUEST, messageRequestCode);
        bundle.putInt(ARG_SHARE_REQUEST, shareRequestCode);
        PListInviteActionSheet sheet = new PListInviteActionSheet();
        sheet.setArguments(bundle);
        // Adds the sheet under TAG, which is what lets dismissSheet find it again.
        sheet.showNow(fm, TAG);
    }

    /**
     * The items the sheet offers on this device: e-mail and message only when an app handles
     * them; sharing and copying the link always.
     */
    public static void collectMenuItems(@NonNull Context context, @NonNull List<MenuItemModel> items) {
        // One text colour serves every row. Rows are appended to the caller's list in the order
        // e-mail, message, share, copy link, so entries already in the list stay in front.
        int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
        // ACTION_SENDTO with mailto: matches only mail apps, so the e-mail row appears only when
        // at least one is installed. The click handler uses the same intent.
        if (canHandle(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")))) {
            items.add(new MenuItemModel(context.getString(R.string.zm_plist_invite_by_email), ACTION_EMAIL, color));
        }
        if (canHandle(context, new Intent(Intent.ACTION_VIEW, Uri.parse("sms:")))) {
            items.add(new MenuItemModel(context.getString(R.string.zm_plist_invite_by_message), ACTION_MESSAGE, color));
        }
        items.add(new MenuItemModel(context.getString(R.string.zm_plist_invite_share), ACTION_SHARE, color));
        items.add(new MenuItemModel(context.getString(R.string.zm_lbl_copy_url_160566), ACTION_COPY_URL, color));
    }

    private static boolean canHandle(@NonNull Context context, @NonNull Intent intent) {
        // resolveActivity returns null when no activity matches, for example on a device with no
        // SMS app.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    @Override
    protected void initDataSet() {
        Context context = getContext();
        // Without a context, no adapter is created and setData is never reached.
        if (context == null) {
            return;
        }
        mMenuAdapter = new ZmBaseMenuActionSheetAdapter<MenuItemModel>(context);
        setData(context);
    }

    @Override
    protected void setData(Context context) {
        // Builds a new list on every call and hands it to the adapter whole.
        List<MenuItemModel> items = new ArrayList<>();
        collectMenuItems(context, items);
        if (mMenuAdapter != null) {
            mMenuAdapter.setData(items);
        }
    }

    @Override
    protected int onGetlayout() {
        return R.layout.zm_plist_invite_action_sheet;
    }

    @Override
    public boolean onActionClick(Object item) {
        Bundle args = getArguments();
        FragmentActivity activity = getActivity();
        // An unusable click still returns true, so it counts as handled and nothing is launched.
        if (!(item instanceof MenuItemModel) || args == null || activity == null) {
            return true;
        }
        int action = ((MenuItemModel) item).getAction();
        if (action == ACTION_EMAIL) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, args.getString(ARG_EMAIL_SUBJECT));
            intent.putExtra(Intent.EXTRA_TEXT, args.getString(ARG_EMAIL_CONTENT));
            start(activity, intent, args.getInt(ARG_EMAIL_REQUEST));
        } else if (action == ACTION_MESSAGE) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
            // sms_body is the extra SMS apps read for pre-filled text.
            intent.putExtra("sms_body", args.getString(ARG_SMS_CONTENT));
            start(activity, intent, args.getInt(ARG_MESSAGE_REQUEST));
        } else if (action == ACTION_SHARE) {
            // Sharing reuses the e-mail subject and content, not the SMS text. It wraps the intent
            // in a chooser so the user picks the app each time.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, args.getString(ARG_EMAIL_SUBJECT));
            intent.putExtra(Intent.EXTRA_TEXT, args.getString(ARG_EMAIL_CONTENT));
            start(activity, Intent.createChooser(intent, getString(R.string.zm_plist_invite_share)),
                    args.getInt(ARG_SHARE_REQUEST));
        } else if (action == ACTION_COPY_URL) {
            String joinUrl = args.getString(ARG_JOIN_URL);
            // A missing or empty link copies nothing.
            if (!StringUtils.isEmptyOrNull(joinUrl)) {
                ZmMimeTypeUtils.copyText(activity, joinUrl);
            }
        }
        return true;
    }

    private static void start(@NonNull FragmentActivity activity, @NonNull Intent intent, int requestCode) {
        // The result goes to the activity's onActivityResult under the given request code, not to
        // this sheet.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // An app that existed when the menu was built may be gone by the time of the click.
            // The exception is logged with the intent, and nothing else happens.
            Logger2.error(TAG, "no app for invite: " + intent);
        }
    }

    public static boolean dismissSheet(@Nullable FragmentManager fm) {
        // Returns the base class's result for the sheet found under TAG.
        return ZmBaseActionSheet.dismiss(fm, TAG);
    }
}
