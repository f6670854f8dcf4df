/*
 * Stand-in written for this project for the unserved library MagicIndicator
 * (net.lucode.hackware.magicindicator).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title. onLeave/onEnter follow a scroll from index to index + 1 (percent 0..1); titles not
 * involved in the scroll get onLeave with percent 1.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
