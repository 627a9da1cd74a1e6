package com.belrozo.videobox;

/**
 * The value carried by the cloud-recording full-storage event to CmrFullStorageDialog. No producer
 * in the tree shows its fields, so none are declared here.
 */
public class DigestUtils {
}
