/*
 * Sparse row of solver coefficients: each entry pairs a variable id with a float value, stored in
 * one slot of three parallel arrays and chained through nextIndices from head in ascending id
 * order. Insertions use the slot after tail, a slot freed by remove, or a new slot after all
 * arrays double, and every walk stops at -1 or after size steps. Each insertion raises the
 * variable's usageInRowCount and registers this row as a client of it, and removals undo that. use
 * substitutes another row into this one by calling get, remove and add in that order.
 */
package dalvivan.me.lightbookkeeping;

import androidx.constraintlayout.solver.ArrayRow;

import java.util.Arrays;

/**
 * Row storage that keeps variable ids and values in parallel arrays,
 * linked in ascending id order through {@link #nextIndices}.
 */
public class LinkedRowVariables implements ArrayRow.ArrayRowVariables {

    // last slot handed out; once the arrays have filled it points at the latest freed slot
    public int tail;

    /**
     * Looked up by variable id to turn stored ids back into SolverVariable objects in clear,
     * getVariable and toString.
     */
    public final SolverPools cache;

    /**
     * Coefficient for each slot, read only for slots that are linked into the list.
     */
    public float[] values;

    // set once every slot of the arrays has been used
    public boolean full;

    /**
     * Current length of the three arrays; doubled together with them when no slot is free.
     */
    public int capacity;

    /**
     * Number of linked entries; besides giving the count, it caps every traversal at size steps.
     */
    public int size;

    /**
     * The row this storage belongs to; it is added to or removed from each variable's client rows
     * as entries come and go.
     */
    public final ArrayRow row;

    /**
     * Slot of the next entry in id order, or -1 at the end of the list.
     */
    public int[] nextIndices;

    /**
     * Variable id for each slot; remove writes -1 so the slot can later be found as free.
     */
    public int[] variableIds;

    /**
     * Slot of the entry with the smallest id, or -1 when the row is empty.
     */
    public int head;

    public LinkedRowVariables(ArrayRow row, SolverPools cache) {
        this.size = 0;
        this.capacity = 8;
        this.variableIds = new int[8];
        this.nextIndices = new int[8];
        this.values = new float[8];
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.row = row;
        this.cache = cache;
    }

