/*
 * Defines integer codes naming the service a metrics scenario belongs to, as interface constants.
 * Every value from 0 to 22 occurs once and 23 is the bound. Unlike the other scenario sets there
 * is no unknown or null marker, so 1 means meetings, not unknown.
 */
package com.belrozo.videobox.ptapp.mm.enums;

public interface ScenarioServiceName {
    int MetricsScenario_service_name_max_value_ = 23;
    int MetricsScenario_service_name_not_set_ = 0;
    int MetricsScenario_service_name_calendar = 2;
    int MetricsScenario_service_name_chat = 4;
    int MetricsScenario_service_name_meetings = 1;
    int MetricsScenario_service_name_phone = 3;
    int MetricsScenario_service_name_unify_webview = 7;
    int MetricsScenario_service_name_whiteboard = 6;
    int MetricsScenario_service_name_zoom_docs = 5;
    int aic_v2_MetricsScenario_service_name_aic = 8;
    /**
     * Prefixed entries repeat unprefixed ones under new numbers: chat is 4 unprefixed but 11 here,
     * and aic appears twice, as 8 under aic_v2 and 9 here. A service therefore matches by value
     * only.
     */
    int application_performance_v2_MetricsScenario_service_name_aic = 9;
    int application_performance_v2_MetricsScenario_service_name_calendar = 10;
    int application_performance_v2_MetricsScenario_service_name_chat = 11;
    int application_performance_v2_MetricsScenario_service_name_client = 12;
    int application_performance_v2_MetricsScenario_service_name_email = 13;
    int application_performance_v2_MetricsScenario_service_name_meetings = 14;
    int application_performance_v2_MetricsScenario_service_name_phone = 15;
    int application_performance_v2_MetricsScenario_service_name_search = 16;
    int application_performance_v2_MetricsScenario_service_name_spots = 17;
    int application_performance_v2_MetricsScenario_service_name_whiteboard = 18;
    int application_performance_v2_MetricsScenario_service_name_zoom_apps = 19;
    int application_performance_v2_MetricsScenario_service_name_zoom_docs = 20;
    int application_performance_v2_MetricsScenario_service_name_zoom_events = 21;
    int application_performance_v2_MetricsScenario_service_name_zoom_rooms = 22;
}
