/*
 * Mutable holder for URL, name and token strings plus an enabled flag; the strings start null and
 * enabled starts false until setEnabled changes it.
 */
package com.belrozo.videobox.sidecar.model;


public class SidecarInfo {
    private String url;
    private String name;
    private String token;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Declared after its setter, which Java allows; the false initializer runs at construction.
     */
    private boolean enabled=false;

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }
    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }


}
