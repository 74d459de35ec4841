/*
 * Derives AES key material from a password and salt with a PBKDF2-style HMAC loop of 1000 rounds,
 * expands a cipher key into its round-key schedule, and writes the per-block counter. deriveKey
 * returns one buffer sized for cipher key, MAC key and verifier, while expandKey copies just the
 * leading keyLength bytes of the key it is given. fillCounterBlock rewrites a caller-owned array
 * in place.
 */
package dalvivan.me.lightbookkeeping;

import net.lingala.zip4j.exception.ZipException;

public class AesKeyDerivation {

  public static byte[] deriveKey(byte[] salt, char[] password, KeyStrength strength, boolean handleSpecialChar) throws ZipException {

    int keyLength = strength.getKeyLength();
    int macLength = strength.getMacLength();
    // key, MAC key and the 2-byte password verifier
    int totalLength = keyLength + macLength + 2;

    byte[] pwBytes = IntegerExt.toPasswordBytes(password, handleSpecialChar);

    byte[] derivedKey = AesKeyDerivation.deriveKeyInternal(pwBytes, salt, totalLength);

    // This check fails only when the sum is zero, because deriveKeyInternal otherwise returns
    // exactly the asked length, and for zero it falls back to one hash length.
    if (derivedKey.length != totalLength) {
      throw new ZipException(String.format("Derived Key invalid for Key Length [%d] MAC Length [%d]",
          keyLength, macLength));
    }

    return derivedKey;
  }

  private static byte[] deriveKeyInternal(byte[] password, byte[] salt, int totalKeyLength) {

    HmacPrf mac = new HmacPrf();
    int iterations = 1000;
    mac.init(password);

    int keyLengthToUse = totalKeyLength;
    if (totalKeyLength == 0) {
      keyLengthToUse = mac.hashLength;
    }

    // l is the block count and r the bytes used from the last block; with a hash length of 20 and
    // 34 bytes asked, l is 2, r is 14, and the 40-byte buffer is cut to 34 below.
    int l = (int) Math.ceil((double) keyLengthToUse / (double) mac.hashLength);
    int r = keyLengthToUse - (l - 1) * mac.hashLength;
    byte[] derivedKey = new byte[l * mac.hashLength];
    int offset = 0;

    for (int i = 1; i <= l; i++) {
      byte[] f = new byte[mac.hashLength];
      byte[] u = new byte[salt.length + 4];

      System.arraycopy(salt, 0, u, 0, salt.length);

      // The block index follows the salt in big-endian order, so block 1 ends the input with 00 00
      // 00 01; later rounds MAC the previous output instead.
      u[u.length - 4] = (byte) (i / (256 * 256 * 256));
      u[u.length - 3] = (byte) (i / (256 * 256));
      u[u.length - 2] = (byte) (i / 256);
      u[u.length - 1] = (byte) i;

      for (int j = 0; j < iterations; j++) {
        // flush any cached input before finishing the MAC
        if (mac.macCache.size() > 0) {
          mac.doMacUpdate(0);
        }
        u = mac.hmac.doFinal(u);

        for (int k = 0; k < f.length; k++) {
          f[k] ^= u[k];
        }
      }

      System.arraycopy(f, 0, derivedKey, offset, f.length);
      offset += mac.hashLength;
    }

    if (r < mac.hashLength) {
      byte[] tmp = new byte[keyLengthToUse];
      System.arraycopy(derivedKey, 0, tmp, 0, keyLengthToUse);
      return tmp;
    }

    return derivedKey;
  }

  /**
   * key must hold at least keyLength bytes or the copy throws; 16, 24 or 32 bytes give 10, 12 or
   * 14 rounds and rounds+1 rows of four words.
   */
  public static BatchEditUseCase expandKey(byte[] key, KeyStrength strength) throws ZipException {
    BatchEditUseCase aesContext = new BatchEditUseCase();
    aesContext.workingKey = null;

    int keyLength = strength.getKeyLength();

    byte[] keyBytes = new byte[keyLength];
    System.arraycopy(key, 0, keyBytes, 0, keyLength);

    int KC = keyLength / 4; // key length in 32-bit words

    if (!(KC == 4 || KC == 6 || KC == 8) || ((KC * 4) != keyLength)) {
      throw new ZipException("invalid key length (not 128/192/256)");
    }
    aesContext.rounds = KC + 6; // number of rounds

    final int[][] W = new int[aesContext.rounds + 1][4];

    for (int j = 0, word = 0; j < keyLength; j += 4, word++) { // initial words taken from the key
      // Words are packed little-endian; the top byte needs no mask since shifting it by 24 pushes
      // its sign bits out of the int.
      W[word >> 2][word & 3] = (keyBytes[j] & 0xff)
          | (keyBytes[j + 1] & 0xff) << 8
          | (keyBytes[j + 2] & 0xff) << 16
          | keyBytes[j + 3] << 24;
    }

    final int totalSize = ((aesContext.rounds + 1) << 2); // 需要扩展的密钥总数
    // Each new word XORs the word KC places back with the previous word, which goes through shift,
    // subWord and rcon at every KC-th index, or through subWord alone at index 4 of a group for
    // 256-bit keys; a 128-bit key fills 44 words.
    for (int j = KC; j < totalSize; j++) {
      int prev = j - 1;
      int temp = W[prev >> 2][prev & 3];
      if ((j % KC) == 0) {
        temp = BatchEditUseCase.subWord(BatchEditUseCase.shift(temp, 8)) ^ BatchEditUseCase.rcon[(j / KC) - 1];
      } else if ((KC > 6) && ((j % KC) == 4)) {
        temp = BatchEditUseCase.subWord(temp);
      }
      int back = j - KC;
      W[j >> 2][j & 3] = temp ^ W[back >> 2][back & 3];
    }
    aesContext.workingKey = W;
    return aesContext;
  }

  /**
   * Block 258 gives bytes 02 01 00 00 and then twelve zeros; the array needs at least 16 bytes.
   */
  public static void fillCounterBlock(int currentBlock, byte[] counterBlock) {
    counterBlock[0] = (byte) currentBlock;
    counterBlock[1] = (byte) (currentBlock >> 8);
    counterBlock[2] = (byte) (currentBlock >> 16);
    counterBlock[3] = (byte) (currentBlock >> 24);
    for (int counterIndex = 4; counterIndex <= 15; counterIndex++) {
      counterBlock[counterIndex] = 0;
    }
  }
}
