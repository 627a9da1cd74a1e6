package com.belrozo.videobox.view.tips;

/**
 * The interpretation tip. Its callers ask canShowTip, getUpdateInterpretationUI and
 * getUpdateSignInterpretationUI, but nothing in the tree shows what those answers come from (the
 * engine's need-tip flags are cleared by the same caller just before it asks), so they are left
 * missing rather than guessed.
 */
public final class InterpretationTip {

    private InterpretationTip() {
    }
}
