package com.calrevia.orangecds.yunchat.uikit.api.model.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友关系变化的监听者。The app keeps no friend list, so no change is ever reported to them.
 */
public class ContactChangedObservable {

    private final List<ContactChangedObserver> observers = new ArrayList<>();

    public synchronized void registerObserver(ContactChangedObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }
}
