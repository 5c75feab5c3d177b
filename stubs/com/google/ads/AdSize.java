// Stand-in for the ad SDK's AdSize, which no registry here serves: only the size CreditsView names.
package com.google.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
