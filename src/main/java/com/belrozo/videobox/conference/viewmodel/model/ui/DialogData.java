/*
 * Pairs a dialog fragment type with an optional payload of any type.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import com.belrozo.videobox.conference.model.ZmDialogFragmentType;

public class DialogData<T> {

    private final ZmDialogFragmentType type;
    private T data;

    /**
     * The payload stays null with this constructor.
     */
    public DialogData(ZmDialogFragmentType type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public ZmDialogFragmentType getType() {
        return type;
    }

    public DialogData(ZmDialogFragmentType type, T data) {
        this.type = type;
        this.data = data;
    }

}
