/* Stand-in for StartApp's Ad: no ad network is reachable here. */
package com.startapp.sdk.adsbase;

public class Ad {
}
