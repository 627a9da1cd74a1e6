/*
 * Integer codes that name the steps of a metrics scenario, held as constants on an interface
 * rather than as an enum. The names fall into three prefixed groups (aic_v2,
 * application_performance_v2 and zoom_docs_v2), plus shared sentinel codes at both ends of the
 * range. Each group holds one contiguous block of numbers, and together the blocks fill every
 * value from 0 to 49 with no gap or duplicate. The declaration order is not numeric, so search by
 * value rather than by position when mapping a number back to a name.
 */
package com.belrozo.videobox.ptapp.mm.enums;

public interface ScenarioStepName {
    /**
     * Codes 0 and 1 are shared by every group: 0 marks a step that was never assigned and 1 a step
     * that is not recognised. Group codes therefore start at 2.
     */
    int MetricsScenario_step_name_not_set_ = 0;
    int MetricsScenario_step_name_unknown = 1;
    /**
     * The zoom_docs_v2 codes fill 32 to 49. A new step for this group needs a number of 50 or
     * more, and the max value below must be raised to match.
     */
    int zoom_docs_v2_MetricsScenario_step_name_start = 32;
    int zoom_docs_v2_MetricsScenario_step_name_ai_writing_use_first_option = 45;
    int zoom_docs_v2_MetricsScenario_step_name_ai_writing_use_outline = 44;
    int zoom_docs_v2_MetricsScenario_step_name_meeting_summary_keep_content = 40;
    int zoom_docs_v2_MetricsScenario_step_name_template_use_task = 49;
    /**
     * The application_performance_v2 codes fill 7 to 31, which sits between the aic_v2 block and
     * the zoom_docs_v2 block.
     */
    int application_performance_v2_MetricsScenario_step_name_join_meeting_start_to_join = 18;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_videobox_init = 20;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_wait_user_confirm = 13;
    int application_performance_v2_MetricsScenario_step_name_waiting_experience_first_waiting_room = 30;
    int application_performance_v2_MetricsScenario_step_name_waiting_experience_back_to_waiting_room = 31;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_activity_create = 24;
    int application_performance_v2_MetricsScenario_step_name_aic_web_app_load_finish = 28;
    /**
     * The aic_v2 codes fill 2 to 6, the lowest block after the sentinels.
     */
    int aic_v2_MetricsScenario_step_name_open_aic_click = 2;
    int aic_v2_MetricsScenario_step_name_open_aic_load_web_start = 4;
    int aic_v2_MetricsScenario_step_name_open_aic_app_load_finished = 6;
    /**
     * An exclusive upper bound, one above the highest real code of 49. A range check written as
     * code < 50 accepts 49 (template_use_task) and rejects 50.
     */
    int MetricsScenario_step_name_max_value_ = 50;
    int zoom_docs_v2_MetricsScenario_step_name_template_create = 48;
    int zoom_docs_v2_MetricsScenario_step_name_ai_writing_generate = 46;
    int zoom_docs_v2_MetricsScenario_step_name_done = 35;
    int zoom_docs_v2_MetricsScenario_step_name_meeting_summary_share = 41;
    int zoom_docs_v2_MetricsScenario_step_name_ai_writing_keep_content = 47;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_wait_input_meeting_number = 9;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_setup = 23;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_wait_kb_init = 14;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_receive_lcp = 8;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_confrs_request = 11;
    int application_performance_v2_MetricsScenario_step_name_aic_web_load_finish = 27;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_connect_mmr = 15;
    int zoom_docs_v2_MetricsScenario_step_name_meeting_summary_create = 36;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_load_res = 22;
    int zoom_docs_v2_MetricsScenario_step_name_ai_writing_open = 43;
    int aic_v2_MetricsScenario_step_name_open_aic_view_did_appear = 3;
    int zoom_docs_v2_MetricsScenario_step_name_meeting_summary_ask_ai = 39;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_wait_input_password = 12;
    int zoom_docs_v2_MetricsScenario_step_name_meeting_summary_generate = 38;
    int zoom_docs_v2_MetricsScenario_step_name_next = 33;
    int aic_v2_MetricsScenario_step_name_open_aic_load_web_success = 5;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_pt_trigger = 7;
    int zoom_docs_v2_MetricsScenario_step_name_ai_writing_create = 42;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_load_so = 21;
    int application_performance_v2_MetricsScenario_step_name_waiting_experience_waiting_for_host = 29;
    int zoom_docs_v2_MetricsScenario_step_name_dismiss = 34;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_confj_request = 10;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_wait_kb_auth = 16;
    int application_performance_v2_MetricsScenario_step_name_aic_web_load_start = 26;
    int zoom_docs_v2_MetricsScenario_step_name_meeting_summary_show_list = 37;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_join_session = 17;
    int application_performance_v2_MetricsScenario_step_name_aic_click_btn = 25;
    int application_performance_v2_MetricsScenario_step_name_join_meeting_init_app = 19;
}
