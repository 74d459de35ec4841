// Stand-in for com.thegrizzlylabs.sardineandroid.model.Propfind of sardine-android (not served
// by the registry): the body of a WebDAV PROPFIND request; only allprop is supported.
package com.thegrizzlylabs.sardineandroid.model;

public class Propfind {
    private Allprop allprop;

    public Allprop getAllprop() {
        return allprop;
    }

    public void setAllprop(Allprop allprop) {
        this.allprop = allprop;
    }
}
