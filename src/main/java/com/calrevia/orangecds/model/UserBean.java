/*
 * Holds one user's profile as a plain mutable object. It covers account and audit ids and times,
 * contact and address fields, verification and navigation flags, chat-service credentials,
 * enterprise data and unread counters. Almost every accessor reads or writes its own field
 * directly, with no validation and no link to any other field. There are two exceptions:
 * getCdsEnterprise creates an empty EnterpriseBean on first read, and getHeadUrl builds a download
 * address from avatarPhotos. No call order is needed, and a field that was never set keeps the
 * Java default for its type: null, 0 or false.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Http请求返回结果 用户属性
 */

public class UserBean implements Serializable {
    /**
     * 会员权益是否有效
     * true ->有效
     */
    private boolean memRightsValid;
    /**
     * 身份证号码
     */
    private String identificationNumber;

    /**
     * 跳转实名认证界面
     */
    private boolean goRealName;
    /**
     * 是否可以编辑 实名认证
     */
    private boolean editRealName;
    /**
     * 跳转资格认证界面
     */
    private boolean goQualifications;
    /**
     * 是否可以编辑 资格认证
     */
    private boolean editQualifications;

    /**
     * 网易云人员tocken
     */
    private String yToken;
    /**
     * 网易云人员id
     */
    private String yAccId;

    /**
     * 企业id
     */
    private long enterpriseId;

    /**
     * 企业数据
     */
    private EnterpriseBean cdsEnterprise;

    /**
     * 用户标签
     */
    private String customerPersonalLabel;
    /**
     * Boolean accessors use the is prefix, so the property reads as goRealName. The four flags
     * (go/edit for real name and go/edit for qualifications) are independent, and setting one
     * never changes another.
     */
    public boolean isGoRealName() {
        return goRealName;
    }

    /**
     * 是否来源于微信，是：1，否：0
     */
    private int isFirstWx;
    /**
     * Stores the flag exactly as given. Nothing here keeps it consistent with editRealName or with
     * the isRealName verification flag.
     */
    public void setGoRealName(boolean goRealName) {
        this.goRealName = goRealName;
    }

    public boolean isEditRealName() {
        return editRealName;
    }

    public void setEditRealName(boolean editRealName) {
        this.editRealName = editRealName;
    }

    /**
     * Defaults to false when never set, because the field is a primitive boolean.
     */
    public boolean isGoQualifications() {
        return goQualifications;
    }

    public void setGoQualifications(boolean goQualifications) {
        this.goQualifications = goQualifications;
    }

    public boolean isEditQualifications() {
        return editQualifications;
    }

    public void setEditQualifications(boolean editQualifications) {
        this.editQualifications = editQualifications;
    }

    /**
     * Returns the stored string unchanged. It is null until set, and no format or length check is
     * applied on either read or write.
     */
    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    /**
     * The id is a primitive long, so 0 means never set. It is not derived from cdsEnterprise and
     * is not kept in sync with it.
     */
    public long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    /**
     * Creates the enterprise object on first read, so callers can chain calls such as
     * getCdsEnterprise().something without a null check. The created object is kept, so later
     * reads return the same instance.
     */
    public EnterpriseBean getCdsEnterprise() {
        if(cdsEnterprise==null){
            cdsEnterprise = new EnterpriseBean();
        }
        return cdsEnterprise;
    }

    /**
     * Accepts null. After a null is set, the next getCdsEnterprise call replaces it with a new
     * empty EnterpriseBean, so null can never be read back.
     */
    public void setCdsEnterprise(EnterpriseBean cdsEnterprise) {
        this.cdsEnterprise = cdsEnterprise;
    }

    /**
     * This is a plain int flag: per the field comment, 1 means the user came from WeChat and 0
     * means not. Any other value is stored as given, and the default is 0.
     */
    public int getIsFirstWx() {
        return isFirstWx;
    }

