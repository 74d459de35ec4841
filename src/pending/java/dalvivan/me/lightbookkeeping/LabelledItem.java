/*
 * Holds three strings, title, subtitle and summary, which the constructor fixes for the object's
 * lifetime.
 */
package dalvivan.me.lightbookkeeping;

public class LabelledItem {
  public final String title;
  public final String subtitle;
  public final String summary;

  public LabelledItem(String title, String subtitle, String summary, float weight) {
    this.title = title;
    this.subtitle = subtitle;
    this.summary = summary;
  }
}
