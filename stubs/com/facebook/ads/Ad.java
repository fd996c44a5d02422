// Stand-in for the Facebook Audience Network (an ad service is not rebuilt): any ad.
package com.facebook.ads;

public interface Ad {
}
