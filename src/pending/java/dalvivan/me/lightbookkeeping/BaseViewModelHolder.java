/*
 * Declares an abstract base class whose two constructors both do no work.
 */
package dalvivan.me.lightbookkeeping;

public abstract class BaseViewModelHolder extends MainDispatcherBase implements ViewModelOwner {
    public BaseViewModelHolder() {}

    public BaseViewModelHolder(OoOD0DD state) {}
}
