/*
 * Contract for values that feed their content into a MessageDigest and redeclare equals and
 * hashCode.
 */
package dalvivan.me.lightbookkeeping;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Digestible {
    /**
     * UTF-8 charset
     */
    Charset UTF_8 = Charset.forName("UTF-8");

    void update(MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
