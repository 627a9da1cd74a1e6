/*
 * Defines integer codes naming the software module a metrics scenario is attributed to, as
 * interface constants. Every value from 0 to 22 is used once: 0 is unset, 1 is unknown, 22 is the
 * null marker, and 2 through 21 are the modules, with 23 as the exclusive bound.
 */
package com.belrozo.videobox.ptapp.mm.enums;

public interface ScenarioModuleName {
    int MetricsScenario_module_name_max_value_ = 23;
    int MetricsScenario_module_name_not_set_ = 0;
    int MetricsScenario_module_name_null_ = 22;
    int MetricsScenario_module_name_unknown = 1;

    /**
     * Declaration order does not follow value: webservice, listed last in this block, is 2, the
     * lowest module code.
     */
    int application_performance_v2_MetricsScenario_module_name_cmmlib = 6;
    int application_performance_v2_MetricsScenario_module_name_cmmbiz = 7;
    int application_performance_v2_MetricsScenario_module_name_huddles_app = 12;
    int application_performance_v2_MetricsScenario_module_name_ps_app = 9;
    int application_performance_v2_MetricsScenario_module_name_ps_ui = 14;
    int application_performance_v2_MetricsScenario_module_name_video_app = 8;
    int application_performance_v2_MetricsScenario_module_name_webservice = 2;

    /**
     * A second webservice entry under phone_v2 has its own code, 21, so the two share a suffix but
     * not a value; a test for webservice must check both 2 and 21.
     */
    int phone_v2_MetricsScenario_module_name_webservice = 21;

    int application_performance_v2_MetricsScenario_module_name_app_ui = 15;
    int application_performance_v2_MetricsScenario_module_name_chat_ui = 13;
    int application_performance_v2_MetricsScenario_module_name_msg_app_common = 11;
    int application_performance_v2_MetricsScenario_module_name_msg_app = 10;
    int application_performance_v2_MetricsScenario_module_name_phone_audio = 19;
    int application_performance_v2_MetricsScenario_module_name_phone_common = 17;
    int application_performance_v2_MetricsScenario_module_name_phone_sdk = 18;
    int application_performance_v2_MetricsScenario_module_name_phone_ui = 16;
    int application_performance_v2_MetricsScenario_module_name_pt_app = 3;
    int application_performance_v2_MetricsScenario_module_name_zdata = 4;
    int application_performance_v2_MetricsScenario_module_name_zmdb = 20;
    int application_performance_v2_MetricsScenario_module_name_znet = 5;
}
