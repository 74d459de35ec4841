/*
 * Immutable record of one backup entry: its display name, its modification time and its path.
 * equals and hashCode both use all three fields, so two entries count as equal only when every
 * field matches.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

public final class BackupWebDavFile {
    public final String displayName;
    public final long modifyTime;
    public final String path;

    public BackupWebDavFile(String displayName, long modifyTime, String path) {
        super();
        // Kotlin's checks throw on a null displayName or path, so both strings are non-null once
        // built; modifyTime is a primitive and takes any long.
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(path, "path");
        this.displayName = displayName;
        this.modifyTime = modifyTime;
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof BackupWebDavFile) {
                BackupWebDavFile file = (BackupWebDavFile) other;
                if(Intrinsics.areEqual(this.displayName, file.displayName)
                        && this.modifyTime == file.modifyTime
                        && Intrinsics.areEqual(this.path, file.path)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.displayName;
        // Hash is (name*31 + timeHash)*31 + pathHash over the same fields equals compares, so
        // equal entries hash equally; overflow wraps silently.
        int result = ((name != null ? name.hashCode() : 0) * 31 + Long.hashCode(this.modifyTime)) * 31;
        String path = this.path;
        return result + (path != null ? path.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BackupWebDavFile(displayName=" + this.displayName + ", modify=" + this.modifyTime + ", path=" + this.path + ")";
    }
}
