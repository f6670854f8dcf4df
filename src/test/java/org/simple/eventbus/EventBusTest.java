/*
 * Registers an object with two tagged handlers, posts three events and checks that only the one
 * whose tag matches a handler, posted while the object is registered, is delivered.
 */
package org.simple.eventbus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    static class Screen {
        final List<String> received = new ArrayList<>();

        /**
         * This handler is private yet still called, as the expected refresh:a entry shows.
         */
        @Subscriber(tag = "refresh_invoice_list_tag")
        private void refreshList(String event) {
            received.add("refresh:" + event);
        }

        @Subscriber(tag = "close_setting_activity_tag")
        public void closeActivity(String event) {
            received.add("close:" + event);
        }
    }

    @Test
    public void postReachesOnlyTheSubscriberWithTheSameTagWhileRegistered() {
        Screen screen = new Screen();
        EventBus.getDefault().register(screen);
        EventBus.getDefault().post("a", "refresh_invoice_list_tag");
        EventBus.getDefault().post("b", "other_tag");
        EventBus.getDefault().unregister(screen);
        // Posted after unregister, so close:c is not recorded even though its tag matches a
        // handler.
        EventBus.getDefault().post("c", "close_setting_activity_tag");

        assertEquals(Arrays.asList("refresh:a"), screen.received);
    }
}
