package us.zoom.uicommon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Results between fragments through the activity's fragment results: the requester registers under
 * its result target id; the page it opens carries that id and a request code in its arguments and
 * sends its result bundle there, which reaches the requester's onActivityResult(requestCode,
 * RESULT_OK, intent with the bundle as extras), as a result from an activity would.
 */
public final class FragmentResultHelper {
    public static final String ARG_REQUEST_KEY = "fragment_result_request_key";
    public static final String ARG_REQUEST_CODE = "fragment_result_request_code";

    private FragmentResultHelper() {
    }

    // --- requester side

    public static void register(@NonNull Fragment target, @Nullable String targetId) {
        FragmentActivity activity = target.getActivity();
        if (activity == null || targetId == null) {
            return;
        }
        activity.getSupportFragmentManager().setFragmentResultListener(targetId, target, (key, result) -> {
            int requestCode = result.getInt(ARG_REQUEST_CODE, -1);
            Intent data = new Intent();
            data.putExtras(result);
            target.onActivityResult(requestCode, Activity.RESULT_OK, data);
        });
    }

    public static void setResultTarget(@NonNull Fragment target, @Nullable String targetId) { register(target, targetId); }
    public static void a(@NonNull Fragment target, @Nullable String targetId) { register(target, targetId); }

    /** Puts where the result goes into the arguments of the page to open. */
    public static void putResultTarget(@NonNull Bundle args, @Nullable String requestKey, int requestCode) {
        args.putString(ARG_REQUEST_KEY, requestKey);
        args.putInt(ARG_REQUEST_CODE, requestCode);
    }

    public static void setResultTarget(@NonNull Bundle args, @Nullable String requestKey, int requestCode) { putResultTarget(args, requestKey, requestCode); }

    // --- opened page side

    /** The result target id the page was opened with, or null. */
    @Nullable
    public static String getRequestKey(@NonNull Fragment page) {
        Bundle args = page.getArguments();
        return args == null ? null : args.getString(ARG_REQUEST_KEY);
    }

    @Nullable
    public static String getResultKey(@NonNull Fragment page) { return getRequestKey(page); }

    @Nullable
    public static String getResultTarget(@NonNull Fragment page) { return getRequestKey(page); }

    /** Sends the result to the page's requester; nothing when the page names none. */
    public static void setFragmentResult(@NonNull Fragment page, @Nullable Bundle result) {
        String requestKey = getRequestKey(page);
        FragmentActivity activity = page.getActivity();
        if (requestKey == null || activity == null) {
            return;
        }
        Bundle out = result == null ? new Bundle() : new Bundle(result);
        Bundle args = page.getArguments();
        out.putInt(ARG_REQUEST_CODE, args == null ? -1 : args.getInt(ARG_REQUEST_CODE, -1));
        activity.getSupportFragmentManager().setFragmentResult(requestKey, out);
    }

}
