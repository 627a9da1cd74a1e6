/*
 * Extension functions that copy fields from the location protobuf messages into this package's UI
 * types, one field per constructor argument, with no validation, defaulting or filtering.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * Each proto field is copied as is, so any empty string values reach EmergencyCallAddress
 * unchanged.
 */
fun PhoneProtos.CmmSIPAddressDetailProto.toEmergencyCallAddress() = EmergencyCallAddress(
    countryCode = countryCode,
    stateCode = stateCode,
    cityName = cityName,
    zipCode = zipCode,
    addressLine1 = addressLine1,
    addressLine2 = addressLine2,
    houseNumber = houseNumber,
    streetSuffix = streetSuffix,
    plusFour = plusFour,
    streetName = streetName,
    vatNumber = vatNumber
)

/**
 * The proto's vatNumberOption fills the vatNameOption parameter; this is the only field whose name
 * differs between the two types.
 */
fun PhoneProtos.CmmSIPCountryProto.toEmergencyCallCountry() = EmergencyCallCountry(
    supportVersion = supportVersion,
    isoCode = isoCode,
    countryName = countryName,
    stateOption = stateOption,
    cityOption = cityOption,
    zipOption = zipOption,
    vatNameOption = vatNumberOption,
    isCurrentVersionSupported = isCurrentVersionSupported
)

fun PhoneProtos.CmmSIPStateProto.toStateBean() = StateBean(
    stateId = stateId,
    isoCode = isoCode,
    stateName = stateName
)

fun PhoneProtos.CmmSIPCityProto.toEmergencyCallCity() = EmergencyCallCity(
    cityName = cityName
)
