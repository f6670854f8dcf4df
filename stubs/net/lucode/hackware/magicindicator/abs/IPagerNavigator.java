/*
 * Stand-in written for this project for the unserved library MagicIndicator
 * (net.lucode.hackware.magicindicator).
 */
package net.lucode.hackware.magicindicator.abs;

/** What MagicIndicator drives: told when it is attached and when the page moves. */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
