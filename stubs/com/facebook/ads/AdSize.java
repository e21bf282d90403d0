// Stand-in for the audience-network ads SDK (no network): the size of a banner.
package com.facebook.ads;

/** The size of an {@link AdView}. */
public enum AdSize {
    BANNER_HEIGHT_50
}
