package com.qualalor.oncallformkit.models

/**
 * A null form or null pages gives false rather than throwing.
 */
internal fun Form?.hasSignature(): Boolean {
  return this?.pages?.flatten()?.map { it.formType }?.contains(FormComponentType.signature) ?: false
}

/**
 * Outstanding only while unsigned and the signer has permission.
 */
internal fun SignatureRequirement.isOutstanding() =
  signature == null && hasSigningPermission

internal fun Form?.getOutstandingSignatures() =
  this?.signatureRequirements?.filter { it.isOutstanding() } ?: listOf()

/**
 * A null form yields an empty list, so false.
 */
internal fun Form?.hasOutstandingSignature() =
  this.getOutstandingSignatures().isNotEmpty()
