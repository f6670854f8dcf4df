/*
 * Holds one development team group shown on a project's details: who created and who manages it,
 * how the viewer relates to it, its member count, its zone and crowdsourcing switches, and its
 * join status. It is a mutable holder with one getter and one setter per field and no logic. Every
 * code it carries is a raw int or string that callers compare directly. Unset int and long fields
 * read as 0 and unset strings read as null, so 0 can mean either the reply's value or a missing
 * one.
 */
package com.calrevia.orangecds.model.prodetails;

import java.io.Serializable;

public class DevTeamGroupModel implements Serializable {

    /**
     * applyBtnContent :
     * createPerAccountType :
     * createPerName :
     * creatorId : 7
     * creatorPic :
     * goodAtDesc : 对大数据以及区块链技术有一定的研究，理解其基本概念、思想、原理以及如何解决实际问题，与业务的结合。 ;对游戏开发或者虚拟现实、增强现实技术有一定的研究，拥有丰富经验和实践成果。
     * id : 1
     * //是否为负责人  0:否 1:是
     * isManager : 0
     * isMember : 0
     * memberNum : 0
     * memberPic :
     * missingEngineer :
     * missingEngineerCustomize : 其他,测试工程师
     * orderId : 120
     * projectManagerId : 7
     * projectRdModel :
     * requestType : 1
     * solveZoneId : 0
     * solveZoneName :
     * undertakePartOne : 0
     * undertakePartTwo : 1
     * //状态  0:正在组队 1:组队成功 2,组队未成功
     * undertakeType : 0
     * whetherAllowJoin : 1
     */

    private String applyBtnContent;
    private String createPerAccountType;
    private String createPerName;
    /**
     * The creator and manager ids are longs, and the sample reply uses the same value 7 for both.
     * In that sample, the creator and the manager are the same account.
     */
    private long creatorId; //创建人id
    private String creatorPic; //创建人头像
    private String goodAtDesc; //描述
    /**
     * This id is an int while the other ids in the class are longs, so it cannot hold values above
     * Integer.MAX_VALUE.
     */
    private int id;
    //是否为负责人  0:否 1:是
    private int isManager;
    //1、非组员   2、组员   3、负责人
    private int isMember;
    /**
     * A plain count with no link to memberPic. Nothing here keeps the two in step.
     */
    private int memberNum; //组队人数
    private String memberPic;
    private String missingEngineer;
    private String missingEngineerCustomize; //组队需求
    /**
     * Ties the group to an order. The sample reply gives orderId 120 next to group id 1, so the
     * two numbering schemes are separate.
     */
    private long orderId;
    private long projectManagerId; //负责人id
    private String projectRdModel;
    private int requestType;
    private long solveZoneId; //商圈id
    private String solveZoneName; //商圈名称
    private int undertakePartOne; //0:不开启商圈 1:开启商圈
    /**
     * Held as a String, unlike undertakePartOne, which is an int. Callers must compare against "0"
     * or "1" as text, and null is possible when the field is unset.
     */
    private String undertakePartTwo; //0:不开启众包 1:开启众包
    private int undertakeType; //状态  0:正在组队 1:组队成功 2,组队未成功
    private int whetherAllowJoin; //0:不允许加入 1:允许加入


    public String getApplyBtnContent() {
        return applyBtnContent;
    }

    public void setApplyBtnContent(String applyBtnContent) {
        this.applyBtnContent = applyBtnContent;
    }

    public String getCreatePerAccountType() {
        return createPerAccountType;
    }

    public void setCreatePerAccountType(String createPerAccountType) {
        this.createPerAccountType = createPerAccountType;
    }

    public String getCreatePerName() {
        return createPerName;
    }

    public void setCreatePerName(String createPerName) {
        this.createPerName = createPerName;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorPic() {
        return creatorPic;
    }

    public void setCreatorPic(String creatorPic) {
        this.creatorPic = creatorPic;
    }

    public String getGoodAtDesc() {
        return goodAtDesc;
    }

    public void setGoodAtDesc(String goodAtDesc) {
        this.goodAtDesc = goodAtDesc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns 0 both for "not manager" and when the field was never set, because int fields
     * default to 0.
     */
    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    /**
     * 0 lies outside the 1 to 3 codes listed on the field, and 0 is also what an unset field
     * returns. The sample reply shows isMember 0.
     */
    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getMemberPic() {
        return memberPic;
    }

    public void setMemberPic(String memberPic) {
        this.memberPic = memberPic;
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

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getProjectManagerId() {
        return projectManagerId;
    }

    public void setProjectManagerId(long projectManagerId) {
        this.projectManagerId = projectManagerId;
    }

    public String getProjectRdModel() {
        return projectRdModel;
    }

    public void setProjectRdModel(String projectRdModel) {
        this.projectRdModel = projectRdModel;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public long getSolveZoneId() {
        return solveZoneId;
    }

    public void setSolveZoneId(long solveZoneId) {
        this.solveZoneId = solveZoneId;
    }

    public String getSolveZoneName() {
        return solveZoneName;
    }

    public void setSolveZoneName(String solveZoneName) {
        this.solveZoneName = solveZoneName;
    }

    public int getUndertakePartOne() {
        return undertakePartOne;
    }

    public void setUndertakePartOne(int undertakePartOne) {
        this.undertakePartOne = undertakePartOne;
    }

    /**
     * Returns the raw string and can return null. The neighbouring int getters return 0 in that
     * case.
     */
    public String getUndertakePartTwo() {
        return undertakePartTwo;
    }

    public void setUndertakePartTwo(String undertakePartTwo) {
        this.undertakePartTwo = undertakePartTwo;
    }

    public int getUndertakeType() {
        return undertakeType;
    }

    public void setUndertakeType(int undertakeType) {
        this.undertakeType = undertakeType;
    }

    public int getWhetherAllowJoin() {
        return whetherAllowJoin;
    }

    public void setWhetherAllowJoin(int whetherAllowJoin) {
        this.whetherAllowJoin = whetherAllowJoin;
    }

}
