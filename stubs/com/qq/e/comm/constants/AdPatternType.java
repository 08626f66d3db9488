// Stand-in for the GDT SDK's ad pattern types.
package com.qq.e.comm.constants;

public final class AdPatternType {
    public static final int NATIVE_VIDEO = 2;
}