    public void setIsFirstWx(int isFirstWx) {
        this.isFirstWx = isFirstWx;
    }

    /**
     * Returns the enterprise profile text. That field is declared further down the class, which
     * Java allows because field order does not limit method access.
     */
    public String getEnterpriseProfiles() {
        return enterpriseProfiles;
    }

    public void setEnterpriseProfiles(String enterpriseProfiles) {
        this.enterpriseProfiles = enterpriseProfiles;
    }

    /**
     * This is an int flag where 1 means registered and 0 means not, following the field comment. A
     * bean that was never set reads 0, which is the same as unregistered.
     */
    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    /**
     * 待付款订单数量
     */
    private int unpaidOrderNum;

    /**
     * 客户ID
     */
    private long userId;

    /**
     * 身份(维修商，客户) cds-customer, cds-maintainer
     */
    private String unitType;

    /**
     * 客户名称
     */
    private String userName;
    /**
     * 账号的类型：人、企业
     */
    private String accountType;

    /**
     * token值
     */
    private String token;
    /**
     * 企业简介
     */
    private String enterpriseProfiles;
    /**
     * 是否注册，注册：1，未注册：0
     */
    private int isRegister;
    /**
     * 主键字段
     */
    private long id;

    /**
     * 创建人ID
     */
    private long creatorId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 最后更新人ID
     */
    private long latestUpdaterId;

    /**
     * 最近一次更新时间
     */
    private Date latestUpdaterTime;

    /**
     * 注册时间
     */
    private Date registerTime;

    /**
     * 客户姓名
     */
    private String customerName;

    /**
     * 客户联系电话
     */
    private String customerPhone;

    /**
     * 客户邮箱
     */
    private String customerEmail;

    /**
     * 头像图片
     */
    private String avatarPhotos;

    /**
     * 生日
     */
    private Date customerBirthday;

    /**
     * 性别
     */
    private String customerGender;

    /**
     * 偏好语言
     */
    private String languageCode;

    /**
     * 主页地址
     */
    private String homepageUrl;

    /**
     * 个人简介
     */
    private String personalProfile;

    /**
     * 国家代码
     */
    private String nationCode;

    /**
     * 省code
     */
    private String provinceCode;

    /**
     * 市code
     */
    private String cityCode;

    /**
     * 区code
     */
    private String countryCode;

    /**
     * 地址
     */
    private String address;

    /**
     * 学历
     */
    private String educationCode;

    /**
     * 职称
     */
    private String positionalTitles;

    /**
     * 研究方向
     */
    private String researchDirection;

    /**
     * 员工类型
     */
    private String employeeType;

    /**
     * 是否实名认证
     */
    private boolean isRealName;

    /**
     * 是否资格认证
     */
    private boolean isQualification;

    /**
     * 资格级别
     */
    private String qualificationLevel;

    /**
     * 工作年限
     */
    private double workingLife;

    /**
     * 行业
     */
    private String industry;

    /**
     * 行业领域
     */
    private String industryField;
    /**
     * 行业领域其他
     */
    private String industryFieldOther;
    /**
     * 用户曾设计过的工程类型
     */
    private String design;

    /**
     * 设计类型
     */
    private String designType;

    /**
     * 设置 用户曾设计过的工程类型其他
     */
    private String designOther;

    /**
     * 工作日期
     */
    private Date customerWorkingTime;

    /**
     * 所属公司
     */
    private String customerCompany;

    /**
     * 备注
     */
    private String remark;

    /**
     * 支付密码
     */
    private String paymentpassword;

    /**
     * 手机号
     */
    private String loginId;

    /**
     * 昵称
     */
    private String nickname;
    /**
     * 头像
     */
    private String customerPhoto;
    /**
     *社区消息数量
     */
    private int zoneUnRead;

    /**
     * 未读通知数量
     */
    private int toDoMessageUnRead;

    /**
     * 未读公告数量
     */
    private int noticeUnRead;

