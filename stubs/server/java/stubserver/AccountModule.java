// Stand-in for the app's server (which can't be had): the account area (login, register, audit, shop, feedback, uploads).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's account endpoints, with the parameter names of retrofit/HttpApi and the field names of
 * the been/ classes. State:
 * <ul>
 * <li>account.users: {id, phone, password, nickName, portraitPath, merchantsId (0 = no merchant
 * yet), createTime, lastLoginTime}</li>
 * <li>account.merchants: {id, userId, merchantsName, operatorPhone, province, city, county,
 * address, belongRegion (district id), channelsCode, auditStatus (INIT, PASS, NO_PASS),
 * auditInfo {merchantsName, operatorPhone, belongRegion, address: true = approved}, submitTime,
 * auditTime}</li>
 * <li>account.channels: {channelsCode, name, belongRegion}</li>
 * <li>account.feedback: {id, userId, content, sourceUrls [stored paths], createTime,
 * answers [{content, createTime, sourceUrls}]}</li>
 * <li>account.versions: {runningEnvironment, versionCode, minVersionCode, versionName,
 * minVersionName, url (stored path), remark ("line;line")}</li>
 * <li>shop.shops: {id, shopNo, merchantsId, shopName, shopIntroduce, logoPath, contactsName,
 * phoneNumber, csTelNo, province, city, county, belongRegion, address, channelsCode,
 * createTime}</li>
 * <li>shop.returnAddresses: {id, shopId, merchantsId, receiver, remindPhone, province, city,
 * county, address, belongRegion, createTime, lastModifyTime}</li>
 * </ul>
 * The operator (the platform's back office) passes or rejects an audit:
 * {@code POST /operator/audit?phone=..&status=PASS|NO_PASS[&merchantsName=true&operatorPhone=true
 * &belongRegion=true&address=true]} or {@link #audit}.
 */
public class AccountModule implements Module {

    private static final String PHONE = "1\\d{10}";
    private static final String[] AUDIT_FIELDS = {"merchantsName", "operatorPhone", "belongRegion", "address"};

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.get("clientVersion/queryClientVersion.json", this::queryClientVersion);
        server.post("login/doLogin.json", this::doLogin);
        server.post("login/doSessionLogin.json", this::doSessionLogin);
        server.post("login/doLogout.json", this::doLogout);
        server.post("register/sendRegisterCaptcha.json", this::sendRegisterCaptcha);
        server.post("register/submitRegister.json", this::submitRegister);
        server.post("passport/sendPassportCaptcha.json", this::sendPassportCaptcha);
        server.post("passport/submitForgetPwdUpdate.json", this::submitForgetPwdUpdate);
        server.post("settings/updatePassword.json", this::updatePassword);
        server.get("login/getCurUserInfo.json", this::getCurUserInfo);
        server.post("user/updateUserNickName.json", this::updateUserNickName);
        server.post("shop/updateShopName.json", this::updateShopName);
        server.get("audit/queryAuditInfo.json", this::queryAuditInfo);
        server.get("channel/getChannelsByBelongRegion.json", this::getChannelsByBelongRegion);
        server.post("audit/submitAttestationData.json", this::submitAttestationData);
        server.get("shop/queryReturnGoodsAddress.json", this::queryReturnGoodsAddress);
        server.post("shop/updateRetuenGoodsAddress.json", this::updateReturnGoodsAddress);
        server.get("shop/queryShopAddressInfo.json", this::queryShopAddressInfo);
        server.post("shop/saveShop.json", this::saveShop);
        server.get("shop/queryShopInfo.json", this::queryShopInfo);
        server.get("shop/index.json", this::shopIndex);
        server.get("market/queryAllGroup.json", this::queryAllGroup);
        server.get("market/queryListByShopId.json", this::queryListByShopId);
        server.post("common/saveSourcePic.jpeg", this::saveSourcePic);
        server.post("common/saveSourcePics.jpeg", this::saveSourcePics);
        server.post("feedback/saveBussSysFeedback.json", this::saveFeedback);
        server.get("feedback/getFeedBackList.json", this::getFeedbackList);
        server.get("feedback/selectFeedbackByPrimaryKey.json", this::selectFeedback);
        server.post("operator/audit", this::operatorAudit);
    }

    // ------------------------------------------------------------------ in-process calls (tests)

    /**
     * The operator's decision on the merchant of this phone: PASS approves every field; NO_PASS
     * approves only the fields named true in {@code approved} (merchantsName, operatorPhone,
     * belongRegion, address), the app asks for the others again.
     */
    public JsonObject audit(String phone, String status, Map<String, Boolean> approved) {
        synchronized (server) {
            if (!"PASS".equals(status) && !"NO_PASS".equals(status)) {
                throw new Failure("审核状态只能是PASS或NO_PASS");
            }
            JsonObject user = Data.find(users(), "phone", phone);
            if (user == null) {
                throw new Failure("该手机号未注册");
            }
            JsonObject merchant = merchantOf(user);
            if (merchant == null) {
                throw new Failure("该商家还没有提交认证信息");
            }
            JsonObject auditInfo = new JsonObject();
            for (String field : AUDIT_FIELDS) {
                Boolean flag = approved == null ? null : approved.get(field);
                auditInfo.addProperty(field, "PASS".equals(status) || Boolean.TRUE.equals(flag));
            }
            merchant.addProperty("auditStatus", status);
            merchant.add("auditInfo", auditInfo);
            merchant.addProperty("auditTime", Data.now());
            return Data.object("phone", phone, "merchantsId", Data.integer(merchant, "id"),
                    "auditStatus", status, "auditInfo", auditInfo.deepCopy());
        }
    }

    /** PASS, or NO_PASS with every field to be filled in again. */
    public JsonObject audit(String phone, String status) {
        return audit(phone, status, null);
    }

    /**
     * The client version the server offers (the app's own versionCode is 1): e.g. (2, 2, ..)
     * forces the update, (2, 1, ..) offers it. Writes a placeholder package for the url.
     */
    public void setClientVersion(int versionCode, int minVersionCode, String versionName, String remark) throws IOException {
        synchronized (server) {
            String url = "download/youcun-" + versionName + ".apk";
            server.writeFile(url, ("Placeholder package of the stand-in back end (stubs/server): version "
                    + versionName + " (" + versionCode + "); not an installable APK.\n").getBytes(StandardCharsets.UTF_8));
            JsonArray versions = Data.list(server.section("account"), "versions");
            JsonObject version = Data.find(versions, "runningEnvironment", "ANDROID");
            if (version == null) {
                version = Data.object("runningEnvironment", "ANDROID");
                versions.add(version);
            }
            version.addProperty("versionCode", String.valueOf(versionCode));
            version.addProperty("minVersionCode", String.valueOf(minVersionCode));
            version.addProperty("versionName", versionName);
            version.addProperty("minVersionName", versionName);
            version.addProperty("url", url);
            version.addProperty("remark", remark);
        }
    }

    // ------------------------------------------------------------------ version

    private Object queryClientVersion(Request request) {
        String environment = request.text("runningEnvironment");
        JsonObject version = Data.find(Data.list(server.section("account"), "versions"), "runningEnvironment",
                environment.isEmpty() ? "ANDROID" : environment);
        if (version == null) {
            throw new Failure("暂无版本信息");
        }
        return Data.object(
                "versionCode", Data.text(version, "versionCode"),
                "versionName", Data.text(version, "versionName"),
                "minVersionCode", Data.text(version, "minVersionCode"),
                "minVersionName", Data.text(version, "minVersionName"),
                "url", server.displayUrl(Data.str(version, "url")),
                "remark", Data.text(version, "remark"));
    }

    // ------------------------------------------------------------------ login, register, password

    private Object doLogin(Request request) {
        String phone = Rsa.decrypt(request.param("loginName"));
        String password = Rsa.decrypt(request.param("password"));
        JsonObject user = Data.find(users(), "phone", phone);
        if (user == null || !password.equals(Data.str(user, "password"))) {
            throw new Failure("手机号或密码错误");
        }
        JsonObject mode = loginMode(server.openSession(Data.integer(user, "id")), user);
        user.addProperty("lastLoginTime", Data.now());
        return StubServer.answer("登录成功", mode);
    }

    private Object doSessionLogin(Request request) {
        JsonObject user = request.requireUser();
        return loginMode(request.sessionId, user);
    }

    private Object doLogout(Request request) {
        server.closeSession(request.sessionId);
        return StubServer.answer("退出成功", null);
    }

    private Object sendRegisterCaptcha(Request request) {
        String phone = validPhone(request.text("phone"));
        if (Data.find(users(), "phone", phone) != null) {
            throw new Failure("该手机号已注册");
        }
        server.sendSmsCode(phone, "register");
        return StubServer.answer("验证码已发送", null);
    }

    private Object submitRegister(Request request) {
        String phone = validPhone(Rsa.decrypt(request.param("phone")));
        String password = validPassword(Rsa.decrypt(request.param("password")));
        String captcha = request.required("captcha", "请输入验证码");
        if (Data.find(users(), "phone", phone) != null) {
            throw new Failure("该手机号已注册");
        }
        server.checkSmsCode(phone, "register", captcha);
        JsonObject user = Data.object(
                "id", Data.nextId(users()),
                "phone", phone,
                "password", password,
                "nickName", "用户" + phone.substring(7),
                "portraitPath", "",
                "merchantsId", 0,
                "createTime", Data.now(),
                "lastLoginTime", Data.now());
        users().add(user);
        return StubServer.answer("注册成功", loginMode(server.openSession(Data.integer(user, "id")), user));
    }

    private Object sendPassportCaptcha(Request request) {
        String phone = validPhone(request.text("phone"));
        if (Data.find(users(), "phone", phone) == null) {
            throw new Failure("该手机号未注册");
        }
        server.sendSmsCode(phone, "passport");
        return StubServer.answer("验证码已发送", null);
    }

    private Object submitForgetPwdUpdate(Request request) {
        String phone = validPhone(Rsa.decrypt(request.param("phone")));
        String password = validPassword(Rsa.decrypt(request.param("password")));
        String captcha = request.required("captcha", "请输入验证码");
        JsonObject user = Data.find(users(), "phone", phone);
        if (user == null) {
            throw new Failure("该手机号未注册");
        }
        server.checkSmsCode(phone, "passport", captcha);
        user.addProperty("password", password);
        return StubServer.answer("密码重置成功", null);
    }

    private Object updatePassword(Request request) {
        JsonObject user = request.requireUser();
        String oldPassword = Rsa.decrypt(request.param("oldPassword"));
        String password = Rsa.decrypt(request.param("password"));
        String confirm = Rsa.decrypt(request.param("confirmPassd"));
        if (!oldPassword.equals(Data.str(user, "password"))) {
            throw new Failure("原密码错误");
        }
        if (!password.equals(confirm)) {
            throw new Failure("确认密码跟新密码不一样");
        }
        validPassword(password);
        if (password.equals(oldPassword)) {
            throw new Failure("新密码跟旧密码不能一样");
        }
        user.addProperty("password", password);
        return StubServer.answer("修改密码成功", null);
    }

    // ------------------------------------------------------------------ user

    private Object getCurUserInfo(Request request) {
        return userInfo(request.requireUser());
    }

    private Object updateUserNickName(Request request) {
        JsonObject user = request.requireUser();
        String nickName = request.required("nickName", "昵称不能为空");
        if (nickName.length() > 11) {
            throw new Failure("昵称不能超过11字");
        }
        user.addProperty("nickName", nickName);
        return StubServer.answer("修改成功", null);
    }

    private Object updateShopName(Request request) {
        JsonObject shop = request.requireShop();
        shop.addProperty("shopName", request.required("shopName", "店铺名称不能为空"));
        return StubServer.answer("修改成功", null);
    }

    // ------------------------------------------------------------------ merchant audit

    private Object queryAuditInfo(Request request) {
        JsonObject merchant = merchantOf(request.requireUser());
        if (merchant == null) {
            throw new Failure("您还没有提交认证信息");
        }
        String channelsCode = Data.text(merchant, "channelsCode");
        JsonObject channel = channelsCode.isEmpty() ? null : Data.find(channels(), "channelsCode", channelsCode);
        return Data.object(
                "id", Data.integer(merchant, "id"),
                "merchantsName", Data.text(merchant, "merchantsName"),
                "operatorPhone", Data.text(merchant, "operatorPhone"),
                "province", Data.text(merchant, "province"),
                "city", Data.text(merchant, "city"),
                "county", Data.text(merchant, "county"),
                "address", Data.text(merchant, "address"),
                "belongRegion", Data.text(merchant, "belongRegion"),
                "channelsCode", channelsCode,
                "channelsName", channel == null ? "" : Data.text(channel, "name"),
                "auditStatus", Data.text(merchant, "auditStatus"),
                "auditInfo", auditInfo(merchant));
    }

    private Object getChannelsByBelongRegion(Request request) {
        String region = request.text("belongRegion");
        JsonArray list = new JsonArray();
        for (JsonElement element : channels()) {
            JsonObject channel = element.getAsJsonObject();
            if (region.equals(Data.str(channel, "belongRegion"))) {
                list.add(Data.object("name", Data.text(channel, "name"),
                        "channelsCode", Data.text(channel, "channelsCode")));
            }
        }
        return list;
    }

    private Object submitAttestationData(Request request) {
        JsonObject user = request.requireUser();
        String merchantsName = request.required("merchantsName", "姓名不能为空");
        String operatorPhone = request.required("operatorPhone", "手机号不能为空");
        if (!operatorPhone.matches(PHONE)) {
            throw new Failure("请输入正确的手机号");
        }
        String province = request.required("province", "村站地址不能为空");
        String belongRegion = request.text("belongRegion");
        if (belongRegion.isEmpty() || "null".equals(belongRegion)) {
            throw new Failure("请选择村站地址");
        }
        String address = request.required("address", "详细地址不能为空");
        String channelsCode = request.text("channelsCode");
        if (!channelsCode.isEmpty()) {
            JsonObject channel = Data.find(channels(), "channelsCode", channelsCode);
            if (channel == null || !belongRegion.equals(Data.str(channel, "belongRegion"))) {
                throw new Failure("渠道不存在");
            }
        }
        JsonObject merchant = merchantOf(user);
        int id = request.intParam("id", 0);
        if (id != 0 && (merchant == null || Data.integer(merchant, "id") != id)) {
            throw new Failure("认证信息不存在");
        }
        if (merchant != null && "PASS".equals(Data.str(merchant, "auditStatus"))) {
            throw new Failure("认证已通过，请勿重复提交");
        }
        if (merchant == null) {
            JsonArray merchants = Data.list(server.section("account"), "merchants");
            merchant = Data.object("id", Data.nextId(merchants), "userId", Data.integer(user, "id"));
            merchants.add(merchant);
            user.addProperty("merchantsId", Data.integer(merchant, "id"));
        }
        merchant.addProperty("merchantsName", merchantsName);
        merchant.addProperty("operatorPhone", operatorPhone);
        merchant.addProperty("province", province);
        merchant.addProperty("city", request.text("city"));
        merchant.addProperty("county", request.text("county"));
        merchant.addProperty("address", address);
        merchant.addProperty("belongRegion", belongRegion);
        merchant.addProperty("channelsCode", channelsCode);
        merchant.addProperty("auditStatus", "INIT");
        merchant.remove("auditInfo");
        merchant.addProperty("submitTime", Data.now());
        return StubServer.answer("提交认证信息成功", null);
    }

    private Object operatorAudit(Request request) {
        Map<String, Boolean> approved = new HashMap<>();
        for (String field : AUDIT_FIELDS) {
            approved.put(field, "true".equalsIgnoreCase(request.text(field)));
        }
        return StubServer.answer("审核完成", audit(request.text("phone"), request.text("status"), approved));
    }

    // ------------------------------------------------------------------ shop

    private Object queryReturnGoodsAddress(Request request) {
        JsonObject shop = request.requireShop();
        JsonObject address = Data.find(returnAddresses(), "shopId", Data.integer(shop, "id"));
        return address == null ? null : address.deepCopy();
    }

    private Object updateReturnGoodsAddress(Request request) {
        JsonObject shop = request.requireShop();
        String receiver = request.required("receiver", "收货人不能为空");
        String remindPhone = request.required("remindPhone", "收货人手机不能为空");
        if (!remindPhone.matches(PHONE)) {
            throw new Failure("请输入正确的手机号");
        }
        String province = request.required("province", "收货地址不能为空");
        String detail = request.required("address", "详细地址不能为空");
        int shopId = Data.integer(shop, "id");
        JsonObject address = Data.find(returnAddresses(), "shopId", shopId);
        int id = request.intParam("id", 0);
        if (id != 0 && (address == null || Data.integer(address, "id") != id)) {
            throw new Failure("退货地址不存在");
        }
        if (address == null) {
            address = Data.object("id", Data.nextId(returnAddresses()), "shopId", shopId,
                    "merchantsId", Data.integer(shop, "merchantsId"), "createTime", Data.now(), "isDelete", "N");
            returnAddresses().add(address);
        }
        address.addProperty("receiver", receiver);
        address.addProperty("remindPhone", remindPhone);
        address.addProperty("province", province);
        address.addProperty("city", request.text("city"));
        address.addProperty("county", request.text("county"));
        address.addProperty("address", detail);
        address.addProperty("belongRegion", request.text("belongRegion"));
        address.addProperty("lastModifyTime", Data.now());
        return StubServer.answer("保存退货地址成功", null);
    }

    private Object queryShopAddressInfo(Request request) {
        JsonObject merchant = merchantOf(request.requireUser());
        if (merchant == null) {
            throw new Failure("您还没有提交认证信息");
        }
        return Data.object(
                "province", Data.text(merchant, "province"),
                "city", Data.text(merchant, "city"),
                "county", Data.text(merchant, "county"));
    }

    /**
     * The user's shop is found by the session: when it exists, the fields sent are changed (an id
     * sent must be its id; the app sends 0 until its stored shop id is refreshed by a login);
     * else a passed merchant creates it with every field.
     */
    private Object saveShop(Request request) {
        JsonObject user = request.requireUser();
        String[][] fields = {
                {"shopName", "店铺名称不能为空"},
                {"shopIntroduce", "店铺简介不能为空"},
                {"contactsName", "联系人不能为空"},
                {"phoneNumber", "联系电话不能为空"},
                {"csTelNo", "客服电话不能为空"},
                {"logoPath", "请上传店铺logo"},
                {"address", "详细地址不能为空"}};
        int id = request.intParam("id", 0);
        JsonObject shop = server.shopOf(user);
        if (shop != null) {
            if (id != 0 && Data.integer(shop, "id") != id) {
                throw new Failure("店铺不存在");
            }
            for (String[] field : fields) {
                if (request.param(field[0]) != null) {
                    String value = request.required(field[0], field[1]);
                    checkShopField(field[0], value);
                    shop.addProperty(field[0], value);
                }
            }
            return StubServer.answer("保存成功", null);
        }
        if (id != 0) {
            throw new Failure("店铺不存在");
        }
        JsonObject merchant = merchantOf(user);
        if (merchant == null || !"PASS".equals(Data.str(merchant, "auditStatus"))) {
            throw new Failure("认证审核通过后才能创建店铺");
        }
        JsonArray shops = Data.list(server.section("shop"), "shops");
        int shopId = Data.nextId(shops);
        shop = Data.object("id", shopId, "shopNo", String.format("YC%06d", shopId),
                "merchantsId", Data.integer(merchant, "id"));
        for (String[] field : fields) {
            String value = request.required(field[0], field[1]);
            checkShopField(field[0], value);
            shop.addProperty(field[0], value);
        }
        for (String key : new String[]{"province", "city", "county", "belongRegion", "channelsCode"}) {
            shop.addProperty(key, Data.text(merchant, key));
        }
        shop.addProperty("createTime", Data.now());
        shops.add(shop);
        return StubServer.answer("创建店铺成功", null);
    }

    private void checkShopField(String key, String value) {
        if ("phoneNumber".equals(key) && !value.matches(PHONE)) {
            throw new Failure("请输入正确的联系电话");
        }
        if ("logoPath".equals(key) && !server.hasFile(value)) {
            throw new Failure("店铺logo不存在，请重新上传");
        }
    }

    private Object queryShopInfo(Request request) {
        JsonObject shop = request.requireShop();
        int id = Data.integer(shop, "id");
        return Data.object(
                "id", id,
                "shopNo", Data.text(shop, "shopNo"),
                "shopName", Data.text(shop, "shopName"),
                "shopIntroduce", Data.text(shop, "shopIntroduce"),
                "logoPath", Data.text(shop, "logoPath"),
                "logoDisplayUrl", server.displayUrl(Data.str(shop, "logoPath")),
                "shareLink", server.baseUrl() + "h5/shop.html?shopId=" + id,
                "codeImgDisplayUrl", server.baseUrl() + "shop/qrcode.png?shopId=" + id,
                "channelsCode", Data.text(shop, "channelsCode"),
                "createTime", Data.text(shop, "createTime"),
                "province", Data.text(shop, "province"),
                "city", Data.text(shop, "city"),
                "county", Data.text(shop, "county"),
                "address", Data.text(shop, "address"),
                "contactsName", Data.text(shop, "contactsName"),
                "phoneNumber", Data.text(shop, "phoneNumber"),
                "csTelNo", Data.text(shop, "csTelNo"));
    }

    /** The shop home: today's turnover and the three counters, summed from the orders. */
    private Object shopIndex(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        return Data.object(
                "turnover", Data.amount(Figures.turnover(server, shopId, Data.today())),
                "waitSendCount", Figures.waitSendCount(server, shopId),
                "refundCount", Figures.refundCount(server, shopId),
                "rightsCount", Figures.rightsCount(server, shopId));
    }

    // ------------------------------------------------------------------ market

    private Object queryAllGroup(Request request) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement element : Data.list(server.section("goods"), "marketGroups")) {
            groups.add(element.getAsJsonObject());
        }
        Collections.sort(groups, (a, b) -> Data.integer(a, "sort") != Data.integer(b, "sort")
                ? Integer.compare(Data.integer(a, "sort"), Data.integer(b, "sort"))
                : Integer.compare(Data.integer(a, "id"), Data.integer(b, "id")));
        JsonArray list = new JsonArray();
        for (JsonObject group : groups) {
            list.add(Data.object("id", Data.integer(group, "id"), "name", Data.text(group, "name")));
        }
        return list;
    }

    /** A supplier shop's products in the market, newest first, paged. */
    private Object queryListByShopId(Request request) {
        int myShopId = request.shopId();
        int shopId = request.intParam("shopId", 0);
        if (Data.byId(Data.list(server.section("shop"), "shops"), shopId) == null) {
            throw new Failure("店铺不存在");
        }
        JsonArray rows = new JsonArray();
        JsonArray products = Market.products(server);
        for (int i = products.size() - 1; i >= 0; i--) {
            JsonObject product = products.get(i).getAsJsonObject();
            if (Data.integer(product, "shopId") == shopId && Market.isListed(product)) {
                rows.add(Market.row(server, product, myShopId));
            }
        }
        return Data.object(
                "productCount", rows.size(),
                "productList", Data.page(rows, request.intParam("pageSize", 20), request.intParam("currentPage", 1)));
    }

    // ------------------------------------------------------------------ uploads

    private Object saveSourcePic(Request request) throws IOException {
        request.requireUser();
        List<Request.Part> files = request.files("file");
        if (files.isEmpty()) {
            files = request.parts;
        }
        if (files.isEmpty() || files.get(0).data.length == 0) {
            throw new Failure("请选择要上传的图片");
        }
        return upload(files.get(0));
    }

    private Object saveSourcePics(Request request) throws IOException {
        request.requireUser();
        JsonArray list = new JsonArray();
        for (Request.Part part : request.parts) {
            if (part.data.length == 0) {
                throw new Failure("请选择要上传的图片");
            }
            list.add(upload(part));
        }
        return list;
    }

    private JsonObject upload(Request.Part part) throws IOException {
        String path = server.storeFile("upload", part.fileName, part.data);
        return Data.object("submitUrl", path, "displayUrl", server.displayUrl(path));
    }

    // ------------------------------------------------------------------ feedback

    private Object saveFeedback(Request request) {
        JsonObject user = request.requireUser();
        String content = request.required("content", "反馈内容不能为空");
        if (content.length() > 500) {
            throw new Failure("反馈内容不能超过500字");
        }
        JsonArray sourceUrls = new JsonArray();
        for (String path : request.text("sourceUrl").split(",")) {
            if (!path.trim().isEmpty()) {
                if (!server.hasFile(path.trim())) {
                    throw new Failure("图片不存在，请重新上传");
                }
                sourceUrls.add(path.trim());
            }
        }
        JsonArray feedback = feedback();
        feedback.add(Data.object(
                "id", Data.nextId(feedback),
                "userId", Data.integer(user, "id"),
                "content", content,
                "sourceUrls", sourceUrls,
                "createTime", Data.now(),
                "answers", new JsonArray()));
        return StubServer.answer("提交成功，感谢您的反馈", null);
    }

    /** The user's feedback, newest first, paged. */
    private Object getFeedbackList(Request request) {
        int userId = Data.integer(request.requireUser(), "id");
        JsonArray rows = new JsonArray();
        JsonArray feedback = feedback();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : feedback) {
            if (Data.integer(element.getAsJsonObject(), "userId") == userId) {
                mine.add(element.getAsJsonObject());
            }
        }
        Collections.sort(mine, (a, b) -> {
            int byTime = Data.text(b, "createTime").compareTo(Data.text(a, "createTime"));
            return byTime != 0 ? byTime : Integer.compare(Data.integer(b, "id"), Data.integer(a, "id"));
        });
        for (JsonObject record : mine) {
            rows.add(Data.object(
                    "id", Data.integer(record, "id"),
                    "content", Data.text(record, "content"),
                    "createTime", Data.text(record, "createTime"),
                    "status", feedbackStatus(record)));
        }
        return Data.page(rows, request.intParam("pageSize", 20), request.intParam("currentPage", 1));
    }

    private Object selectFeedback(Request request) {
        int userId = Data.integer(request.requireUser(), "id");
        JsonObject record = Data.byId(feedback(), request.intParam("id", 0));
        if (record == null || Data.integer(record, "userId") != userId) {
            throw new Failure("反馈不存在");
        }
        JsonArray answers = new JsonArray();
        for (JsonElement element : Data.items(record, "answers")) {
            JsonObject answer = element.getAsJsonObject();
            JsonArray pictures = server.displayUrls(Data.items(answer, "sourceUrls"));
            answers.add(Data.object(
                    "content", Data.text(answer, "content"),
                    "createTime", Data.text(answer, "createTime"),
                    "realThumbnailUrl", pictures,
                    "realSourceUrl", pictures.deepCopy()));
        }
        return Data.object(
                "content", Data.text(record, "content"),
                "createTime", Data.text(record, "createTime"),
                "status", feedbackStatus(record),
                "realSourceUrl", server.displayUrls(Data.items(record, "sourceUrls")),
                "answerList", answers);
    }

    private static String feedbackStatus(JsonObject record) {
        return Data.items(record, "answers").size() > 0 ? "已回复" : "待回复";
    }

    // ------------------------------------------------------------------ records

    private JsonArray users() {
        return Data.list(server.section("account"), "users");
    }

    private JsonArray channels() {
        return Data.list(server.section("account"), "channels");
    }

    private JsonArray feedback() {
        return Data.list(server.section("account"), "feedback");
    }

    private JsonArray returnAddresses() {
        return Data.list(server.section("shop"), "returnAddresses");
    }

    private JsonObject merchantOf(JsonObject user) {
        int merchantsId = Data.integer(user, "merchantsId");
        return merchantsId == 0 ? null : Data.byId(Data.list(server.section("account"), "merchants"), merchantsId);
    }

    /** been/UserInfo */
    private JsonObject userInfo(JsonObject user) {
        JsonObject merchant = merchantOf(user);
        JsonObject shop = server.shopOf(user);
        return Data.object(
                "id", Data.integer(user, "id"),
                "merchantsId", merchant == null ? 0 : Data.integer(merchant, "id"),
                "loginName", Data.text(user, "phone"),
                "nickName", Data.text(user, "nickName"),
                "realPortraitPath", server.displayUrl(Data.str(user, "portraitPath")),
                "auditStatus", merchant == null ? "" : Data.text(merchant, "auditStatus"),
                "shopId", shop == null ? 0 : Data.integer(shop, "id"),
                "shopNo", shop == null ? "" : Data.text(shop, "shopNo"),
                "phone", Data.text(user, "phone"),
                "userAlias", Data.text(user, "phone"),
                "lastLoginTime", Data.text(user, "lastLoginTime"));
    }

    /** been/LoginMode */
    private JsonObject loginMode(String sessionId, JsonObject user) {
        return Data.object("sessionID", sessionId, "user", userInfo(user));
    }

    private JsonObject auditInfo(JsonObject merchant) {
        JsonObject stored = merchant.has("auditInfo") && merchant.get("auditInfo").isJsonObject()
                ? merchant.getAsJsonObject("auditInfo") : null;
        boolean passed = "PASS".equals(Data.str(merchant, "auditStatus"));
        JsonObject info = new JsonObject();
        for (String field : AUDIT_FIELDS) {
            info.addProperty(field, passed || Data.bool(stored, field));
        }
        return info;
    }

    private static String validPhone(String phone) {
        if (phone == null || !phone.trim().matches(PHONE)) {
            throw new Failure("请输入正确的手机号");
        }
        return phone.trim();
    }

    private static String validPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 12) {
            throw new Failure("请输入6-12位密码");
        }
        return password;
    }
}
