/*
 * Fixed pair of a flag and an elapsed value. Both fields are package-visible as well as exposed
 * through getters.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class ElapsedInfo {

    final boolean flag;
    final long elapsed;
    public ElapsedInfo(boolean flag, long elapsed) {
        this.flag = flag;
        this.elapsed = elapsed;
    }

    public long getElapsed() {
        return elapsed;
    }

    public boolean isFlag() {
        return flag;
    }
}