    @Override
    public void add(SolverVariable solverVariable, float f, boolean removeFromRow) {
        int slot;
        // Values within 0.001 of zero are ignored entirely, so add(v, 0.0005) leaves the row
        // unchanged.
        if (!(f > -0.001f && f < 0.001f)) {
            int current = this.head;
            // An empty row starts its list in slot 0.
            if (current == -1) {
                this.head = 0;
                this.values[0] = f;
                this.variableIds[0] = solverVariable.id;
                this.nextIndices[0] = -1;
                solverVariable.usageInRowCount++;
                solverVariable.addClientRow(this.row);
                this.size++;
                if (!this.full) {
                    this.tail++;
                    int[] ids = this.variableIds;
                    if (this.tail >= ids.length) {
                        this.full = true;
                        this.tail = ids.length - 1;
                    }
                }
                return;
            }
            int visited = 0;
            int previous = -1;
            // Walk in id order; previous ends at the last entry whose id is below the new one,
            // which is where a new entry gets spliced in to keep the ascending order.
            while (current != -1 && visited < this.size) {
                int[] ids = this.variableIds;
                int currentId = ids[current];
                int variableId = solverVariable.id;
                // For an existing entry the value is accumulated. A sum within 0.001 of zero snaps
                // to 0 and the entry is unlinked: for example, 1.0 plus -0.9995 gives 0.0005,
                // which is treated as 0.
                if (currentId == variableId) {
                    float[] vals = this.values;
                    float sum = vals[current] + f;
                    if (sum > -0.001f && sum < 0.001f) {
                        sum = 0.0f;
                    }
                    vals[current] = sum;
                    if (sum == 0.0f) {
                        if (current == this.head) {
                            this.head = this.nextIndices[current];
                        } else {
                            int[] next = this.nextIndices;
                            next[previous] = next[current];
                        }
                        // removeFromRow only controls whether this row is dropped from the
                        // variable's client rows; the usage count is lowered either way.
                        if (removeFromRow) {
                            solverVariable.removeClientRow(this.row);
                        }
                        // Once the arrays have filled, tail moves to the slot of the cancelled
                        // entry.
                        if (this.full) {
                            this.tail = current;
                        }
                        solverVariable.usageInRowCount--;
                        this.size--;
                        return;
                    }
                    return;
                }
                if (ids[current] < variableId) {
                    previous = current;
                }
                current = this.nextIndices[current];
                visited++;
            }
            // take the slot after tail, or the freed tail slot once the arrays have filled
            int candidate = this.tail + 1;
            if (this.full) {
                candidate = this.tail;
                if (this.variableIds[candidate] != -1) {
                    candidate = this.variableIds.length;
                }
            }
            int[] searchIds = this.variableIds;
            // The preferred slot is past the end, but fewer entries than array slots are linked,
            // so scan for the first slot that remove marked with -1.
            if (candidate >= searchIds.length && this.size < searchIds.length) {
                int index = 0;
                while (true) {
                    int[] ids = this.variableIds;
                    if (index >= ids.length) {
                        break;
                    }
                    if (ids[index] == -1) {
                        candidate = index;
                        break;
                    }
                    index++;
                }
            }
            int[] currentIds = this.variableIds;
            // Worked growth: at capacity 8 with no free slot the candidate is 8, so capacity
            // becomes 16, the old slots are copied, tail is set to 7 and the entry goes in slot 8,
            // after which tail becomes 8.
            if (candidate >= currentIds.length) {
                // no free slot left: double the arrays
                int length = currentIds.length;
                int newCapacity = this.capacity * 2;
                this.capacity = newCapacity;
                this.full = false;
                this.tail = length - 1;
                this.values = Arrays.copyOf(this.values, newCapacity);
                this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
                this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
                slot = length;
            } else {
                slot = candidate;
            }
            this.variableIds[slot] = solverVariable.id;
            this.values[slot] = f;
            // Splice after previous, or at the head when the new id is the smallest in the row.
            if (previous != -1) {
                int[] next = this.nextIndices;
                next[slot] = next[previous];
                next[previous] = slot;
            } else {
                this.nextIndices[slot] = this.head;
                this.head = slot;
            }
            solverVariable.usageInRowCount++;
            solverVariable.addClientRow(this.row);
            this.size++;
            // tail only advances while the arrays are still filling; once it reaches the array
            // length they are marked full and tail is pinned to the last slot.
            if (!this.full) {
                this.tail++;
            }
            int last = this.tail;
            int[] finalIds = this.variableIds;
            if (last >= finalIds.length) {
                this.full = true;
                this.tail = finalIds.length - 1;
            }
        }
    }

