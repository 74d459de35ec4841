/*
 * An immutable pair of a numeric email verification code and a long timestamp, with value-based
 * equality, hashing and a readable string form.
 */
package dalvivan.me.lightbookkeeping;

public final class EmailVerifyCode {
    public final int code;
    public final long time;

    public EmailVerifyCode(int code, long time) {
        this.code = code;
        this.time = time;
    }

    public int hashCode() {
        // Both fields feed the hash, so equal objects always hash alike; for example, code 5 and
        // time 0 give 5*31+0 = 155.
        return (code * 31) + Long.hashCode(time);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EmailVerifyCode) {
                EmailVerifyCode emailVerifyCode = (EmailVerifyCode) obj;
                return code == emailVerifyCode.code && time == emailVerifyCode.time;
            }
            return false;
        }
        return true;
    }

    public String toString() {
        return StringConcat.finish(StringConcat.builder("EmailVerifyCode(code=").append(code).append(", time="), time, ")");
    }
}
