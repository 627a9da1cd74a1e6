/*
 * Holds one emergency or nomadic location record as mutable fields. The record is filled from
 * either a nomadic-location proto or an emergency-address proto, and is then read or changed
 * through plain getters and setters. The two constructors fill different fields. The nomadic one
 * sets GPS, IP, BSSID, emergency number, both type codes and the address detail. The
 * emergency-address one sets status info and the flat address parts. Any field the chosen
 * constructor does not set stays null, and the two Int type codes stay -1.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import com.belrozo.videobox.ptapp.PhoneProtos

class EmergencyAddressInfo {

    private var mAddrId: String? = null
    /**
     * -1 means no source type was supplied; it is also kept whenever the emergency-address
     * constructor is used, because that constructor never assigns this field.
     */
    private var mAddrFromType: Int = -1
    private var mAddr: String? = null
    private var mGpsLatitude: String? = null
    private var mGpsLongitude: String? = null
    private var mIp: String? = null
    private var mPrivateIp: String? = null
    private var mEmergencyNumber: String? = null
    private var mBssid: String? = null
    private var mAddrType: Int = -1

    private var mCountry: String? = null
    private var mState: String? = null
    private var mCity: String? = null
    private var mAddressLine1: String? = null
    private var mAddressLine2: String? = null
    private var mZipCode: String? = null
    private var mStatusInfo: String? = null

    /**
     * Every read is null-safe, so a null proto yields all strings null and both type codes -1.
     * Country, state, city, both address lines and zip come from the nested addrDetail; if only
     * addrDetail is null, those six stay null while the top-level fields are still copied.
     * mStatusInfo is never set here.
     */
    constructor(nomadicInfo: PhoneProtos.CmmSIPCallNomadicLocation?) {
        mAddrId = nomadicInfo?.addrId
        mAddr = nomadicInfo?.addr
        mGpsLatitude = nomadicInfo?.gpsLatitude
        mGpsLongitude = nomadicInfo?.gpsLongtitude
        mIp = nomadicInfo?.ip
        mPrivateIp = nomadicInfo?.privateIp
        mAddrFromType = nomadicInfo?.addrFromType ?: -1
        mEmergencyNumber = nomadicInfo?.emgencyNumber
        mAddrType = nomadicInfo?.addrType ?: -1
        mBssid = nomadicInfo?.bssid
        mCountry = nomadicInfo?.addrDetail?.country
        mState = nomadicInfo?.addrDetail?.state
        mCity = nomadicInfo?.addrDetail?.city
        mAddressLine1 = nomadicInfo?.addrDetail?.addressLine1
        mAddressLine2 = nomadicInfo?.addrDetail?.addressLine2
        mZipCode = nomadicInfo?.addrDetail?.zipCode
    }


    /**
     * A null proto leaves every field null. GPS, IP, private IP, BSSID, emergency number and both
     * type codes are never assigned here, so they stay null or -1 until a setter is called.
     */
    constructor(emergencyAddr: PhoneProtos.CmmSIPEmergencyAddressProto?) {
        mAddrId = emergencyAddr?.addrId
        mAddr = emergencyAddr?.address
        mStatusInfo = emergencyAddr?.statusInfo
        mCountry = emergencyAddr?.country
        mZipCode = emergencyAddr?.zipCode
        mState = emergencyAddr?.state
        mCity = emergencyAddr?.city
        mAddressLine1 = emergencyAddr?.addressLine1
        mAddressLine2 = emergencyAddr?.addressLine2
    }

    /**
     * The setters store values as given, with no validation, so null or empty strings are accepted
     * and replace what a constructor filled.
     */
    fun setAddrId(addrId: String?) {
        mAddrId = addrId
    }

    fun getAddrId(): String? {
        return mAddrId
    }

    fun setAddressLine1(addressLine1: String?) {
        mAddressLine1 = addressLine1
    }

    fun getAddr(): String? {
        return mAddr
    }

    fun getAddressLine1(): String? {
        return mAddressLine1
    }

    fun setCity(city: String?) {
        mCity = city
    }

    fun setCountry(country: String?) {
        mCountry = country
    }

    fun getCity(): String? {
        return mCity
    }

    fun getCountry(): String? {
        return mCountry
    }

    fun getIp(): String? {
        return mIp
    }

    fun getGpsLatitude(): String? {
        return mGpsLatitude
    }

    fun setPrivateIp(privateIp: String?) {
        mPrivateIp = privateIp
    }

    fun setState(state: String?) {
        mState = state
    }

    fun setStatusInfo(statusInfo: String?) {
        mStatusInfo = statusInfo
    }

    fun setZipCode(zipCode: String?) {
        mZipCode = zipCode
    }

    /**
     * Non-null only if the emergency-address constructor supplied it or setStatusInfo was called.
     */
    fun getStatusInfo(): String? {
        return mStatusInfo
    }

    fun getZipCode(): String? {
        return mZipCode
    }

    /**
     * Stays -1 for objects built from an emergency-address proto or a null nomadic proto, unless
     * setAddrFromType has been called since.
     */
    fun getAddrFromType(): Int {
        return mAddrFromType
    }

    fun setAddr(addr: String?) {
        mAddr = addr
    }

    fun getBssid(): String? {
        return mBssid
    }

    fun setIp(ipAdd: String?) {
        mIp = ipAdd
    }

    fun setGpsLatitude(latitude: String?) {
        mGpsLatitude = latitude
    }

    fun setGpsLongitude(longitude: String?) {
        mGpsLongitude = longitude
    }

    fun setEmergencyNumber(number: String?) {
        mEmergencyNumber = number
    }

    fun getGpsLongitude(): String? {
        return mGpsLongitude
    }

    fun getEmergencyNumber(): String? {
        return mEmergencyNumber
    }

    fun getPrivateIp(): String? {
        return mPrivateIp
    }

    fun getState(): String? {
        return mState
    }

    fun setAddrFromType(addrFromType: Int) {
        mAddrFromType = addrFromType
    }

    fun setAddrType(addrType: Int) {
        mAddrType = addrType
    }

    /**
     * Same -1 default as getAddrFromType, set only by the nomadic constructor or setAddrType.
     */
    fun getAddrType(): Int {
        return mAddrType
    }

    fun setAddressLine2(addressLine2: String?) {
        mAddressLine2 = addressLine2
    }

    fun setBssid(bssid: String?) {
        mBssid = bssid
    }

    fun getAddressLine2(): String? {
        return mAddressLine2
    }
}
