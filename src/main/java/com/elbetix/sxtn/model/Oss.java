/*
 * Holds an ossDomain string, with a package-visible field, getter and setter.
 */
package com.elbetix.sxtn.model;

public class Oss {
    String ossDomain;

    public String getOssDomain() {
        return ossDomain;
    }

    public void setOssDomain(String ossDomain) {
        this.ossDomain = ossDomain;
    }
}
