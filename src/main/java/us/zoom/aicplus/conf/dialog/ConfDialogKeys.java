/*
 * Argument key strings shared by the AI Companion dialog fragments, so that each static show
 * method and the matching onCreate write and read the same Bundle entries.
 */
package us.zoom.aicplus.conf.dialog;

public interface ConfDialogKeys {

    public String CONF_INFO_KEY = "conf_info";
    public String REQ_ID_KEY = "req_id";
    public String SEND_ID_KEY = "send_id";

    public String AIC_OPTION_KEY = "aic_option";
    public String AIC_FEATURE_KEY = "aic_feature";

    public String SWITCH_ACTION_KEY = "swtich_action";

    public String FROM_REQUEST_KEY = "from_request";
    public String EXPECT_SETTING_KEY = "expect_setting";
}
