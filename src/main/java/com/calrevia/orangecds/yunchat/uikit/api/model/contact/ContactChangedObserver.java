/*
 * Four callbacks, each given a list of account strings, for friend and blacklist changes.
 */
package com.calrevia.orangecds.yunchat.uikit.api.model.contact;

import java.util.List;

/**
 * 好友关系变化监听
 */
public interface ContactChangedObserver {
    void onAddedOrUpdatedFriends(List<String> accounts);

    void onDeletedFriends(List<String> accounts);

    void onAddedToBlackList(List<String> accounts);

    void onRemovedFromBlackList(List<String> accounts);
}
