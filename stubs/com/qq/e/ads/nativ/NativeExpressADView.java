// Stand-in for the GDT SDK's template (express) feed ad: a loaded ad that the host placed.
package com.qq.e.ads.nativ;

public class NativeExpressADView {
}
