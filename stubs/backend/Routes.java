/*
 * Replacement of the app's backend for tests: the route table of backend.BackendServer.
 * Start: BackendServer.start(0) in a test, or `java -cp <classes>:<gson.jar> backend.BackendServer 18080`,
 * then System.setProperty("backend.url", server.url()).
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.nimlib.LocalServer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;

import static backend.Store.text;

/**
 * Path → handler. Backend paths are keyed by the part after "/w/" (the app sends the same endpoint
 * under /cdsapp/w/ and /svcapp/w/); file storage, downloads and web pages are matched by shape.
 * Most routes are one of the generic handlers (list / get / save / set / remove on a collection);
 * login, publishing, payment, chat zones and points have their own short handlers below.
 * Paths without "open/" need a session: no token answers 401, an unknown token 101 (session ends).
 */
final class Routes {

    interface Handler {
        Reply handle(Call c);
    }

    /** A program's status: 2 on sale (ProgramInfosActivity sells only these), -1 in review, 1 refused. */
    private static final String ON_SALE = "2";

    /** The status that SellProgramFragment's tab (schemeState 1 在售, 2 审核中, 3 未通过, 4 平台删除) lists. */
    private static String programStatus(String schemeState) {
        return "1".equals(schemeState) ? ON_SALE : "2".equals(schemeState) ? "-1" : "3".equals(schemeState) ? "1" : "deleted";
    }

    private static final Set<String> NO_LOGIN = new HashSet<>(Arrays.asList(
            "userLogin/logout.do", "buriedData/saveBuriedData"));

    /**
     * Actions whose success is answered without data: their presenters parse no result and count on
     * RHttpCallback reporting a reply without data as success (as the handlers marked "no data" answer).
     */
    private static final Set<String> NO_DATA = new HashSet<>(Arrays.asList(
            "orderZone/deleteOrderZone.do", "orderZone/quitOrderZone.do", "orderZone/removeZoneMember.do",
            "orderZone/sendJoinOrderZone.do", "orderZone/hideOrderZone.do", "orderZone/undertakeSuccessSaveZone.do",
            "orderZone/saveOrderZone.do", "orderZone/approveSolveZoneMember.do", "message/saveMessageRead.do",
            "subInvoice/saveSubInvoiceInfor.do", "taxpayerInformation/saveTaxpayerInformation.do",
            "taxpayerInformation/delTaxpayerInformationById.do", "orderManage/cancelMyOrder.do",
            "orderManage/deleteMyOrder.do", "userTask/executeUserTaskById.do", "scheme/updateSchemeCost.do"));

    private final Map<String, Handler> table = new LinkedHashMap<>();
    private final Store store;
    private final Pages pages;
    private final Random random = new Random();

    Routes(Store store) {
        this.store = store;
        this.pages = new Pages(store);
        register();
    }

    Reply dispatch(Call c) {
        String path = c.path;
        int w = path.indexOf("/w/");
        String tail = w >= 0 && (path.startsWith("/cdsapp/") || path.startsWith("/svcapp/")
                || path.startsWith("/mobileapp/") || path.startsWith("/w/")) ? path.substring(w + 3).trim() : null;
        String token = c.token();
        c.user = token == null ? null : store.first("users", "token", token);
        Handler h = tail == null ? null : table.get(tail);
        if (h != null) {
            if (!tail.contains("open/") && !NO_LOGIN.contains(tail)) {
                if (token == null) {
                    return Reply.fail(401, "请先登录");
                }
                if (c.user == null) {
                    return Reply.fail(101, "登录已失效，请重新登录");
                }
            }
            Reply r = h.handle(c);
            if (NO_DATA.contains(tail) && r.status == 200) {
                r.data = null;
            }
            return r;
        }
        Reply page = pages.handle(c);
        if (page != null) {
            return page;
        }
        System.err.println("[backend] no route for " + c.method + " " + path);
        JsonObject miss = new JsonObject();
        miss.addProperty("method", c.method);
        miss.addProperty("path", path);
        store.add("unknownRoutes", miss);
        Reply r = Reply.fail(404, "接口不存在: " + path);
        r.httpStatus = 404;
        return r;
    }

    /** Every endpoint of biz/ and biz/iface/I*URL, by the path after /w/. */
    private void register() {
        // ---- account (UserBiz, IUserBizURL) ----
        on("open/open/getVerificationCode.do", this::sendCode);
        on("user/open/selectByLoginIdRegister.do", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("result", store.user(c.s("loginId")) != null ? 1 : 2);
            return Reply.ok(r);
        });
        on("userLogin/open/login.do", this::login);
        on("userLogin/logout.do", c -> {
            if (c.user != null) {
                c.user.remove("token");
            }
            return Reply.ok(null);
        });
        on("userLogin/open/forgetPassword.do", c -> {
            JsonObject u = store.user(c.s("phone"));
            if (u == null) {
                return Reply.fail(400, "账号不存在");
            }
            if (!codeOk(c.s("phone"), c.s("verificationCode"))) {
                return Reply.fail(400, "验证码错误");
            }
            if (!c.has("newPassword")) {
                return Reply.fail(400, "请输入新密码");
            }
            u.addProperty("password", plain(c.s("newPassword")));
            // no data: ForgetPasswordPresenter reads none and hears success only from a reply without it
            return Reply.ok(null);
        });
        on("userLogin/open/thirdPartyWXLogin.do", this::weChatLogin);
        on("userLogin/open/wxBidingPhone.do", this::bindWeChat);
        on("userLogin/open/getNameIsExistence.do", c -> {
            JsonObject r = new JsonObject();
            boolean taken = !store.find("users", "nickname", c.s("nickName")).isEmpty()
                    || !store.find("enterprises", "name", c.s("nickName")).isEmpty();
            r.addProperty("flag", taken ? 1 : 0);
            return Reply.ok(r);
        });
        // no data: both callers (RegInfosPresenter, PickCheckExistPresenter) read none, as above
        on("userLogin/registerImproveInfoV30.do", c -> {
            // the picked fields, which the app keeps and reads as industryField
            if (c.p.has("fields")) c.p.add("industryField", c.p.remove("fields"));
            updateMe(c);
            // the photo sent is the account's avatar (RegInfosActivity sets avatarPhotos to it on success)
            if (c.has("customerPhoto")) c.user.add("avatarPhotos", c.p.get("customerPhoto"));
            return Reply.ok(null);
        });
        on("userLogin/registerImproveInfo.do", this::updateMe);
        on("customer/updateCustomerInfo.do", this::updateMe);
        on("customer/getCustomerInfo.do", c -> Reply.ok(userView(c.user)));
        on("customer/saveRealName.do", c -> {
            if (!c.has("name") || !c.has("identificationNumber")) {
                return Reply.fail(400, "请填写姓名和证件号");
            }
            if (!codeOk(c.s("customerPhone"), c.s("verificationCode"))) {
                return Reply.fail(400, "验证码错误");
            }
            c.user.addProperty("isRealName", true);
            c.user.addProperty("realName", c.s("name"));
            // the verified name is the account's name (UserInfoEditActivity no longer lets it change)
            c.user.addProperty("customerName", c.s("name"));
            c.user.addProperty("identificationNumber", c.s("identificationNumber"));
            if (c.has("bankCard")) {
                c.user.addProperty("bankCard", c.s("bankCard"));
            }
            // no data: VerifiedInputCodePresenter parses none (it reloads the user after)
            return Reply.ok(null);
        });
        on("user/userIsProjectManager.do", c -> Reply.value(String.valueOf("3".equals(text(c.user.get("pmStatus"))))));
        on("virtualAccount/getSummary.do", c -> {
            JsonObject a = store.first("accounts", "userId", id(c.user));
            if (a == null) {
                a = new JsonObject();
                for (String k : new String[]{"accountState", "isSubAccountOpened", "totalMonthFlowIn", "totalMonthFlowOut", "availableBalance"}) {
                    a.addProperty(k, 0);
                }
            }
            return Reply.ok(a);
        });
        on("order/getProveFileList.do", list("files").mine("uploaderId").all());
        on("enterprise/saveEnterpriseAndBank.do", this::saveEnterprise);
        on("enterprise/checkBestSignPayAuthAmount.do", c -> {
            JsonObject e = c.user.has("cdsEnterprise") ? c.user.getAsJsonObject("cdsEnterprise") : null;
            if (e == null || !e.has("checkAmount")) {
                return Reply.fail(400, "请先提交企业认证信息");
            }
            double sent;
            try {
                sent = Double.parseDouble(c.s("amount"));
            } catch (RuntimeException ex) {
                return Reply.fail(400, "请输入打款金额");
            }
            if (Math.abs(sent - e.get("checkAmount").getAsDouble()) > 0.001) {
                // 110: the app keeps the refused amount and asks for another one
                return Reply.fail(110, "打款金额不正确");
            }
            e.addProperty("auditStatus", "3");
            // 2: the enterprise account that UserInfoShowActivity and the My tab read as verified
            c.user.addProperty("accountType", "2");
            // no data: EnterpriseVerifiedAuthPresenter parses none (it reloads the user after)
            return Reply.ok(null);
        });
        on("enterprise/cancelAuthentication.do", c -> {
            JsonObject e = c.user.has("cdsEnterprise") ? c.user.getAsJsonObject("cdsEnterprise") : null;
            if (e != null) {
                e.addProperty("auditStatus", "0");
                e.remove("checkAmount");
            }
            // no data, as above
            return Reply.ok(null);
        });

        // ---- settings, version, questions ----
        on("message/open/selectUserStatus.do", list("pushSettings").mine("userId").eq("pushSettingsType").all());
        on("message/open/savePushSettings.do", c -> {
            if (c.user == null) {
                return Reply.fail(401, "请先登录");
            }
            JsonObject s = upsert("pushSettings", c, "pushSettingsType");
            s.addProperty("status", c.l("status", 0));
            return Reply.ok(s);
        });
        on("user/appRecommendStatus.do", c -> Reply.ok(recommendView(recommendSettings(c))));
        on("user/setRecommendStatus.do", c -> {
            JsonObject s = recommendSettings(c);
            String type = String.valueOf(c.s("recommendTypeEnum")).toLowerCase();
            boolean open = c.l("status", 0) == 1;
            for (String k : new String[]{"news", "data", "plan"}) {
                if (type.contains(k) || type.contains("all")) {
                    s.addProperty(k, open);
                }
            }
            s.addProperty("updateTime", System.currentTimeMillis());
            return Reply.ok(recommendView(s));
        });
        on("queryVersion/open/selectMaxVersion.do", this::newerVersion);
        on("queryVersion/open/getAppVersion.do", this::newerVersion);
        // type is the Q&A tab's order (0 综合, 1 最新), not a kind of question: both list every question, newest first
        on("faqQuestion/open/searchAnswerQuestionList.do", list("questions").search("searchText", "title", "content"));

