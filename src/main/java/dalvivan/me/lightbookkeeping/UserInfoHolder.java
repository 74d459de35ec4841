/*
 * Mutable holder of user profile strings plus a map of extra string pairs, with no logic.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Map;

public class UserInfoHolder {
    public String avatarUrl;
    public String email;
    public Map<String, String> extras;
    public String nickname;
    public String phone;
    public String token;
    public String userId;
}
