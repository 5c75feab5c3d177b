// Stand-in for the ad SDK's AdRequest, which no registry here serves: a request for an ad, no network.
package com.google.ads;

public class AdRequest {
    public void setTesting(boolean testing) {
    }
}
