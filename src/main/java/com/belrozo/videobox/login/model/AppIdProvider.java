package com.belrozo.videobox.login.model;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** App ids and credential bytes handed to the sign-in and workspace flows. */
public class AppIdProvider {

    /** The workspace mobile portal's app id from the common app config; empty when none is set. */
    @Nullable
    public static String getWorkspaceMobilePortalAppId() {
        return ZmPTApp.getInstance().getCommonApp().getWorkspaceMobilePortalAppId();
    }

    /** Whether the login type is a normal sign-in, as the login app answers it. */
    public static boolean isNormalTypeLogin(int loginType) {
        return ZmPTApp.getInstance().getLoginApp().isNormalTypeLogin(loginType);
    }

    /** The signed-in user's email from the current profile (the login type is not consulted); null without a profile. */
    @Nullable
    public static String getEmail(int loginType) {
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        return profile == null ? null : profile.getEmail();
    }

    /**
     * Stand-in: sign-in is not rebuilt here (see README); no login parameters are built (null), and
     * the only reader, LoginUtils.logoffAndShowPrefilledLogin, signs nobody in.
     */
    @Nullable
    public static Object buildLoginParams(@Nullable String email, @Nullable byte[] password, boolean option,
                                          @Nullable Boolean option2) {
        return null;
    }

    /** The edit text's content as UTF-8 bytes, built without an intermediate String; null without a view. */
    @Nullable
    public static byte[] getPasswordBytes(@Nullable EditText editText) {
        if (editText == null || editText.getText() == null) {
            return null;
        }
        return toBytes(editText.getText());
    }

    /** UTF-8 bytes of the text; null for null. */
    @Nullable
    public static byte[] toBytes(@Nullable CharSequence text) {
        if (text == null) {
            return null;
        }
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(text));
        byte[] bytes = Arrays.copyOfRange(buffer.array(), buffer.position(), buffer.limit());
        Arrays.fill(buffer.array(), (byte) 0);
        return bytes;
    }

    // Stand-in: sign-in is not rebuilt here (see README); the sign-in pages' helpers below answer
    // "no special handling", open nothing and never pass a check.

    /** The error text as shown under the sign-in fields: the text itself, empty for null. */
    @NonNull
    public static SpannableStringBuilder buildErrorText(@Nullable Context context, @Nullable String text) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }

    /** The error text of a string resource; the two further arguments add nothing here. */
    @NonNull
    public static SpannableStringBuilder buildErrorTextRes(@Nullable Context context, int resId, int extraResId,
                                                           @Nullable Object extra) {
        return buildErrorText(context, context == null ? null : context.getString(resId));
    }

    /** The message unchanged. */
    @Nullable
    public static String formatMessage(@Nullable FragmentActivity activity, @Nullable String message) {
        return message;
    }

    /** No sns type's result is forwarded to the login model here. */
    public static boolean isSnsTypeSupported(int snsType) {
        return false;
    }

    /** 0: no web-access failure message is defined (the caller then shows nothing). */
    public static int getWebAccessFailMessageRes(int snsType) {
        return 0;
    }

    public static boolean isRealNameLoginType(int loginType) {
        return false;
    }

    /** No message is known for a login result here. */
    @Nullable
    public static String getLoginErrorMessage(@Nullable Context context, long result, int loginType) {
        return null;
    }

    /** No SSO URL is stored here. */
    @Nullable
    public static String getLastSsoUrl(@Nullable Context context) {
        return null;
    }

    /** Opens nothing: the home page after a sign-in is not reached without sign-in. */
    public static void showHomeActivity(@Nullable Context context, boolean option) {
    }

    public static void showCustomizedHome(@Nullable Context context, @Nullable Bundle args) {
    }

    public static void showNextPage(@Nullable Context context, boolean isSpecialSns) {
    }

    /** Opens nothing: the home page after a sign-up is not reached without sign-in. */
    public static void goToHome(@Nullable Context context, boolean option) {
    }

    public static void goToHomeAfterSignUp(@Nullable Context context, @Nullable String firstName,
                                           @Nullable String lastName, @Nullable String source) {
    }

    /** 0: no message resource is defined for a login result here (the caller then shows nothing). */
    public static int getLoginErrorMessageRes(int result) {
        return 0;
    }
}
