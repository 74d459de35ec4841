/*
 * A composite Digestible key made of a source key and a signature. update feeds both into a
 * MessageDigest, source key first, so swapping the parts changes the digest. equals and hashCode
 * both depend on both parts.
 */
package dalvivan.me.lightbookkeeping;

import java.security.MessageDigest;

public final class SourceSignatureKey implements Digestible {
    public final Digestible sourceKey;
    public final Digestible signature;
    
    public SourceSignatureKey(Digestible sourceKey, Digestible signature) {
        super();
        this.sourceKey = sourceKey;
        this.signature = signature;
    }
    
    @Override
    public void update(MessageDigest messageDigest) {
        sourceKey.update(messageDigest);
        signature.update(messageDigest);
    }
    
    @Override
    public boolean equals(java.lang.Object other) {
        boolean result = false;
        if (other instanceof SourceSignatureKey) {
            // Both parts must be non-null, because equals, hashCode and update call their methods
            // directly.
            if (sourceKey.equals(((SourceSignatureKey)other).sourceKey)) {
                if (signature.equals(((SourceSignatureKey)other).signature)) {
                    result = true;
                }
            }
        }
        return result;
    }
    
    @Override
    public int hashCode() {
        // The hash is 31 * sourceKey.hashCode() + signature.hashCode(). It stays consistent with
        // equals because equals also requires both parts to match.
        int hashCode = sourceKey.hashCode();
        int result = (hashCode * 31);
        return (signature.hashCode() + result);
    }
    
    @Override
    public java.lang.String toString() {
        return StringBuilders.from("DataCacheKey{sourceKey=").append(sourceKey).append(", signature=").append(signature).append('}').toString();
    }
}
