package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IProjectURL;

import java.util.Map;

/**
 * Project hall and order calls. Most chains start with b() and sign the map. Chains with a token
 * call c(token) either before or after b(), depending on the method.
 */
public class ProjectBiz extends BaseBiz implements IProjectURL {

    /**
     * Signed shape with no token, like most calls in this class.
     */
    public void getOrderDefinition(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/getOrderDefinition.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void savePageJumpRateRecord(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/savePageJumpRateRecord.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Shares its path with updateIsNoOpen. Changing one path without the other makes the two calls
     * reach different places.
     */
    public void saveIsNoOpen(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/saveIsNoOpen.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Despite the name, this only sends the signed map to a path under open, with no token.
     */
    public void publicOrder(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/open/publicOrder.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    //项目大厅列表
    public void getHomeOrderList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        // Here c(token) comes before b(), the reverse of getApplicationList and the other list
        // calls below.
        new c_2.a_2()
                .c(token)
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/open/getHomeOrderList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void getOrderDetail(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/open/getOrderDetail.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * This is the only method in this class that uses buildApiHeaders() instead of buildHeaders().
     */
    public void saveApplicationOrder(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/saveApplicationOrder.do")
                .c(buildApiHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * The token goes to c(token) right after b(). Nothing here checks it for null or empty.
     */
    public void getApplicationList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        new c_2.a_2()
                .b()
                .c(token)
                .a("https://app.service.example")
                .b("/cdsapp/w/order/open/getApplicationList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * No token parameter, so c is called only with buildHeaders().
     */
    public void hideApplicationInfo(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/hideApplicationInfo.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Same token handling as getApplicationList.
     */
    public void getMyResponsibleOrderList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        new c_2.a_2()
                .b()
                .c(token)
                .a("https://app.service.example")
                .b("/cdsapp/w/order/getMyResponsibleOrderList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * The path is under payOrder, although the method sits with the order calls.
     */
    public void setUnderLineDocking(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/payOrder/setUnderLineDocking.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Same token handling as getMyResponsibleOrderList.
     */
    public void getMyPublishOrderList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        new c_2.a_2()
                .b()
                .c(token)
                .a("https://app.service.example")
                .b("/cdsapp/w/order/getMyPublishOrderList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Same token handling as getMyPublishOrderList.
     */
    public void getMyBidOrderList(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        new c_2.a_2()
                .b()
                .c(token)
                .a("https://app.service.example")
                .b("/cdsapp/w/order/getMyBidOrderList.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    //与 saveIsNoOpen 请求同一接口
    public void updateIsNoOpen(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/saveIsNoOpen.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Signed, with no token.
     */
    public void getCustomerContacts(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/getCustomerContacts.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * Token variant whose path is under contactProjectCustomer rather than order.
     */
    public void saveRequestInfo4ContactProjectCustomer(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        new c_2.a_2()
                .b()
                .c(token)
                .a("https://app.service.example")
                .b("/cdsapp/w/contactProjectCustomer/saveRequestInfo4ContactProjectCustomer.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }


    /**
     * c(token) comes before b(). The path is deeper than the others, under
     * project/publish/matchWord/open.
     */
    public void listMatchWord(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        new c_2.a_2()
                .c(token)
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/project/publish/matchWord/open/listMatchWord.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void getBusinessInfo(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        // Same token order as listMatchWord. The path is under projectBusiness/open.
        new c_2.a_2()
                .c(token)
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/projectBusiness/open/businessInfo.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    /**
     * 工商主办单位列表
     */
    public void listBusinessCenter(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack, String token) {
        // Same shape as getBusinessInfo: token first, then b(), then the signed map.
        new c_2.a_2()
                .c(token)
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/projectBusiness/open/listBusinessCenter.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

    public void listBzConditionData(Map<String, Object> map, b_2 lifecycle, com.r.http.cn.b.b_2 callBack,String token) {
        // This chain starts with a(), like the unsigned chains in other classes, but still adds
        // signRequest(map) with true. The token is passed to c(token) before a().
        new c_2.a_2()
                .c(token)
                .a()
                .a("https://app.service.example")
                .b("/cdsapp/w/projectBusiness/open/listBzConditionData.do")
                .c(buildHeaders())
                .a(signRequest(map), true)
                .a(lifecycle)
                .e()
                .a(callBack);
    }

}
