package com.calrevia.orangecds.biz.iface;

/**
 * 字典表接口
 */
public interface IDictioncaryURL {
    // 根据名称模糊查询 企业 6.2 搜索企业名称
    String searchEnterpriseNameUrl = "/cdsapp/w/open/searchEnterpriseName.do";
    //获取银行知多少 6.10 获取银行列表
    String getBankListUrl = "/cdsapp/w/open/open/getBankList.do";
    //查询行业领域字典列表 6.4 查询行业领域字典列表
    String getDicIndustryFieldListUrl = "/cdsapp/w/open/open/getDicIndustryFieldList.do";
    //获取t专业知多少 6.6 查询设计师专业类型字典列表
    String getDicDesignerProfessionalTypeListUrl = "/cdsapp/w/open/open/getDicDesignerProfessionalTypeList.do";
    /**
     * 获取省份城市字典知多少 6.7 查询省市区街道信息
     */
    String getProvinceCityMapUrl = "/cdsapp/w/open/open/getProvinceCityMap.do";
    /**
     * 获取全部字典表 6.1 根据字典数据类型查询字典数据
     */
    String getDicByDataTypeUrl = "/cdsapp/w/open/open/getDicByDataType.do";
    /**
     * 应标流程
     */
    String searchDetailInfoByNameUrl = "/cdsapp/w/open/searchDetailInfoByName.do";
    /**
     * 应标须知
     */
    String getParTakeMapUrl = "/cdsapp/w/open/open/getParTakeMap.do";


}
