/*
 * Abstract observable result that keeps the content source it was built with.
 */
package dalvivan.me.lightbookkeeping;

public abstract class BaseContent extends ObservableResult {
  public final ContentSource content;

  public BaseContent(ContentSource content) {
    this.content = content;
  }
}
