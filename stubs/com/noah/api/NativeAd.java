// Stand-in for the Noah SDK's feed ad: a loaded ad that the host placed.
package com.noah.api;

public class NativeAd {
}
