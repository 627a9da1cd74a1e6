/*
 * Copies a protobuf marketing notice into plain fields when built: the notice id, the deadline,
 * and one MarketNoticeDataList per item in item order. toJson serializes this object with Gson,
 * which uses the declared field names noticeId, deadlineTimeMillis and dataList as JSON keys, so
 * renaming a field changes the output.
 */
package com.belrozo.videobox.fragment.marketnotice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** A marketing notice the server pushed: its id, until when it is shown, and its entries. */
public class MarketNoticeData {
    @Nullable
    private final String noticeId;
    private final long deadlineTimeMillis;
    @NonNull
    private final List<MarketNoticeDataList> dataList = new ArrayList<>();

    public MarketNoticeData(@NonNull PTAppProtos.ClientMarketingNoticeV2 notice) {
        noticeId = notice.getNoticeId();
        // The notice's deadline is a time in milliseconds.
        deadlineTimeMillis = notice.getDeadlineTime();
        for (PTAppProtos.ClientMarketingNoticeItem item : notice.getItemsList()) {
            // Each entry keeps the item's own notice id, which is read separately from the
            // notice's.
            dataList.add(new MarketNoticeDataList(item.getNoticeId(), item.getDisplayLocation(),
                    item.getDisplayType(), item.getDefaultFileName()));
        }
    }

    @Nullable
    public String getMarketPromptNoticeId() {
        return noticeId;
    }

    public long getDeadlineTimeMillis() {
        return deadlineTimeMillis;
    }

    @NonNull
    public List<MarketNoticeDataList> getDataList() {
        return dataList;
    }

    @NonNull
    public String toJson() {
        // A new Gson instance is made on each call.
        return new Gson().toJson(this);
    }
}
