package unnamed;

import androidx.constraintlayout.solver.SolverVariable;

public class DecrementingConstraintRow extends androidx.constraintlayout.solver.b {
    public DecrementingConstraintRow(SolverCache cache) {
        super(cache);
    }

    @Override
    public void b(SolverVariable solverVariable) {
        super.b(solverVariable);
        // The base call runs before the decrement, so it sees the old value.
        --solverVariable.j;
    }
}