        // ---- dictionaries (DictioncaryBiz), seeded from seed.json ----
        on("open/open/getBankList.do", list("dic:bank").keep().all());
        on("open/open/getDicIndustryFieldList.do", list("dic:industryField").keep().all());
        on("open/open/getDicDesignerProfessionalTypeList.do", list("dic:designerProfessionalType").keep().all());
        on("open/open/getProvinceCityMap.do", list("dic:provinceCity").keep().all());
        on("open/open/getParTakeMap.do", list("dic:parTake").keep().all());
        on("open/open/getDicByDataType.do", c -> c.has("dataType")
                ? list("dic:" + c.s("dataType")).keep().all().handle(c) : Reply.fail(400, "缺少参数dataType"));
        on("open/searchEnterpriseName.do", c -> {
            JsonArray names = new JsonArray();
            for (JsonObject o : store.list("companies")) {
                if (!c.has("searchStr") || contains(o.get("name"), c.s("searchStr"))) {
                    names.add(o.get("name"));
                }
            }
            return Reply.ok(names);
        });
        on("open/searchDetailInfoByName.do", c -> {
            for (JsonObject o : store.list("companies")) {
                if (c.has("searchStr") && contains(o.get("name"), c.s("searchStr"))) {
                    return Reply.ok(o);
                }
            }
            return Reply.fail(404, "未查询到该企业");
        });
        on("projectBusiness/open/listBzConditionData.do", c -> {
            JsonObject r = new JsonObject();
            r.add("fieldList", array(store.list("dic:industryField")));
            JsonArray provinces = new JsonArray();
            for (JsonObject p : store.list("dic:provinceCity")) {
                JsonObject top = p.deepCopy();
                top.remove("childList");
                provinces.add(top);
            }
            r.add("provinceList", provinces);
            return Reply.ok(r);
        });
        on("project/publish/matchWord/open/listMatchWord.do", list("matchWords").where((c, o) -> !"0".equals(text(o.get("usable")))).all());
        on("pageSetup/open/getPageSetup.do", list("advertisements").eq("siteType").all());

        // ---- reports (BuriedPointBiz, ByteBuriedPointBiz) ----
        on("buriedData/saveBuriedData", save("buriedData"));
        on("userLogin/open/recordPhoneModel.do", save("phoneModels"));
        on("open/open/saveLoginResume.do", save("loginResumes"));
        on("ad/appInfoCollection.do", save("appInfo"));
        // Stored without data in the reply: FeedBackPresenter parses none and reports success on an empty reply.
        on("opinion/open/opinionSubmit.do", c -> {
            if (!c.has("opinionContent")) {
                return Reply.fail(400, "请填写反馈内容");
            }
            save("feedback").handle(c);
            return Reply.ok(null);
        });

        // ---- projects (ProjectBiz, IProjectURL) ----
        on("order/open/publicOrder.do", this::publishProject);
        on("order/open/getHomeOrderList.do", list("projects").where((c, o) -> "0".equals(text(o.get("opens"))) && inRegion(c, o))
                .eq("industryCode", "industry").eq("orderStatus").eq("budgetInterval").eq("category")
                .search("searchStr", "orderBrief", "orderDetail", "orderNumber"));
        on("order/open/getOrderDetail.do", get("projects", "orderId", "orderId").view(this::projectDetail));
        on("order/getMyPublishOrderList.do", list("projects").mine("customerId").where(Routes::stageTab));
        on("order/getMyResponsibleOrderList.do", list("projects").mine("pmid").where(Routes::stageTab));
        on("order/getMyBidOrderList.do", list("projects").where((c, o) -> stageTab(c, o)
                && !mine(c, "applications", "orderId", o.get("orderId")).isEmpty()));
        on("order/saveIsNoOpen.do", set("projects", "orderId", "orderId", "opens"));
        on("order/saveApplicationOrder.do", this::applyForProject);
        on("order/open/getApplicationList.do", list("applications").eq("orderId"));
        on("order/hideApplicationInfo.do", set("applications", "id", "id", "isNoHide"));
        on("order/getCustomerContacts.do", get("projects", "orderId", "orderId").view((c, o) ->
                pick(o, "orderId", "contacts", "contactsInfo", "customerId", "customerName")));
        on("order/getOrderDefinition.do", get("definitions", "orderId", "orderId"));
        on("order/savePageJumpRateRecord.do", save("pageJumps"));
        on("contactProjectCustomer/saveRequestInfo4ContactProjectCustomer.do", save("contactRequests"));
        on("order/uploadOrderData.do", c -> c.has("orderId") && c.has("safeId")
                ? save("orderData").handle(c) : Reply.fail(400, "缺少订单或文件"));
        on("order/open/selectManagerCost.do", list("goods").eq("categoryCode").all());
        on("projectBusiness/open/businessInfo.do", get("businesses", "orderId", "orderId").view((c, o) -> {
            JsonObject v = o.deepCopy();
            // BusinessDetailsActivity: 1 = not followed (shows 关注), 2 = followed
            v.addProperty("isNoFollow", following(c, o.get("orderId")) ? 2 : 1);
            return v;
        }));
        on("projectBusiness/open/listBusinessCenter.do", list("businesses").eq("field", "fieldId").eq("provinceCode")
                .sortBy("hotSort", "browseNum").sortBy("latestSort", "publishTime"));
        on("order/saveFollowOrder.do", c -> {
            if (!c.has("followId")) {
                return Reply.fail(400, "缺少关注对象");
            }
            JsonObject f = upsert("follows", c, "followId");
            f.addProperty("followType", c.l("followType", 1));
            return Reply.ok(f);
        });
        on("order/cancelFollowOrder.do", c -> {
            for (JsonObject f : mine(c, "follows", "followId", c.p.get("orderId"))) {
                store.remove("follows", f);
            }
            return Reply.value("success");
        });
        // dockings of a project's goods (ManagerEditProjectActivity)
        on("payOrder/setUnderLineDocking.do", c -> {
            JsonObject d = store.first("dockings", "orderId", c.s("orderId"));
            if (d == null) {
                d = store.add("dockings", new JsonObject());
            }
            merge(d, c.p);
            return Reply.ok(d);
        });
        on("payOrder/getCdsPayOrderSalesNum.do", c -> {
            JsonObject d = store.first("dockings", "orderId", c.s("categoryCode"));
            JsonObject r = d != null ? d.deepCopy() : new JsonObject();
            int goods = 0, sold = 0;
            long price = 0;
            for (JsonObject o : store.find("payOrders", "orderId", c.s("categoryCode"))) {
                goods++;
                if ("1002".equals(text(o.get("payStatus")))) {
                    sold++;
                    price += o.get("amountPaid").getAsLong();
                }
            }
            if (!r.has("goodsSum")) r.addProperty("goodsSum", goods);
            if (!r.has("saleSum")) r.addProperty("saleSum", sold);
            if (!r.has("contactCustomer")) r.addProperty("contactCustomer", 0);
            if (!r.has("contactPay")) r.addProperty("contactPay", 0);
            r.addProperty("salePrice", price);
            return Reply.ok(r);
        });
        on("payOrder/getCdsPayOrdersMessage.do", list("payOrders").eq("categoryCode", "orderId").eq("payStatus"));

        // ---- project comments (LeaveMessageBiz) ----
        on("order/open/getOrderTalk.do", list("talks").eq("orderId").view((c, o) -> {
            JsonObject v = o.deepCopy();
            List<JsonObject> discuss = store.find("discusses", "talkId", o.get("id"));
            v.addProperty("discussCount", discuss.size());
            v.add("discussList", array(discuss));
            return v;
        }));
        on("order/open/getTalkDiscuss.do", list("discusses").eq("talkId"));
        on("order/saveOrderTalk.do", c -> {
            if (!c.has("talkContent") || !c.has("orderId")) {
                return Reply.fail(400, "请输入留言内容");
            }
            JsonObject t = author(c, new JsonObject(), "talkPerson");
            t.addProperty("orderId", c.l("orderId", 0));
            t.addProperty("talkContent", c.s("talkContent"));
            return Reply.ok(store.add("talks", t));
        });
        on("order/saveTalkDiscuss.do", c -> {
            if (!c.has("disContent") || store.first("talks", "id", c.s("talkId")) == null) {
                return Reply.fail(400, "留言不存在或内容为空");
            }
            JsonObject d = author(c, new JsonObject(), "disPerson");
            d.addProperty("discussId", store.nextId());
            d.add("id", d.get("discussId"));
            d.addProperty("talkId", c.l("talkId", 0));
            d.addProperty("disContent", c.s("disContent"));
            return Reply.ok(store.add("discusses", d));
        });
        on("order/deleteOrderTalk.do", remove("talks", "talkId", "id", "userId"));
        on("order/deleteTalkDiscuss.do", remove("discusses", "discussId", "discussId", "userId"));

