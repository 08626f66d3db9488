// Stand-in for the Baidu SDK's template (express) feed ad: a loaded ad that the host placed.
package com.baidu.mobads.sdk.api;

public class ExpressResponse {
}
