/*
 * Stand-in for the Facebook Audience Network's Ad (the SDK is not served here and no ad network
 * is reached): the type the ad listeners are told about.
 */
package com.facebook.ads;

public interface Ad {
}
