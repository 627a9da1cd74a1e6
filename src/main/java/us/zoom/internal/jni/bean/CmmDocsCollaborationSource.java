/*
 * Plain holder of one docs collaboration source, in the form native docs lookups return it.
 */
package us.zoom.internal.jni.bean;

public class CmmDocsCollaborationSource {
    public long presenterID;
    public String presenterName;
    public String title;
    public String docsID;
    public String url;
    public long docsSourceID;
    public long serialNumber;
}
