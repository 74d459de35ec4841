/*
 * Unchecked exception that carries only a caller-supplied message text.
 */
package dalvivan.me.lightbookkeeping;

/**
 * 返回自定义的错误提示文本
 */
public final class ImportException extends RuntimeException {
  public ImportException(String text) {
    super(text);
  }
}
