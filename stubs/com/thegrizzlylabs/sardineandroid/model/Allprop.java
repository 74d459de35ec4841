// Stand-in for com.thegrizzlylabs.sardineandroid.model.Allprop of sardine-android (not served by
// the registry): the <allprop/> element of a PROPFIND body.
package com.thegrizzlylabs.sardineandroid.model;

public class Allprop {
}
