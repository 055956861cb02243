/*
 * Holds two ObjectPool instances, each built with 256, for reusing ArrayRow and SolverVariable
 * objects, plus a 32-slot SolverVariable array.
 */
package unnamed;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.SolverVariable;

/**
 * 缓存解析变量、约束等的pool
 */
public class SolverCache {

    public Pool2<ArrayRow> arrayRowPool
            = new ObjectPool<>(256);
    public Pool2<SolverVariable> solverVariablePool
            = new ObjectPool<>(256);
    public SolverVariable[] solverVariables = new SolverVariable[32];

}
