package com.belrozo.videobox.login.model;

import android.widget.EditText;

import androidx.annotation.Nullable;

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
}
