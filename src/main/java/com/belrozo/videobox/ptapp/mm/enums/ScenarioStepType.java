/*
 * Integer codes for the kind of a metrics scenario step, from 0 to 9 with an exclusive bound of
 * 10. Codes 1 to 3 are generic, 4 to 7 belong to application_performance_v2 and 8 to 9 to
 * zoom_docs_v2.
 */
package com.belrozo.videobox.ptapp.mm.enums;

public interface ScenarioStepType {
    int MetricsScenario_step_type_not_set_ = 0;
    /**
     * Exclusive bound, so 9 (end_step) is the highest valid type.
     */
    int MetricsScenario_step_type_max_value_ = 10;
    int zoom_docs_v2_MetricsScenario_step_type_begin_step = 8;
    int MetricsScenario_step_type_event_end = 2;
    int MetricsScenario_step_type_intermediate = 3;
    int zoom_docs_v2_MetricsScenario_step_type_end_step = 9;
    int application_performance_v2_MetricsScenario_step_type_interact_end = 7;
    int application_performance_v2_MetricsScenario_step_type_interact_begin = 6;
    int application_performance_v2_MetricsScenario_step_type_error = 4;
    int MetricsScenario_step_type_event_begin = 1;
    int application_performance_v2_MetricsScenario_step_type_exception = 5;
}
