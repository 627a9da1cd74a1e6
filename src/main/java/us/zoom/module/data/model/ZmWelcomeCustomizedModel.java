/*
 * Carries a customized welcome-page description through a Bundle. A producer builds a Customizable
 * model and calls toBundle, and a consumer calls the static fromBundle, which reads the stored
 * Type ordinal and rebuilds the matching model. BaseModel writes the type, and ZoomEventsModel
 * adds its three fields under the Keys constants. Only ZOOMEVENTS_GUESS is rebuilt; any other
 * stored type yields null.
 */
package us.zoom.module.data.model;

import android.os.Bundle;

/**
 * 欢迎页面被定制化后的界面，和处理
 */
public class ZmWelcomeCustomizedModel {
    public static final String TAG = "ZmWelcomeCustomizedModel";

    /**
     * 描述信息
     */
    public enum Type {
        /**
         * 默认自带处理
         */
        DEFAULT,

        /**
         * zoomEvents 竞猜活动
         */
        ZOOMEVENTS_GUESS,
    }

    public interface Customizable {
        Bundle toBundle();
        Customizable fromBundle(Bundle bundle);
    }

    /**
     * 用于bundle传参
     */
    public static class Keys {
        /**
         * 描述类型的key
         */
        public final static String typeKey = "customiedType";
        /**
         * zoomEvents活动中，用户自定义的额外信息
         */
        public final static String otherInfoKey = "otherInfo";

        /**
         * zoomEvents活动中，是否来自第三方
         */
        public final static String thirdPartyKey = "thirdparty";

        /**
         * zoomEvents活动中，二维码来源
         */
        public final static String qrCodeSourceKey = "qrcodesource";

    }


    static abstract class BaseModel implements Customizable {
        protected Type type = Type.DEFAULT;
        protected boolean enabled = false;

        @Override
        public Bundle toBundle() {
            Bundle res = new Bundle();
            // The type is stored as its ordinal, so reordering or inserting Type constants changes
            // what already written bundles decode to.
            res.putInt(Keys.typeKey, type.ordinal());
            return res;
        }
    }

    /**
     * 由生产方使用，对上层进行封装。消费方不要使用此封装，进行解析
     */
    public static Bundle toBundle(Customizable customizable) {
        return customizable.toBundle();
    }

    public static Customizable fromBundle(Bundle bundle) {
        // getInt returns 0 when the key is absent, which is DEFAULT's ordinal, so a bundle without
        // a type key falls through to null.
        int typeIntVal = bundle.getInt(Keys.typeKey);
        if (Type.ZOOMEVENTS_GUESS.ordinal() == typeIntVal) {
            // The new model's constructor has already set the type, so only the extra fields are
            // read from the bundle.
            return new ZoomEventsModel().fromBundle(bundle);
        }
        return null;
    }

    public static class ZoomEventsModel extends BaseModel {
        private String otherInfo;
        private boolean thirdParty;
        private String qrCodeSource;

        public ZoomEventsModel() {
            // Setting the type here lets the super.toBundle call write ZOOMEVENTS_GUESS, which is
            // what fromBundle checks for.
            type = Type.ZOOMEVENTS_GUESS;
        }

        public void setOtherInfo(String otherInfo) {
            this.otherInfo = otherInfo;
        }

        public String getOtherInfo() {
            return otherInfo;
        }

        public String getQrCodeSource() {
            return qrCodeSource;
        }

        public boolean isThirdParty() {
            return thirdParty;
        }

        public void setThirdParty(boolean thirdParty) {
            this.thirdParty = thirdParty;
        }

        public void setQrCodeSource(String qrCodeSource) {
            this.qrCodeSource = qrCodeSource;
        }

        @Override
        public Bundle toBundle() {
            // Starting from the base bundle puts the type key in; without it, the static
            // fromBundle would return null for this model.
            Bundle res = super.toBundle();
            res.putString(ZmWelcomeCustomizedModel.Keys.otherInfoKey, otherInfo);
            res.putBoolean(ZmWelcomeCustomizedModel.Keys.thirdPartyKey, thirdParty);
            res.putString(ZmWelcomeCustomizedModel.Keys.qrCodeSourceKey, qrCodeSource);
            return res;
        }

        @Override
        public Customizable fromBundle(Bundle bundle) {
            this.setOtherInfo(bundle.getString(ZmWelcomeCustomizedModel.Keys.otherInfoKey));
            // A missing boolean reads as false, and missing strings come back as null.
            this.setThirdParty(bundle.getBoolean(ZmWelcomeCustomizedModel.Keys.thirdPartyKey));
            this.setQrCodeSource(bundle.getString(ZmWelcomeCustomizedModel.Keys.qrCodeSourceKey));
            return  this;
        }
    }
}
