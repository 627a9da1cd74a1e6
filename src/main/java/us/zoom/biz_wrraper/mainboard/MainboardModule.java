/*
 * Lifecycle contract for a mainboard business module: initialize from a ZmLoadParam, query or tear
 * down that state, and expose resource, config-data, ABI and tag accessors.
 */
package us.zoom.biz_wrraper.mainboard;

import com.belrozo.videobox.config.ConfigForVCode;
import com.belrozo.videobox.mainboard.module.ZmLoadParam;

import us.zoom.business.interfaces.BusinessModule;

public interface MainboardModule extends BusinessModule {
    void clear();

    byte[] getConfigDataRawId(boolean flag);

    String getRunningABI();

    String getTag();

    void initResources(ConfigForVCode configForVCode);

    void initialize(ZmLoadParam zmLoadParam);

    boolean isInitialized();

    void unInitialize();
}
