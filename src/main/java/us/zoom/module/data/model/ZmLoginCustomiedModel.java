package us.zoom.module.data.model;

import android.os.Bundle;

/**
 * Parameters of a customized sign-in: what the producer (QR scan, an events page, web page) hands to
 * the login screen, as a bundle built by one of the builders.
 */
public class ZmLoginCustomiedModel {

    public enum Type {
        DEFAULT,
        ZOOMEVENTS
    }

    public static class Keys {
        public final static String typeKey = "loginCustomiedType";
        public final static String urlKey = "url";
        public final static String qrCodeSourceKey = "qrcodesource";
        public final static String otherInfoKey = "otherInfo";
    }

    /** Sign-in from a URL (for example a scanned QR code). */
    public static class Builder {
        private String url;
        private String qrCodeSource;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setQrCodeSource(String qrCodeSource) {
            this.qrCodeSource = qrCodeSource;
            return this;
        }

        public Bundle build() {
            Bundle res = new Bundle();
            res.putInt(Keys.typeKey, Type.DEFAULT.ordinal());
            res.putString(Keys.urlKey, url);
            res.putString(Keys.qrCodeSourceKey, qrCodeSource);
            return res;
        }
    }

    /** Sign-in on the way to an events page; otherInfo is the event's own data. */
    public static class ZoomEventsBuilder {
        private String otherInfo;

        public ZoomEventsBuilder setOtherInfo(String otherInfo) {
            this.otherInfo = otherInfo;
            return this;
        }

        public Bundle build() {
            Bundle res = new Bundle();
            res.putInt(Keys.typeKey, Type.ZOOMEVENTS.ordinal());
            res.putString(Keys.otherInfoKey, otherInfo);
            return res;
        }
    }

    /** Account to prefill on the client's sign-in page. */
    public static class SignInInfo {
        private boolean enabled;
        private String email;
        private String encryption;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEncryption() {
            return encryption;
        }

        public void setEncryption(String encryption) {
            this.encryption = encryption;
        }
    }
}
