/*
 * Integer codes for sub-steps within a metrics scenario step, from 0 to 10 with an exclusive bound
 * of 11. Codes 2 and 3 belong to application_performance_v2 and 4 to 9 to zoom_docs_v2. Codes 0, 1
 * and 10 are the shared not_set_, unknown and null_ markers.
 */
package com.belrozo.videobox.ptapp.mm.enums;

public interface ScenarioSubStepName {
    int MetricsScenario_sub_step_max_value_ = 11;
    int MetricsScenario_sub_step_not_set_ = 0;
    int MetricsScenario_sub_step_unknown = 1;
    int application_performance_v2_MetricsScenario_sub_step_step_end = 3;
    int zoom_docs_v2_MetricsScenario_sub_step_case_2 = 5;
    int zoom_docs_v2_MetricsScenario_sub_step_summary_meeting_is_empty = 7;
    int MetricsScenario_sub_step_null_ = 10;
    int zoom_docs_v2_MetricsScenario_sub_step_case_1 = 4;
    int application_performance_v2_MetricsScenario_sub_step_step_begin = 2;
    int zoom_docs_v2_MetricsScenario_sub_step_meeting_is_empty = 8;
    int zoom_docs_v2_MetricsScenario_sub_step_summary_meeting_is_ready = 9;
    int zoom_docs_v2_MetricsScenario_sub_step_case_3 = 6;
}
