/*
 * Fragment that shows one live statistics panel, overall, audio, video or share, chosen by a
 * string argument. onCreateView picks a layout, then a bind method finds that panel's views and
 * starts a java.util.Timer whose task posts a refresh to the main thread every 500 ms after a 250
 * ms delay. Each refresh pulls a fresh snapshot from CmmConfAppMgr, plus the conference context
 * and process memory for the overall panel, and writes formatted text and progress values into the
 * captured views. A single timer field is shared by all bind methods and is cancelled when the
 * view is created again and in onDestroy.
 */
package com.belrozo.videobox.conference.ui.statistic;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class StatisticDataFragment extends Fragment {
    /**
     * Log tag used when a panel's data snapshot comes back null.
     */
    private final String tag = "StatisticDataFragment";
    /**
     * Argument key whose string value selects the panel; onCreateView reads it from getArguments.
     */
    public static final String KEY_NAME = "INDEX_NAME";
    /**
     * Accepted values for KEY_NAME; each one picks a layout in getLayoutForType and a bind method
     * in onCreateView.
     */
    public static final String TYPE_OVERALL = "INDEX_OVER_ALL";
    public static final String TYPE_AUDIO = "INDEX_AUDIO";
    public static final String TYPE_VIDEO = "INDEX_VIDEO";
    public static final String TYPE_SHARE = "INDEX_SHARE";
    /**
     * The first refresh runs 250 ms after a panel is bound, then one every 500 ms until the timer
     * is cancelled.
     */
    private static final int INITIAL_DELAY_MS = 250;
    private static final int PERIOD_MS = 500;
    /**
     * Timer tasks run on the timer's own background thread, so each tick posts its view updates
     * through this main-looper handler, because Android views may only be changed on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only one timer is tracked: each bind method replaces it, onCreateView cancels the previous
     * one first and onDestroy cancels it for good.
     */
    private Timer timer;


    /**
     * Returns 0 for a null or empty type, and a non-empty unknown type falls back to the overall
     * layout. Video and share share the avs layout, which is why their bind methods look up the
     * same view IDs.
     */
    private int getLayoutForType(String type) {
        if (StringUtils.isEmptyOrNull(type)) {
            return 0;
        }
        int layout = R.layout.statistic_content_layout;
        if (type.equals(TYPE_OVERALL)) {
            layout = R.layout.statistic_content_layout;
        } else if (type.equals(TYPE_AUDIO)) {
            layout = R.layout.statistic_content_audio_layout;
        } else if (type.equals(TYPE_VIDEO)) {
            layout = R.layout.statistic_content_avs_layout;
        } else if (type.equals(TYPE_SHARE)) {
            layout = R.layout.statistic_content_avs_layout;
        }
        return layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays empty when there are no arguments; getString can still return null when the key is
        // absent, which the null check before dispatch covers.
        String fragmentType = "";
        Bundle args = getArguments();
        if (args != null) {
            fragmentType = args.getString(KEY_NAME);
        }
        View view = inflater.inflate(getLayoutForType(fragmentType), container, false);
        // Cancels a timer left by an earlier view of this fragment before the bind method
        // schedules a new one, so two timers are not updating views at the same time.
        if (timer != null) {
            timer.cancel();
        }
        // An unrecognised type binds nothing and starts no timer, leaving the inflated layout with
        // its static contents.
        if (fragmentType != null) {
            if (fragmentType.equals(TYPE_OVERALL)) {
                bindOverallPanel(view);
            } else if (fragmentType.equals(TYPE_AUDIO)) {
                bindAudioPanel(view);
            } else if (fragmentType.equals(TYPE_VIDEO)) {
                bindVideoPanel(view);
            } else if (fragmentType.equals(TYPE_SHARE)) {
                bindSharePanel(view);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer from scheduling further ticks; setting the field to null keeps later
        // cancel checks from touching a finished timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Views are looked up once here; the task captures them and rewrites them on every tick with
     * fresh data from CmmConfAppMgr and ConfInstMgr.
     */
    private void bindOverallPanel(View view) {
        TextView bandWidth = view.findViewById(R.id.panel_band_width);
        TextView networkType = view.findViewById(R.id.panel_network_type);
        TextView proxy = view.findViewById(R.id.panel_proxy);
        TextView connType = view.findViewById(R.id.panel_conn_type);
        TextView dataCenter = view.findViewById(R.id.panel_data_center);
        TextView encryption = view.findViewById(R.id.panel_encryption);
        TextView versionName = view.findViewById(R.id.panel_version_name);
        ProgressBar memoryProgress = view.findViewById(R.id.progress_memory);
        ProgressBar memoryZoomProgress = view.findViewById(R.id.progress_memory_zoom);
        TextView memoryZoomPss = view.findViewById(R.id.zoom_pss_memory);
        TextView appMemUsed = view.findViewById(R.id.occupy_memory_1);
        TextView deviceMemUsed = view.findViewById(R.id.occupy_memory_2);
        TextView deviceMemTotal = view.findViewById(R.id.total_memory);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfAppProtos.PanelOverallData data = CmmConfAppMgr.getInstance().getPanelOverallData();
                        // Missing data skips this whole tick, so the previous values stay on
                        // screen.
                        if (data == null) {
                            return;
                        }
                        int type = data.getNetWorkType();
                        // A code outside the listed cases matches nothing and keeps the text from
                        // the previous tick; the connection type switch below behaves the same.
                        switch (type) {
                            case 0:
                                networkType.setText("Wired LAN");
                                break;
                            case 1:
                                networkType.setText("WIFI");
                                break;
                            case 2:
                                networkType.setText("PPP");
                                break;
                            case 3:
                                networkType.setText("3G");
                                break;
                            case 4:
                                networkType.setText("Others");
                                break;
                            case -1:
                                networkType.setText("Unknown Network");
                                break;
                        }
                        String pAddr = data.getProxyAddr();
                        // A null or empty proxy address is shown as NA.
                        if (StringUtils.isEmptyOrNull(pAddr)) {
                            proxy.setText("NA");
                        } else {
                            proxy.setText(data.getProxyAddr());
                        }
                        int connectType = data.getConnectionType();
                        switch (connectType) {
                            case 0:
                                connType.setText("Cloud");
                                break;
                            case 1:
                                connType.setText("P2P");
                                break;
                            case -1:
                                connType.setText("unknown");
                                break;
                        }
                        // Both limits are divided by 1024 before display; for example an up limit
                        // of 2048000 shows as send 2000 kb/s.
                        String datastr = "send " + data.getBandwidthLimitUp() / 1024 + " kb/s" + " receive " + data.getBandwidthLimitDown() / 1024 + "kb/s";
                        bandWidth.setText(datastr + "");
                        // Total memory is converted from KB to MB, used memory is that total minus
                        // ZmDeviceUtils' available figure, and the bar shows used as a percent of
                        // total, e.g. 4096 total and 3072 used give 75.
                        float layer_2 = ZmDeviceUtils.getTotalMemorySizeInKB() / 1024.0f;
                        float layer_1 = layer_2 - ZmDeviceUtils.getAvailableMemory(VideoBoxApplication.getNonNullInstance());
                        memoryProgress.setProgress((int) (layer_1 * 100 / layer_2));

                        // Process PSS in MB as a percent of used device memory, truncated by the
                        // int cast; e.g. 300 against 3072 gives 9.
                        int memoryZoom = getMemoryUsageMb();
                        memoryZoomProgress.setProgress((int) (memoryZoom * 100 / layer_1));
                        memoryZoomPss.setText("zoom pss " + memoryZoom + " mb");
                        deviceMemUsed.setText(layer_1 + " mb");
                        appMemUsed.setText(layer_1 + " mb");

                        deviceMemTotal.setText("total " + layer_2 + " mb");

                        IDefaultConfContext conf = ConfInstMgr.getInstance().getDefaultConfContext();
                        // Data center and encryption text stay as they were while there is no
                        // default conference context.
                        if (conf != null) {
                            ArrayList<String> dcs = conf.getDcRegions();
                            // Region names are joined with single spaces and the trailing space is
                            // trimmed, so regions A and B display as A B.
                            StringBuilder st = new StringBuilder();
                            for (int i = 0; i < dcs.size(); i++) {
                                st.append(dcs.get(i) + " ");
                            }
                            dataCenter.setText(st.toString().trim());
                            int alg = conf.getConfEncryptionAlg();
                            // Codes 0, 1 and 2 get algorithm names; any other value shows NA.
                            if (alg == 1) {
                                encryption.setText("AES256");
                            } else if (alg == 2) {
                                encryption.setText("AES256_GCM");
                            } else if (alg == 0) {
                                encryption.setText("ALG_NONE");
                            } else {
                                encryption.setText("NA");
                            }
                        }

                        // The version is set only while the fragment is attached to an activity,
                        // and any exception from the lookup is swallowed so the updates already
                        // made in this tick stand.
                        try {
                            if (getActivity() != null) {
                                versionName.setText(AppUtils.getVersion());
                            }
                        } catch (Exception e) {
                            //to do nothing
                        }
                    }
                });
            }
        }, INITIAL_DELAY_MS, PERIOD_MS);
    }

    /**
     * Reads the audio snapshot on each tick and appends units to the raw values; a null snapshot
     * logs an error and leaves the previous values.
     */
    private void bindAudioPanel(View view) {
        TextView frequencyUpload = view.findViewById(R.id.frequency_send);
        TextView frequencyDown = view.findViewById(R.id.frequency_receive);
        TextView latencyUp = view.findViewById(R.id.latency_send);
        TextView latencyDown = view.findViewById(R.id.latency_receive);
        TextView jitterUp = view.findViewById(R.id.jitter_send);
        TextView jitterDown = view.findViewById(R.id.jitter_receive);
        TextView packetLossUp = view.findViewById(R.id.packet_loss_send);
        TextView packetLossDown = view.findViewById(R.id.packet_loss_receive);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfAppProtos.PanelAudioData audioData = CmmConfAppMgr.getInstance().getConfAudioData();
                        if (audioData != null) {
                            frequencyUpload.setText(audioData.getFrequencySend() + "khz");
                            frequencyDown.setText(audioData.getFrequencyRecv() + "khz");
                            latencyUp.setText(audioData.getLatencySend() + "ms");
                            latencyDown.setText(audioData.getLatencyRecv() + "ms");
                            jitterUp.setText(audioData.getJitterSend() + "ms");
                            jitterDown.setText(audioData.getJitterRecv() + "ms");
                            // Multiplying by 100 and then dividing by 100f gives back the same
                            // value as a float, so Math.round yields the nearest whole number,
                            // e.g. 2.6 shows as 3%.
                            packetLossUp.setText(Math.round(audioData.getPacketlossSend() * 100 / 100f) + "%");
                            packetLossDown.setText(Math.round(audioData.getPacketlossSend() * 100 / 100f) + "%");
                        } else {
                            Logger2.error(tag, "get audio data meet error conf audio data is null");
                        }
                    }
                });
            }
        }, INITIAL_DELAY_MS, PERIOD_MS);
    }

    /**
     * Same polling pattern as the audio panel but with video data; packet loss is shown as the raw
     * value, with no rounding and no percent sign.
     */
    private void bindVideoPanel(View view) {
        TextView latencyUp = view.findViewById(R.id.latency_send);
        TextView latencyDown = view.findViewById(R.id.latency_receive);
        TextView jitterUp = view.findViewById(R.id.jitter_send);
        TextView jitterDown = view.findViewById(R.id.jitter_receive);
        TextView packetLossUp = view.findViewById(R.id.packet_loss_send);
        TextView packetLossDown = view.findViewById(R.id.packet_loss_receive);
        TextView resolutionUp = view.findViewById(R.id.resolution_send);
        TextView resolutionDown = view.findViewById(R.id.resolution_receive);
        TextView frameUp = view.findViewById(R.id.frame_per_second_send);
        TextView frameDown = view.findViewById(R.id.frame_per_second_receive);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfAppProtos.PanelVideoASData videoData = CmmConfAppMgr.getInstance().getConfVideoData();
                        if (videoData != null) {
                            latencyUp.setText(videoData.getLatencySend() + "ms");
                            latencyDown.setText(videoData.getLatencyRecv() + "ms");
                            jitterUp.setText(videoData.getJitterSend() + "ms");
                            jitterDown.setText(videoData.getJitterRecv() + "ms");
                            packetLossUp.setText(videoData.getPacketlossSend() + "");
                            packetLossDown.setText(videoData.getPacketlossRecv() + "");
                            int resUp = videoData.getResolutionSend();
                            // Resolution is packed with width in the low 16 bits and height in the
                            // bits above; e.g. 0x02D00500 gives width 1280 and height 720, shown
                            // as 1280*720.
                            int width = resUp & 0xffff;
                            int height = (resUp >> 16);
                            resolutionUp.setText(width + "*" + height);

                            int resDown = videoData.getResolutionReceive();
                            width = resDown & 0xffff;
                            height = (resDown >> 16);
                            resolutionDown.setText(width + "*" + height);
                            frameUp.setText(videoData.getFpsSend() + "fps");
                            frameDown.setText(videoData.getFpsReceive() + "fps");
                        } else {
                            Logger2.error(tag, "get video data meet error conf video data is null");
                        }
                    }
                });
            }
        }, INITIAL_DELAY_MS, PERIOD_MS);
    }

    /**
     * Mirrors bindVideoPanel with share data, except that packet loss is rounded and given a
     * percent sign as in the audio panel.
     */
    private void bindSharePanel(View view) {
        TextView latencyUp = view.findViewById(R.id.latency_send);
        TextView latencyDown = view.findViewById(R.id.latency_receive);
        TextView jitterUp = view.findViewById(R.id.jitter_send);
        TextView jitterDown = view.findViewById(R.id.jitter_receive);
        TextView packetLossUp = view.findViewById(R.id.packet_loss_send);
        TextView packetLossDown = view.findViewById(R.id.packet_loss_receive);
        TextView resolutionUp = view.findViewById(R.id.resolution_send);
        TextView resolutionDown = view.findViewById(R.id.resolution_receive);
        TextView frameUp = view.findViewById(R.id.frame_per_second_send);
        TextView frameDown = view.findViewById(R.id.frame_per_second_receive);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfAppProtos.PanelVideoASData shareData = CmmConfAppMgr.getInstance().getConfShareData();
                        if (shareData != null) {
                            latencyUp.setText(shareData.getLatencySend() + "ms");
                            latencyDown.setText(shareData.getLatencyRecv() + "ms");
                            jitterUp.setText(shareData.getJitterSend() + "ms");
                            jitterDown.setText(shareData.getJitterRecv() + "ms");
                            packetLossUp.setText(Math.round(shareData.getPacketlossSend() * 100 / 100f) + "%");
                            packetLossDown.setText(Math.round(shareData.getPacketlossRecv() * 100 / 100f) + "%");
                            // Same packing as in the video panel: the low 16 bits hold the width,
                            // the upper bits the height.
                            int resUp = shareData.getResolutionSend();
                            int width = resUp & 0xffff;
                            int height = (resUp >> 16);
                            resolutionUp.setText(width + "*" + height);

                            int resDown = shareData.getResolutionReceive();
                            width = resDown & 0xffff;
                            height = (resDown >> 16);
                            resolutionDown.setText(width + "*" + height);
                            frameUp.setText(shareData.getFpsSend() + "fps");
                            frameDown.setText(shareData.getFpsReceive() + "fps");
                        } else {
                            Logger2.error(tag, "get share data meet conf share data == null");
                        }
                    }
                });
            }
        }, INITIAL_DELAY_MS, PERIOD_MS);
    }

    /**
     * Returns this process's total PSS in MB, or 0 when there is no context, no activity service,
     * or the query does not return exactly one entry.
     */
    private int getMemoryUsageMb() {
        if (getContext() == null) {
            return 0;
        }
        Object obj = getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (obj == null) {
            return 0;
        }
        if (getContext().getSystemService(Context.ACTIVITY_SERVICE) instanceof ActivityManager) {
            ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return 0;
            }
            // Only the current process id is queried, so a usable answer holds exactly one entry.
            Debug.MemoryInfo[] memInfo = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
            if (memInfo != null && memInfo.length == 1) {
                Debug.MemoryInfo memoryInfo = memInfo[0];
                if (memoryInfo == null) {
                    return 0;
                }
                // getTotalPss reports kilobytes, and integer division by 1024 gives whole MB, e.g.
                // 307200 becomes 300.
                int memZoom = memoryInfo.getTotalPss() / 1024;
                return memZoom;
            }
        }

        return 0;
    }

}
