package com.belrozo.videobox.mainboard;

/**
 *
 * 各个进程的类型定义
 */
public interface PROCESS_TYPE {
    /**
     * Values run in sequence from 0, and PROCESS_TYPE_MAX sits one past the last real type, so it
     * can serve as a count or an exclusive upper bound.
     */
    int PROCESS_TYPE_UNDEF            = 0;

    int PROCESS_TYPE_PT               = 1; ///<PT进程

    int PROCESS_TYPE_CONF             = 2; ///<Conf进程


    int PROCESS_TYPE_DS               = 3; ///<DS进程

    int PROCESS_TYPE_LOGGING          = 4; ///<日志进程

    int PROCESS_TYPE_VOICE            = 5; ///<声音进程

    int PROCESS_TYPE_TEAMS            = 6;

    int PROCESS_TYPE_PS               = 7;

    int PROCESS_TYPE_HUDDLE           = 8;

    int PROCESS_TYPE_ROOMS_ASSISTANT  = 9;

    int PROCESS_TYPE_CCI_VIDEO        = 10;

    int PROCESS_TYPE_VDI_PLUGIN       = 11;

    int PROCESS_TYPE_VDI_PLUGIN_MQTT  = 12;

    int PROCESS_TYPE_VDI_PLUGIN_LOGIN = 13;

    int PROCESS_TYPE_VDI_AV           = 14; /// vdi av

    int PROCESS_TYPE_VDI_PHONE        = 15; /// vdi phone

    int PROCESS_TYPE_VDI_CCI          = 16; /// vdi cci

    int PROCESS_TYPE_VDI_CCI_VIDEO    = 17; /// vdi cci video

    int PROCESS_TYPE_VDI_PT           = 18; /// vdi pt

    int  PROCESS_TYPE_LOG_SERVICE           = 19; ///Log Service

    int  PROCESS_TYPE_UPLOAD_MEM_LOG           = 20; ///Upload mem log 

    int  PROCESS_TYPE_UPLOAD_CRASH_DUMP           = 21; ///Upload crash dump

    int  PROCESS_TYPE_UPLOAD_FEEDBACK           = 22; ///Upload feedback

    int  PROCESS_TYPE_UPDATE_INSTALL_OPTION           = 23; ///update install option

    int  PROCESS_TYPE_INSTALL_DESKTOP_SHORTCUT           = 24; ///install desktop shortcut

    int  PROCESS_TYPE_INSTALL_MSI           = 25; ///install msi

    int  PROCESS_TYPE_MONITOR_RECOVER_ROOMS           = 26; ///monitor recover rooms

    int  PROCESS_TYPE_DECRYPT_LOGS           = 27; ///decrypt logs

    int  PROCESS_TYPE_CLEAN_TMP_FILE           = 28; ///clean the tmp file

    int  PROCESS_TYPE_EXTENSIONAL_JOB           = 29; ///extensional job

    int  PROCESS_TYPE_ROOM_SDK_TEST           = 30; ///roomsdk test

    int PROCESS_TYPE_UPDATE_SCHEDULE_TASK = 31;

    int PROCESS_TYPE_TRIGGER_AV_STAT_AUTOSAVE = 32;/// trigger av stat autosave

    int PROCESS_TYPE_HYBRID_CONF = 33;

    int PROCESS_TYPE_WEBVIEW2_AGENT = 34;

    int PROCESS_TYPE_CEF_AGENT = 35;

    /**
     * When adding a type, give it the next free value and keep this constant one greater than the
     * highest type.
     */
    int PROCESS_TYPE_MAX              = 36;///<最大进程类型
}
