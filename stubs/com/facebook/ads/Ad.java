// Stand-in for the audience-network ads SDK (no network): an ad handed to its listener.
package com.facebook.ads;

/** An ad, as its listener's events name it. */
public interface Ad {
}
