/*
 * Bridges real-name SMS verification events from SDKCustomEventHandler to registered SmsListener
 * objects, and exposes lookups backed by RealNameAuthHelper and the current conference context.
 * The constructor registers sdkListener. Each incoming event takes a snapshot of the listeners,
 * fetches the matching handler from RealNameAuthHelper at that moment and passes it on with the
 * result. The supported-country list stays empty until the first need-real-name notification
 * arrives, which replaces it.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.data.ListenerList;
import us.zoom.core.interfaces.IListener;
import us.zoom.internal.event.SDKCustomEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.RealNameAuthHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.sdk.IZoomRetrieveSMSVerificationCodeHandler;
import us.zoom.sdk.IZoomVerifySMSVerificationCodeHandler;
import us.zoom.sdk.SmsListener;
import us.zoom.sdk.SmsService;
import us.zoom.sdk.ZoomSDKCountryCode;

public class SmsServiceImpl implements SmsService {
    /**
     * Every event casts each entry to SmsListener, so only listeners added through addListener
     * should be stored here.
     */
    private ListenerList listeners = new ListenerList();

    /**
     * Cache of the last country list received, replaced in place by each need-real-name
     * notification; callers only ever get copies.
     */
    private List<ZoomSDKCountryCode> countryCodes = new ArrayList<>();

    public SmsServiceImpl() {
        // Instance field initializers run before the constructor body, so sdkListener is already
        // built here even though it is declared further down.
        SDKCustomEventHandler.getInstance().addListener(sdkListener);
    }

    @Override
    public void addListener(SmsListener smsListener) {
        this.listeners.add(smsListener);
    }

    @Override
    public boolean enableZoomAuthRealNameMeetingUIShown(boolean enable) {
        // The flag is both persisted and pushed to the helper, and the method reports true
        // whatever happens.
        PreferenceUtil.saveBooleanValue("sdk_enable_zoomauthrealname_meetingui_shown", enable);
        RealNameAuthHelper.getInstance().setMeetingUIShown(enable);
        return true;
    }

    @Override
    public IZoomVerifySMSVerificationCodeHandler getReVerifySMSVerificationCodeHandler() {
        return RealNameAuthHelper.getInstance().getVerifySMSHandler();
    }

    @Override
    public String getRealNameAuthPrivacyURL() {
        // Both missing-state cases return an empty string rather than null, so callers can use the
        // result without a null check.
        if (!MeetingStateHelper.hasConfInst()) {
            return "";
        }
        CmmConfContext context = ConfInstMgr.getInstance().getBaseDefaultConfInst().getConfContext();
        if (context == null) {
            return "";
        }
        return context.getRealNameAuthPrivacyURL();
    }

    @Override
    public IZoomRetrieveSMSVerificationCodeHandler getResendSMSVerificationCodeHandler() {
        return RealNameAuthHelper.getInstance().getRetrieveSMSHandler();
    }

    @Override
    public List<ZoomSDKCountryCode> getSupportPhoneNumberCountryList() {
        // A fresh copy is returned, so a caller clearing or editing its list leaves the cache
        // untouched.
        List<ZoomSDKCountryCode> countryCodes = new ArrayList<>();
        countryCodes.addAll(this.countryCodes);
        return countryCodes;
    }

    @Override
    public void removeListener(SmsListener smsListener) {
        this.listeners.remove(smsListener);
    }

    @Override
    public boolean setDefaultCellPhoneInfo(String countrycode, String phonenumber) {
        return RealNameAuthHelper.getInstance().setDefaultCellPhoneInfo(countrycode, phonenumber);
    }

    private SDKCustomEventHandler.ISDKCustomEventHandlerListener sdkListener = new SDKCustomEventHandler.SimpleSDKCustomEventHandlerListener() {
        @Override
        public void onNeedRealNameAuthMeetingNotification(ArrayList<MeetingInfoProtos.CountryCode> countryCodes, String errorMessage) {
            // Listeners are snapshotted before the conversion, so one added or removed during
            // dispatch does not change this round.
            IListener[] listeners = SmsServiceImpl.this.listeners.getAll();
            List<ZoomSDKCountryCode> list = new ArrayList<>();
            // A null country list gives an empty list, which also empties the cache below.
            if (countryCodes != null) {
                for (MeetingInfoProtos.CountryCode countryCode : countryCodes) {
                    ZoomSDKCountryCode code = new ZoomSDKCountryCode(countryCode.getId(), countryCode.getName(), countryCode.getCode(), countryCode.getNumber());
                    list.add(code);
                }
            }
            // The cached list is cleared and refilled rather than reassigned, so the field always
            // refers to the same list object.
            SmsServiceImpl.this.countryCodes.clear();
            SmsServiceImpl.this.countryCodes.addAll(list);
            // The retrieve handler is looked up once per event and handed to every listener
            // together with the converted list.
            IZoomRetrieveSMSVerificationCodeHandler handler = RealNameAuthHelper.getInstance().getRetrieveSMSHandler();
            if (listeners != null && listeners.length > 0) {
                for (IListener listener : listeners) {
                    ((SmsListener) listener).onNeedRealNameAuthMeetingNotification(list, errorMessage, handler);
                }
            }
        }

        @Override
        public void onRequestRealNameAuthSMSNotification(int returnValue) {
            // A request-SMS result is forwarded as a retrieve-result callback, paired with the
            // verify handler for the next step.
            IListener[] listeners = SmsServiceImpl.this.listeners.getAll();
            IZoomVerifySMSVerificationCodeHandler handler = RealNameAuthHelper.getInstance().getVerifySMSHandler();
            if (listeners != null && listeners.length > 0) {
                for (IListener listener : listeners) {
                    ((SmsListener) listener).onRetrieveSMSVerificationCodeResultNotification(RealNameAuthHelper.toRetrieveResult(returnValue), handler);
                }
            }
        }

        @Override
        public void onVerifySMSCodeResultNotification(int returnValue) {
            // Verify results carry no handler; only the converted result code is passed on.
            IListener[] listeners = SmsServiceImpl.this.listeners.getAll();
            if (listeners != null && listeners.length > 0) {
                for (IListener listener : listeners) {
                    ((SmsListener) listener).onVerifySMSVerificationCodeResultNotification(RealNameAuthHelper.toVerifyResult(returnValue));
                }
            }
        }
    };
}
