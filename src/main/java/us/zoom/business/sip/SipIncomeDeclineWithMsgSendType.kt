/*
 * Lists three choices as enum constants: disabled, chat or SMS.
 */
package us.zoom.business.sip

enum class SipIncomeDeclineWithMsgSendType {
    DISABLE,
    CHAT,
    SMS
}