        // ---- programs (ProgramBiz, IProgramURL); programs are published on the web: seed or test data ----
        // isRecommend 1 (推荐) lists the recommended programs, 0 (最新) every program, newest on sale first
        on("scheme/open/getHomeSchemeList.do", list("programs").where((c, o) -> ON_SALE.equals(text(o.get("status")))
                && (!"1".equals(c.s("isRecommend")) || "1".equals(text(o.get("isRecommend")))))
                .eq("industryCode").sortBy("isRecommend", "0", "passAuditTime").search("searchStr", "name", "details"));
        // opening a program's details counts one view (浏览量 in its creator's 售卖的方案)
        on("scheme/open/getSchemeDetailed.do", get("programs", "baseId", "baseId").view((c, o) -> {
            o.addProperty("clickNumber", o.has("clickNumber") ? o.get("clickNumber").getAsInt() + 1 : 1);
            return programDetail(c, o);
        }));
        on("scheme/getMyPublishSchemeList.do", list("programs").mine("creatorId").where((c, o) ->
                text(o.get("status")).equals(programStatus(c.s("schemeState")))).view(this::programDetail));
        on("scheme/getMyPaySchemeList.do", list("programs").where((c, o) -> paidProgram(c, o) != null));
        on("scheme/updateSchemeCost.do", c -> {
            JsonObject p = store.first("programs", "baseId", c.s("baseId"));
            if (p == null || !text(p.get("creatorId")).equals(text(c.user.get("id")))) {
                return Reply.fail(404, "方案不存在");
            }
            p.addProperty("cost", c.l("cost", 0));
            return Reply.value("success");
        });
        on("scheme/open/getSchemeDiscussList.do", list("schemeDiscusses").eq("baseId").eq("libraryId"));
        on("scheme/saveSchemeDiscuss.do", c -> {
            if (!c.has("content")) {
                return Reply.fail(400, "请输入留言内容");
            }
            JsonObject d = new JsonObject();
            d.addProperty("libraryId", c.l("entryId", 0));
            d.addProperty("baseId", c.l("entryBaseId", 0));
            d.addProperty("content", c.s("content"));
            d.addProperty("creatorId", id(c.user));
            d.add("creatorName", name(c.user));
            d.add("creatorPhoto", c.user.get("avatarPhotos"));
            d.add("personAccountType", c.user.get("accountType"));
            d.addProperty("discussTime", Store.now());
            store.add("schemeDiscusses", d);
            // no data: ProgramInfosPresenter.updateEntry reads none and reports success only on an empty reply
            return Reply.ok(null);
        });
        on("scheme/getSchemePayRecordList.do", list("payOrders").where((c, o) -> "4001".equals(text(o.get("categoryCode")))
                && "1002".equals(text(o.get("payStatus")))).eq("baseId").view((c, o) -> {
                    JsonObject u = store.first("users", "id", o.get("userId"));
                    JsonObject v = pick(o, "userId", "amountPaid");
                    if (u != null) {
                        v.add("payerName", name(u));
                        v.add("payerPhoto", u.get("avatarPhotos"));
                        v.add("personAccountType", u.get("accountType"));
                    }
                    return v;
                }));
        on("scheme/getPublishOrderSuccessSchemeList.do", c -> {
            JsonObject project = store.first("projects", "orderId", c.s("orderId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : store.list("programs")) {
                if (ON_SALE.equals(text(p.get("status"))) && (project == null || !project.has("industry")
                        || text(project.get("industry")).equals(text(p.get("industryCode"))))) {
                    out.add(p);
                }
            }
            return Reply.ok(array(out));
        });
        on("scheme/checkIssuerOpenAccount.do", c -> {
            JsonObject p = store.first("programs", "baseId", c.s("baseId"));
            if (p == null) {
                return Reply.fail(404, "方案不存在");
            }
            JsonObject a = store.first("accounts", "userId", p.get("creatorId"));
            JsonObject r = new JsonObject();
            r.addProperty("isOpenAccount", a != null && "1".equals(text(a.get("isSubAccountOpened"))));
            return Reply.ok(r);
        });

        // ---- pay orders (OrderBiz, IOrderURL) ----
        on("payOrder/createCdsPayOrder.do", this::createPayOrder);
        on("payOrder/createCdsPayOrderV2.do", this::createPayOrder);
        on("order/saveRocket.do", this::createPayOrder);
        on("cdsGoods/goodsPriceChange.do", this::goodsInfo);
        on("payOrder/listPayMode.do", c -> {
            JsonArray modes = new JsonArray();
            for (JsonObject m : store.list("payModes")) {
                modes.add(m.get("code"));
            }
            return Reply.ok(modes);
        });
        on("payOrder/savePayNotify.do", this::payNotify);
        on("payOrder/updateOrderPayStatus.do", c -> {
            JsonObject o = myOrder(c);
            return o == null ? Reply.fail(404, "订单不存在") : Reply.value(text(o.get("payStatus")));
        });
        on("orderManage/getMyOrderList.do", list("payOrders").mine("userId").where((c, o) -> {
            String s = c.s("orderStatus");
            String pay = text(o.get("payStatus"));
            return !"2".equals(s) && !"3".equals(s) || "2".equals(s) && "0000".equals(pay) || "3".equals(s) && "1002".equals(pay);
        }));
        on("orderManage/getPayOrderDetailed.do", get("payOrders", "payOrderId", "payOrderId").mine("userId"));
        on("orderManage/cancelMyOrder.do", c -> {
            JsonObject o = myOrder(c);
            if (o == null || !"0000".equals(text(o.get("payStatus")))) {
                return Reply.fail(400, "订单不能取消");
            }
            o.addProperty("payStatus", "1004");
            return Reply.value("success");
        });
        on("orderManage/deleteMyOrder.do", c -> {
            JsonObject o = myOrder(c);
            if (o == null) {
                return Reply.fail(404, "订单不存在");
            }
            o.addProperty("deleted", true);
            return Reply.value("success");
        });

        // ---- invoices (InvoiceBiz, IInvoiceURL) ----
        on("payOrder/getPayOrderInvoiceList.do", list("payOrders").mine("userId").where((c, o) ->
                "1002".equals(text(o.get("payStatus"))) && !o.has("invoiceId")));
        on("subInvoice/getSubInvoiceList.do", list("subInvoices").mine("userId").where((c, o) -> !truthy(o.get("expire"))));
        on("subInvoice/saveSubInvoiceInfor.do", this::saveInvoice);
        on("subInvoice/changeSubInvoiceInfo.do", this::saveInvoice);
        on("subInvoice/getSubInvoiceDetailById.do", get("subInvoices", "id", "id").mine("userId"));
        on("subInvoice/getReceivingEmail.do", c -> {
            List<JsonObject> mine = store.find("subInvoices", "userId", id(c.user));
            return Reply.value(mine.isEmpty() ? null : text(mine.get(mine.size() - 1).get("receivingEmail")));
        });
        on("taxpayerInformation/getTaxpayerInformationList.do", list("taxpayers").mine("userId")
                .search("searchStr", "corporateName", "taxpayerNumber").all());
        on("taxpayerInformation/getTaxpayerInformationById.do", get("taxpayers", "id", "id").mine("userId"));
        on("taxpayerInformation/findDefaultTaxpayerInformation.do", c -> {
            for (JsonObject t : store.find("taxpayers", "userId", id(c.user))) {
                if ("1".equals(text(t.get("defaultStatus")))) {
                    return Reply.ok(t);
                }
            }
            return Reply.ok(null);
        });
        on("taxpayerInformation/delTaxpayerInformationById.do", remove("taxpayers", "id", "id", "userId"));
        on("taxpayerInformation/saveTaxpayerInformation.do", c -> {
            if (!c.has("corporateName")) {
                return Reply.fail(400, "请填写发票抬头");
            }
            JsonObject t = c.has("id") ? store.first("taxpayers", "id", c.s("id")) : null;
            if (t == null) {
                t = new JsonObject();
                t.addProperty("userId", id(c.user));
                store.add("taxpayers", t);
            }
            merge(t, c.p);
            if ("1".equals(text(t.get("defaultStatus")))) {
                for (JsonObject other : store.find("taxpayers", "userId", id(c.user))) {
                    if (other != t) {
                        other.addProperty("defaultStatus", 0);
                    }
                }
            }
            return Reply.ok(t);
        });

        // ---- chat zones (ChatGroupBiz, IChatGroupURL, IRoomURL) ----
        on("orderZone/saveOrderZone.do", this::createZone);
        on("orderZone/open/getOrderZoneList.do", list("zones").eq("orderId").search("searchStr", "zoneName").view(this::zoneView));
        on("orderZone/getOrderZoneDetail.do", c -> {
            JsonObject z = zone(c);
            return z == null ? Reply.fail(404, "群不存在") : Reply.ok(zoneView(c, z));
        });
        on("orderZone/getZoneMemberList.do", c -> {
            JsonObject z = zone(c);
            return z == null ? Reply.fail(404, "群不存在") : Reply.ok(array(store.find("zoneMembers", "zoneId", z.get("id"))));
        });
        on("orderZone/getMyAllOrderZoneList.do", list("zones").where((c, o) -> member(o, c.user) != null)
                .search("searchStr", "zoneName").view(this::zoneView));
        on("orderZone/getMyCreateOrPartZoneList.do", list("zones").where((c, o) -> {
            boolean created = text(o.get("creatorId")).equals(text(c.user.get("id")));
            boolean joined = member(o, c.user) != null;
            boolean applied = false;
            for (JsonObject r : store.find("zoneRecords", "zoneId", o.get("id"))) {
                applied |= text(r.get("requestId")).equals(text(c.user.get("id")));
            }
            String g = c.s("groupType");
            return "1".equals(g) ? created : "2".equals(g) ? !created && (joined || applied) : created || joined || applied;
        }).search("searchStr", "zoneName").view(this::zoneView));
        on("orderZone/requestJoinOrderZone.do", c -> {
            JsonObject z = store.first("zones", "id", c.s("zoneId"));
            if (z == null || truthy(z.get("deleted"))) {
                return Reply.fail(404, "群不存在");
            }
            if (member(z, c.user) != null) {
                return Reply.fail(400, "您已在群中");
            }
            for (JsonObject r : store.find("zoneRecords", "zoneId", z.get("id"))) {
                if ("0".equals(text(r.get("status"))) && text(r.get("requestId")).equals(text(c.user.get("id")))) {
                    return Reply.fail(400, "已申请，请等待审核");
                }
            }
            JsonObject r = zoneRecord(c, z, "2", c.user);
            // 309 and 302 open the records the user is to answer (我收到的), 212 the ones the user sent
            notify(z.get("creatorId"), "309", name(c.user).getAsString() + " 申请加入群 " + text(z.get("zoneName")), r.get("id"));
            return Reply.value("success");
        });
        on("orderZone/sendJoinOrderZone.do", c -> {
            JsonObject z = zone(c);
            if (z == null) {
                return Reply.fail(404, "群不存在");
            }
            int n = 0;
            for (String who : String.valueOf(c.s("user")).replaceAll("[\\[\\]\"\\s]", "").split("[,;]")) {
                if (who.isEmpty() || who.equals("null")) {
                    continue;
                }
                JsonObject target = store.user(who) != null ? store.user(who) : store.first("users", "id", who);
                JsonObject r = zoneRecord(c, z, "1", target);
                r.addProperty("memberName", target == null ? who : name(target).getAsString());
                if (target != null) {
                    notify(target.get("id"), "302", name(c.user).getAsString() + " 邀请您加入群 " + text(z.get("zoneName")), r.get("id"));
                }
                n++;
            }
            return n == 0 ? Reply.fail(400, "请选择邀请对象") : Reply.value("success");
        });
        // groupType 1: the records the user sent (我发起的); 2: those the user is to answer (我收到的)
        on("orderZone/getUserApplyAndInviteRecord.do", list("zoneRecords").where((c, o) -> {
            String me = text(c.user.get("id"));
            JsonObject z = store.first("zones", "id", o.get("zoneId"));
            boolean sent = me.equals(text(o.get("requestId")));
            boolean received = !sent && ("2".equals(text(o.get("requestType"))) ? z != null && me.equals(text(z.get("creatorId")))
                    : me.equals(text(o.get("memberId"))));
            return "1".equals(c.s("groupType")) ? sent : "2".equals(c.s("groupType")) ? received : sent || received;
        }));
        on("orderZone/approveSolveZoneMember.do", this::approve);
        on("orderZone/approveOrderZoneMember.do", this::approve);
        on("orderZone/removeZoneMember.do", c -> {
            JsonObject z = zone(c);
            if (z == null || !text(z.get("creatorId")).equals(text(c.user.get("id")))) {
                return Reply.fail(403, "只有群主可以移除成员");
            }
            for (String who : String.valueOf(c.s("ids")).replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                for (JsonObject m : store.find("zoneMembers", "zoneId", z.get("id"))) {
                    // the app sends the member records' ids (ChatGroupMemberBean.id)
                    if ((who.equals(text(m.get("userId"))) || who.equals(text(m.get("id")))) && !text(m.get("userId")).equals(text(z.get("creatorId")))) {
                        store.remove("zoneMembers", m);
                    }
                }
            }
            return Reply.value("success");
        });
        on("orderZone/quitOrderZone.do", c -> {
            JsonObject z = zone(c);
            JsonObject m = z == null ? null : member(z, c.user);
            if (m == null) {
                return Reply.fail(404, "您不在该群中");
            }
            store.remove("zoneMembers", m);
            return Reply.value("success");
        });
        on("orderZone/hideOrderZone.do", zoneSet("visible"));
        on("orderZone/updateZoneDescription.do", zoneSet("description"));
        on("orderZone/deleteOrderZone.do", c -> {
            JsonObject z = zone(c);
            if (z == null || !text(z.get("creatorId")).equals(text(c.user.get("id")))) {
                return Reply.fail(403, "只有群主可以解散群");
            }
            z.addProperty("deleted", true);
            for (JsonObject r : store.find("zoneRecords", "zoneId", z.get("id"))) {
                r.addProperty("zoneStatus", "0");
            }
            return Reply.value("success");
        });
        on("orderZone/undertakeSuccessSaveZone.do", c -> {
            JsonObject z = store.first("zones", "id", c.s("id"));
            if (z == null) {
                return Reply.fail(404, "群不存在");
            }
            merge(z, c.p);
            return Reply.ok(zoneView(c, z));
        });
        on("user/checkCurrentUser.do", c -> {
            JsonObject z = store.first("zones", "id", c.s("id"));
            if (z == null || member(z, c.user) == null) {
                z = null;
                for (JsonObject o : store.find("zones", "orderId", c.s("id"))) {
                    if (member(o, c.user) != null && !truthy(o.get("deleted"))) {
                        z = o;
                    }
                }
            }
            return z == null ? Reply.fail(404, "您还未加入该群") : Reply.ok(teamView(z));
        });
        on("order/getManagerUserZone.do", c -> {
            JsonObject project = store.first("projects", "orderId", c.s("orderId"));
            if (project == null) {
                return Reply.fail(404, "项目不存在");
            }
            for (JsonObject z : store.find("zones", "orderId", project.get("orderId"))) {
                if (!truthy(z.get("deleted"))) {
                    return Reply.ok(teamView(z));
                }
            }
            return Reply.ok(null);
        });
        on("orderZone/removeRoomUser.do", c -> {
            for (JsonObject m : store.find("roomMembers", "roomId", c.s("roomId"))) {
                if (String.valueOf(c.s("accid")).equals(text(m.get("accid")))) {
                    store.remove("roomMembers", m);
                    return Reply.value("success");
                }
            }
            return Reply.fail(404, "房间成员不存在");
        });

        // ---- messages ----
        on("message/queryNotice.do", list("messages").mine("receiverId"));
        on("message/getProjectToDoList.do", list("messages").mine("receiverId")
                .where((c, o) -> "1".equals(text(o.get("whetherOperation")))).search("searchStr", "content", "text"));
        on("message/queryMessageAndCount.do", c -> {
            JsonObject r = new JsonObject();
            int unread = 0, todo = 0;
            for (JsonObject m : store.find("messages", "receiverId", id(c.user))) {
                if ("0".equals(text(m.get("status")))) {
                    unread++;
                    if ("1".equals(text(m.get("whetherOperation")))) todo++;
                }
            }
            r.addProperty("noticeUnRead", unread);
            r.addProperty("toDoMessageUnRead", todo);
            return Reply.ok(r);
        });
        on("message/updateMessageStatus.do", set("messages", "id", "id", "status").fixed("status", "1"));
        on("message/operationMessage.do", set("messages", "id", "id", "whetherOperation").fixed("whetherOperation", "2"));
        on("message/saveMessageRead.do", c -> {
            for (JsonObject m : store.find("messages", "receiverId", id(c.user))) {
                m.addProperty("status", "1");
            }
            return Reply.value("success");
        });
        on("poster/open/share.do", this::poster);

        // ---- points and tasks (IntegralBiz) ----
        on("userTask/getTaskExcludeList.do", c -> {
            JsonArray done = new JsonArray();
            for (JsonObject t : store.list("tasks")) {
                if (!truthy(t.get("daily")) && received(c, t, null)) {
                    done.add(t.get("taskInfoId"));
                }
            }
            JsonObject r = new JsonObject();
            r.add("appUserTaskExcludeList", done);
            return Reply.ok(r);
        });
        on("userTask/showUserTask.do", this::showTasks);
        on("userTask/executeUserTaskById.do", this::receiveTask);
        on("pointsExec/getMyPoints.do", c -> Reply.value(points(c)));
        on("pointsExec/getMyPointsNew.do", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("points", points(c));
            r.addProperty("isDue", false);
            return Reply.ok(r);
        });
        // startTime is a moment of the month picked on the record screen: that month's records
        on("pointsExec/getPointsRecordList.do", list("pointRecords").mine("userId").eq("type")
                .where((c, o) -> !c.has("startTime") || month(o.get("time").getAsLong()).equals(month(c.l("startTime", 0)))));

