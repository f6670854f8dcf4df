package com.calrevia.orangecds.view.widget.stickyheaderlistview.model;

import java.io.Serializable;

/**
 * A list entry ordered by rank (see TravelingEntityComparator).
 */
public class TravelingEntity implements Serializable {

    private int rank;

    public TravelingEntity(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }
}
