package com.calrevia.orangecds.view.widget.stickyheaderlistview.model;

import java.util.Comparator;

/**
 * Orders TravelingEntity objects by rank, highest first; passing any other type fails the cast
 * with ClassCastException.
 */
public class TravelingEntityComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        TravelingEntity o1 = (TravelingEntity) lhs;
        TravelingEntity o2 = (TravelingEntity) rhs;
        return compareRank(o1, o2);
    }

    public int compareRank(TravelingEntity o1, TravelingEntity o2) {
        int rank1 = o1.getRank();
        int rank2 = o2.getRank();
        // A positive result when o2 ranks higher puts o2 first, e.g. ranks 3 and 5 give 2.
        return rank2 - rank1;
    }
}
