/*
 * Fixed triple of a type code, a flag and a linked list of chat messages.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import java.util.LinkedList;

import com.belrozo.videobox.conference.model.data.ChatMessage;

public class ListInfo {
    private final int type;
    private final boolean flag;
    private final LinkedList<ChatMessage> list;

    public ListInfo(int type, boolean flag, LinkedList<ChatMessage> list) {
        this.type = type;
        this.flag = flag;
        this.list = list;
    }

    /**
     * Returns the same list that was passed in, not a copy. Changes made through it are seen by
     * every holder of this object.
     */
    public LinkedList<ChatMessage> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    public boolean isFlag() {
        return flag;
    }
}
