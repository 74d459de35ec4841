// Stand-in for com.thegrizzlylabs.sardineandroid.impl.SardineException of sardine-android (not
// served by the registry): an IOException carrying the HTTP status of a failed WebDAV request.
package com.thegrizzlylabs.sardineandroid.impl;

import java.io.IOException;

public class SardineException extends IOException {
    private final int statusCode;
    private final String responsePhrase;

    public SardineException(String msg, int statusCode, String responsePhrase) {
        super(msg);
        this.statusCode = statusCode;
        this.responsePhrase = responsePhrase;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponsePhrase() {
        return responsePhrase;
    }

    @Override
    public String getMessage() {
        return super.getMessage() + " (" + statusCode + " " + responsePhrase + ")";
    }
}
