/*
 * Holds a fixed array of seven Chinese column header labels, shared statically.
 */
package dalvivan.me.lightbookkeeping;

public final class ColumnLabels {
    public static final String[] labels = new String[]{"日期","类型","账本","分类","金额","账户","备注"};
}
