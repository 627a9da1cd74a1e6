package com.belrozo.videobox;

/** The same conf-process listener under the name its in-process implementers use. */
public interface IConfProcessListener extends ConfProcessListener {
}
