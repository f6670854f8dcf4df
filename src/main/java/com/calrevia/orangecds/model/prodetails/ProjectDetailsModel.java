/*
 * Holds a project's detail fields: budget, city, cooperation direction, field and industry ids
 * with their names, schedule times, order text, view count and a list of business labels. The
 * class declares private fields only, with no getters, setters or constructors. Its state can
 * therefore be written and read only by reflection, such as a JSON mapper uses. There is no
 * serialVersionUID, so Java serialization derives one from the field layout.
 */
package com.calrevia.orangecds.model.prodetails;

import com.calrevia.orangecds.model.BusinessLabelModel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ProjectDetailsModel implements Serializable{


    /**
     * accessoryId : 0
     * browseCount : 7
     * browserPhotos :
     * budgetAmounts : 0
     * checkCriteria :
     * cityCode :
     * cityName :
     * customerId : 7
     * definitionContent :
     * demandPics :
     * directionOfCooperation :
     * directionOfCooperationName :
     * endDateTime : 0
     * endTime : 0
     * evaluateStatus : 0
     * expectedEndTime : 0
     * expectedStartTime : 0
     * fieldId :
     * fieldIdName :
     * id : 127
     * industryId :
     * industryIdName :
     * isNoApplication : 0
     * labelList : [{"id":6,"labelId":102,"labelName":"物联网(IoT)","labelType":1},{"id":52,"labelId":77,"labelName":"智慧医疗","labelType":1},{"id":28,"labelId":18,"labelName":"电子技术能力","labelType":1},{"id":234,"labelId":7,"labelName":"合作百单","labelType":1},{"id":238,"labelId":17,"labelName":"硬件方案设计","labelType":1},{"id":217,"labelId":23,"labelName":"企业推荐","labelType":2},{"id":241,"labelId":6,"labelName":"最具潜力","labelType":2},{"id":280,"labelId":0,"labelName":"测试标题","labelType":3}]
     * matchOrderId : 0
     * orderBrief : 测试用
     * orderCycle : 90
     * orderDetail : 测试用
     */

    private String accessoryId;
    private int browseCount;
    private String browserPhotos;
    private long budgetAmounts;
    private String checkCriteria;
    private String cityCode;
    private String cityName;
    private long customerId;
    private String definitionContent;
    private String demandPics;
    private String directionOfCooperation;
    private String directionOfCooperationName;
    private long endDateTime;
    /**
     * endTime and the two expected times are Date objects, while endDateTime is a raw long. The
     * two kinds need different handling when they are read or compared.
     */
    private Date endTime;
    private int evaluateStatus;
    private Date expectedEndTime;
    private Date expectedStartTime;
    private String fieldId;
    private String fieldIdName;
    private long id;
    private String industryId;
    private String industryIdName;
    private int isNoApplication;  //0：不允许直接下单，1：没偶遇的产品，允许直接下单
    private long matchOrderId;
    private String orderBrief;
    private int orderCycle;
    private String orderDetail;
    /**
     * Per the sample reply, each entry carries id, labelId, labelName and labelType, and labelType
     * values 1, 2 and 3 appear mixed in one list. The field stays null until it is filled.
     */
    private List<BusinessLabelModel> labelList;
}
