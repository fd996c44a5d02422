// Stand-in for the Facebook Audience Network (an ad service is not rebuilt): a load error.
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
