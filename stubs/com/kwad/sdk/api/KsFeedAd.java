// Stand-in for the KS SDK's feed ad: a loaded ad that the host placed.
package com.kwad.sdk.api;

public class KsFeedAd {
}
