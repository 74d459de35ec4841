/*
 * Value holder for a remark: its id, text content, record category id and use time. The two
 * constructors differ only in the optional defaultsMask, which can force the id to 0. Equality and
 * hashing cover all four fields. Only id is mutable, so changing it also changes equals and
 * hashCode.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

public final class Remark {
    public int id;
    public final String content;
    public final int recordCatId;
    public final long useTime;

    // Bit 0 of defaultsMask makes the id fall back to 0.
    public Remark(int id, String content, int recordCatId, long useTime, int defaultsMask) {
        // Only bit 0 is read here: defaultsMask 3 or 1 sets id to 0, while 2 keeps the passed id.
        this.id = (defaultsMask & 1) != 0 ? 0 : id;
        this.content = content;
        this.recordCatId = recordCatId;
        this.useTime = useTime;
    }

    public Remark(int id, String content, int recordCatId, long useTime) {
        this.id = id;
        this.content = content;
        this.recordCatId = recordCatId;
        this.useTime = useTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Remark) {
            Remark other = (Remark) o;
            return id == other.id && Objects.equals(content, other.content) && recordCatId == other.recordCatId
                    && useTime == other.useTime;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Worked example: id 1, null content, recordCatId 2, useTime 0 gives (31 + 0) * 31 + 2 =
        // 963, then 963 * 31 + 0 = 29853; null content adds 0, matching equals, where two null
        // contents compare equal.
        int result = id * 31;
        result = (result + (content != null ? content.hashCode() : 0)) * 31 + recordCatId;
        return result * 31 + Long.hashCode(useTime);
    }

    @Override
    public String toString() {
        return "Remark(id=" + id + ", content=" + content + ", recordCatId=" + recordCatId + ", useTime="
                + useTime + ")";
    }
}
