/*
 * Finds the CA certificate that signed a given certificate. The constructor groups the supplied CA
 * certificates by subject name, keeping insertion order. transform looks up the group whose
 * subject equals the certificate's issuer and returns the first member whose public key verifies
 * the signature. Two stores are equal, and hash alike, exactly when their grouping maps are equal.
 */
package dalvivan.me.lightbookkeeping;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CaCertificateStore implements CertificateTransformer {
   public final Map<X500Principal, Set<X509Certificate>> certificatesByIssuer;

   public CaCertificateStore(X509Certificate... caCerts) {
      Intrinsics.checkNotNullParameter(caCerts, "caCerts");
      Map map = (Map)(new LinkedHashMap());
      int index = 0;

      for(int length = caCerts.length; index < length; ++index) {
         X509Certificate caCert = caCerts[index];
         X500Principal subject = caCert.getSubjectX500Principal();
         Intrinsics.checkNotNullExpressionValue(subject, "caCert.subjectX500Principal");
         Object certificates;
         // CAs that share a subject go into one set, so several keys can be tried for one issuer.
         // The same certificate passed twice is stored once.
         if ((certificates = map.get(subject)) == null) {
            certificates = (Set)(new LinkedHashSet());
            map.put(subject, certificates);
         }

         ((Set)certificates).add(caCert);
      }

      this.certificatesByIssuer = map;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal = true;
      if (other != this) {
         if (!(other instanceof CaCertificateStore) || !Intrinsics.areEqual(((CaCertificateStore)other).certificatesByIssuer, this.certificatesByIssuer)) {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public int hashCode() {
      return this.certificatesByIssuer.hashCode();
   }

   @Override
   public X509Certificate transform(X509Certificate cert) {
      Intrinsics.checkNotNullParameter(cert, "cert");
      // The lookup uses the certificate's issuer name, which must equal a CA's subject name
      // exactly.
      Set candidates = (Set)this.certificatesByIssuer.get(cert.getIssuerX500Principal());
      X509Certificate result;
      if (candidates != null) {
         Iterator iterator = ((Iterable)candidates).iterator();

         while(iterator.hasNext()) {
            X509Certificate candidate = (X509Certificate)iterator.next();

            boolean verified;
            try {
               // verify throws on a signature mismatch and also on an unsupported key or
               // algorithm. Every such exception only rejects this candidate, and the loop moves
               // on to the next one in insertion order.
               cert.verify(candidate.getPublicKey());
               verified = true;
            } catch (Exception e) {
               verified = false;
            }

            if (verified) {
               result = candidate;
               return result;
            }
         }
      }

      // The result is null when no CA subject matches the issuer or when no candidate's key
      // verifies the signature.
      result = (X509Certificate)null;
      return result;
   }
}
