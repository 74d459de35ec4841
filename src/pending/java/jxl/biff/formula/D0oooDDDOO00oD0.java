/*
 * Node that pops oDOODoDo0O operands off a stack and adds them in their original order; its static
 * block registers the class with ClassRegistry on load.
 */
package jxl.biff.formula;

import java.util.Stack;

import dalvivan.me.lightbookkeeping.ClassRegistry;
import dalvivan.me.lightbookkeeping.ParsedPtg;

public final class D0oooDDDOO00oD0 extends ParsedPtg {
    public int oDOODoDo0O;

    static {
        ClassRegistry.register(D0oooDDDOO00oD0.class);
    }

    @Override
    public final void oDOODoDo0O(Stack stack) {
        // A count of zero pops nothing; more than the stack holds makes pop throw
        // EmptyStackException.
        int count = this.oDOODoDo0O;
        ooO00DoOoooooO[] operands = new ooO00DoOoooooO[count];
        // operands come off the stack last-first, so fill the array from the end
        for (int i = count - 1; i >= 0; i--) {
            operands[i] = (ooO00DoOoooooO) stack.pop();
        }
        for (int j = 0; j < this.oDOODoDo0O; j++) {
            addOperand(operands[j]);
        }
    }
}
