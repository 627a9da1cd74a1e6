/*
 * Builds and resolves intents for pickers, browsers and settings screens, and starts most of them
 * through the private start method. That method returns false rather than throwing when no app
 * handles the intent or the start is denied. Availability checks ask the PackageManager for
 * default-category matches before a caller offers an action. It also sets PendingIntent mutability
 * for Android 12 and later, sends broadcasts only when the context is not null, and finds the
 * FragmentActivity behind a view.
 */
package us.zoom.libtools.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    // --- intents

    public static List<ResolveInfo> queryActivities(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit start can reach; context must not be null here.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // A null context or intent counts as unavailable before the package manager is asked.
        return context != null && intent != null && !queryActivities(context, intent).isEmpty();
    }

    public static Intent createImagePickIntent() {
        return new Intent(Intent.ACTION_PICK).setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    public static Intent createOpenDocumentIntent() {
        return new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
    }

    public static Intent createPickerIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
    }

    public static List<ResolveInfo> queryImagePickerApps(Context context) {
        return queryActivities(context, createImagePickIntent());
    }

    public static boolean canShareImage(Context context) { return isIntentAvailable(context, createImagePickIntent()); }

    public static boolean canShareImageFromFile(Context context) { return isIntentAvailable(context, createOpenDocumentIntent()); }

    /** Screen capture needs MediaProjection, and with needDrawOverlays the overlay permission too. */
    public static boolean isShareScreenSupported(Context context, boolean needDrawOverlays) {
        if (context == null) return false;
        // Overlay permission exists only from Android M on, so older versions pass; without
        // needDrawOverlays any non-null context passes.
        return !needDrawOverlays || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    // --- pending intents

    /** An activity PendingIntent; immutable unless flags ask for a mutable one (Android 12 needs one of both). */
    public static PendingIntent getActivityPendingIntent(Context context, int requestCode, Intent intent, int flags) {
        // On Android 12 and later, flags without FLAG_MUTABLE get FLAG_IMMUTABLE, e.g.
        // FLAG_UPDATE_CURRENT alone becomes FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE; earlier versions
        // keep the flags unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (flags & PendingIntent.FLAG_MUTABLE) == 0) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    // --- starting

    private static boolean start(Context context, Intent intent) {
        if (context == null || intent == null) return false;
        // Starting from a non-activity context needs NEW_TASK, which is added to the caller's
        // intent.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public static boolean startActivity(Context context, Intent intent) { return start(context, intent); }

    public static boolean openUrl(Context context, String url) {
        if (StringUtils.isEmptyOrNull(url)) return false;
        return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens url in a browser app, not in an app that claims its links. */
    public static boolean openInBrowser(Context context, String url) {
        if (StringUtils.isEmptyOrNull(url)) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // The chooser lists the browsable handlers instead of going straight to one.
        return start(context, Intent.createChooser(intent, null));
    }

    public static void startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        try {
            // Only ActivityNotFoundException is caught; other exceptions reach the caller, and
            // nothing reports whether the start happened.
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // No app handles the intent; there is no result to wait for.
        }
    }

    public static boolean openAppDetailSettings(Context context, String packageName) {
        // The settings page is addressed by a package-scheme URI built from packageName.
        return start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)));
    }

    public static boolean openLocationSettings(Context context) {
        return start(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static boolean openBatteryOptimizationSettings() {
        // This uses the application context, so start adds NEW_TASK; it returns false when no app
        // context exists.
        return start(AppContextHolder.getAppContext(), new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    // --- misc

    public static void sendBroadcast(Context context, Intent intent) {
        // With a null context the broadcast is silently dropped.
        if (context != null) context.sendBroadcast(intent);
    }

    public static void sendBroadcast(Context context, Intent intent, String receiverPermission) {
        if (context != null) context.sendBroadcast(intent, receiverPermission);
    }

    public static boolean copyText(Context context, String text) {
        return ZmMimeTypeUtils.copyText(context, text);
    }

    public static FragmentActivity getFragmentActivity(View view) {
        Context context = view == null ? null : view.getContext();
        // Follows getBaseContext through wrappers such as a ContextThemeWrapper until a
        // FragmentActivity turns up; null when the view is null or the chain ends first.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
