/*
 * Listener told of the added, removed and all-removed user lists, plus the total user count.
 */
package com.calrevia.orangecds.presenter.iface;

import java.util.List;

public interface ISelectChangeNoticeListener {

    void onSelectChangeNotice(List addUserList, List removeUserList, List removeAllUserList, int allUserCount);
}
