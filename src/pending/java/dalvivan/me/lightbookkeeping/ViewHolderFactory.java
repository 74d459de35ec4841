/*
 * Factory for Resource2<T> resources that also builds a Presenter from given Options.
 */
package dalvivan.me.lightbookkeeping;

public interface ViewHolderFactory<T> extends ResourceFactory<Resource2<T>> {
    Presenter createPresenter(Options options);
}
