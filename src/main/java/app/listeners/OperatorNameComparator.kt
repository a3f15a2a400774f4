/*
 * Orders items by operatorName; each item must be an OperatorList, or the cast throws.
 */
package app.listeners

import com.v2s.r1v2.models.OperatorList

class OperatorNameComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // compareValues puts a null name before any non-null name.
        return compareValues((first as OperatorList).operatorName,
                (second as OperatorList).operatorName)
    }
}
