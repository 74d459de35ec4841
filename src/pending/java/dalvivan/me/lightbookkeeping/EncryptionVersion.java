/*
 * Maps the two AES version numbers, 1 and 2, to enum constants and back.
 */
package dalvivan.me.lightbookkeeping;

import net.lingala.zip4j.exception.ZipException;

public enum EncryptionVersion {
    ONE(1),
    TWO(2);
    
    private int versionNumber;

    private EncryptionVersion(int i) {
        this.versionNumber = i;
    }

    /**
     * Scans both constants in order. Any number other than 1 or 2 throws ZipException rather than
     * returning null.
     */
    public static EncryptionVersion getFromVersionNumber(int i) throws ZipException {
        for (EncryptionVersion version : values()) {
            if (version.versionNumber == i) {
                return version;
            }
        }
        throw new ZipException("Unsupported Aes version");
    }

    public int getVersionNumber() {
        return this.versionNumber;
    }
}
