/*
 * Contract for a voicemail service that chat screens reach through the service bridge. Each chat
 * is keyed by callerId. The caller initializes resources, obtains and dismisses card views, and
 * queries items. It observes enablement, additions, deletions and playback state through Kotlin
 * flows, then releases the resources.
 */
package us.zoom.zphone.zpbx.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Triple;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import us.zoom.bridge.template.ServiceTemplate;

public interface IPbxVMBusinessService extends ServiceTemplate {

    /**
     * Playback states emitted by getVoicemailMediaStateFlow, numbered 0 to 3.
     */
    int VOICEMAIL_MEDIA_STATE_PLAYING = 0;
    int VOICEMAIL_MEDIA_STATE_PAUSE = 1;
    int VOICEMAIL_MEDIA_STATE_STOP = 2;
    int VOICEMAIL_MEDIA_STATE_LOADING = 3;

    /**
     * Source retention drops this marker at compile time, and with no members it adds no value
     * check; it only labels ints meant to hold one of the constants above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaState{

    }
    /**
     * 语音信箱是否开启
     */
    boolean isVoiceMailEnabled();


    /**
     * 语音信箱是否开启的Flow
     * @param callerId
     */
    SharedFlow<Boolean> getVoicemailEnableFlow(String callerId);


    /**
     * 返回语音信箱卡片View,需自行add卡片view
     *
     * @param callerId 聊天窗口唯一id（群或者1:1）
     * @param activity
     * @param vmNumber 语音信箱Number
     */
    View obtainCardView(String callerId, Activity activity, String vmNumber);

    /**
     * 移除某卡片view即其对应的数据
     *
     * @param callerId
     * @param vmNumber
     * @param cardView
     */
    void onVoicemailCardViewDismissed(String callerId, String vmNumber, View cardView);

    /**
     * 初始化语音信箱录音资源等资源
     *
     * @param activity
     * @param callerId
     */
    void initVMResource(Context activity, String callerId);

    /**
     * 释放语音信箱录音资源等资源数据
     *
     * @param callerId
     */
    void releaseVMResource(String callerId);

    /**
     * 获取该聊天的语音信箱数据
     *
     * @param callerId
     */
    boolean queryVoiceMailItem(String callerId);

    /**
     * Emits, per chat, a Triple of a string, a flag and a Bundle.
     */
    SharedFlow<Triple<String,Boolean,Bundle>> getOnVoicemailAddFlow(String callerId);

    /**
     * 刷新语音信箱状态
     * @param callerId
     */
    SharedFlow<String> getOnDeleteSharedFlow(String callerId);

    SharedFlow<Boolean> getPBXFunctionEnableFlow();

    /**
     *获取VoicemailMediaState改变StateFlow
     */
    StateFlow<Integer> getVoicemailMediaStateFlow(String callerId);

    /**
     * 停止播放中的语音信箱
     * @param vmId
     */
    void stopPlayVoicemail(String vmId);

    /**
     * Declared as Object, so callers must cast the result to the concrete manager type they
     * expect.
     */
    Object getChatVMManagerBySessionId(String sessionId);

    /**
     * SIP电话功能是否开通
     */
    boolean isSipPhoneEnabled();
}
