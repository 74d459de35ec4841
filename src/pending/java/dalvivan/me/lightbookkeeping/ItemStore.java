/*
 * Contract for saving and loading StoredCookie lists keyed by RequestUrl. DEFAULT is a single
 * shared EmptyCookieJar, created when the interface is initialized.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

public interface ItemStore {
    public void save(dalvivan.me.lightbookkeeping.RequestUrl url, List<dalvivan.me.lightbookkeeping.StoredCookie> cookies);
    
    public List<dalvivan.me.lightbookkeeping.StoredCookie> load(dalvivan.me.lightbookkeeping.RequestUrl url);
    
    public static final dalvivan.me.lightbookkeeping.ItemStore DEFAULT = new dalvivan.me.lightbookkeeping.EmptyCookieJar();
}
