// Stand-in for com.huawei.hms.support.api.push.TokenResult (Huawei HMS, not served by Maven Central):
// the answer to a token request; the token itself comes to the app's PushReceiver.onToken.
package com.huawei.hms.support.api.push;

public class TokenResult {
}
