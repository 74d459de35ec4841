/*
 * One variable of a linear constraint solver. It tracks the ArrayRow objects that reference it in
 * mClientEquations, whose first numClientEquations slots are live. addToRow and removeEquation
 * maintain that list. When the variable gets a definition row or a final value,
 * updateReferencesWithNewDefinition or setFinalValue pushes the change into each listed row and
 * then empties the list. reset returns the object to an UNKNOWN state so it can be reused.
 */
package dalvivan.me.lightbookkeeping;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.LinearSystem;

import java.util.Arrays;

public class SolverVariable {
    /**
     * Length of both strengthVector and goalStrengthVector.
     */
    private static final int MAX_STRENGTH = 9;
    public static int idCounter = 1;
    public float computedValue;
    public int id;
    public boolean inGoal;
    public int lastIndex;
    public float[] strengthVector;
    public VariableType type;
    public float[] goalStrengthVector;
    public int definitionId;
    public int strength;
    public int referenceCount;
    public ArrayRow[] mClientEquations;
    public int numClientEquations;
    public boolean mIsFinalValue;

    public enum VariableType {
        UNRESTRICTED, CONSTANT, SLACK, ERROR, UNKNOWN
    }

    /**
     * id, definitionId and lastIndex start at -1, matching the state after reset; the row array
     * starts with 16 slots.
     */
    public SolverVariable(VariableType type1) {
        super();
        this.id = -1;
        this.definitionId = -1;
        this.inGoal = false;
        this.referenceCount = 0;
        this.mIsFinalValue = false;
        this.strengthVector = new float[MAX_STRENGTH];
        this.goalStrengthVector = new float[MAX_STRENGTH];
        this.mClientEquations = new ArrayRow[16];
        this.numClientEquations = 0;
        this.lastIndex = -1;
        this.type = type1;
    }

    /**
     * Removes the first row identical (==) to arrowRow by shifting later entries left; e.g.
     * [A,B,C] minus B leaves [A,C,C] with a count of 2, the last slot lying past the live part.
     * Absent rows leave everything unchanged.
     */
    public final void removeEquation(final ArrayRow arrowRow) {
        final int numClientEquations = this.numClientEquations;
        for (int i = 0; i < numClientEquations; ++i)
        {
            if (this.mClientEquations[i] == arrowRow) {
                while (i < numClientEquations - 1) {
                    this.mClientEquations[i] = this.mClientEquations[i + 1];
                    ++i;
                }
                --this.numClientEquations;
                break;
            }
        }
    }

    /**
     * Each referencing row is updated against the new definition row, and then the count drops to
     * 0 without nulling the slots.
     */
    public final void updateReferencesWithNewDefinition(final LinearSystem linearSystem, final ArrayRow arrowRow) {
        for (int numClientEquations = this.numClientEquations, i = 0; i < numClientEquations; ++i) {
            this.mClientEquations[i].updateFromRow(linearSystem, arrowRow, false);
        }
        this.numClientEquations = 0;
    }

    /**
     * The identity check means a row is listed at most once, so repeated calls are harmless but
     * cost a scan of the live entries.
     */
    public final void addToRow(final ArrayRow arrowRow) {
        for (int i = 0; i < this.numClientEquations; ++i) {
            if (this.mClientEquations[i] == arrowRow) {
                return;
            }
        }
        // Grow the equation array when it is full.
        if (this.numClientEquations >= this.mClientEquations.length) {
            // Each growth doubles the size, 16 to 32 to 64, copying existing entries in place so
            // indices stay valid.
            this.mClientEquations = Arrays.copyOf(this.mClientEquations, this.mClientEquations.length * 2);
        }
        this.mClientEquations[this.numClientEquations] = arrowRow;
        ++this.numClientEquations;
    }

    /**
     * Stores the value, marks the variable final and clears lastIndex and definitionId. Each
     * listed row then absorbs the variable through updateFromFinalVariable, and the list is
     * emptied.
     */
    public void setFinalValue(LinearSystem linearSystem, float computedValue) {
        this.computedValue = computedValue;
        this.mIsFinalValue = true;
        this.lastIndex = -1;
        this.definitionId = -1;
        for (int numClientEquations = this.numClientEquations, i = 0; i < numClientEquations; ++i) {
            this.mClientEquations[i].updateFromFinalVariable(linearSystem, this, false);
        }
        this.numClientEquations = 0;
    }

    /**
     * Unlike the update methods, reset nulls every live slot before zeroing the count, so the rows
     * are no longer referenced from here.
     */
    public void reset() {
        this.type = VariableType.UNKNOWN;
        this.computedValue = 0.0f;
        this.strength = 0;
        this.mIsFinalValue = false;
        this.inGoal = false;
        this.lastIndex = -1;
        this.id = -1;
        this.definitionId = -1;
        int i = 0;
        int numClientEquations;
        for (numClientEquations = this.numClientEquations; i < numClientEquations; ++i) {
            this.mClientEquations[i] = null;
        }
        this.numClientEquations = 0;
        this.referenceCount = 0;
        Arrays.fill(this.goalStrengthVector, 0.0f);
    }

    @Override
    public String toString() {
        // Only the id is printed, e.g. "-1" for a variable that has none yet or was reset.
        return "" + this.id;
    }
}
