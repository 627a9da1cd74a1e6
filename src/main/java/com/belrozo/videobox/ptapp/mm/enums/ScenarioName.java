/*
 * Defines integer codes naming a metrics scenario, as interface constants. Values 0 through 8 are
 * used once each: 0 is unset, 1 is unknown, 2 through 8 are scenarios, and 9 is the bound; there
 * is no null marker.
 */
package com.belrozo.videobox.ptapp.mm.enums;

public interface ScenarioName {
    int MetricsScenario_scenario_name_max_value_ = 9;
    int MetricsScenario_scenario_name_not_set_ = 0;
    int MetricsScenario_scenario_name_unknown = 1;

    int aic_v2_MetricsScenario_scenario_name_load_aic_web = 2;

    int application_performance_v2_MetricsScenario_scenario_name_aic_load_time = 4;
    int application_performance_v2_MetricsScenario_scenario_name_join_meeting = 3;
    int application_performance_v2_MetricsScenario_scenario_name_waiting_experience = 5;

    /**
     * The tour series are numbered one 6, two 7, three 8, although they are declared out of that
     * order.
     */
    int zoom_docs_v2_MetricsScenario_scenario_name_paid_user_tours_series_one = 6;
    int zoom_docs_v2_MetricsScenario_scenario_name_paid_user_tours_series_three = 8;
    int zoom_docs_v2_MetricsScenario_scenario_name_paid_user_tours_series_two = 7;
}
