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

    /**
     * Whether the password holds maxConsecutive characters in a row that repeat one character ("1111")
     * or, with sequences, step by one up or down ("1234", "dcba").
     */
    public static boolean hasConsecutiveChars(@Nullable String password, int maxConsecutive, boolean sequences) {
        if (password == null || maxConsecutive <= 1 || password.length() < maxConsecutive) return false;
        int same = 1, up = 1, down = 1;
        for (int i = 1; i < password.length(); i++) {
            int diff = password.charAt(i) - password.charAt(i - 1);
            same = diff == 0 ? same + 1 : 1;
            up = diff == 1 ? up + 1 : 1;
            down = diff == -1 ? down + 1 : 1;
            if (same >= maxConsecutive || (sequences && (up >= maxConsecutive || down >= maxConsecutive))) return true;
        }
        return false;
    }
}
