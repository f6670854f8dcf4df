/*
 * Holds one group chat as a plain Serializable data object: the zone it belongs to, the order and
 * project fields tied to it, the creator, counts, times and an optional member list. Two beans are
 * treated as the same group when their zoneId values match. Because of that, equality-based
 * collection operations such as contains, remove or HashSet de-duplication compare zones and not
 * the id field. Apart from isAllowJoin, equals and hashCode, the methods only read or write a
 * single field and do no validation.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 群聊数据
 */

public class ChatGroupBean implements Serializable {

    /**
     * Starts true for every new instance, including ones built by either constructor, until
     * setClick changes it.
     */
    private boolean isClick = true;
    private long zoneId;
    private long orderId;
    private String zoneName;
    private String description;
    private String partakeType;
    private long creatorId;
    private String createPerName;
    private String createPerAccountType;
    private Date createTime;
    private long id;
    private int memberNum;
    private String visible;
    private String creatorPic;
    private int topicNum;
    private Date lastTime;
    private String yTeamId;

    private List<ChatGroupMemberBean> memberList;

    private String orderBrief;
    private String projectRdModel;
    private String missingEngineerCustomize;
    private String missingEngineer;
    private long pmUserId;
    /**
     * Kept as the raw numeric flag; callers that only need a yes/no answer use isAllowJoin instead
     * of comparing the number themselves.
     */
    private long whetherAllowJoin;//是否允许加入

    /**
     * True only for the exact value 1. Zero, negative numbers and any other value such as 2 all
     * give false.
     */
    public boolean isAllowJoin() {
        return whetherAllowJoin == 1;
    }
    public long getWhetherAllowJoin() {
        return whetherAllowJoin;
    }

    public void setWhetherAllowJoin(long whetherAllowJoin) {
        this.whetherAllowJoin = whetherAllowJoin;
    }


    public String getProjectRdModel() {
        return projectRdModel;
    }

    public void setProjectRdModel(String projectRdModel) {
        this.projectRdModel = projectRdModel;
    }

    public String getMissingEngineer() {
        return missingEngineer;
    }

    public void setMissingEngineer(String missingEngineer) {
        this.missingEngineer = missingEngineer;
    }

    public String getMissingEngineerCustomize() {
        return missingEngineerCustomize;
    }

    public void setMissingEngineerCustomize(String missingEngineerCustomize) {
        this.missingEngineerCustomize = missingEngineerCustomize;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public long getPmUserId() {
        return pmUserId;
    }

    public void setPmUserId(long pmUserId) {
        this.pmUserId = pmUserId;
    }

    public long getZoneId() {
        return zoneId;
    }

    public void setZoneId(long zoneId) {
        this.zoneId = zoneId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPartakeType() {
        return partakeType;
    }

    public void setPartakeType(String partakeType) {
        this.partakeType = partakeType;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatePerName() {
        return createPerName;
    }

    public void setCreatePerName(String createPerName) {
        this.createPerName = createPerName;
    }

    public String getCreatePerAccountType() {
        return createPerAccountType;
    }

    public void setCreatePerAccountType(String createPerAccountType) {
        this.createPerAccountType = createPerAccountType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getCreatorPic() {
        return creatorPic;
    }

    public void setCreatorPic(String creatorPic) {
        this.creatorPic = creatorPic;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    public Date getLastTime() {
        return lastTime;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }

    public List<ChatGroupMemberBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<ChatGroupMemberBean> memberList) {
        this.memberList = memberList;
    }

    public String getOrderBrief() {
        return orderBrief;
    }

    public void setOrderBrief(String orderBrief) {
        this.orderBrief = orderBrief;
    }

    public ChatGroupBean() {
    }

    /**
     * Sets fifteen fields. id, orderBrief, projectRdModel, the two missingEngineer fields,
     * pmUserId, pmId, whetherAllowJoin and yTeamId keep their defaults (0 or null), and isClick
     * stays true. The list reference is stored as passed.
     */
    public ChatGroupBean(long zoneId, long orderId, String zoneName, String description, String partakeType, long creatorId, String createPerName, String createPerAccountType, Date createTime, int memberNum, String visible, String creatorPic, int topicNum, Date lastTime, List<ChatGroupMemberBean> memberList) {
        this.zoneId = zoneId;
        this.orderId = orderId;
        this.zoneName = zoneName;
        this.description = description;
        this.partakeType = partakeType;
        this.creatorId = creatorId;
        this.createPerName = createPerName;
        this.createPerAccountType = createPerAccountType;
        this.createTime = createTime;
        this.memberNum = memberNum;
        this.visible = visible;
        this.creatorPic = creatorPic;
        this.topicNum = topicNum;
        this.lastTime = lastTime;
        this.memberList = memberList;
    }

    public long getPmId() {
        return pmId;
    }

    public void setPmId(long pmId) {
        this.pmId = pmId;
    }

    /**
     * A separate field from pmUserId; the two are read and written independently and neither
     * setter touches the other.
     */
    private long pmId;

    public String getyTeamId() {
        return yTeamId;
    }

    public void setyTeamId(String yTeamId) {
        this.yTeamId = yTeamId;
    }

    /**
     * Equality looks only at zoneId. Two beans with the same zone but different id, name or
     * members compare equal, and any mutable field can change without affecting equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChatGroupBean) {
            long requestCustomerBean = ((ChatGroupBean) obj).zoneId;
            return requestCustomerBean == this.zoneId;
        }
        // For an argument that is not a ChatGroupBean, including null, Object.equals applies,
        // which is identity comparison.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit zoneId into an int by XOR-ing its high and low halves, so hashing stays
        // consistent with equals. For example, zoneId 0x100000001 gives 0x100000001 ^ 0x1 =
        // 0x100000000, which casts to int 0.
        return (int) (zoneId ^ (zoneId >>> 32));
    }
}
