/*
 * Constraint solver row whose addError runs the base behaviour and then lowers the variable's
 * usageInRowCount by one.
 */
package unnamed;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.Cache;
import androidx.constraintlayout.solver.SolverVariable;

public class DecrementingConstraintRow extends ArrayRow {
    public DecrementingConstraintRow(Cache cache) {
        super(cache);
    }

    @Override
    public void addError(SolverVariable solverVariable) {
        super.addError(solverVariable);
        --solverVariable.usageInRowCount;
    }
}
