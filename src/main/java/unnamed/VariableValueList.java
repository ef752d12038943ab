/*
 * Stores a row's coefficients: each entry holds a variable id and a float in the same slot of
 * parallel arrays, chained from head in ascending id order. add accumulates into a coefficient and
 * drops entries that cancel to near zero, put overwrites, remove unlinks; each insert or removal
 * also adjusts the variable's usageCount and its membership in row. New slots come from
 * findFreeSlot, and positional reads walk the chain, so they take time linear in size.
 */
package unnamed;

import java.util.Arrays;

/**
 * Sparse list of (variable, value) pairs kept in parallel arrays. {@code head} is the first
 * entry and {@code nextIndices} links the following ones, ordered by variable id.
 */
public final class VariableValueList {
    /**
     * Number of linked entries; every chain walk also stops after size steps, so it ends even if
     * the links never reach -1.
     */
    public int size = 0;
    /**
     * Kept equal to the array length and doubled whenever the arrays grow.
     */
    public int capacity = 8;
    public int[] variableIds = new int[8];
    public int[] nextIndices = new int[8];
    public float[] values = new float[8];
    /**
     * Slot of the smallest id, or -1 when the list is empty.
     */
    public int head = -1;
    /**
     * Before filledOnce, the last slot handed out in sequence, starting at -1 so the first entry
     * takes slot 0; after that, a slot to try reusing.
     */
    public int cursor = -1;
    /**
     * Turns on once sequential handing-out reaches the end of the arrays; from then new slots come
     * from reuse or a scan.
     */
    public boolean filledOnce = false;
    public final ArrayRow row;
    /**
     * indexedVariables maps stored ids back to SolverVariable objects for clear, getVariable and
     * toString.
     */
    public final TypeMap cache;

    public VariableValueList(ArrayRow row, TypeMap cache) {
        this.row = row;
        this.cache = cache;
    }

    /**
     * Adds value to the variable's coefficient: 0.5 plus -0.5005 gives -0.0005, inside ±0.001, so
     * it snaps to 0 and the entry is unlinked, usageCount drops and, with removeFromDefinition,
     * the variable leaves the row.
     */
    public final void add(SolverVariable variable, float value, boolean removeFromDefinition) {
        // values within the epsilon around zero are ignored
        if (!(value > -0.001F) || !(value < 0.001F)) {
            int current = this.head;
            if (current != -1) {
                int counter = 0;
                int previous = -1;
                for (; current != -1 && counter < this.size; current = this.nextIndices[current], counter++) {
                    int id = this.variableIds[current];
                    if (id == variable.id) {
                        float sum = this.values[current] + value;
                        if (sum > -0.001F && sum < 0.001F) {
                            sum = 0.0F;
                        }
                        this.values[current] = sum;
                        if (sum == 0.0F) {
                            if (current == this.head) {
                                this.head = this.nextIndices[current];
                            } else {
                                this.nextIndices[previous] = this.nextIndices[current];
                            }
                            if (removeFromDefinition) {
                                variable.removeFromRow(this.row);
                            }
                            if (this.filledOnce) {
                                this.cursor = current;
                            }
                            variable.usageCount--;
                            this.size--;
                        }
                        return;
                    }
                    // Because the chain is sorted, previous ends as the last entry with a smaller
                    // id, which is the insertion point.
                    if (id < variable.id) {
                        previous = current;
                    }
                }
                int slot = findFreeSlot();
                this.variableIds[slot] = variable.id;
                this.values[slot] = value;
                // With ids 2 then 5, inserting 4 links it between them; inserting 1 leaves
                // previous at -1, so the new entry becomes head.
                if (previous != -1) {
                    this.nextIndices[slot] = this.nextIndices[previous];
                    this.nextIndices[previous] = slot;
                } else {
                    this.nextIndices[slot] = this.head;
                    this.head = slot;
                }
                variable.usageCount++;
                variable.addToRow(this.row);
                this.size++;
                // With 8 slots filled in sequence, cursor is 7; findFreeSlot grows to 16, returns
                // 8 and sets cursor to 7, and this increment moves it to 8.
                if (!this.filledOnce) {
                    this.cursor++;
                }
                if (this.cursor >= this.variableIds.length) {
                    this.filledOnce = true;
                    this.cursor = this.variableIds.length - 1;
                }
                return;
            }
            // An empty chain always restarts at slot 0, whatever cursor holds.
            this.head = 0;
            this.values[0] = value;
            this.variableIds[0] = variable.id;
            this.nextIndices[0] = -1;
            variable.usageCount++;
            variable.addToRow(this.row);
            this.size++;
            if (!this.filledOnce) {
                this.cursor++;
                if (this.cursor >= this.variableIds.length) {
                    this.filledOnce = true;
                    this.cursor = this.variableIds.length - 1;
                }
            }
        }
    }