    /**
     * 社区角色类型(cds-管理员,cds-版主,cds-成员))
     */
    private String roleType;


    /**
     * Defaults to false, so a bean that was never filled reports member rights as not valid.
     */
    public boolean isMemRightsValid() {
        return memRightsValid;
    }

    public void setMemRightsValid(boolean memRightsValid) {
        this.memRightsValid = memRightsValid;
    }

    /**
     * The account type is a free string and is not checked against any fixed set of values.
     */
    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The pending-payment count is a primitive int, so it reads 0 when the count was never set.
     */
    public int getUnpaidOrderNum() {
        return unpaidOrderNum;
    }

    public void setUnpaidOrderNum(int unpaidOrderNum) {
        this.unpaidOrderNum = unpaidOrderNum;
    }

    /**
     * userId and id are separate long fields. Neither accessor reads or writes the other.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Returned as stored. The field comment lists customer and maintainer as the expected values,
     * but any string is accepted.
     */
    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    /**
     * Returns the session token exactly as stored, and null until set.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * Returns the stored Date object itself, not a copy, so changing the returned Date changes
     * this bean's creation time.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public long getLatestUpdaterId() {
        return latestUpdaterId;
    }

    public void setLatestUpdaterId(long latestUpdaterId) {
        this.latestUpdaterId = latestUpdaterId;
    }

    public Date getLatestUpdaterTime() {
        return latestUpdaterTime;
    }

    /**
     * Stores the caller's Date reference, so a later change to that Date by the caller is also
     * seen through this bean.
     */
    public void setLatestUpdaterTime(Date latestUpdaterTime) {
        this.latestUpdaterTime = latestUpdaterTime;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getAvatarPhotos() {
        return avatarPhotos;
    }

    public void setAvatarPhotos(String avatarPhotos) {
        this.avatarPhotos = avatarPhotos;
    }

    /**
     * Appends avatarPhotos to a fixed file-storage download prefix. There is no null check, so
     * when avatarPhotos is null the result ends with the text null, because Java string
     * concatenation renders null that way. For example, avatarPhotos "a1" gives the prefix
     * followed by "a1". customerPhoto is not used here.
     */
    public String getHeadUrl() {
        return "https://www.app.example/filestorage/download-s/" + avatarPhotos;
    }

    /**
     * Returns the stored Date reference directly, the same as the other Date getters in this
     * class.
     */
    public Date getCustomerBirthday() {
        return customerBirthday;
    }

    public void setCustomerBirthday(Date customerBirthday) {
        this.customerBirthday = customerBirthday;
    }

    public String getCustomerGender() {
        return customerGender;
    }

    public void setCustomerGender(String customerGender) {
        this.customerGender = customerGender;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getHomepageUrl() {
        return homepageUrl;
    }

    public void setHomepageUrl(String homepageUrl) {
        this.homepageUrl = homepageUrl;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }

    public void setPersonalProfile(String personalProfile) {
        this.personalProfile = personalProfile;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Despite the accessor name, this returns the district code, which is the level below cityCode
     * in the nation/province/city chain.
     */
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEducationCode() {
        return educationCode;
    }

    public void setEducationCode(String educationCode) {
        this.educationCode = educationCode;
    }

    public String getPositionalTitles() {
        return positionalTitles;
    }

    public void setPositionalTitles(String positionalTitles) {
        this.positionalTitles = positionalTitles;
    }

    public String getResearchDirection() {
        return researchDirection;
    }

    public void setResearchDirection(String researchDirection) {
        this.researchDirection = researchDirection;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    /**
     * The field is named isRealName, but the accessors are isRealName and setRealName, so bean
     * introspection sees the property as realName.
     */
    public boolean isRealName() {
        return isRealName;
    }

    public void setRealName(boolean realName) {
        isRealName = realName;
    }

    public boolean isQualification() {
        return isQualification;
    }

    /**
     * Follows the same naming as setRealName: the boolean field isQualification is exposed as the
     * property qualification.
     */
    public void setQualification(boolean qualification) {
        isQualification = qualification;
    }

    public String getQualificationLevel() {
        return qualificationLevel;
    }

    public void setQualificationLevel(String qualificationLevel) {
        this.qualificationLevel = qualificationLevel;
    }

    /**
     * Working life is stored as a double, so fractional years such as 2.5 are kept, and 0.0 means
     * not set.
     */
    public double getWorkingLife() {
        return workingLife;
    }

    public void setWorkingLife(double workingLife) {
        this.workingLife = workingLife;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustryField() {
        return industryField;
    }

    public void setIndustryField(String industryField) {
        this.industryField = industryField;
    }

    /**
     * Holds the free-text entry that goes with industryField. Nothing here requires industryField
     * to be set when this field is set.
     */
    public String getIndustryFieldOther() {
        return industryFieldOther;
    }

    public void setIndustryFieldOther(String industryFieldOther) {
        this.industryFieldOther = industryFieldOther;
    }

    public String getDesign() {
        return design;
    }

    public void setDesign(String design) {
        this.design = design;
    }

    public String getDesignType() {
        return designType;
    }

    public void setDesignType(String designType) {
        this.designType = designType;
    }

    public String getDesignOther() {
        return designOther;
    }

    /**
     * Holds the free-text companion to design. Like the other fields, it is stored without checks.
     */
    public void setDesignOther(String designOther) {
        this.designOther = designOther;
    }

    public Date getCustomerWorkingTime() {
        return customerWorkingTime;
    }

    public void setCustomerWorkingTime(Date customerWorkingTime) {
        this.customerWorkingTime = customerWorkingTime;
    }

    public String getCustomerCompany() {
        return customerCompany;
    }

    public void setCustomerCompany(String customerCompany) {
        this.customerCompany = customerCompany;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPaymentpassword() {
        return paymentpassword;
    }

    public void setPaymentpassword(String paymentpassword) {
        this.paymentpassword = paymentpassword;
    }

    /**
     * Per the field comment, the login id holds the phone number. It is a separate field from
     * customerPhone, and the two are not kept in sync.
     */
    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCustomerPersonalLabel() {
        return customerPersonalLabel;
    }

    public void setCustomerPersonalLabel(String customerPersonalLabel) {
        this.customerPersonalLabel = customerPersonalLabel;
    }

    /**
     * The accessor keeps the field's lowercase first letter after get, so introspection maps it
     * back to the property yToken.
     */
    public String getyToken() {
        return yToken;
    }

    public void setyToken(String yToken) {
        this.yToken = yToken;
    }

    /**
     * Holds the user's account id on the same chat service that issues yToken. The two values are
     * stored independently.
     */
    public String getyAccId() {
        return yAccId;
    }

    public void setyAccId(String yAccId) {
        this.yAccId = yAccId;
    }

    public String getCustomerPhoto() {
        return customerPhoto;
    }

    public void setCustomerPhoto(String customerPhoto) {
        this.customerPhoto = customerPhoto;
    }

    /**
     * Each unread counter (zone, to-do message and notice) is a separate primitive int that
     * defaults to 0. The bean does not sum them.
     */
    public int getZoneUnRead() {
        return zoneUnRead;
    }

    public void setZoneUnRead(int zoneUnRead) {
        this.zoneUnRead = zoneUnRead;
    }

    public int getToDoMessageUnRead() {
        return toDoMessageUnRead;
    }

    public void setToDoMessageUnRead(int toDoMessageUnRead) {
        this.toDoMessageUnRead = toDoMessageUnRead;
    }

    public int getNoticeUnRead() {
        return noticeUnRead;
    }

    public void setNoticeUnRead(int noticeUnRead) {
        this.noticeUnRead = noticeUnRead;
    }

    /**
     * The role type is a free string. The field comment lists administrator, moderator and member.
     */
    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }
}
