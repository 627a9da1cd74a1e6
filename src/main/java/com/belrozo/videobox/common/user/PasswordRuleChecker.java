package com.belrozo.videobox.common.user;

import androidx.annotation.Nullable;

/** Character-class checks of a sign-up password, one per rule shown under the field. */
public class PasswordRuleChecker {

    public static boolean containsDigit(@Nullable String password) {
        if (password == null) return false;
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) return true;
        }
        return false;
    }

    public static boolean containsLowercase(@Nullable String password) {
        if (password == null) return false;
        for (int i = 0; i < password.length(); i++) {
            if (Character.isLowerCase(password.charAt(i))) return true;
        }
        return false;
    }

    public static boolean containsUppercase(@Nullable String password) {
        if (password == null) return false;
        for (int i = 0; i < password.length(); i++) {
            if (Character.isUpperCase(password.charAt(i))) return true;
        }
        return false;
    }

    /** Any character that is neither a letter, a digit nor white space. */
    public static boolean containsSpecialChar(@Nullable String password) {
        if (password == null) return false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c)) return true;
        }
        return false;
    }
}
