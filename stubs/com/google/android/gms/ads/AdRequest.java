/* Stand-in for the Google Mobile Ads request type, which ServerManager only declares. */
package com.google.android.gms.ads;

public class AdRequest {
}
