package com.belrozo.videobox;

import com.belrozo.videobox.entity.ItemInfo;

/** Owner of a group of action items: told when one of its items is picked. */
public interface ItemGroup {
    void onItemClick(ItemInfo item);
}
