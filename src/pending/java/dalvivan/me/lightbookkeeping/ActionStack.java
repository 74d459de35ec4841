/*
 * Wraps one public final Stack that callers use directly.
 */
package dalvivan.me.lightbookkeeping;

import com.alipay.sdk.m.c0.e;

import java.util.Stack;

public class ActionStack {
    public final Stack<e> items = new Stack<>();
}
