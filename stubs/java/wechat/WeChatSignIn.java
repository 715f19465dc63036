/* Stand-in for WeChat sign-in, a sign-in service that cannot be had here (no WeChat app, no WeChat account):
 * every request answers "not signed in" (null). Only a test's own call to setNextProfileForTest gives the next
 * request a WeChat profile, keyed as WeChat's user info (openid, nickname, headimgurl). */
package wechat;

import org.json.JSONObject;

public class WeChatSignIn {

    /** The profile the next request answers; used once, then "not signed in" again. */
    private static JSONObject nextProfile;

    public static synchronized void setNextProfileForTest(JSONObject profile) {
        nextProfile = profile;
    }

    /** The signed-in user's WeChat profile, or null when the user is not signed in. */
    public static synchronized JSONObject requestProfile() {
        JSONObject profile = nextProfile;
        nextProfile = null;
        return profile;
    }
}