        // ---- rights (RightBiz, RightPriceBiz) ----
        on("pointsExec/rightsInterests/selectRightsConfigurationApp.do", list("rightPrices").all());
        on("pointsExec/rightsInterests/getRightsInterestsAappList.do", list("rights").mine("userId").eq("status"));
        on("pointsExec/rightsInterests/saveRightsInterestsApp.do", save("rights"));
        on("pointsExec/rightsInterests/open/getReceiveRightsInterestsAppCount.do", c ->
                Reply.value(c.user == null ? 0 : store.find("rights", "userId", id(c.user)).size()));
        Handler partner = c -> Reply.value(list("rights").mine("userId").where((x, o) -> truthy(o.get("partner"))).count(c));
        on("pointsExec/rightsInterests/getPartnerRightsInterestsCountApp.do", partner);
        on("pointsExec/rightsInterests/getShandongRightsInterestsCountApp.do", partner);

        // ---- news, data station (NewsBiz, DataWebsiteBiz, IApiUrl) ----
        on("information/open/querySlideShowList.do", list("slides").eq("type").eq("slideShowStatus").all());
        on("information/open/queryBannerList.do", list("banners").eq("type").all());
        // the featured articles, as NewsDetailBean (a news item holds its article under resp)
        on("information/open/querySelectInformationList.do", list("news").where((c, o) -> truthy(o.get("selected")))
                .view((c, o) -> o.getAsJsonObject("resp")).fromPage0());
        on("information/open/queryNewInformationInfoList.do", list("news").where((c, o) -> {
            JsonElement d = c.p.get("data");
            if (d == null || !d.isJsonObject()) {
                return true;
            }
            String code = text(d.getAsJsonObject().get("categoryId")); // NewsListPresenter sends the category's code under this name
            return code == null || code.isEmpty() || code.equals(text(o.get("categoryCode")));
        }).fromPage0());
        on("information/open/queryInformationCategoryList.do", list("newsCategories").keep().all());
        on("information/open/queryAllInformationTags.do", list("newsTags").keep().all());
        on("information/open/queryLikeTagsExist.do", c -> Reply.value(store.first("likeTags", "userId", c.s("id")) != null));
        on("information/saveLikeTags.do", c -> {
            JsonObject t = upsert("likeTags", c, null);
            t.add("tagIds", c.p.get("tagIds"));
            return Reply.value("success");
        });
        on("designMaterial/open/searchWebM.do", c -> {
            JsonObject home = store.list("dataStation").isEmpty() ? new JsonObject() : store.list("dataStation").get(0).deepCopy();
            List<JsonObject> docs = new ArrayList<>(store.list("documents"));
            home.add("hotDocumentConfigList", array(docs.subList(0, Math.min(4, docs.size()))));
            // the drawing tabs: the graphics grouped by moduleName (the app asks for more of one by that name)
            Map<String, JsonObject> modules = new LinkedHashMap<>();
            for (JsonObject g : store.list("graphics")) {
                if (!g.has("moduleName")) continue;
                JsonObject m = modules.computeIfAbsent(text(g.get("moduleName")), name -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", name);
                    o.addProperty("moduleName", name);
                    o.add("graphicIdList", new JsonArray());
                    return o;
                });
                if (m.getAsJsonArray("graphicIdList").size() < 6) m.getAsJsonArray("graphicIdList").add(g);
            }
            home.add("hotGraphicConfigList", array(new ArrayList<>(modules.values())));
            return Reply.ok(home);
        });
        on("designMaterial/open/searchDocumentWebListM.do", list("documents").search("searchText", "title", "name"));
        on("designMaterial/open/searchGraphicWebListM.do", list("graphics").search("searchText", "title", "name", "moduleName"));
    }

    private void on(String tail, Handler h) {
        table.put(tail, h);
    }

    /** The route table, path after /w/ (for the notes and for tests). */
    Set<String> paths() {
        return table.keySet();
    }

    // ==== generic handlers ====

    ListSpec list(String coll) {
        return new ListSpec(coll);
    }

    /** Lists a collection filtered by the request's params, newest first, paged by page/size. */
    final class ListSpec implements Handler {
        final String coll;
        String owner;
        final List<String[]> eqs = new ArrayList<>();
        final List<String[]> sorts = new ArrayList<>();
        String searchParam;
        String[] searchFields;
        BiPredicate<Call, JsonObject> where;
        BiFunction<Call, JsonObject, JsonObject> view;
        boolean paged = true;
        boolean keepOrder;
        int firstPage = 1;

        ListSpec(String coll) {
            this.coll = coll;
        }

        /** Only items whose field holds the current user's id. */
        ListSpec mine(String field) {
            owner = field;
            return this;
        }

        /** When param is sent (not empty), only items whose field equals it. */
        ListSpec eq(String param, String field) {
            eqs.add(new String[]{param, field});
            return this;
        }

        ListSpec eq(String param) {
            return eq(param, param);
        }

        /** When param is sent, only items with it in one of the fields (ignoring case). */
        ListSpec search(String param, String... fields) {
            searchParam = param;
            searchFields = fields;
            return this;
        }

        /** When param is "1", order by field descending. */
        ListSpec sortBy(String param, String field) {
            return sortBy(param, "1", field);
        }

        /** When param is value, order by field descending. */
        ListSpec sortBy(String param, String value, String field) {
            sorts.add(new String[]{param, value, field});
            return this;
        }

        ListSpec where(BiPredicate<Call, JsonObject> p) {
            where = p;
            return this;
        }

        ListSpec view(BiFunction<Call, JsonObject, JsonObject> v) {
            view = v;
            return this;
        }

        /** The whole list, no paging. */
        ListSpec all() {
            paged = false;
            return this;
        }

        /** Pages counted from 0, as the news list sends them. */
        ListSpec fromPage0() {
            firstPage = 0;
            return this;
        }

        /** Seed order instead of newest first (dictionaries). */
        ListSpec keep() {
            keepOrder = true;
            return this;
        }

        List<JsonObject> select(Call c) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : store.list(coll)) {
                if (truthy(o.get("deleted"))) continue;
                if (owner != null && (c.user == null || !text(c.user.get("id")).equals(text(o.get(owner))))) continue;
                boolean ok = true;
                for (String[] e : eqs) {
                    if (c.has(e[0]) && !c.s(e[0]).equals(text(o.get(e[1])))) ok = false;
                }
                if (ok && searchParam != null && c.has(searchParam)) {
                    ok = false;
                    for (String f : searchFields) ok |= contains(o.get(f), c.s(searchParam));
                }
                if (ok && where != null) ok = where.test(c, o);
                if (ok) out.add(o);
            }
            if (!keepOrder) {
                Collections.reverse(out);
            }
            for (String[] s : sorts) {
                if (s[1].equals(c.s(s[0]))) {
                    out.sort((a, b) -> compareValues(b.get(s[2]), a.get(s[2])));
                }
            }
            if (c.has("sort") && c.s("sort").matches("\\w+(,(asc|desc|ASC|DESC))?")) {
                String[] s = c.s("sort").split(",");
                boolean desc = s.length < 2 || s[1].equalsIgnoreCase("desc");
                out.sort((a, b) -> desc ? compareValues(b.get(s[0]), a.get(s[0])) : compareValues(a.get(s[0]), b.get(s[0])));
            }
            return out;
        }

        int count(Call c) {
            return select(c).size();
        }

        @Override
        public Reply handle(Call c) {
            List<JsonObject> all = select(c);
            int total = all.size();
            List<JsonObject> part = all;
            int size = (int) c.l("size", 0);
            if (paged && size > 0) {
                int from = (int) Math.min(total, (Math.max(firstPage, c.l("page", firstPage)) - firstPage) * (long) size);
                part = all.subList(from, Math.min(total, from + size));
            }
            JsonArray data = new JsonArray();
            for (JsonObject o : part) {
                data.add(view == null ? o : view.apply(c, o));
            }
            Reply r = Reply.ok(data);
            if (paged) {
                r.pageable = new JsonObject();
                r.pageable.addProperty("totalElements", total);
                r.pageable.addProperty("totalPages", size > 0 ? (total + size - 1) / size : total > 0 ? 1 : 0);
            }
            return r;
        }
    }

    GetSpec get(String coll, String param, String field) {
        return new GetSpec(coll, param, field);
    }

    /** One item whose field equals the request's param. */
    final class GetSpec implements Handler {
        final String coll, param, field;
        String owner;
        BiFunction<Call, JsonObject, JsonObject> view;

        GetSpec(String coll, String param, String field) {
            this.coll = coll;
            this.param = param;
            this.field = field;
        }

        GetSpec mine(String ownerField) {
            owner = ownerField;
            return this;
        }

        GetSpec view(BiFunction<Call, JsonObject, JsonObject> v) {
            view = v;
            return this;
        }

        @Override
        public Reply handle(Call c) {
            if (!c.has(param)) {
                return Reply.fail(400, "缺少参数" + param);
            }
            for (JsonObject o : store.find(coll, field, c.s(param))) {
                if (truthy(o.get("deleted"))) continue;
                if (owner != null && (c.user == null || !text(c.user.get("id")).equals(text(o.get(owner))))) continue;
                return Reply.ok(view == null ? o : view.apply(c, o));
            }
            return Reply.fail(404, "记录不存在");
        }
    }

    /** Stores the params as a new item of coll, with userId of the sender (if any) and createTime. */
    Handler save(String coll) {
        return c -> {
            JsonObject o = c.p.deepCopy();
            o.remove("id");
            if (c.user != null) {
                o.addProperty("userId", id(c.user));
            }
            return Reply.ok(store.add(coll, o));
        };
    }

    SetSpec set(String coll, String param, String field, String... fields) {
        return new SetSpec(coll, param, field, fields);
    }

    /** Copies the named params (or fixed values) onto the item found by param. */
    final class SetSpec implements Handler {
        final String coll, param, field;
        final String[] fields;
        final JsonObject fixed = new JsonObject();

        SetSpec(String coll, String param, String field, String[] fields) {
            this.coll = coll;
            this.param = param;
            this.field = field;
            this.fields = fields;
        }

        SetSpec fixed(String f, String value) {
            fixed.addProperty(f, value);
            return this;
        }

        @Override
        public Reply handle(Call c) {
            JsonObject o = c.has(param) ? store.first(coll, field, c.s(param)) : null;
            if (o == null) {
                return Reply.fail(404, "记录不存在");
            }
            for (String f : fields) {
                if (fixed.has(f)) {
                    o.add(f, fixed.get(f));
                } else if (c.p.has(f)) {
                    o.add(f, c.p.get(f));
                }
            }
            return Reply.ok(o);
        }
    }

    /** Removes the item found by param (only the sender's own, by ownerField). */
    Handler remove(String coll, String param, String field, String ownerField) {
        return c -> {
            JsonObject o = c.has(param) ? store.first(coll, field, c.s(param)) : null;
            if (o == null || c.user == null || !text(c.user.get("id")).equals(text(o.get(ownerField)))) {
                return Reply.fail(404, "记录不存在");
            }
            store.remove(coll, o);
            return Reply.value("success");
        };
    }

    /** The sender's item of coll whose keyParam matches (created when missing). */
    private JsonObject upsert(String coll, Call c, String keyParam) {
        for (JsonObject o : store.find(coll, "userId", id(c.user))) {
            if (keyParam == null || String.valueOf(c.s(keyParam)).equals(text(o.get(keyParam)))) {
                return o;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", id(c.user));
        if (keyParam != null) {
            o.add(keyParam, c.p.get(keyParam));
        }
        return store.add(coll, o);
    }

    private List<JsonObject> mine(Call c, String coll, String field, JsonElement value) {
        List<JsonObject> out = new ArrayList<>();
        if (c.user != null) {
            for (JsonObject o : store.find(coll, field, value)) {
                if (text(c.user.get("id")).equals(text(o.get("userId")))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    // ==== account ====

    private Reply sendCode(Call c) {
        String phone = c.s("loginId");
        if (phone == null || !phone.matches("\\d{6,15}")) {
            return Reply.fail(400, "请输入正确的手机号");
        }
        if ("updatePassword".equals(c.s("type")) && store.user(phone) == null) {
            return Reply.fail(400, "账号不存在");
        }
        JsonObject code = new JsonObject();
        code.addProperty("loginId", phone);
        code.addProperty("type", c.s("type"));
        // the real-name check takes a 4-digit code (VerifiedInputActivity), the others 6 digits
        code.addProperty("code", "realName".equals(c.s("type")) ? String.format("%04d", random.nextInt(10000))
                : String.format("%06d", random.nextInt(1000000)));
        store.add("smsCodes", code);
        // the stand-in for the SMS gateway: the message it sends, on the console
        System.out.println("[backend] SMS to " + phone + ": code " + text(code.get("code")));
        return Reply.ok(null);
    }

    private boolean codeOk(String phone, String code) {
        return phone != null && code != null && !code.isEmpty() && code.equals(store.smsCode(phone));
    }

    private Reply login(Call c) {
        String phone = c.s("loginId");
        if (phone == null || phone.isEmpty()) {
            return Reply.fail(400, "请输入手机号");
        }
        JsonObject u = store.user(phone);
        if ("password".equals(c.s("loginType"))) {
            if (u == null) {
                return Reply.fail(400, "账号不存在");
            }
            if (!c.has("password") || !plain(c.s("password")).equals(text(u.get("password")))) {
                return Reply.fail(400, "账号或密码错误");
            }
        } else {
            if (!codeOk(phone, c.s("verificationCode"))) {
                return Reply.fail(400, "验证码错误");
            }
            if (u == null) {
                u = newUser(phone);
                for (String k : new String[]{"roleType", "unitType"}) {
                    if (c.has(k)) u.add(k, c.p.get(k));
                }
                if (c.has("password")) u.addProperty("password", plain(c.s("password")));
            }
        }
        return Reply.ok(session(c, u));
    }

    private Reply weChatLogin(Call c) {
        JsonObject u = c.has("unionid") ? store.first("users", "unionid", c.s("unionid")) : null;
        if (u == null && c.has("openid")) {
            u = store.first("users", "openid", c.s("openid"));
        }
        if (u != null) {
            return Reply.ok(session(c, u));
        }
        JsonObject r = new JsonObject();
        r.addProperty("isFirstWx", 1);
        r.add("nickname", c.p.get("name"));
        r.add("customerPhoto", c.p.get("iconurl"));
        return Reply.ok(r);
    }

    private Reply bindWeChat(Call c) {
        String phone = c.s("phone");
        if (!codeOk(phone, c.s("verificationCode"))) {
            return Reply.fail(400, "验证码错误");
        }
        if (!c.has("openid") && !c.has("unionid")) {
            return Reply.fail(400, "缺少微信信息");
        }
        JsonObject u = store.user(phone);
        if (u == null) {
            u = newUser(phone);
            if (c.has("roleType")) u.add("roleType", c.p.get("roleType"));
            if (c.has("password")) u.addProperty("password", plain(c.s("password")));
        }
        u.add("openid", c.p.get("openid"));
        u.add("unionid", c.p.get("unionid"));
        return Reply.ok(session(c, u));
    }

    /**
     * A password as the app sends it (RSAEncrypt: RSA/PKCS1, Base64) decrypted with seed.json's
     * config.rsaPrivateKey; text that does not decrypt is taken as it is.
     */
    private String plain(String sent) {
        String key = store.config("rsaPrivateKey");
        if (key == null || sent == null) {
            return sent;
        }
        try {
            java.security.PrivateKey pk = java.security.KeyFactory.getInstance("RSA")
                    .generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(key)));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, pk);
            return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(sent)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return sent;
        }
    }

    private JsonObject newUser(String phone) {
        JsonObject u = new JsonObject();
        long id = store.nextId();
        u.addProperty("id", id);
        u.addProperty("userId", id);
        u.addProperty("loginId", phone);
        u.addProperty("customerPhone", phone);
        u.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("accountType", "1");
        u.addProperty("yAccId", "u" + id);
        u.addProperty("yToken", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("isRegister", 2);
        u.addProperty("isRealName", false);
        u.addProperty("registerTime", Store.now());
        return store.add("users", u);
    }

    /** Opens a session: a new token on the user; the reply is the user (isRegister 2 only once). */
    private JsonObject session(Call c, JsonObject u) {
        u.addProperty("token", UUID.randomUUID().toString());
        for (String k : new String[]{"phoneToken", "phoneType", "unitType"}) {
            if (c.has(k)) u.add(k, c.p.get(k));
        }
        JsonObject view = userView(u);
        u.addProperty("isRegister", 1);
        return view;
    }

    /** The user as UserBean, without password and the enterprise check amount, with derived counts. */
    private JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        if (v.has("cdsEnterprise")) {
            v.getAsJsonObject("cdsEnterprise").remove("checkAmount");
        } else {
            // an empty record until the user submits one (VerifiedActivity shows its options only with it)
            v.add("cdsEnterprise", new JsonObject());
        }
        // the name shown for the account: the company's for an enterprise account, else the nickname
        boolean company = v.has("cdsEnterprise") && ("2".equals(text(u.get("accountType"))) || "3".equals(text(u.get("accountType"))));
        v.add("userName", company ? v.getAsJsonObject("cdsEnterprise").get("name") : u.get("nickname"));
        int unpaid = 0;
        for (JsonObject o : store.find("payOrders", "userId", u.get("id"))) {
            if ("0000".equals(text(o.get("payStatus"))) && !truthy(o.get("deleted"))) unpaid++;
        }
        v.addProperty("unpaidOrderNum", unpaid);
        int notice = 0, todo = 0;
        for (JsonObject m : store.find("messages", "receiverId", u.get("id"))) {
            if ("0".equals(text(m.get("status")))) {
                notice++;
                if ("1".equals(text(m.get("whetherOperation")))) todo++;
            }
        }
        v.addProperty("noticeUnRead", notice);
        v.addProperty("toDoMessageUnRead", todo);
        return v;
    }

    private static final Set<String> OWN_KEYS = new HashSet<>(Arrays.asList(
            "id", "userId", "token", "loginId", "isRegister", "password", "isRealName", "yAccId", "yToken",
            "openid", "unionid", "pmStatus", "enterpriseId"));

    /** Profile edits: every sent field except identity, session and verification state. */
    private Reply updateMe(Call c) {
        for (Map.Entry<String, JsonElement> e : c.p.entrySet()) {
            if (OWN_KEYS.contains(e.getKey()) || e.getValue().isJsonNull()) continue;
            if (e.getKey().equals("cdsEnterprise") && e.getValue().isJsonObject() && c.user.has("cdsEnterprise")) {
                JsonObject ent = c.user.getAsJsonObject("cdsEnterprise");
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                    if (!f.getKey().equals("auditStatus") && !f.getKey().equals("checkAmount") && !f.getValue().isJsonNull()) {
                        ent.add(f.getKey(), f.getValue());
                    }
                }
            } else if (!e.getKey().equals("cdsEnterprise")) {
                c.user.add(e.getKey(), e.getValue());
            }
        }
        if (c.has("password") && c.user.get("password") == null) {
            c.user.addProperty("password", plain(c.s("password")));
        }
        return Reply.ok(userView(c.user));
    }

    private Reply saveEnterprise(Call c) {
        // realnameType 3 (licence) sends the licence file, 4 (micro-payment) the company account
        boolean licence = "3".equals(c.s("realnameType"));
        for (String k : new String[]{"name", "businessLicence", "legalPersonName", licence ? "businessLicenceFile" : "accountNumber"}) {
            if (!c.has(k)) {
                return Reply.fail(400, "缺少参数" + k);
            }
        }
        JsonObject e = c.user.has("cdsEnterprise") ? c.user.getAsJsonObject("cdsEnterprise") : null;
        if (e == null) {
            e = new JsonObject();
            e.addProperty("userId", id(c.user));
            store.add("enterprises", e);
            c.user.add("cdsEnterprise", e);
            c.user.add("enterpriseId", e.get("id"));
        }
        merge(e, c.p);
        e.addProperty("auditStatus", "1");
        if (!e.has("realnameType")) {
            e.addProperty("realnameType", "4");
        }
        // the micro-payment the platform sends to the company account; the user enters it back
        e.addProperty("checkAmount", String.format("0.%02d", 1 + random.nextInt(99)));
        if (!licence) {
            System.out.println("[backend] paid " + text(e.get("checkAmount")) + " yuan to " + text(e.get("accountNumber"))
                    + " (" + text(e.get("name")) + ")");
        }
        JsonObject v = e.deepCopy();
        v.remove("checkAmount");
        return Reply.ok(v);
    }

    private JsonObject recommendSettings(Call c) {
        JsonObject s = store.first("recommendSettings", "userId", id(c.user));
        if (s == null) {
            s = new JsonObject();
            s.addProperty("userId", id(c.user));
            s.addProperty("news", true);
            s.addProperty("data", true);
            s.addProperty("plan", true);
            s.addProperty("updateTime", System.currentTimeMillis());
            store.add("recommendSettings", s);
        }
        return s;
    }

    private static JsonObject recommendView(JsonObject s) {
        JsonObject items = pick(s, "news", "data", "plan");
        JsonObject data = new JsonObject();
        data.add("id", s.get("id"));
        data.add("itemOpenStatus", items);
        data.addProperty("allOpenStatus", truthy(s.get("news")) && truthy(s.get("data")) && truthy(s.get("plan")));
        data.add("updateTime", s.get("updateTime"));
        data.add("createTime", s.get("updateTime"));
        JsonObject r = new JsonObject();
        r.addProperty("rtnType", true);
        r.addProperty("rtnMsg", "success");
        r.addProperty("rtnMsgNum", 0);
        r.addProperty("errorCode", 0);
        r.addProperty("exception", false);
        r.add("rtnData", data);
        return r;
    }

    /** The highest stored version, when it is newer than the app's "version" header; else no data. */
    private Reply newerVersion(Call c) {
        JsonObject best = null;
        for (JsonObject v : store.list("versions")) {
            if (best == null || compareVersions(text(v.get("version")), text(best.get("version"))) > 0) best = v;
        }
        String mine = c.headers.getOrDefault("version", "0");
        return Reply.ok(best != null && compareVersions(text(best.get("version")), mine) > 0 ? best : null);
    }

    private static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\D+"), y = String.valueOf(b).split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    // ==== projects ====

    private Reply publishProject(Call c) {
        if (!c.has("orderBrief") && !c.has("orderDetail")) {
            return Reply.fail(400, "请填写需求内容");
        }
        JsonObject u = c.user;
        if (u == null) {
            String phone = c.s("contactsInfo");
            if (!codeOk(phone, c.s("verificationCode"))) {
                return Reply.fail(400, "验证码错误");
            }
            u = store.user(phone);
            if (u == null) {
                u = newUser(phone);
            }
        }
        JsonObject p = c.p.deepCopy();
        for (String k : new String[]{"verificationCode", "phoneToken", "phoneType", "id"}) p.remove(k);
        long id = store.nextId();
        p.addProperty("id", id);
        p.addProperty("orderId", id);
        p.addProperty("orderNumber", "XQ" + Store.now().replaceAll("\\D", "").substring(0, 8) + id);
        if (p.has("orderDetail")) p.add("orderDetails", p.get("orderDetail"));
        if (p.has("estimatedRangeOfItems")) p.add("budgetAmounts", p.get("estimatedRangeOfItems"));
        long budget = c.l("estimatedRangeOfItems", 0);
        if (budget > 0) {
            // a typed budget (fen) is a clear one, in the first budget interval whose upper bound (万) holds it
            p.addProperty("whetherBudgetClear", "1");
            for (JsonObject i : store.list("dic:budget_interval")) {
                String[] n = text(i.get("name")).replaceAll("[^\\d.]+", " ").trim().split(" ");
                if (text(i.get("name")).contains("以上") || budget <= Double.parseDouble(n[n.length - 1]) * 1000000) {
                    p.add("budgetInterval", i.get("code"));
                    break;
                }
            }
        }
        p.addProperty("customerId", id(u));
        p.add("customerName", name(u));
        p.addProperty("publishTime", Store.now());
        List<JsonObject> states = store.list("dic:customer_order_status");
        if (!states.isEmpty() && !p.has("orderStatus")) p.add("orderStatus", states.get(0).get("code"));
        p.addProperty("opens", 0);
        p.addProperty("browseNum", 0);
        store.add("projects", p);
        // 209 opens the project's chat groups (CharsGroupActivity) for its manager, else its publisher
        notify(truthy(p.get("pmid")) ? p.get("pmid") : p.get("customerId"), "209",
                "项目 " + text(p.get("orderBrief")) + " 已发布，可创建项目群", p.get("orderId"));
        JsonObject r = new JsonObject();
        r.addProperty("orderId", id);
        JsonObject rocket = store.first("goods", "categoryCode", "1001");
        if (rocket != null) {
            r.add("goodsName", rocket.get("goodsName"));
            r.add("orderYPrice", rocket.get("originalPrice") != null ? rocket.get("originalPrice") : rocket.get("price"));
            r.add("orderSPrice", rocket.get("price"));
            r.add("categoryBaseDescription", rocket.get("categoryBaseDescription"));
        }
        r.add("customerInfo", c.user == null ? session(c, u) : userView(u));
        return Reply.ok(r);
    }

    private JsonObject projectDetail(Call c, JsonObject o) {
        JsonObject v = o.deepCopy();
        List<JsonObject> apps = store.find("applications", "orderId", o.get("orderId"));
        v.addProperty("applicationNum", apps.size());
        v.add("applicationList", array(apps));
        List<JsonObject> talks = store.find("talks", "orderId", o.get("orderId"));
        v.addProperty("talkNum", talks.size());
        v.add("talkList", array(talks));
        List<JsonObject> zones = new ArrayList<>();
        for (JsonObject z : store.find("zones", "orderId", o.get("orderId"))) {
            if (!truthy(z.get("deleted"))) zones.add(zoneView(c, z));
        }
        v.addProperty("zoneNum", zones.size());
        v.add("zoneList", array(zones));
        v.addProperty("isNoFollow", following(c, o.get("orderId")) ? 1 : 0);
        v.addProperty("isNoApplication", c.user != null && !mine(c, "applications", "orderId", o.get("orderId")).isEmpty() ? 1 : 0);
        v.addProperty("annexNum", o.has("accessory") ? String.valueOf(text(o.get("accessory"))).split(",").length : 0);
        return v;
    }

    /** tabIndex 1 (or none) is every project; another tab only projects whose stage (subwayState) is that tab. */
    private static boolean stageTab(Call c, JsonObject o) {
        return !c.has("tabIndex") || "1".equals(c.s("tabIndex")) || c.s("tabIndex").equals(text(o.get("subwayState")));
    }

    /** orderRegion: the hall's address tags, codes joined by commas; a province (xx0000) holds its cities' projects. */
    private static boolean inRegion(Call c, JsonObject o) {
        if (!c.has("orderRegion")) return true;
        String region = String.valueOf(text(o.get("orderRegion")));
        for (String code : c.s("orderRegion").split(",")) {
            if (code.endsWith("0000") ? region.startsWith(code.substring(0, 2)) : code.equals(region)) return true;
        }
        return false;
    }

    private boolean following(Call c, JsonElement followId) {
        return !mine(c, "follows", "followId", followId).isEmpty();
    }

    private Reply applyForProject(Call c) {
        JsonObject project = store.first("projects", "orderId", c.s("orderId"));
        if (project == null) {
            return Reply.fail(404, "项目不存在");
        }
        if (!mine(c, "applications", "orderId", project.get("orderId")).isEmpty()) {
            return Reply.fail(400, "您已申请过该项目");
        }
        JsonObject a = c.p.deepCopy();
        a.remove("id");
        a.addProperty("orderId", project.get("orderId").getAsLong());
        a.addProperty("userId", id(c.user));
        a.add("participantName", name(c.user));
        a.add("participantPhoto", c.user.get("avatarPhotos"));
        a.add("accountType", c.user.get("accountType"));
        a.addProperty("isNoHide", 0);
        a.add("pmId", project.get("pmid"));
        store.add("applications", a);
        notify(project.get("customerId"), "201", name(c.user).getAsString() + " 申请承接 " + text(project.get("orderBrief")), project.get("orderId"));
        return Reply.ok(a);
    }

    // ==== programs and payment ====

    private static String month(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date(millis));
    }

    private JsonObject programDetail(Call c, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("discussNum", store.find("schemeDiscusses", "baseId", o.get("baseId")).size());
        int paid = 0;
        for (JsonObject p : store.find("payOrders", "baseId", o.get("baseId"))) {
            if ("4001".equals(text(p.get("categoryCode"))) && "1002".equals(text(p.get("payStatus")))) paid++;
        }
        v.addProperty("payNum", paid);
        v.addProperty("isOneself", c.user != null && text(c.user.get("id")).equals(text(o.get("creatorId"))) ? "1" : "0");
        JsonObject mineOrder = c.user == null ? null : latestOrder(c, o);
        if (mineOrder != null) {
            v.add("orderNo", mineOrder.get("orderNo"));
            v.add("payStatus", mineOrder.get("payStatus"));
            v.add("amountPaid", mineOrder.get("amountPaid"));
            v.add("amountPayable", mineOrder.get("amountPayable"));
        }
        if (!v.has("goodsPrice")) v.add("goodsPrice", o.get("cost"));
        // the page comments, reloads and prices the program's current version
        if (!v.has("newLibraryId")) v.add("newLibraryId", o.get("libraryId"));
        return v;
    }

    private JsonObject latestOrder(Call c, JsonObject program) {
        JsonObject found = null;
        for (JsonObject p : mine(c, "payOrders", "baseId", program.get("baseId"))) {
            if ("4001".equals(text(p.get("categoryCode"))) && !truthy(p.get("deleted"))) found = p;
        }
        return found;
    }

    private JsonObject paidProgram(Call c, JsonObject program) {
        JsonObject o = latestOrder(c, program);
        return o != null && "1002".equals(text(o.get("payStatus"))) ? o : null;
    }

    /**
     * The goods a pay order is for: a program (4001, by baseId/orderId), a project's goods (2001, by
     * orderId), else the goods collection by id or categoryCode (rocket adviser 1001, rights tickets).
     */
    private JsonObject goods(String categoryCode, String goodsId, String orderId) {
        JsonObject g = new JsonObject();
        if ("4001".equals(categoryCode)) {
            JsonObject p = store.first("programs", "baseId", orderId);
            if (p == null && goodsId != null) p = store.first("programs", "goodsId", goodsId);
            if (p == null) return null;
            g.add("id", p.has("goodsId") ? p.get("goodsId") : p.get("baseId"));
            g.add("goodsName", p.get("name"));
            g.add("price", p.get("cost"));
            g.add("baseId", p.get("baseId"));
            g.add("libraryId", p.get("libraryId"));
            g.add("technicalName", p.get("name"));
            g.add("technicalPicture", p.get("picture"));
            g.addProperty("goodsStatus", ON_SALE.equals(text(p.get("status"))) ? 1 : 0);
            g.addProperty("goodsNum", -1);
            return g;
        }
        JsonObject stored = goodsId != null ? store.first("goods", "id", goodsId) : null;
        if (stored == null && categoryCode != null) stored = store.first("goods", "categoryCode", categoryCode);
        if (stored != null) {
            return stored.deepCopy();
        }
        if ("2001".equals(categoryCode)) {
            JsonObject p = store.first("projects", "orderId", orderId);
            if (p == null || !p.has("goodsId")) return null;
            g.add("id", p.get("goodsId"));
            g.add("goodsName", p.get("orderBrief"));
            g.add("price", p.get("goodsPrice"));
            g.add("goodsStatus", p.has("goodsStatus") ? p.get("goodsStatus") : new JsonPrimitive(1));
            g.addProperty("goodsNum", -1);
            return g;
        }
        return null;
    }

    private Reply createPayOrder(Call c) {
        String category = c.has("categoryCode") ? c.s("categoryCode") : "1001";
        String goodsId = c.has("adviserGoodsId") ? c.s("adviserGoodsId") : c.has("goodsIdStr") ? null : c.s("goodsId");
        JsonObject g = goods(category, goodsId, c.s("orderId"));
        if (g == null) {
            return Reply.fail(404, "商品不存在");
        }
        if (!"1".equals(text(g.get("goodsStatus")))) {
            return Reply.fail(400, "商品未上架或已下架");
        }
        long num = Math.max(1, c.l("goodsNum", 1));
        long price = g.get("price") == null ? 0 : g.get("price").getAsLong();
        JsonObject o = new JsonObject();
        long id = store.nextId();
        o.addProperty("id", id);
        o.addProperty("payOrderId", id);
        o.addProperty("orderNo", "P" + Store.now().replaceAll("\\D", "") + id);
        o.addProperty("userId", id(c.user));
        o.addProperty("categoryCode", category);
        o.add("goodsId", g.get("id"));
        o.add("goodsName", g.get("goodsName"));
        o.add("categoryBaseDescription", g.get("categoryBaseDescription"));
        o.addProperty("goodsNum", num);
        o.addProperty("unitPrice", price);
        o.addProperty("amountPayable", price * num);
        o.addProperty("amountPaid", price * num);
        o.addProperty("payStatus", "0000");
        o.addProperty("goodsStatus", 1);
        for (String k : new String[]{"baseId", "libraryId", "technicalName", "technicalPicture"}) {
            if (g.has(k)) o.add(k, g.get(k));
        }
        if (c.has("orderId") && c.l("orderId", 0) > 0) {
            o.addProperty("orderId", c.l("orderId", 0));
            JsonObject project = store.first("projects", "orderId", c.s("orderId"));
            if (project != null) {
                o.add("orderBrief", project.get("orderBrief"));
                o.add("orderImg", project.get("demandPics"));
            }
        }
        if (!o.has("orderBrief")) o.add("orderBrief", g.get("goodsName"));
        if (c.has("goodsIdStr")) o.add("goodsIdStr", c.p.get("goodsIdStr"));
        if (c.has("adviserOrderNo")) o.add("adviserOrderNo", c.p.get("adviserOrderNo"));
        store.add("payOrders", o);
        return Reply.ok(pick(o, "id", "payOrderId", "orderNo", "amountPaid", "amountPayable", "goodsName", "categoryBaseDescription", "categoryCode"));
    }

    private Reply goodsInfo(Call c) {
        JsonObject info;
        if (c.has("orderNo")) {
            JsonObject o = myOrder(c);
            if (o == null) {
                return Reply.fail(404, "订单不存在");
            }
            JsonObject g = goods(text(o.get("categoryCode")), text(o.get("goodsId")), text(o.has("baseId") ? o.get("baseId") : o.get("orderId")));
            info = new JsonObject();
            info.add("id", o.get("goodsId"));
            info.add("price", g != null ? g.get("price") : o.get("unitPrice"));
            long num = o.get("goodsNum").getAsLong();
            info.addProperty("orderSPrice", (g != null && g.get("price") != null ? g.get("price").getAsLong() : o.get("unitPrice").getAsLong()) * num);
            info.addProperty("goodsNum", g != null && g.has("goodsNum") ? g.get("goodsNum").getAsLong() : -1);
            info.addProperty("goodsStatus", g != null && g.has("goodsStatus") ? g.get("goodsStatus").getAsInt() : 0);
            info.add("payStatus", o.get("payStatus"));
            info.add("categoryBaseDescription", o.get("categoryBaseDescription"));
        } else {
            String key = c.has("baseId") ? c.s("baseId") : c.s("orderId");
            JsonObject g = goods(c.s("categoryCode"), null, key);
            if (g == null) {
                return Reply.fail(404, "商品不存在");
            }
            info = g;
            info.add("orderSPrice", g.get("price"));
            info.addProperty("payStatus", "0000");
        }
        return Reply.ok(info);
    }

    private JsonObject myOrder(Call c) {
        for (JsonObject o : mine(c, "payOrders", "orderNo", c.p.get("orderNo"))) {
            if (!truthy(o.get("deleted"))) return o;
        }
        return null;
    }

    /**
     * Without payStatus: starts a payment and answers the pay SDK's order string (WeChat JSON for
     * payWay 1, Alipay order info for 2). With payStatus: records the app's report and answers the
     * order's status, which only a payment notice (Store.markPaid in tests) sets to paid.
     */
    private Reply payNotify(Call c) {
        JsonObject o = myOrder(c);
        if (o == null) {
            return Reply.fail(404, "订单不存在");
        }
        if (!"0000".equals(text(o.get("payStatus"))) && !c.has("payStatus")) {
            return Reply.fail(400, "订单状态已变更，无法支付");
        }
        JsonObject rec = new JsonObject();
        rec.add("orderNo", o.get("orderNo"));
        rec.add("payWay", c.p.get("payWay"));
        if (c.has("payStatus")) {
            rec.add("reportedStatus", c.p.get("payStatus"));
            store.add("payNotices", rec);
            return Reply.value(text(o.get("payStatus")));
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String request;
        if ("2".equals(c.s("payWay"))) {
            // Alipay's own order info carries an RSA signature over its fields, but the sign here
            // is only a random nonce. total_amount is amountPaid in fen divided by 100, so 1999
            // fen gives "19.99".
            request = "app_id=backend-stand-in&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\""
                    + text(o.get("orderNo")) + "\",\"total_amount\":\"" + o.get("amountPaid").getAsLong() / 100.0
                    + "\"}&sign=" + nonce;
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "backend-stand-in");
            wx.addProperty("partnerid", "backend");
            wx.addProperty("prepayid", "prepay" + text(o.get("id")));
            wx.addProperty("noncestr", nonce);
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay computes the sign over the other fields with the merchant key, and issues
            // the prepayid from its own order API. Here the sign is only the nonce in upper case,
            // and the prepayid is "prepay" plus the order's id.
            wx.addProperty("sign", nonce.toUpperCase());
            request = BackendServer.GSON.toJson(wx);
        }
        rec.addProperty("request", request);
        store.add("payments", rec);
        return Reply.value(request);
    }

    private Reply saveInvoice(Call c) {
        if (!c.has("orderNo") || !c.has("corporateName") || !c.has("receivingEmail")) {
            return Reply.fail(400, "请填写完整的开票信息");
        }
        List<JsonObject> orders = new ArrayList<>();
        for (String no : c.s("orderNo").split(",")) {
            JsonObject o = null;
            for (JsonObject x : mine(c, "payOrders", "orderNo", new JsonPrimitive(no.trim()))) o = x;
            if (o == null || !"1002".equals(text(o.get("payStatus")))) {
                return Reply.fail(400, "订单未支付，不能开票: " + no);
            }
            orders.add(o);
        }
        JsonObject parent = c.has("parentId") ? store.first("subInvoices", "id", c.s("parentId")) : null;
        JsonObject inv = c.p.deepCopy();
        inv.remove("id");
        inv.addProperty("userId", id(c.user));
        inv.add("orderNumber", c.p.get("orderNo"));
        inv.add("amount", c.p.get("amountPaid"));
        // 1 申请中; re-issuing an issued invoice (status 2) is 5 换开中
        inv.addProperty("status", parent != null && "2".equals(text(parent.get("status"))) ? 5 : 1);
        inv.addProperty("applicationTime", Store.now());
        inv.addProperty("applicationTimeLong", System.currentTimeMillis());
        store.add("subInvoices", inv);
        if (parent != null) {
            parent.addProperty("expire", true);
        }
        for (JsonObject o : orders) {
            o.add("invoiceId", inv.get("id"));
        }
        return Reply.ok(inv);
    }

    // ==== chat zones ====

    private Reply createZone(Call c) {
        if (!c.has("name")) {
            return Reply.fail(400, "请填写群名称");
        }
        JsonObject z = c.p.deepCopy();
        z.remove("id");
        long id = store.nextId();
        z.addProperty("id", id);
        z.addProperty("zoneId", id);
        z.add("zoneName", c.p.get("name"));
        z.add("partakeType", c.p.get("partakeOne"));
        z.addProperty("yTeamId", String.valueOf(id));
        z.addProperty("creatorId", id(c.user));
        z.add("createPerName", name(c.user));
        z.add("createPerAccountType", c.user.get("accountType"));
        z.add("creatorPic", c.user.get("avatarPhotos"));
        z.addProperty("lastTime", Store.now());
        JsonObject project = store.first("projects", "orderId", c.s("orderId"));
        if (project != null) z.add("orderBrief", project.get("orderBrief"));
        store.add("zones", z);
        addMember(z, c.user);
        return Reply.ok(zoneView(c, z));
    }

    private void addMember(JsonObject zone, JsonObject user) {
        if (member(zone, user) != null) return;
        JsonObject m = new JsonObject();
        m.add("zoneId", zone.get("id"));
        m.add("userId", user.get("id"));
        m.add("memberId", user.get("id"));
        m.add("accid", user.get("yAccId"));
        m.add("memberName", name(user));
        m.add("headPic", user.get("avatarPhotos"));
        m.add("accountType", user.get("accountType"));
        store.add("zoneMembers", m);
    }

    private JsonObject member(JsonObject zone, JsonObject user) {
        if (user == null) return null;
        for (JsonObject m : store.find("zoneMembers", "zoneId", zone.get("id"))) {
            if (text(user.get("id")).equals(text(m.get("userId")))) return m;
        }
        return null;
    }

    /** The zone named by yTeamId (or zoneId / id). */
    private JsonObject zone(Call c) {
        JsonObject z = c.has("yTeamId") ? store.first("zones", "yTeamId", c.s("yTeamId"))
                : c.has("zoneId") ? store.first("zones", "id", c.s("zoneId")) : store.first("zones", "id", c.s("id"));
        return z == null || truthy(z.get("deleted")) ? null : z;
    }

    private JsonObject zoneView(Call c, JsonObject z) {
        JsonObject v = z.deepCopy();
        // ChatGroupInfoActivity's development-mode and engineer-type rows: "" until the creator picks
        for (String k : new String[]{"projectRdModel", "missingEngineer"}) if (!v.has(k)) v.addProperty(k, "");
        List<JsonObject> members = store.find("zoneMembers", "zoneId", z.get("id"));
        v.addProperty("memberNum", members.size());
        v.add("memberList", array(members));
        return v;
    }

    private static JsonObject teamView(JsonObject z) {
        JsonObject t = pick(z, "zoneId", "orderId", "zoneName");
        t.add("tid", z.get("yTeamId"));
        return t;
    }

    private Handler zoneSet(String field) {
        return c -> {
            JsonObject z = zone(c);
            if (z == null || !text(z.get("creatorId")).equals(text(c.user.get("id")))) {
                return Reply.fail(403, "只有群主可以修改");
            }
            z.add(field, c.p.get(field));
            return Reply.value("success");
        };
    }

    /** requestType "2" = the sender applies (GroupRecordAdapter's join type), "1" = the sender invites target. */
    private JsonObject zoneRecord(Call c, JsonObject z, String type, JsonObject target) {
        JsonObject r = new JsonObject();
        r.add("zoneId", z.get("id"));
        r.add("zoneName", z.get("zoneName"));
        r.add("yTeamId", z.get("yTeamId"));
        r.add("orderBrief", z.get("orderBrief"));
        r.addProperty("requestType", type);
        r.add("requestId", c.user.get("id"));
        r.add("requestName", name(c.user));
        r.add("headPic", c.user.get("avatarPhotos"));
        r.add("requestContent", c.p.get("requestContent"));
        r.addProperty("requestTime", Store.now());
        if (target != null) {
            r.add("memberId", target.get("id"));
            r.add("memberName", name(target));
        }
        r.addProperty("status", "0");
        r.addProperty("zoneStatus", "1");
        return store.add("zoneRecords", r);
    }

    /** status "1" approves (the applicant or invitee joins), anything else refuses. */
    private Reply approve(Call c) {
        JsonObject r = store.first("zoneRecords", "id", c.s("id"));
        JsonObject z = r == null ? null : store.first("zones", "id", r.get("zoneId"));
        if (r == null || z == null) {
            return Reply.fail(404, "记录不存在");
        }
        String me = text(c.user.get("id"));
        boolean apply = "2".equals(text(r.get("requestType")));
        if (apply ? !me.equals(text(z.get("creatorId"))) : !me.equals(text(r.get("memberId")))) {
            return Reply.fail(403, "无权处理该申请");
        }
        if (!"0".equals(text(r.get("status")))) {
            return Reply.fail(400, "该申请已处理");
        }
        r.add("status", c.p.get("status"));
        r.add("approveContent", c.p.get("approveContent"));
        r.addProperty("approveTime", Store.now());
        if ("1".equals(c.s("status"))) {
            JsonObject joiner = store.first("users", "id", apply ? r.get("requestId") : r.get("memberId"));
            if (joiner != null) addMember(z, joiner);
        }
        notify(r.get("requestId"), "212", "您的入群申请/邀请已处理: " + text(z.get("zoneName")), r.get("id"));
        return Reply.value("success");
    }

    private void notify(JsonElement receiverId, String category, String text, JsonElement relationId) {
        if (receiverId == null || receiverId.isJsonNull()) return;
        JsonObject m = new JsonObject();
        m.add("receiverId", receiverId);
        m.addProperty("category", category);
        m.addProperty("content", text);
        m.addProperty("text", text);
        m.add("relationId", relationId);
        // the id that InfoConst.handleMessageClick opens the message's screen with
        m.addProperty("relationParams", text(relationId));
        m.addProperty("status", "0");
        m.addProperty("whetherOperation", category.equals("309") || category.equals("302") ? 1 : 0);
        m.addProperty("sendTime", Store.now());
        m.addProperty("messageTime", Store.now());
        store.add("messages", m);
        // as the backend pushes it through the IM cloud: a custom notification to the receiver's IM account
        JsonObject receiver = store.first("users", "id", receiverId);
        JsonObject push = new JsonObject();
        push.addProperty("category", category);
        push.addProperty("pushType", 2);
        push.addProperty("title", "消息通知");
        push.addProperty("text", text);
        try {
            CustomNotification notification = new CustomNotification();
            notification.setSessionId(receiver == null ? null : text(receiver.get("yAccId")));
            notification.setSessionType(SessionTypeEnum.P2P);
            notification.setContent(push.toString());
            LocalServer.receiveCustomNotification(notification);
        } catch (LinkageError e) {
            // the backend alone, without the app: no IM session to reach
        }
    }

    /** A share poster for an item (itemType 1 project, 4 the user's invite): a PNG file in storage. */
    private Reply poster(Call c) {
        String title = "邀请好友";
        JsonObject project = c.has("itemId") ? store.first("projects", "orderId", c.s("itemId")) : null;
        if (project != null) {
            title = text(project.get("orderBrief"));
        } else if (c.user != null) {
            title = name(c.user).getAsString() + " 邀请您加入";
        }
        // a PNG, which the app's image loader can decode: the title in white on orange, wrapped within the poster
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(750, 1334, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xff8a00));
        g.fillRect(0, 0, 750, 1334);
        g.setColor(java.awt.Color.WHITE);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 48));
        java.awt.FontMetrics metrics = g.getFontMetrics();
        for (int start = 0, end, y = 200; start < title.length(); start = end, y += metrics.getHeight()) {
            // as many characters as fit in the poster's width, then the next line
            end = start + 1;
            while (end < title.length() && metrics.stringWidth(title.substring(start, end + 1)) <= 630) end++;
            g.drawString(title.substring(start, end), 60, y);
        }
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            return Reply.fail(500, e.toString());
        }
        JsonObject f = Pages.fileRecord("poster.png", "image/png", png.size(), c.user);
        store.putFile(f, png.toByteArray());
        JsonObject share = c.p.deepCopy();
        share.add("fileId", f.get("safeId"));
        if (c.user != null) share.addProperty("userId", id(c.user));
        store.add("shares", share);
        JsonObject r = new JsonObject();
        r.add("fileId", f.get("safeId"));
        return Reply.ok(r);
    }

    // ==== points ====

    private long points(Call c) {
        long sum = 0;
        for (JsonObject r : store.find("pointRecords", "userId", id(c.user))) {
            sum += ("SPEND".equals(text(r.get("type"))) ? -1 : 1) * r.get("rewardPoints").getAsLong();
        }
        return sum;
    }

    /** Whether the user received the task's reward (on that day, yyyy-MM-dd, unless day is null). */
    private boolean received(Call c, JsonObject task, String day) {
        for (JsonObject r : store.find("pointRecords", "userId", id(c.user))) {
            if (text(task.get("taskInfoId")).equals(text(r.get("taskInfoId")))
                    && (day == null || text(r.get("createTime")).startsWith(day))) return true;
        }
        return false;
    }

    /**
     * UNFINISHED until the user field named by the task's "requires" is set, then AVAILABLE, then RECEIVED;
     * FINISH once the task's "days" since the user's registration are over.
     */
    private String taskStatus(Call c, JsonObject t) {
        if (received(c, t, truthy(t.get("daily")) ? Store.now().substring(0, 10) : null)) return "RECEIVED";
        if (t.has("days") && !joined(c).plusDays(t.get("days").getAsLong()).isAfter(java.time.LocalDate.now())) return "FINISH";
        String req = text(t.get("requires"));
        if (req != null && !truthy(c.user.get(req))) return "UNFINISHED";
        return "AVAILABLE";
    }

    private java.time.LocalDate joined(Call c) {
        return java.time.LocalDate.parse(text(c.user.get("createTime")).substring(0, 10));
    }

    private Reply showTasks(Call c) {
        JsonObject r = new JsonObject();
        JsonObject newUser = new JsonObject();
        JsonArray newDays = new JsonArray();
        JsonObject everyDay = new JsonObject();
        JsonArray signs = new JsonArray();
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (String g : new String[]{"share", "base", "recommend"}) groups.put(g, new JsonArray());
        int continueDay = 0;
        for (JsonObject t : store.list("tasks")) {
            JsonObject v = t.deepCopy();
            v.addProperty("status", taskStatus(c, t));
            String g = text(t.get("group"));
            if ("newUser".equals(g)) {
                // the newcomer pack: one reward a day for its "days" days from the user's registration
                newUser = v;
                String today = Store.now().substring(0, 10);
                java.time.LocalDate joined = joined(c);
                for (int d = 0; d < t.get("days").getAsInt(); d++) {
                    String day = joined.plusDays(d).toString();
                    JsonObject s = new JsonObject();
                    s.addProperty("status", received(c, t, day) ? "RECEIVED" : day.compareTo(today) < 0 ? "NOT_RECEIVED"
                            : day.equals(today) ? "AVAILABLE" : "UNCLAIMED");
                    newDays.add(s);
                }
            } else if ("everyDay".equals(g)) {
                everyDay.add("taskInfoId", t.get("taskInfoId"));
                everyDay.add("title", t.get("title"));
                everyDay.add("rewardPoints", t.get("rewardPoints"));
                everyDay.add("status", v.get("status"));
                continueDay = "RECEIVED".equals(text(v.get("status"))) ? 1 : 0;
                for (int day = 1; day <= 7; day++) {
                    JsonObject s = new JsonObject();
                    s.addProperty("showDay", day);
                    s.add("rewardPoints", t.get("rewardPoints"));
                    s.addProperty("status", day > 1 ? "UNFINISHED" : "RECEIVED".equals(text(v.get("status"))) ? "SIGNINED" : "SIGNIN");
                    signs.add(s);
                }
            } else if (groups.containsKey(g)) {
                groups.get(g).add(v);
            }
        }
        newUser.addProperty("status", "FINISH".equals(text(newUser.get("status"))) ? "FINISH" : "UNFINISHED");
        newUser.add("list", newDays);
        everyDay.addProperty("continueDay", continueDay);
        everyDay.add("userSignInSimpleList", signs);
        r.add("showNewUserGiftTaskRes", newUser);
        r.add("showEveryDayTaskRes", everyDay);
        r.add("showBrowseOrShareTaskResList", groups.get("share"));
        r.add("showBaseTaskResList", groups.get("base"));
        r.add("showRecommendTaskResList", groups.get("recommend"));
        return Reply.ok(r);
    }

    private Reply receiveTask(Call c) {
        JsonObject t = store.first("tasks", "taskInfoId", c.s("id"));
        if (t == null) {
            return Reply.fail(404, "任务不存在");
        }
        String status = taskStatus(c, t);
        if ("RECEIVED".equals(status)) {
            return Reply.fail(400, "奖励已领取");
        }
        if (!"AVAILABLE".equals(status)) {
            return Reply.fail(400, "任务未完成");
        }
        JsonObject r = new JsonObject();
        r.addProperty("userId", id(c.user));
        r.add("taskInfoId", t.get("taskInfoId"));
        r.add("rewardPoints", t.get("rewardPoints"));
        r.addProperty("type", "RECEIVE");
        r.add("receiveMode", t.get("title"));
        if (c.has("projectId")) r.add("projectId", c.p.get("projectId"));
        r.addProperty("time", System.currentTimeMillis());
        store.add("pointRecords", r);
        return Reply.value(text(t.get("rewardPoints")));
    }

    // ==== json helpers ====

    private static long id(JsonObject user) {
        return user == null ? 0 : user.get("id").getAsLong();
    }

    private static JsonElement name(JsonObject user) {
        for (String k : new String[]{"customerName", "nickname", "loginId"}) {
            if (user.has(k) && !user.get(k).isJsonNull() && !user.get(k).getAsString().isEmpty()) return user.get(k);
        }
        return new JsonPrimitive("");
    }

    private JsonObject author(Call c, JsonObject o, String personField) {
        o.addProperty("userId", id(c.user));
        o.addProperty(personField, id(c.user));
        o.add("personName", name(c.user));
        o.add("safePhoto", c.user.get("avatarPhotos"));
        o.add("personAccountType", c.user.get("accountType"));
        o.addProperty("newTime", Store.now());
        return o;
    }

    static boolean truthy(JsonElement e) {
        if (e == null || e.isJsonNull()) return false;
        if (!e.isJsonPrimitive()) return true;
        String t = text(e);
        return !t.isEmpty() && !t.equals("0") && !t.equalsIgnoreCase("false");
    }

    static boolean contains(JsonElement e, String needle) {
        String t = text(e);
        return t != null && t.toLowerCase().contains(needle.toLowerCase());
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) out.add(k, o.get(k));
        }
        return out;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) into.add(e.getKey(), e.getValue());
        }
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /** Numbers by value, other values as text; missing values last when sorting descending. */
    static int compareValues(JsonElement a, JsonElement b) {
        String x = text(a), y = text(b);
        if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
        if (x.matches("-?\\d+(\\.\\d+)?") && y.matches("-?\\d+(\\.\\d+)?")) {
            return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
        }
        return x.compareTo(y);
    }
}
