package app.listeners

import com.v2s.r1v2.models.OperatorList

/**
 * Only OperatorList values work: any other T throws ClassCastException here.
 */
class OperatorNameComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        // compareValues orders a null name before any non-null one.
        return compareValues((p0 as OperatorList).operatorName,
                (p1 as OperatorList).operatorName)
    }
}
