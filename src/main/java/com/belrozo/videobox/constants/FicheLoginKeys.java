/*
 * Holds three string keys, each equal to its own field name, for values passed along through
 * login.
 */
package com.belrozo.videobox.constants;

public class FicheLoginKeys {

    public static final String fichePathInLogin = "fichePathInLogin";

    public static final String ficheBundleInLogin = "ficheBundleInLogin";

    public static final String ficheRequestCodeInLogin = "ficheRequestCodeInLogin";

}
