/*
 * Builds a TagFlowLayout over plain TextView tags and checks its selection limit. With a limit of
 * one, a new tap moves the selection and the listener gets only the new set. With a larger limit,
 * taps past it leave the extra tag unchecked and out of the selected list.
 */
package com.calrevia.orangecds.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calrevia.orangecds.view.widget.flowlayout.FlowLayout;
import com.calrevia.orangecds.view.widget.flowlayout.TagAdapter;
import com.calrevia.orangecds.view.widget.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    /**
     * Each test gets a fresh layout and adapter, so taps in one test leave no selection in
     * another; the tests assume index i of getmTagViews matches adapter position i here.
     */
    private TagFlowLayout layoutOf(String... tags) {
        TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        layout.setAdapter(new TagAdapter<String>(Arrays.asList(tags)) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tv = new TextView(parent.getContext());
                tv.setText(item);
                return tv;
            }
        });
        return layout;
    }

    @Test
    public void singleSelectMovesTheSelectionToTheLastTap() {
        TagFlowLayout layout = layoutOf("a", "b", "c");
        layout.setMaxSelectCount(1);
        // The one-element array lets the lambda keep the last reported set, because a lambda can't
        // assign a local; it stays null if the listener never fires.
        Set<Integer>[] reported = new Set[1];
        layout.setOnSelectListener(set -> reported[0] = set);

        layout.getmTagViews().get(0).performClick();
        layout.getmTagViews().get(2).performClick();

        // Taps on 0 and then 2 with a limit of one: the last reported set is {2}, not {0, 2}, and
        // tag 0 is unchecked again.
        assertEquals(Collections.singleton(2), reported[0]);
        assertFalse(layout.getmTagViews().get(0).isChecked());
        assertTrue(layout.getmTagViews().get(2).isChecked());
    }

    @Test
    public void tapsBeyondTheLimitAreIgnored() {
        TagFlowLayout layout = layoutOf("a", "b", "c");
        layout.setMaxSelectCount(2);

        for (int i = 0; i < 3; i++) {
            layout.getmTagViews().get(i).performClick();
        }

        // Limit two, taps on 0, 1 and 2: the third tap is dropped, so the selection stays {0, 1}.
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), layout.getSelectedList());
        assertFalse(layout.getmTagViews().get(2).isChecked());
    }
}
