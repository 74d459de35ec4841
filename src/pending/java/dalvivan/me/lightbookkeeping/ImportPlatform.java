/*
 * Holds the figures for one import from a platform: an id, the platform name, counts of imported
 * records and categories, and when it ran. Two constructors build it, one of which can zero chosen
 * fields through a bit mask. Equality, hashing and the text form all use the same five fields.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

public final class ImportPlatform {
    /**
     * Left non-final, as are the two counts, so they can be set after construction; platform and
     * importTime cannot.
     */
    public int id;

    public final String platform;

    public int importRecordCount;

    public int importCategoryCount;

    public final long importTime;

    /**
     * Bits set in {@code defaultsMask} replace the matching argument with 0:
     * 1 for {@code id}, 4 for {@code importRecordCount}, 8 for {@code importCategoryCount}.
     */
    public ImportPlatform(
            int id,
            String platform,
            int importRecordCount,
            int importCategoryCount,
            long importTime,
            int defaultsMask) {
        // Each bit is tested on its own, so a defaultsMask of 12 zeroes both counts but keeps the
        // given id.
        this.id = (defaultsMask & 1) != 0 ? 0 : id;
        this.platform = platform;
        this.importRecordCount = (defaultsMask & 4) != 0 ? 0 : importRecordCount;
        this.importCategoryCount = (defaultsMask & 8) != 0 ? 0 : importCategoryCount;
        this.importTime = importTime;
    }

    public ImportPlatform(
            int id,
            String platform,
            int importRecordCount,
            int importCategoryCount,
            long importTime) {
        this.id = id;
        this.platform = platform;
        this.importRecordCount = importRecordCount;
        this.importCategoryCount = importCategoryCount;
        this.importTime = importTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImportPlatform)) {
            return false;
        }
        ImportPlatform other = (ImportPlatform) o;
        // A null o fails the instanceof test and gives false; Objects.equals lets two null
        // platforms match.
        return id == other.id
                && Objects.equals(platform, other.platform)
                && importRecordCount == other.importRecordCount
                && importCategoryCount == other.importCategoryCount
                && importTime == other.importTime;
    }

    @Override
    public int hashCode() {
        // Folds the fields equals compares, in the same order, so equal objects hash alike; int
        // overflow simply wraps.
        int result = id * 31;
        result = (result + (platform != null ? platform.hashCode() : 0)) * 31 + importRecordCount;
        result = result * 31 + importCategoryCount;
        return result * 31 + Long.hashCode(importTime);
    }

    @Override
    public String toString() {
        // Prints like ImportPlatform(id=1, platform=p, importRecordCount=2, importCategoryCount=0,
        // importTime=5).
        return new StringBuilder("ImportPlatform(id=").append(id)
                .append(", platform=").append(platform)
                .append(", importRecordCount=").append(importRecordCount)
                .append(", importCategoryCount=").append(importCategoryCount)
                .append(", importTime=").append(importTime)
                .append(")")
                .toString();
    }
}
