/*
 * Works out the major version once, at class load, with three steps in order: split parsing, a
 * leading-digits scan, then the fixed default.
 */
package dalvivan.me.lightbookkeeping;

/**
 * Major version of the running Java, read from the "java.version" property; 6 when it can't be parsed.
 */
public final class JavaVersion {

    public static final int majorVersion;

    static {
        String javaVersion = System.getProperty("java.version");

        int version;
        try {
            String[] parts = javaVersion.split("[._]");
            version = Integer.parseInt(parts[0]);
            // Legacy 1.x strings use their second part, so "1.8.0_292" splits into 1, 8, 0 and 292
            // and gives 8, while "17.0.2" gives 17.
            if (version == 1 && parts.length > 1) {
                version = Integer.parseInt(parts[1]);
            }
        } catch (NumberFormatException e) {
            version = -1;
        }

        if (version == -1) {
            try {
                StringBuilder majorVersion = new StringBuilder();
                // Keeps only the leading digits, so "9-ea", which failed the split parse, gives 9.
                // A string that starts with a non-digit leaves the builder empty, parseInt fails,
                // and the version stays -1.
                for (int i = 0; i < javaVersion.length(); i++) {
                    char next = javaVersion.charAt(i);
                    if (Character.isDigit(next)) {
                        majorVersion.append(next);
                    } else {
                        break;
                    }
                }
                version = Integer.parseInt(majorVersion.toString());
            } catch (NumberFormatException e) {
                version = -1;
            }
        }

        if (version == -1) {
            version = 6;
        }

        majorVersion = version;
    }
}
