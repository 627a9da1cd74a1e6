package com.rennotia.blueparrottsdk;

public final class R {

    private R() {}

    public static final class raw {

        public static final int silence750msmed = 2131886115;

        private raw() {}
    }
    public static final class string {

        public static final int parrott_button_caption_launch_an_application = 2131952699;

        public static final int parrott_button_caption_mute = 2131952700;

        public static final int parrott_button_caption_speed_dial = 2131952701;

        public static final int parrott_button_caption_third_party_application = 2131952702;

        public static final int parrott_menu_option_apps = 2131952703;

        public static final int parrott_menu_option_rennotia_app = 2131952704;

        public static final int parrott_menu_option_rennotia_more_features = 2131952705;

        public static final int parrott_menu_option_description_apps = 2131952706;

        public static final int parrott_menu_option_description_rennotia_app = 2131952707;

        public static final int parrott_menu_option_description_more_features = 2131952708;

        public static final int parrott_menu_option_description_mute = 2131952709;

        public static final int parrott_menu_option_description_speed_dial = 2131952710;

        public static final int parrott_menu_option_mute = 2131952711;

        public static final int parrott_menu_option_selected_app = 2131952712;

        public static final int parrott_menu_option_selected_rennotia_app = 2131952713;

        public static final int parrott_menu_option_selected_more_features = 2131952714;

        public static final int parrott_menu_option_selected_mute = 2131952715;

        public static final int parrott_menu_option_selected_speed_dial = 2131952716;

        public static final int parrott_menu_option_speed_dial = 2131952717;

        private string() {}
    }
}
