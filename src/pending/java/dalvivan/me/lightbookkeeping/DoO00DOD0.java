/*
 * Abstract base for O0DODOoOO0 implementations. Its DOD0Oo00 throws SardineException when
 * response.O00D() is false, with "Error contacting " plus response.oODD.DOD0Oo00 and two further
 * response fields.
 */
package dalvivan.me.lightbookkeeping;

import com.thegrizzlylabs.sardineandroid.impl.SardineException;

public abstract class DoO00DOD0<T> implements O0DODOoOO0<T> {
    public void DOD0Oo00(ooOOOoDDOD response) throws SardineException {
        if (!response.O00D()) {
            throw new SardineException(
                    "Error contacting " + response.oODD.DOD0Oo00,
                    response.O00D,
                    response.D00O0Oo
            );
        }
    }
}