    @Override
    public final void clear() {
        // Detaches this row from each linked variable, skipping ids that have no variable in the
        // cache, then empties the list by resetting the indices; array contents stay as they are
        // until later insertions overwrite them.
        int current = this.head;
        for (int visited = 0; current != -1 && visited < this.size; visited++) {
            SolverVariable solverVariable = this.cache.variables[this.variableIds[current]];
            if (solverVariable != null) {
                solverVariable.removeClientRow(this.row);
            }
            current = this.nextIndices[current];
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    @Override
    public boolean contains(SolverVariable solverVariable) {
        int current = this.head;
        if (current == -1) {
            return false;
        }
        for (int visited = 0; current != -1 && visited < this.size; visited++) {
            if (this.variableIds[current] == solverVariable.id) {
                return true;
            }
            current = this.nextIndices[current];
        }
        return false;
    }

    @Override
    public void display() {
        // Each getVariable and getVariableValue call walks the list from head, so printing n
        // entries costs about n squared steps.
        int count = this.size;
        System.out.print("{ ");
        for (int index = 0; index < count; index++) {
            SolverVariable variable = getVariable(index);
            if (variable != null) {
                System.out.print(variable + " = " + getVariableValue(index) + " ");
            }
        }
        System.out.println(" }");
    }

    @Override
    public void divideByAmount(float f) {
        // Divides each linked coefficient in place; if f is 0 the values become infinite or NaN
        // under float rules.
        int current = this.head;
        for (int visited = 0; current != -1 && visited < this.size; visited++) {
            float[] vals = this.values;
            vals[current] = vals[current] / f;
            current = this.nextIndices[current];
        }
    }

    @Override
    public final float get(SolverVariable solverVariable) {
        // Returns 0 for a variable not in the row, the same as a coefficient of zero.
        int current = this.head;
        for (int visited = 0; current != -1 && visited < this.size; visited++) {
            if (this.variableIds[current] == solverVariable.id) {
                return this.values[current];
            }
            current = this.nextIndices[current];
        }
        return 0.0f;
    }

    @Override
    public int getCurrentSize() {
        return this.size;
    }

    @Override
    public SolverVariable getVariable(int index) {
        // index is a position in id order, not an array slot: index 0 is the entry with the
        // smallest id. A position out of range gives null.
        int current = this.head;
        for (int position = 0; current != -1 && position < this.size; position++) {
            if (position == index) {
                return this.cache.variables[this.variableIds[current]];
            }
            current = this.nextIndices[current];
        }
        return null;
    }

    @Override
    public float getVariableValue(int index) {
        int current = this.head;
        for (int position = 0; current != -1 && position < this.size; position++) {
            if (position == index) {
                return this.values[current];
            }
            current = this.nextIndices[current];
        }
        return 0.0f;
    }

    @Override
    public int indexOf(SolverVariable solverVariable) {
        // Unlike getVariable, the result is the array slot of the entry, not its position in the
        // list, so the two cannot be mixed; -1 means absent.
        int current = this.head;
        if (current == -1) {
            return -1;
        }
        for (int visited = 0; current != -1 && visited < this.size; visited++) {
            if (this.variableIds[current] == solverVariable.id) {
                return current;
            }
            current = this.nextIndices[current];
        }
        return -1;
    }

    @Override
    public void invert() {
        int current = this.head;
        for (int visited = 0; current != -1 && visited < this.size; visited++) {
            float[] vals = this.values;
            vals[current] = vals[current] * (-1.0f);
            current = this.nextIndices[current];
        }
    }

    @Override
    public final void put(SolverVariable solverVariable, float f) {
        int slot;
        // put sets rather than adds: an exact 0 removes the variable and detaches the row, while
        // small nonzero values are stored as given, unlike in add.
        if (f == 0.0f) {
            remove(solverVariable, true);
            return;
        }
        int current = this.head;
        if (current == -1) {
            this.head = 0;
            this.values[0] = f;
            this.variableIds[0] = solverVariable.id;
            this.nextIndices[0] = -1;
            solverVariable.usageInRowCount++;
            solverVariable.addClientRow(this.row);
            this.size++;
            if (!this.full) {
                this.tail++;
                int[] ids = this.variableIds;
                if (this.tail >= ids.length) {
                    this.full = true;
                    this.tail = ids.length - 1;
                }
            }
            return;
        }
        int visited = 0;
        int previous = -1;
        while (current != -1 && visited < this.size) {
            int[] ids = this.variableIds;
            int currentId = ids[current];
            int variableId = solverVariable.id;
            // An existing entry just gets the new value; usage counts and client rows are
            // unchanged.
            if (currentId == variableId) {
                this.values[current] = f;
                return;
            }
            if (ids[current] < variableId) {
                previous = current;
            }
            current = this.nextIndices[current];
            visited++;
        }
        // take the slot after tail, or the freed tail slot once the arrays have filled
        int candidate = this.tail + 1;
        if (this.full) {
            candidate = this.tail;
            if (this.variableIds[candidate] != -1) {
                candidate = this.variableIds.length;
            }
        }
        int[] searchIds = this.variableIds;
        if (candidate >= searchIds.length && this.size < searchIds.length) {
            int index = 0;
            while (true) {
                int[] ids = this.variableIds;
                if (index >= ids.length) {
                    break;
                }
                if (ids[index] == -1) {
                    candidate = index;
                    break;
                }
                index++;
            }
        }
        int[] currentIds = this.variableIds;
        if (candidate >= currentIds.length) {
            // no free slot left: double the arrays
            int length = currentIds.length;
            int newCapacity = this.capacity * 2;
            this.capacity = newCapacity;
            this.full = false;
            this.tail = length - 1;
            this.values = Arrays.copyOf(this.values, newCapacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
            slot = length;
        } else {
            slot = candidate;
        }
        this.variableIds[slot] = solverVariable.id;
        this.values[slot] = f;
        if (previous != -1) {
            int[] next = this.nextIndices;
            next[slot] = next[previous];
            next[previous] = slot;
        } else {
            this.nextIndices[slot] = this.head;
            this.head = slot;
        }
        solverVariable.usageInRowCount++;
        solverVariable.addClientRow(this.row);
        this.size++;
        if (!this.full) {
            this.tail++;
        }
        // Unlike add, put also marks the arrays full once size reaches their length.
        if (this.size >= this.variableIds.length) {
            this.full = true;
        }
        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    @Override
    public final float remove(SolverVariable solverVariable, boolean removeFromRow) {
        // Unlinks the variable's entry, marks its slot -1 as free and returns its old value; an
        // absent variable returns 0 and nothing changes.
        int current = this.head;
        if (current == -1) {
            return 0.0f;
        }
        int visited = 0;
        int previous = -1;
        while (current != -1 && visited < this.size) {
            if (this.variableIds[current] == solverVariable.id) {
                if (current == this.head) {
                    this.head = this.nextIndices[current];
                } else {
                    int[] next = this.nextIndices;
                    next[previous] = next[current];
                }
                if (removeFromRow) {
                    solverVariable.removeClientRow(this.row);
                }
                solverVariable.usageInRowCount--;
                this.size--;
                this.variableIds[current] = -1;
                if (this.full) {
                    this.tail = current;
                }
                // The slot's value is still intact here, since only its id was overwritten.
                return this.values[current];
            }
            int[] next = this.nextIndices;
            previous = current;
            current = next[current];
            visited++;
        }
        return 0.0f;
    }

    @Override
    public int sizeInBytes() {
        // Three arrays of 4-byte elements plus a fixed 36; at capacity 8 that is 8 * 4 * 3 + 36 =
        // 132.
        return this.variableIds.length * 4 * 3 + 36;
    }

    @Override
    public String toString() {
        // Builds " -> value : variable" for each entry in id order, so two entries give a string
        // like " -> 2.0 : x -> -1.0 : y".
        int current = this.head;
        String str = "";
        for (int visited = 0; current != -1 && visited < this.size; visited++) {
            str = AppHelpers.newBuilder(AppHelpers.newBuilder(AppHelpers.concat(str, " -> ")).append(this.values[current]).append(" : ").toString()).append(this.cache.variables[this.variableIds[current]]).toString();
            current = this.nextIndices[current];
        }
        return str;
    }

    @Override
    public float use(ArrayRow arrayRow, boolean removeFromRow) {
        // Substitutes arrayRow, which defines arrayRow.variable, into this row: the pivot's
        // coefficient f is read before remove drops it, then each of arrayRow's terms is added
        // scaled by f. For example, with 2 for x here and arrayRow holding y 3 and z -1, this row
        // gains y 6 and z -2, and 2 is returned.
        float f = get(arrayRow.variable);
        remove(arrayRow.variable, removeFromRow);
        ArrayRow.ArrayRowVariables arrayRowVariables = arrayRow.variables;
        int currentSize = arrayRowVariables.getCurrentSize();
        for (int index = 0; index < currentSize; index++) {
            SolverVariable variable = arrayRowVariables.getVariable(index);
            add(variable, arrayRowVariables.get(variable) * f, removeFromRow);
        }
        return f;
    }
}