    // Picks the slot for a new entry, doubling the arrays when none is free.
    private int findFreeSlot() {
        // In sequential mode the next slot is cursor+1; in filled mode cursor is used only if its
        // id is -1, otherwise the scan below looks for a slot with id -1, which only remove
        // leaves.
        int slot = this.cursor;
        if (this.filledOnce) {
            if (this.variableIds[slot] != -1) {
                slot = this.variableIds.length;
            }
        } else {
            slot = this.cursor + 1;
        }
        if (slot >= this.variableIds.length && this.size < this.variableIds.length) {
            for (int k = 0; k < this.variableIds.length; k++) {
                if (this.variableIds[k] == -1) {
                    slot = k;
                    break;
                }
            }
        }
        if (slot >= this.variableIds.length) {
            slot = this.variableIds.length;
            // The new slot is the old length, the first fresh one, and cursor is set just before
            // it so the caller's increment lands on it and sequential mode resumes.
            this.capacity *= 2;
            this.filledOnce = false;
            this.cursor = slot - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        return slot;
    }

    public final void clear() {
        int current = this.head;
        for (int counter = 0; current != -1 && counter < this.size; current = this.nextIndices[current], counter++) {
            // Each variable, looked up by id through cache, leaves row; afterwards the indices
            // reset to empty and the array contents stay, to be overwritten by later inserts
            // starting at slot 0.
            SolverVariable variable = ((SolverVariable[]) this.cache.indexedVariables)[this.variableIds[current]];
            if (variable != null) {
                variable.removeFromRow(this.row);
            }
        }
        this.head = -1;
        this.cursor = -1;
        this.filledOnce = false;
        this.size = 0;
    }

    /**
     * A variable not in the list gives 0, the same as a zero coefficient, which put never keeps.
     */
    public final float get(SolverVariable variable) {
        int current = this.head;
        for (int counter = 0; current != -1 && counter < this.size; current = this.nextIndices[current], counter++) {
            if (this.variableIds[current] == variable.id) {
                return this.values[current];
            }
        }
        return 0.0F;
    }

    public final int getCurrentSize() {
        return this.size;
    }

    /**
     * index counts positions along the chain, so 0 is the smallest id, not array slot 0; an index
     * out of range gives null.
     */
    public final SolverVariable getVariable(int index) {
        int current = this.head;
        for (int counter = 0; current != -1 && counter < this.size; current = this.nextIndices[current], counter++) {
            if (counter == index) {
                return ((SolverVariable[]) this.cache.indexedVariables)[this.variableIds[current]];
            }
        }
        return null;
    }

    /**
     * Uses the same chain positions as getVariable; out of range gives 0.
     */
    public final float getVariableValue(int index) {
        int current = this.head;
        for (int counter = 0; current != -1 && counter < this.size; current = this.nextIndices[current], counter++) {
            if (counter == index) {
                return this.values[current];
            }
        }
        return 0.0F;
    }

    public final void put(SolverVariable variable, float value) {
        // Zero removes the entry, also taking the variable out of the row; unlike add there is no
        // epsilon, so a tiny nonzero value is stored.
        if (value == 0.0F) {
            remove(variable, true);
            return;
        }
        int current = this.head;
        if (current == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variableIds[0] = variable.id;
            this.nextIndices[0] = -1;
            variable.usageCount++;
            variable.addToRow(this.row);
            this.size++;
            if (!this.filledOnce) {
                this.cursor++;
                if (this.cursor >= this.variableIds.length) {
                    this.filledOnce = true;
                    this.cursor = this.variableIds.length - 1;
                }
            }
        } else {
            int counter = 0;
            int previous = -1;
            for (; current != -1 && counter < this.size; current = this.nextIndices[current], counter++) {
                int id = this.variableIds[current];
                if (id == variable.id) {
                    // Overwriting an existing entry leaves usageCount and row membership as they
                    // are.
                    this.values[current] = value;
                    return;
                }
                if (id < variable.id) {
                    previous = current;
                }
            }
            int slot = findFreeSlot();
            this.variableIds[slot] = variable.id;
            this.values[slot] = value;
            if (previous != -1) {
                this.nextIndices[slot] = this.nextIndices[previous];
                this.nextIndices[previous] = slot;
            } else {
                this.nextIndices[slot] = this.head;
                this.head = slot;
            }
            variable.usageCount++;
            variable.addToRow(this.row);
            int newSize = ++this.size;
            if (!this.filledOnce) {
                this.cursor++;
            }
            // put also switches to filled mode once size reaches the array length, which add does
            // not do.
            if (newSize >= this.variableIds.length) {
                this.filledOnce = true;
            }
            if (this.cursor >= this.variableIds.length) {
                this.filledOnce = true;
                this.cursor = this.variableIds.length - 1;
            }
        }
    }

    public final float remove(SolverVariable variable, boolean removeFromDefinition) {
        int current = this.head;
        if (current != -1) {
            int counter = 0;
            int previous = -1;
            while (current != -1 && counter < this.size) {
                if (this.variableIds[current] == variable.id) {
                    if (current == this.head) {
                        this.head = this.nextIndices[current];
                    } else {
                        this.nextIndices[previous] = this.nextIndices[current];
                    }
                    if (removeFromDefinition) {
                        variable.removeFromRow(this.row);
                    }
                    variable.usageCount--;
                    this.size--;
                    // Marking the slot -1 lets findFreeSlot's scan reuse it, and in filled mode
                    // cursor points at it directly; values[current] is still intact for the return
                    // below.
                    this.variableIds[current] = -1;
                    if (this.filledOnce) {
                        this.cursor = current;
                    }
                    return this.values[current];
                }
                int next = this.nextIndices[current];
                counter++;
                previous = current;
                current = next;
            }
        }
        return 0.0F;
    }

    @Override
    public final String toString() {
        int current = this.head;
        String s = "";
        // Builds one " -> value : variable" piece per entry in ascending id order, with the
        // variable looked up by id through cache; an empty list gives an empty string.
        for (int counter = 0; current != -1 && counter < this.size; current = this.nextIndices[current], counter++) {
            s = BuilderUtil.newBuilder(BuilderUtil.newBuilder(s.concat(" -> ")).append(this.values[current]).append(" : ").toString())
                    .append(((SolverVariable[]) this.cache.indexedVariables)[this.variableIds[current]])
                    .toString();
        }
        return s;
    }
}
