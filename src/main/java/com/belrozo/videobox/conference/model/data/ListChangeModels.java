/*
 * Groups two small holders. CTAItemInfoListHolder parses protobuf payloads into a whole list and
 * an added list, then derives the items to enable and to disable from those two. StringFlagHolder
 * keeps a flag and a text that are set separately.
 */
package com.belrozo.videobox.conference.model.data;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos.CTAItemInfoList;

import us.zoom.core.helper.Logger2;
import us.google.protobuf.InvalidProtocolBufferException;

public final class ListChangeModels {

    public static final class CTAItemInfoListHolder {
        private static final String TAG = "ListChangeModel";
        private CTAItemInfoList ctaItemInfoList;
        private CTAItemInfoList secondaryInfoList;

        public CTAItemInfoList getCtaItemInfoList() {
            return ctaItemInfoList;
        }

        public void setAllCtaItemInfoListData(byte[] pdu) {
            this.ctaItemInfoList = buildInfoList(pdu);
        }

        public void setAddedCtaItemInfoListData(byte[] pdu) {
            this.secondaryInfoList = buildInfoList(pdu);
        }

        /**
         * A null payload gives null, and so does a payload that fails to parse, after logging.
         * Either case replaces any list stored before.
         */
        @Nullable
        private CTAItemInfoList buildInfoList(@Nullable byte[] pdu) {
            if (pdu == null) {
                return null;
            }
            try {
                return CTAItemInfoList.parseFrom(pdu);
            } catch (InvalidProtocolBufferException e) {
                Logger2.e(TAG, "buildInfoList error:" + e.getMessage());
                return null;
            }
        }

        public CTAItemInfoList getSecondaryInfoList() {
            return secondaryInfoList;
        }

        /** The call-to-action items to turn on: the added list. */
        @Nullable
        public CTAItemInfoList getEnabledCtaList() {
            return secondaryInfoList;
        }

        /** The call-to-action items to turn off: those of the whole list that are not in the added list. */
        @Nullable
        public CTAItemInfoList getDisabledCtaList() {
            // With no whole list there is nothing to compare, so the result is null rather than an
            // empty list.
            if (ctaItemInfoList == null) {
                return null;
            }
            // Items match by CTA id only, so a whole list a, b, c with an added list b gives a, c.
            // Without an added list, every item of the whole list is returned in its original
            // order.
            java.util.Set<String> added = new java.util.HashSet<>();
            if (secondaryInfoList != null) {
                for (com.belrozo.videobox.confapp.ConfAppProtos.CTAItemInfo item : secondaryInfoList.getCtaItemInfosList()) {
                    added.add(item.getCtaId());
                }
            }
            CTAItemInfoList.Builder disabled = CTAItemInfoList.newBuilder();
            for (com.belrozo.videobox.confapp.ConfAppProtos.CTAItemInfo item : ctaItemInfoList.getCtaItemInfosList()) {
                if (!added.contains(item.getCtaId())) {
                    disabled.addCtaItemInfos(item);
                }
            }
            return disabled.build();
        }
    }

    public static final class StringFlagHolder {
        private boolean isEnable;
        private String text;

        public void setFlag(boolean enable) {
            isEnable = enable;
        }

        public boolean isEnable() {
            return isEnable;
        }

        public String getText() {
            return text;
        }

        public void setValue(String text) {
            this.text = text;
        }
    }
}
