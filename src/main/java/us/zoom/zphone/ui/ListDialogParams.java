/*
 * Holds options for BigRoundListDialog, built with the nested Builder and copied into the dialog's
 * fields when it is created. The Builder takes the title and adapter up front and the rest through
 * chained setters; build copies the builder's current values into a new instance, so one builder
 * can produce several snapshots. A textColor of -1 means no color was chosen, and maxHeight
 * defaults to 0.
 */
package us.zoom.zphone.ui;

import android.graphics.drawable.Drawable;

import us.zoom.uicommon.interfaces.LabeledItem;

public class ListDialogParams {
    /**
     * All fields are final and set once from the builder; adapter, listener and icon hold the same
     * object references that were passed in.
     */
    private final CharSequence subtitle;
    private final CharSequence title;
    private final CharSequence header1Text;
    private final CharSequence header2Text;
    private final String altText;
    private final CharSequence subtitleDescription;
    private final ZMListAdapter<? extends LabeledItem> adapter;
    private final BigRoundListDialog.DialogListener listener;
    private final int textColor;
    private final String closeText;
    private final Drawable icon;
    private final int maxHeight;

    private ListDialogParams(Builder builder) {
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.header1Text = builder.header1Text;
        this.header2Text = builder.header2Text;
        this.textColor = builder.textColor;

        this.adapter = builder.adapter;
        this.listener = builder.listener;
        this.closeText = builder.closeText;
        this.altText = builder.altText;
        this.icon = builder.icon;
        this.subtitleDescription = builder.subtitleDescription;
        this.maxHeight = builder.maxHeight;
    }

    public ZMListAdapter<? extends LabeledItem> getAdapter() {
        return adapter;
    }

    public BigRoundListDialog.DialogListener getListener() {
        return listener;
    }

    public String getCloseText() {
        return closeText;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSubtitleDescription() {
        return subtitleDescription;
    }

    /**
     * Defaults to 0 when the builder never set it.
     */
    public int getMaxHeight() {
        return maxHeight;
    }

    public CharSequence getHeader1Text() {
        return header1Text;
    }

    public CharSequence getHeader2Text() {
        return header2Text;
    }

    public String getAltText() {
        return altText;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Returns -1 when no color was set, which the dialog treats as keeping its default.
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * Plain style numbers 0 to 5; nothing in this class reads them.
     */
    public interface ItemStyle {
        int VALUE_0 = 0;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
    }

    /**
     * Title and adapter are fixed in the constructor; every setter returns this so calls can be
     * chained.
     */
    public static class Builder {
        private final CharSequence title;
        private CharSequence subtitle = null;
        /**
         * Public, so it can be assigned directly as well as through the setter; icon below works
         * the same way.
         */
        public CharSequence subtitleDescription;
        private CharSequence header1Text = null;
        private CharSequence header2Text = null;
        private final ZMListAdapter<? extends LabeledItem> adapter;
        private BigRoundListDialog.DialogListener listener;
        private String closeText = null;
        /**
         * -1 marks no color chosen.
         */
        private int textColor = -1;
        private int maxHeight = 0;
        private String altText;
        public Drawable icon;

        /**
         * The title is taken as a String and stored as a CharSequence.
         */
        public Builder(String title,
                       ZMListAdapter<? extends LabeledItem> adapter) {
            this.title = title;
            this.adapter = adapter;
        }

        public Builder setListener(BigRoundListDialog.DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSubtitleDescription(String subtitleDescription) {
            this.subtitleDescription = subtitleDescription;
            return this;
        }

        public Builder setHeader2Text(String header2Text) {
            this.header2Text = header2Text;
            return this;
        }

        public Builder setAltText(String altText) {
            this.altText = altText;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setHeader1Text(String header1Text) {
            this.header1Text = header1Text;
            return this;
        }

        public Builder setCloseText(String closeText) {
            this.closeText = closeText;
            return this;
        }

        /**
         * Expects a color resource id, since the dialog loads it with
         * ContextCompat.getColorStateList; -1 keeps the default.
         */
        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values; reassigning builder
         * fields afterwards does not change it.
         */
        public ListDialogParams build() {
            return new ListDialogParams(this);
        }
    }
}
