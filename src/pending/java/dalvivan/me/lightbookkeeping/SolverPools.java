package dalvivan.me.lightbookkeeping;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.Pools$Pool;

/**
 * Holds the row and variable pools used by the solver.
 */
public class SolverPools {
    /**
     * Each pool gets 256 and variables starts with 32 slots; an array cannot grow, so more needs a
     * new one.
     */
    public Pools$Pool<ArrayRow> rowPool = new DOOO0O0D00<>(256);
    public Pools$Pool<ArrayRow> rowPoolAlt = new DOOO0O0D00<>(256);
    public Pools$Pool<Oo00oO> variablePool = new DOOO0O0D00<>(256);
    public Oo00oO[] variables = new Oo00oO[32];
}
