package com.calrevia.orangecds.biz.iface;

/**
 * 群包含的房间
 */

public interface IRoomURL {
    //移除房间成员
    String removeRoomUserUrl = "/cdsapp/w/orderZone/removeRoomUser.do";

}
