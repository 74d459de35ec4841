/*
 * Declares one abstract step that subclasses implement: take a certificate list and a string, and
 * return a certificate list.
 */
package dalvivan.me.lightbookkeeping;

import java.security.cert.Certificate;
import java.util.List;

public abstract class CertChainCleaner {
  public abstract List<Certificate> clean(List<? extends Certificate> list, String str);
}
