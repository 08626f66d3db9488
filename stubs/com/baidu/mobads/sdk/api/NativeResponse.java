// Stand-in for the Baidu SDK's self-rendered feed ad: a loaded ad that the host placed.
package com.baidu.mobads.sdk.api;

public class NativeResponse {
}
