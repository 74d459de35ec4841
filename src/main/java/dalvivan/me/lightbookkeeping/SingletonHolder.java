/*
 * Empty class whose only member is its single shared static instance.
 */
package dalvivan.me.lightbookkeeping;

public final class SingletonHolder {

    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
