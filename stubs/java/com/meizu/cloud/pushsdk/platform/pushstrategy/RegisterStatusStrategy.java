/* Stand-in for Meizu push's RegisterStatusStrategy: app id, key, package; registering does nothing. */
package com.meizu.cloud.pushsdk.platform.pushstrategy;

public class RegisterStatusStrategy {
    public String appId, appKey, strategyPackageName;

    public void process() {
    }
}
