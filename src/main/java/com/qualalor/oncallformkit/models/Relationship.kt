/*
 * Maps each relationship's JSON text to a constant and to the string resource used to show it.
 * When Gson reads a relationship, it matches the SerializedName text exactly, so "partner/spouse"
 * becomes PARTNER_SPOUSE. Gson gives null for any text that matches no constant, so callers may
 * receive a null relationship. Each constant carries its display string resource in textRes, so
 * showing a relationship needs no separate lookup table. A new relationship needs both a
 * SerializedName value and a string resource.
 */
package com.qualalor.oncallformkit.models

import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.qualalor.oncallformkit.R

enum class Relationship(@StringRes val textRes: Int) {

  /**
   * The JSON text uses lowercase words with spaces, while the constant uses uppercase with
   * underscores.
   */
  @SerializedName("adult guardian")
  ADULT_GUARDIAN(R.string.ocf_adult_guardian),

  @SerializedName("caregiver")
  CAREGIVER(R.string.ocf_caregiver),

  @SerializedName("conservator")
  CONSERVATOR(R.string.ocf_conservator),

  @SerializedName("emergency guardian")
  EMERGENCY_GUARDIAN(R.string.ocf_emergency_guardian),

  @SerializedName("legal guardian")
  LEGAL_GUARDIAN(R.string.ocf_legal_guardian),

  @SerializedName("parent guardian")
  PARENT_GUARDIAN(R.string.ocf_parent_guardian),

  @SerializedName("attorney")
  ATTORNEY(R.string.ocf_attorney),

  @SerializedName("child")
  CHILD(R.string.ocf_child),

  @SerializedName("clergy")
  CLERGY(R.string.ocf_clergy),

  @SerializedName("csw county")
  CSW_COUNTY(R.string.ocf_csw_county),

  @SerializedName("extended family")
  EXTENDED_FAMILY(R.string.ocf_extended_family),

  @SerializedName("ffa social worker")
  FFA_SOCIAL_WORKER(R.string.ocf_ffa_social_worker),

  @SerializedName("friend")
  FRIEND(R.string.ocf_friend),

  @SerializedName("healthcare provider")
  HEALTHCARE_PROVIDER(R.string.ocf_healthcare_provider),

  @SerializedName("partner/spouse")
  PARTNER_SPOUSE(R.string.ocf_partner_spouse),

  @SerializedName("personal representative")
  PERSONAL_REPRESENTATIVE(R.string.ocf_personal_representative),

  @SerializedName("sibling")
  SIBLING(R.string.ocf_sibling),

  @SerializedName("teacher")
  TEACHER(R.string.ocf_teacher),

  @SerializedName("tutor")
  TUTOR(R.string.ocf_tutor)
}
