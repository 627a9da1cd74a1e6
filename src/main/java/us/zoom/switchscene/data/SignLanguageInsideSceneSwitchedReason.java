package us.zoom.switchscene.data;

/** Why a sign-language inside scene reports it was switched to. */
public enum SignLanguageInsideSceneSwitchedReason {
    OnRealResumed
}
