/*
 * Encrypts or decrypts a byte array in place with RC4, keyed by a fixed string built into the
 * class. The keystream is XORed into the data, so running crypt twice on the same bytes restores
 * them.
 */
package dalvivan.me.lightbookkeeping;

public final class Rc4Cipher {

    public static class State {

        public final int[] s = new int[256];
        public int i;
        public int j;

    }

    public static byte[] crypt(byte[] data) {
        // A fresh state on every call restarts the keystream each time, so the output never
        // depends on earlier calls.
        State state = new State();

        for (int n = 0; n < 256; n++) {
            state.s[n] = n;
        }

        state.i = 0;
        state.j = 0;

        int key = 0;
        int swapIndex = 0;
        int index = 0;

        // Key scheduling: swapIndex adds the key character, the current entry and its own previous
        // value modulo 256, and then the two entries are swapped. The key position also wraps at
        // 256.
        while (index < 256) {
            try {
                char c = "QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK".charAt(key);
                int[] s = state.s;
                int temp = s[index];
                swapIndex = (c + temp + swapIndex) % 256;
                s[index] = s[swapIndex];
                s[swapIndex] = temp;

                key++;
                key = key % 256;

                index++;
            } catch (Exception ex) {
                // If charAt runs past the end of the key string, the exception discards the state
                // and crypt returns null instead of using a partly mixed permutation.
                state = null;
                break;
            }
        }

        if (state != null) {
            int i = state.i;
            int j = state.j;

            // Each byte advances i, adds s[i] into j and swaps the two entries. It is then XORed
            // with s[(s[i] + s[j]) % 256]. The input array itself is changed and returned, and a
            // null array throws NullPointerException here.
            for (int n = 0; n < data.length; n++) {
                i++;
                i = i % 256;
                int[] s = state.s;
                int temp = s[i];
                j = (j + temp) % 256;
                s[i] = s[j];
                s[j] = temp;
                int xorValue = (s[i] + temp) % 256;
                int pos = n;
                data[pos] ^= s[xorValue];
            }

            state.i = i;
            state.j = j;

            return data;
        } else {
            return null;
        }
    }

}
