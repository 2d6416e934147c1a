// Stand-in for the merchant payment gateway (the app's servers cannot be had here); see the class comment.
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import gateway.Reply.Fail;
import gateway.State.Auth;
import gateway.State.Bin;
import gateway.State.Branch;
import gateway.State.Cashier;
import gateway.State.Device;
import gateway.State.Merchant;
import gateway.State.Order;
import gateway.State.Product;
import gateway.State.Refund;
import gateway.State.Session;
import gateway.State.Store;

/**
 * Stand-in for the merchant payment gateway that the app's servers are (they cannot be had here).
 * A small HTTP server on 127.0.0.1 that serves every path the app calls and computes each reply
 * from its state (State, loaded from gateway-data.json) and the request. Bodies arrive as the app
 * sends them: Base64 of a JSON object ("+" sent as "%2B") or form fields. SMS codes are printed
 * on System.out in place of a text message.
 */
public class Gateway {

    /** the data file, relative to the project root */
    public static final String DATA = "stubs/gateway/gateway/gateway-data.json";

    interface Handler {
        Reply handle(Map<String, String> q) throws Exception;
    }

    private static final String AUTHEN_W = "AUTHEN_W";
    private static final String AUTHEN_D = "AUTHEN_D";
    private static final String AUTHEN_S = "AUTHEN_S";
    private static final String AUTHEN_F = "AUTHEN_F";
    private static final String NOT_SIGNED_IN = "EXE_R0030";
    /** the code the certification and bank card screens take as success */
    private static final String SUBMITTED = "EXE_R000";
    /** the paths whose callers take an HTML body as the failure */
    private static final Set<String> HTML_PATHS = new HashSet<>(Arrays.asList(
            "/pay-web-gateway/offline/micropay/doPay", "/pay-web-gateway/offline/qrCodePay",
            "/pay-web-gateway/online/qrpay", "/auth/page", "/auth/confirm"));
    /** request fields that are not certification or card data */
    private static final Set<String> NOT_DATA = new HashSet<>(Arrays.asList(
            "sign", "cookie", "token", "requstTime", "orderFrom", "merchantNo", "appId", "notifyUrl"));

    private final State st;
    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static Gateway start(int port) throws IOException {
        return start(port, DATA);
    }

    public static Gateway start(int port, String dataFile) throws IOException {
        Gateway g = new Gateway(port, dataFile);
        g.server.start();
        return g;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Gateway g = start(port, args.length > 1 ? args[1] : DATA);
        System.out.println(g.url());
    }

    public Gateway(int port, String dataFile) throws IOException {
        st = State.load(dataFile);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "gateway");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);

        routes.put("/sendSmsCode/sendSmsCode.do", this::sendSmsCode);
        routes.put("/pay-web-gateway/app/login", this::login);
        routes.put("/pay-web-gateway/app/loginStatus", this::loginStatus);
        routes.put("/pay-web-gateway/app/logOut", this::logOut);
        routes.put("/regist/regist.do", this::regist);
        routes.put("/editPwd/editPwd.do", this::editPwd);
        routes.put("/setPayPwd/setPayPwd.do", this::setPayPwd);
        routes.put("/editPhone/editPhone.do", this::editPhone);
        routes.put("/productInfo/productInfo.do", this::productInfo);
        routes.put("/linebank/linebank.do", this::linebank);
        routes.put("/bankbin/bankbin.do", this::bankbin);
        routes.put("/merchantStores/merchantStores.do", this::merchantStores);
        routes.put("/merchantCashier/merchantCashier.do", this::merchantCashier);
        routes.put("/merchantDevice/merchantDevice.do", this::merchantDevice);
        routes.put("/bindDevice/bindDevice.do", this::bindDevice);
        routes.put("/messageReveice/messageReveice.do", this::messageReveice);
        routes.put("/pay-web-gateway/offline/micropay/doPay", this::doPay);
        routes.put("/pay-web-gateway/offline/qrCodePay", this::qrCodePay);
        routes.put("/pay-web-gateway/online/qrpay", this::qrpay);
        routes.put("/total/total.do", this::total);
        routes.put("/getOrder/getOrder.do", this::getOrder);
        routes.put("/refundPwd/refundPwd.do", this::refundPwd);
        routes.put("/refund/refund.do", this::refund);
        routes.put("/accountQuery/getAccount.do", this::getAccount);
        routes.put("/loginOutTotal/loginOutTotal.do", this::loginOutTotal);
        routes.put("/registQueryMerchant/registQueryMerchant.do", this::registQueryMerchant);
        routes.put("/registMerchant/registMerchant.do", q -> certify(q, false));
        routes.put("/editMerchart/editMerchart.do", q -> certify(q, true));
        routes.put("/bindCard/bindCard.do", q -> bindCard(q, false));
        routes.put("/editBankCard/editBankCard.do", q -> bindCard(q, true));
        routes.put("/uploadFile/uploadFile.do", this::uploadFile);
        routes.put("/merchantResource/merchantResource.do", this::merchantResource);
        routes.put("/auth/auth.do", this::auth);
        routes.put("/auth/page", this::authPage);
        routes.put("/auth/confirm", this::authConfirm);
        // the operator's own path: approve or reject certification and card binding
        routes.put("/operator/audit", q -> Reply.json(audit(f(q, "merchantNo"), f(q, "authenStatus"), f(q, "auditStatus"))));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last sent to this mobile and not yet used, or null. */
    public String smsCode(String mobile) {
        synchronized (st) {
            return st.smsCodes.get(mobile);
        }
    }

    /** Whether the session of this cookie is live. */
    public boolean signedIn(String cookie) {
        synchronized (st) {
            Session s = st.sessions.get(cookie);
            return s != null && s.alive;
        }
    }

    /** Ends every session, as the gateway's session timeout would. */
    public void expireSessions() {
        synchronized (st) {
            for (Session s : st.sessions.values()) {
                s.alive = false;
            }
        }
    }

    /** The state as JSON: the data file's lists as they are now, plus "orders" and "refunds". */
    public JsonObject snapshot() {
        synchronized (st) {
            JsonObject o = Reply.GSON.toJsonTree(st).getAsJsonObject();
            List<Object> orders = new ArrayList<>();
            for (Order x : st.orders) {
                orders.add(orderJson(x));
            }
            List<Object> refunds = new ArrayList<>();
            for (Refund r : st.refunds) {
                refunds.add(Reply.obj("refundNo", r.refundNo, "trxNo", r.trxNo, "merchantNo", r.merchantNo,
                        "storeId", r.storeId, "amount", money(r.amount), "refundTime", time(r.time), "reason", r.reason));
            }
            o.add("orders", Reply.GSON.toJsonTree(orders));
            o.add("refunds", Reply.GSON.toJsonTree(refunds));
            return o;
        }
    }

    /** What the operator path does: sets certification and/or card audit status ("" leaves one as it is). */
    public Map<String, Object> audit(String merchantNo, String authenStatus, String auditStatus) {
        synchronized (st) {
            Merchant m = st.merchant(merchantNo);
            if (m == null) {
                throw new Fail("EXE_R0021", "商户不存在");
            }
            if (!authenStatus.isEmpty()) {
                if (!Arrays.asList(AUTHEN_W, AUTHEN_D, AUTHEN_S, AUTHEN_F).contains(authenStatus)) {
                    throw new Fail("EXE_R0049", "认证状态有误");
                }
                m.authenStatus = authenStatus;
                if (AUTHEN_S.equals(authenStatus)) {
                    grantProduct(m);
                }
            }
            if (!auditStatus.isEmpty()) {
                if (m.bankCard == null) {
                    throw new Fail("EXE_R0054", "未绑定银行卡");
                }
                if (!Arrays.asList("AUDIT_D", "AUDIT_S", "AUDIT_F").contains(auditStatus)) {
                    throw new Fail("EXE_R0049", "审核状态有误");
                }
                m.bankCard.put("auditStatus", auditStatus);
            }
            return Reply.ok("merchantNo", m.merchantNo, "authenStatus", m.authenStatus,
                    "auditStatus", m.bankCard == null ? "" : m.bankCard.get("auditStatus"));
        }
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Reply r;
        try {
            byte[] raw = readAll(ex.getRequestBody());
            Handler h = routes.get(path);
            if (path.startsWith("/files/")) {
                r = file(path.substring("/files/".length()));
            } else if (h == null) {
                r = new Reply(404, "application/json; charset=utf-8",
                        Reply.GSON.toJson(Reply.obj("retCode", "EXE_R0404", "retMsg", "接口不存在")).getBytes(StandardCharsets.UTF_8));
            } else {
                try {
                    Map<String, String> q = fields(ex, raw);
                    synchronized (st) {
                        closeExpired();
                        r = h.handle(q);
                    }
                } catch (Fail f) {
                    r = HTML_PATHS.contains(path) ? Reply.html("交易失败", f.getMessage())
                            : Reply.json(Reply.obj("retCode", f.code, "retMsg", f.getMessage()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = new Reply(500, "application/json; charset=utf-8",
                    Reply.GSON.toJson(Reply.obj("retCode", "EXE_R0500", "retMsg", "系统异常")).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The request's fields: query string, then form fields or the (Base64) JSON body. */
    private static Map<String, String> fields(HttpExchange ex, byte[] raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), q);
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (body.isEmpty()) {
            return q;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (!body.startsWith("{") && type != null && type.toLowerCase().contains("x-www-form-urlencoded")) {
            parseForm(body, q);
            return q;
        }
        try {
            String json = body.startsWith("{") ? body
                    : new String(Base64.getDecoder().decode(body.replace("%2B", "+")), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) {
                    q.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } catch (RuntimeException e) {
            throw new Fail("EXE_R0002", "请求报文格式有误");
        }
        return q;
    }

    private static void parseForm(String s, Map<String, String> q) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            q.put(k, v);
        }
    }

    /** The first non-empty of these fields, or "". */
    private static String f(Map<String, String> q, String... keys) {
        for (String k : keys) {
            String v = q.get(k);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- formats and helpers

    private static String fmt(String pattern, long t) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    private static String time(long t) {
        return fmt("yyyy-MM-dd HH:mm:ss", t);
    }

    /** Order times as the database gives them: "yyyy-MM-dd HH:mm:ss.0". */
    private static String orderTime(long t) {
        return time(t) + ".0";
    }

    private static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal amount(String s, String what) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            throw new Fail("EXE_R0062", what + "格式有误");
        }
    }

    /** A time bound from a date or date-time in any of the app's layouts; "" gives none. */
    private static long bound(String s, boolean end) {
        String d = s.replaceAll("\\D", "");
        if (d.isEmpty()) {
            return end ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
        try {
            if (d.length() >= 14) {
                return new SimpleDateFormat("yyyyMMddHHmmss").parse(d.substring(0, 14)).getTime() + (end ? 999 : 0);
            }
            if (d.length() >= 12) {
                return new SimpleDateFormat("yyyyMMddHHmm").parse(d.substring(0, 12)).getTime() + (end ? 59999 : 0);
            }
            if (d.length() >= 8) {
                long day = new SimpleDateFormat("yyyyMMdd").parse(d.substring(0, 8)).getTime();
                return end ? dayAfter(day) - 1 : day;
            }
        } catch (ParseException e) {
            // falls through
        }
        throw new Fail("EXE_R0003", "日期格式有误");
    }

    private static long dayAfter(long day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    private static long todayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    private String serial(String prefix) {
        return prefix + fmt("yyyyMMddHHmmss", System.currentTimeMillis()) + String.format("%04d", Long.parseLong(st.next()) % 10000);
    }

    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        int num = Math.max(1, intOr(f(q, "pageNum"), 1));
        int size = Math.max(1, intOr(f(q, "pageSize"), 10));
        int from = Math.min(all.size(), (num - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int intOr(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static String payWayName(String code) {
        return "WEIXIN".equals(code) ? "微信" : "ALIPAY".equals(code) ? "支付宝" : code;
    }

    private void closeExpired() {
        long now = System.currentTimeMillis();
        for (Order o : st.orders) {
            if ("WAITING_PAYMENT".equals(o.status) && now > o.expire) {
                o.status = "CLOSE_PAYMENT";
                o.editTime = now;
            }
        }
    }

    private void grantProduct(Merchant m) {
        if ((m.productId == null || m.productId.isEmpty()) && !st.products.isEmpty()) {
            m.productId = st.products.get(0).code;
        }
    }

    // ---------------------------------------------------------------- sessions and scope

    /** The live session named by the request's cookie; its merchantNo field, when sent, must be the session's. */
    private Session session(Map<String, String> q) {
        Session s = st.sessions.get(f(q, "cookie"));
        if (s == null || !s.alive) {
            throw new Fail(NOT_SIGNED_IN, "登录已失效，请重新登录");
        }
        String no = f(q, "merchantNo");
        Cashier c = cashierOf(s);
        if (!no.isEmpty() && !no.equals(s.merchantNo) && (c == null || !no.equals(c.cashierNo))) {
            throw new Fail("EXE_R0041", "商户号与登录用户不符");
        }
        return s;
    }

    private Cashier cashierOf(Session s) {
        return s.cashierId == null ? null : st.cashier(s.cashierId);
    }

    private Merchant merchantOf(Session s) {
        return st.merchant(s.merchantNo);
    }

    private Merchant merchantOnly(Session s) {
        if (s.cashierId != null) {
            throw new Fail("EXE_R0040", "收银员无此权限");
        }
        return merchantOf(s);
    }

    /** The store a request may see: a cashier's own, or the merchant's store asked for ("" = all). */
    private String scopeStore(Session s, String storeId) {
        Cashier c = cashierOf(s);
        if (c != null) {
            return c.storeId;
        }
        if (!storeId.isEmpty()) {
            Store store = st.store(storeId);
            if (store == null || !store.merchantNo.equals(s.merchantNo)) {
                throw new Fail("EXE_R0042", "门店不存在");
            }
        }
        return storeId;
    }

    private static boolean inStore(String scope, String storeId) {
        return scope.isEmpty() || scope.equals(storeId);
    }

    private Device deviceInScope(Session s, String id) {
        Device d = st.device(id);
        if (d == null || !d.merchantNo.equals(s.merchantNo) || !inStore(scopeStore(s, ""), d.storeId)) {
            throw new Fail("EXE_R0055", "收款码不存在");
        }
        return d;
    }

    private static String activeOrNot(String v) {
        if (!"ACTIVE".equals(v) && !"UNACTIVE".equals(v)) {
            throw new Fail("EXE_R0004", "状态值有误");
        }
        return v;
    }

    // ---------------------------------------------------------------- beans as the app reads them

    private Map<String, Object> storeJson(Store s) {
        int codes = 0;
        for (Device d : st.devices) {
            if (d.storeId.equals(s.id)) {
                codes++;
            }
        }
        return Reply.obj("id", s.id, "name", s.name, "code", s.code, "status", s.status, "address", s.address,
                "contact", s.contact, "phone", s.phone, "merchant_no", s.merchantNo, "qr_code_num", String.valueOf(codes));
    }

    private Map<String, Object> cashierJson(Cashier c) {
        Store s = st.store(c.storeId);
        return Reply.obj("id", c.id, "name", c.name, "phone", c.phone, "cashier_no", c.cashierNo,
                "store_id", c.storeId, "storeName", s == null ? "" : s.name, "status", c.status,
                "isCashierReveice", c.isCashierReveice, "merchant_no", c.merchantNo);
    }

    private Map<String, Object> deviceJson(Device d) {
        Store s = st.store(d.storeId);
        return Reply.obj("id", d.id, "name", d.name, "amount", d.amount == null ? "" : d.amount, "isBind", d.isBind,
                "isDeviceReveice", d.isDeviceReveice, "merchant_no", d.merchantNo, "store_id", d.storeId,
                "store_name", s == null ? "" : s.name);
    }

    private Map<String, Object> orderJson(Order o) {
        Merchant m = st.merchant(o.merchantNo);
        Store s = st.store(o.storeId);
        Cashier c = o.cashierId == null ? null : st.cashier(o.cashierId);
        BigDecimal refunded = BigDecimal.ZERO;
        int times = 0;
        for (Refund r : st.refunds) {
            if (r.trxNo.equals(o.trxNo)) {
                refunded = refunded.add(r.amount);
                times++;
            }
        }
        String way = "QRCODE".equals(o.field1) ? "扫码支付" : "条码支付";
        return Reply.obj("id", o.id, "trx_no", o.trxNo, "merchant_order_no", o.merchantOrderNo,
                "merchant_no", o.merchantNo, "merchant_name", m == null ? "" : m.name,
                "store_id", o.storeId, "store_name", s == null ? "" : s.name,
                "cashier_id", c == null ? "" : c.id, "cashier_name", c == null ? "" : c.name,
                "order_amount", money(o.amount), "actual_payment_amount", o.settle.doubleValue(),
                "pay_way_code", o.payWayCode, "pay_way_name", payWayName(o.payWayCode),
                "pay_type_code", o.payWayCode + "_" + o.field1, "pay_type_name", payWayName(o.payWayCode) + way,
                "product_id", o.productId, "product_name", o.productName, "status", o.status,
                "order_time", orderTime(o.time), "order_date", fmt("yyyy-MM-dd", o.time),
                "create_time", orderTime(o.time), "edit_time", orderTime(o.editTime), "expire_time", orderTime(o.expire),
                "trx_type", o.trxType, "card_type", o.cardType, "pay_medi", o.payMedi, "order_from", "YFB_APP",
                "show_type_enum", o.showType, "order_period", o.orderPeriod, "order_ip", o.orderIp, "remark", o.remark,
                "field1", o.field1, "field2", o.field2, "field3", o.paidTime > 0 ? time(o.paidTime) : "",
                "field4", money(o.amount), "field5", o.field5,
                "is_refund", times > 0 ? "1" : "0", "refund_times", times, "success_refund_amount", money(refunded),
                "version", 0);
    }

    // ---------------------------------------------------------------- sign-in, registration, passwords

    private Reply sendSmsCode(Map<String, String> q) {
        String mobile = f(q, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("EXE_R0020", "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        st.smsCodes.put(mobile, code);
        System.out.println("[gateway] SMS to " + mobile + ": 您的验证码是 " + code);
        return Reply.json(Reply.ok());
    }

    private void useSmsCode(String mobile, String code) {
        String sent = st.smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            throw new Fail("EXE_R0026", "验证码错误");
        }
        st.smsCodes.remove(mobile);
    }

    private Reply login(Map<String, String> q) {
        String account = f(q, "mobile");
        String password = f(q, "password");
        Merchant m;
        Cashier c = null;
        if ("CASHIER".equals(f(q, "type"))) {
            c = st.cashierByUsername(account);
            if (c == null) {
                throw new Fail("EXE_R0021", "用户不存在");
            }
            if (!c.password.equals(password)) {
                throw new Fail("EXE_R0036", "用户名或密码错误");
            }
            if (!"ACTIVE".equals(c.status)) {
                throw new Fail("EXE_R0027", "该收银员已停用");
            }
            m = st.merchant(c.merchantNo);
        } else {
            m = st.merchantByMobile(account);
            if (m == null) {
                throw new Fail("EXE_R0021", "该手机号未注册");
            }
            String code = f(q, "code");
            if (!code.isEmpty()) {
                useSmsCode(account, code);
            } else if (m.password == null || m.password.isEmpty()) {
                throw new Fail("EXE_R0036", "未设置登录密码，请使用验证码登录");
            } else if (!m.password.equals(password)) {
                throw new Fail("EXE_R0036", "手机号或密码错误");
            }
        }
        Session s = new Session();
        s.cookie = hex(16);
        s.merchantNo = m.merchantNo;
        s.cashierId = c == null ? null : c.id;
        s.start = System.currentTimeMillis();
        st.sessions.put(s.cookie, s);

        List<Object> stores = new ArrayList<>();
        List<Object> cashiers = new ArrayList<>();
        List<Object> devices = new ArrayList<>();
        String scope = c == null ? "" : c.storeId;
        for (Store x : st.stores) {
            if (x.merchantNo.equals(m.merchantNo) && inStore(scope, x.id)) {
                stores.add(storeJson(x));
            }
        }
        for (Cashier x : st.cashiers) {
            if (x.merchantNo.equals(m.merchantNo) && (c == null || x == c)) {
                cashiers.add(cashierJson(x));
            }
        }
        for (Device x : st.devices) {
            if (x.merchantNo.equals(m.merchantNo) && inStore(scope, x.storeId)) {
                devices.add(deviceJson(x));
            }
        }
        String key = m.merchantNo.substring(0, 16);
        boolean hasPayPwd = c == null && m.payPwd != null && !m.payPwd.isEmpty();
        return Reply.json(Reply.ok("merchantNo", m.merchantNo, "merchantName", m.name,
                "type", c == null ? "MERCHANT" : "CASHIER", "authenStatus", m.authenStatus,
                "payPwd", hasPayPwd ? Reply.md5(m.payPwd) : "", "startDate", time(s.start),
                "payKey", Reply.aes(m.payKey, key), "paySecret", Reply.aes(m.paySecret, key), "cookie", s.cookie,
                "cashierName", c == null ? null : c.name, "cashierId", c == null ? null : c.id,
                "cashierNo", c == null ? null : c.cashierNo,
                "storesInfo", stores, "cashiersInfo", cashiers, "devicesInfo", devices));
    }

    private Reply loginStatus(Map<String, String> q) {
        Session s = st.sessions.get(f(q, "cookie"));
        String user = f(q, "userNo");
        Cashier c = s == null ? null : cashierOf(s);
        boolean mine = s != null && (user.isEmpty() || user.equals(s.merchantNo) || (c != null && user.equals(c.cashierNo)));
        if (s == null || !s.alive || !mine) {
            throw new Fail(NOT_SIGNED_IN, "登录已失效，请重新登录");
        }
        return Reply.json(Reply.ok("type", c == null ? "MERCHANT" : "CASHIER", "startDate", time(s.start)));
    }

    private Reply logOut(Map<String, String> q) {
        Session s = st.sessions.get(f(q, "cookie"));
        if (s == null || !s.alive) {
            throw new Fail(NOT_SIGNED_IN, "登录已失效，请重新登录");
        }
        s.alive = false;
        return Reply.json(Reply.ok());
    }

    private Reply regist(Map<String, String> q) {
        String mobile = f(q, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("EXE_R0020", "手机号格式不正确");
        }
        if (st.merchantByMobile(mobile) != null) {
            throw new Fail("EXE_R0022", "该手机号已注册");
        }
        useSmsCode(mobile, f(q, "code"));
        Merchant m = new Merchant();
        do {
            m.merchantNo = "8881" + fmt("yyMMdd", System.currentTimeMillis()) + String.format("%06d", Long.parseLong(st.next()));
        } while (st.merchant(m.merchantNo) != null);
        m.mobile = mobile;
        m.password = "";
        m.payPwd = "";
        m.name = "商户" + mobile.substring(7);
        m.type = "MERCHANT";
        m.authenStatus = AUTHEN_W;
        m.payKey = hex(16);
        m.paySecret = hex(16);
        st.merchants.add(m);
        return Reply.json(Reply.ok("merchantNo", m.merchantNo, "mobile", mobile));
    }

    private Merchant byMobile(Map<String, String> q) {
        Merchant m = st.merchantByMobile(f(q, "mobile"));
        if (m == null) {
            throw new Fail("EXE_R0021", "该手机号未注册");
        }
        return m;
    }

    private Reply editPwd(Map<String, String> q) {
        Merchant m = byMobile(q);
        String pwd = f(q, "password");
        if (pwd.isEmpty()) {
            throw new Fail("EXE_R0023", "密码不能为空");
        }
        m.password = pwd;
        return Reply.json(Reply.ok());
    }

    private Reply setPayPwd(Map<String, String> q) {
        Merchant m = byMobile(q);
        String pwd = f(q, "password");
        if (pwd.isEmpty()) {
            throw new Fail("EXE_R0023", "支付密码不能为空");
        }
        m.payPwd = pwd;
        return Reply.json(Reply.ok());
    }

    private Reply editPhone(Map<String, String> q) {
        if ("CASHIER".equals(f(q, "type"))) {
            throw new Fail("EXE_R0040", "收银员无此权限");
        }
        Merchant m = st.merchantByMobile(f(q, "oldMobile"));
        if (m == null) {
            throw new Fail("EXE_R0021", "原手机号未注册");
        }
        String mobile = f(q, "newMobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("EXE_R0020", "手机号格式不正确");
        }
        if (st.merchantByMobile(mobile) != null) {
            throw new Fail("EXE_R0022", "该手机号已注册");
        }
        useSmsCode(mobile, f(q, "code"));
        m.mobile = mobile;
        return Reply.json(Reply.ok("mobile", mobile));
    }

    // ---------------------------------------------------------------- product, banks, regions

    private Reply productInfo(Map<String, String> q) {
        Merchant m = merchantOf(session(q));
        Product p = m.productId == null ? null : st.product(m.productId);
        if (p == null) {
            throw new Fail("EXE_R0010", "商户未开通支付产品");
        }
        List<Object> ways = new ArrayList<>();
        for (String way : p.payWays) {
            ways.add(Reply.obj("ID", String.valueOf(ways.size() + 1), "pay_product_code", p.code,
                    "pay_way_code", way, "pay_way_name", payWayName(way), "pay_type_code", way,
                    "pay_type_name", payWayName(way), "pay_rate", p.payRate, "merchant_code", m.merchantNo,
                    "merchant_name", m.name, "status", "ACTIVE"));
        }
        return Reply.json(Reply.ok("payWayInfo", ways));
    }

    /** Without a bankNo field: the provinces with their cities. With one: that bank's branches in the city. */
    private Reply linebank(Map<String, String> q) {
        String bank = f(q, "bankNo");
        if (!q.containsKey("bankNo")) {
            return Reply.json(st.provinces);
        }
        String city = f(q, "cityCode");
        List<Object> list = new ArrayList<>();
        for (Branch b : st.branches) {
            if (b.bankCode.equals(bank) && (city.isEmpty() || b.cityCode.equals(city))) {
                list.add(Reply.obj("associateLineNumber", b.associateLineNumber, "openBankName", b.openBankName,
                        "bankCode", b.bankCode, "cityCode", b.cityCode));
            }
        }
        return Reply.json(list);
    }

    private Reply bankbin(Map<String, String> q) {
        Bin b = st.bin(f(q, "bankcardNote").replaceAll("\\s", ""));
        if (b == null) {
            throw new Fail("EXE_R0051", "未查询到该卡号的开户银行");
        }
        return Reply.json(Reply.ok("bankcardName", b.bankName, "bankcardCode", b.bankCode, "cardType", b.cardType));
    }

    // ---------------------------------------------------------------- stores, cashiers, codes

    private Reply merchantStores(Map<String, String> q) {
        Session s = session(q);
        String status = f(q, "status");
        if (!status.isEmpty()) {
            merchantOnly(s);
            Store store = st.store(f(q, "id", "storeId"));
            if (store == null || !store.merchantNo.equals(s.merchantNo)) {
                throw new Fail("EXE_R0042", "门店不存在");
            }
            store.status = activeOrNot(status);
            return Reply.json(Reply.ok("id", store.id, "status", store.status));
        }
        String scope = scopeStore(s, f(q, "storeId"));
        List<Object> list = new ArrayList<>();
        for (Store x : st.stores) {
            if (x.merchantNo.equals(s.merchantNo) && inStore(scope, x.id)) {
                list.add(storeJson(x));
            }
        }
        return Reply.json(Reply.ok("storesInfo", list));
    }

    private Reply merchantCashier(Map<String, String> q) {
        Session s = session(q);
        String status = f(q, "status");
        if (!status.isEmpty()) {
            merchantOnly(s);
            Cashier c = st.cashier(f(q, "id"));
            if (c == null || !c.merchantNo.equals(s.merchantNo)) {
                throw new Fail("EXE_R0056", "收银员不存在");
            }
            c.status = activeOrNot(status);
            return Reply.json(Reply.ok("id", c.id, "status", c.status));
        }
        Cashier self = cashierOf(s);
        String id = f(q, "id");
        String scope = self == null ? f(q, "storeId") : "";
        List<Object> list = new ArrayList<>();
        for (Cashier x : st.cashiers) {
            if (x.merchantNo.equals(s.merchantNo) && (self == null || x == self) && (id.isEmpty() || x.id.equals(id))
                    && inStore(scope, x.storeId)) {
                list.add(cashierJson(x));
            }
        }
        return Reply.json(Reply.ok("cashierInfo", list));
    }

    /** With a code's id: sets its fixed amount ("" clears it). Without: the codes of the store (or all). */
    private Reply merchantDevice(Map<String, String> q) {
        Session s = session(q);
        String id = f(q, "id");
        if (!id.isEmpty()) {
            Device d = deviceInScope(s, id);
            String amount = f(q, "amount");
            if (!amount.isEmpty()) {
                BigDecimal a = amount(amount, "金额");
                if (a.signum() <= 0) {
                    throw new Fail("EXE_R0062", "金额须大于0");
                }
                amount = money(a);
            }
            d.amount = amount;
            return Reply.json(Reply.ok("id", d.id, "amount", d.amount));
        }
        String scope = scopeStore(s, f(q, "storeId"));
        List<Object> list = new ArrayList<>();
        for (Device x : st.devices) {
            if (x.merchantNo.equals(s.merchantNo) && inStore(scope, x.storeId)) {
                list.add(deviceJson(x));
            }
        }
        return Reply.json(Reply.ok("devicesInfo", list));
    }

    private Reply bindDevice(Map<String, String> q) {
        Session s = session(q);
        Device d = deviceInScope(s, f(q, "deviceId"));
        d.isBind = activeOrNot(q.containsKey("isBind") ? f(q, "isBind") : "ACTIVE");
        d.bindUserId = f(q, "userId");
        return Reply.json(Reply.ok("deviceId", d.id, "isBind", d.isBind));
    }

    /** Payment notices of a code (type DEVICE) or a cashier (type CASHIER) on or off. */
    private Reply messageReveice(Map<String, String> q) {
        Session s = session(q);
        if ("CASHIER".equals(f(q, "type"))) {
            merchantOnly(s);
            String id = f(q, "cashierId");
            Cashier c = st.cashier(id);
            if (c == null) {
                c = st.cashierByNo(id);
            }
            if (c == null || !c.merchantNo.equals(s.merchantNo)) {
                throw new Fail("EXE_R0056", "收银员不存在");
            }
            c.isCashierReveice = activeOrNot(f(q, "cashierReveice", "status"));
            return Reply.json(Reply.ok("cashierId", c.id, "isCashierReveice", c.isCashierReveice));
        }
        Device d = deviceInScope(s, f(q, "deviceId"));
        d.isDeviceReveice = activeOrNot(f(q, "status", "deviceReveice"));
        return Reply.json(Reply.ok("deviceId", d.id, "isDeviceReveice", d.isDeviceReveice));
    }

    // ---------------------------------------------------------------- payments

    /** Checks a pay request (payKey, sign, amount, pay way, product, store, cashier) and makes its order. */
    private Order takeOrder(Map<String, String> q, boolean barcode) {
        Merchant m = null;
        for (Merchant x : st.merchants) {
            if (x.payKey.equals(f(q, "payKey"))) {
                m = x;
            }
        }
        if (m == null) {
            throw new Fail("EXE_R0060", "商户不存在或payKey有误");
        }
        Map<String, String> signed = new HashMap<>(q);
        for (String k : Arrays.asList("cookie", "authCode", "showMethod", "payWay")) {
            signed.remove(k);
        }
        if (!Reply.sign(signed, m.paySecret).equalsIgnoreCase(f(q, "sign"))) {
            throw new Fail("EXE_R0061", "签名错误");
        }
        if (f(q, "orderPrice").isEmpty()) {
            throw new Fail("EXE_R0062", "订单金额不能为空");
        }
        BigDecimal price = amount(f(q, "orderPrice"), "订单金额");
        if (price.signum() <= 0 || price.scale() > 2) {
            throw new Fail("EXE_R0062", "订单金额有误");
        }
        Product p = m.productId == null ? null : st.product(m.productId);
        if (p == null || !p.code.equals(f(q, "productId"))) {
            throw new Fail("EXE_R0064", "商户未开通该支付产品");
        }
        String way = f(q, "payWayCode");
        if (!("WEIXIN".equals(way) || "ALIPAY".equals(way)) || !p.payWays.contains(way)) {
            throw new Fail("EXE_R0063", "不支持的支付方式");
        }
        Store store = st.store(f(q, "storeId"));
        if (store == null || !store.merchantNo.equals(m.merchantNo)) {
            throw new Fail("EXE_R0042", "门店不存在");
        }
        if (!"ACTIVE".equals(store.status)) {
            throw new Fail("EXE_R0043", "门店未激活");
        }
        Cashier c = null;
        String cashier = f(q, "cashierId");
        if (!cashier.isEmpty()) {
            c = st.cashierByNo(cashier);
            if (c == null || !c.merchantNo.equals(m.merchantNo) || !c.storeId.equals(store.id)) {
                throw new Fail("EXE_R0056", "收银员不存在");
            }
        }
        String orderNo = f(q, "orderNo");
        if (orderNo.isEmpty()) {
            throw new Fail("EXE_R0065", "商户订单号不能为空");
        }
        for (Order o : st.orders) {
            if (o.merchantNo.equals(m.merchantNo) && o.merchantOrderNo.equals(orderNo)) {
                throw new Fail("EXE_R0065", "商户订单号重复");
            }
        }
        if (barcode) {
            String code = f(q, "authCode");
            boolean ok = code.matches("\\d{18}")
                    && ("WEIXIN".equals(way) ? code.matches("1[0-5]\\d*") : code.startsWith("28"));
            if (!ok) {
                throw new Fail("EXE_R0066", "付款码无效");
            }
        }
        long now = System.currentTimeMillis();
        Order o = new Order();
        o.id = st.next();
        o.trxNo = serial("77");
        o.merchantOrderNo = orderNo;
        o.merchantNo = m.merchantNo;
        o.storeId = store.id;
        o.cashierId = c == null ? null : c.id;
        o.payWayCode = way;
        o.productId = p.code;
        o.productName = f(q, "productName");
        o.field1 = f(q, "field1");
        o.field2 = f(q, "field2");
        o.field5 = f(q, "field5");
        o.remark = f(q, "remark");
        o.orderIp = f(q, "orderIp");
        o.trxType = f(q, "trxType");
        o.cardType = f(q, "cardType");
        o.payMedi = f(q, "payMedi");
        o.showType = f(q, "showType");
        o.orderPeriod = intOr(f(q, "orderPeriod"), 5);
        o.amount = price;
        o.settle = price.subtract(price.multiply(BigDecimal.valueOf(p.payRate))).setScale(4, RoundingMode.HALF_UP);
        o.time = now;
        o.editTime = now;
        o.expire = now + o.orderPeriod * 60000L;
        st.orders.add(o);
        return o;
    }

    /** The customer's pay code scanned by the app: paid at once. */
    private Reply doPay(Map<String, String> q) {
        Order o = takeOrder(q, true);
        o.status = "SUCCESS";
        o.paidTime = o.time;
        Merchant m = st.merchant(o.merchantNo);
        // exactly the fields CollectPresenter.CheckSign signs again
        Map<String, String> signed = new LinkedHashMap<>();
        signed.put("field1", o.field1);
        signed.put("field2", o.field2);
        signed.put("field3", time(o.paidTime));
        signed.put("field4", money(o.amount));
        signed.put("field5", o.field5);
        signed.put("orderIp", o.orderIp);
        signed.put("orderNo", o.merchantOrderNo);
        signed.put("payKey", m.payKey);
        signed.put("payWayCode", o.payWayCode);
        signed.put("productName", o.productName);
        signed.put("remark", o.remark);
        signed.put("settleFee", o.settle.setScale(4, RoundingMode.HALF_UP).toPlainString());
        signed.put("status", o.status);
        signed.put("trxNo", o.trxNo);
        Map<String, Object> body = Reply.ok();
        body.putAll(signed);
        body.put("settleFee", o.settle.doubleValue());
        body.put("orderPrice", money(o.amount));
        body.put("sign", Reply.sign(signed, m.paySecret));
        return Reply.json(body);
    }

    /** A QR for the customer to scan: the order waits for payment at qrcodeUrl. */
    private Reply qrCodePay(Map<String, String> q) {
        // the channel the QR opens in (payWay) must be the pay way paid with
        if (!f(q, "payWay").equals(f(q, "payWayCode"))) {
            throw new Fail("EXE_R0063", "不支持的支付方式");
        }
        Order o = takeOrder(q, false);
        o.status = "WAITING_PAYMENT";
        return Reply.json(Reply.ok("qrcodeUrl", url() + "pay-web-gateway/online/qrpay?trxNo=" + o.trxNo,
                "trxNo", o.trxNo, "orderNo", o.merchantOrderNo, "orderPrice", money(o.amount),
                "payWayCode", o.payWayCode, "status", o.status));
    }

    /** The page behind a QR: the customer's wallet pays the waiting order. */
    private Reply qrpay(Map<String, String> q) {
        Order o = st.order(f(q, "trxNo"));
        if (o == null) {
            throw new Fail("EXE_R0031", "订单不存在");
        }
        if (!"WAITING_PAYMENT".equals(o.status)) {
            throw new Fail("EXE_R0032", "订单不可支付（" + o.status + "）");
        }
        o.status = "SUCCESS";
        o.paidTime = System.currentTimeMillis();
        o.editTime = o.paidTime;
        return Reply.html("支付成功", payWayName(o.payWayCode) + "支付 ¥" + money(o.amount) + "，交易流水号 " + o.trxNo);
    }

    // ---------------------------------------------------------------- orders, refunds, bills, totals

    /** The session's orders (its store's for a cashier), newest first. */
    private List<Order> orders(Session s, String scope) {
        List<Order> list = new ArrayList<>();
        for (Order o : st.orders) {
            if (o.merchantNo.equals(s.merchantNo) && inStore(scope, o.storeId)) {
                list.add(o);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private Reply total(Map<String, String> q) {
        Session s = session(q);
        long from = todayStart();
        BigDecimal sum = BigDecimal.ZERO;
        int count = 0;
        for (Order o : orders(s, scopeStore(s, f(q, "storeId")))) {
            if ("SUCCESS".equals(o.status) && o.paidTime >= from) {
                sum = sum.add(o.amount);
                count++;
            }
        }
        return Reply.json(Reply.ok("totalAmount", money(sum), "totalCount", count));
    }

    private Reply getOrder(Map<String, String> q) {
        Session s = session(q);
        String trxNo = f(q, "trxNo");
        String status = f(q, "status");
        String way = f(q, "payWayCode");
        long from = bound(f(q, "startOrderDate"), false);
        long to = bound(f(q, "endOrderDate"), true);
        BigDecimal min = f(q, "startOrderAmount").isEmpty() ? null : amount(f(q, "startOrderAmount"), "金额");
        BigDecimal max = f(q, "endOrderAmount").isEmpty() ? null : amount(f(q, "endOrderAmount"), "金额");
        List<Order> hits = new ArrayList<>();
        for (Order o : orders(s, scopeStore(s, f(q, "storeId")))) {
            if ((trxNo.isEmpty() || o.trxNo.contains(trxNo) || o.merchantOrderNo.contains(trxNo))
                    && (status.isEmpty() || status.equals(o.status)) && (way.isEmpty() || way.equals(o.payWayCode))
                    && o.time >= from && o.time <= to
                    && (min == null || o.amount.compareTo(min) >= 0) && (max == null || o.amount.compareTo(max) <= 0)) {
                hits.add(o);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Order o : page(hits, q)) {
            rows.add(orderJson(o));
        }
        return Reply.json(Reply.ok("pageNum", String.valueOf(intOr(f(q, "pageNum"), 1)),
                "pageSize", String.valueOf(intOr(f(q, "pageSize"), 10)), "total", hits.size(), "orderInfoList", rows));
    }

    private Reply refundPwd(Map<String, String> q) {
        Merchant m = merchantOf(session(q));
        if (m.payPwd == null || m.payPwd.isEmpty()) {
            throw new Fail("EXE_R0035", "未设置支付密码");
        }
        if (!m.payPwd.equals(f(q, "refundPwd"))) {
            throw new Fail("EXE_R0035", "支付密码错误");
        }
        return Reply.json(Reply.ok());
    }

    /** Refunds a paid order in full with the pay password: the order becomes FINISHED and the refund is kept. */
    private Reply refund(Map<String, String> q) {
        Session s = session(q);
        Merchant m = merchantOf(s);
        String no = f(q, "orderNo");
        Order o = null;
        for (Order x : orders(s, scopeStore(s, ""))) {
            if (x.merchantOrderNo.equals(no) || x.trxNo.equals(no)) {
                o = x;
            }
        }
        if (no.isEmpty() || o == null) {
            throw new Fail("EXE_R0031", "订单不存在");
        }
        if ("FINISHED".equals(o.status)) {
            throw new Fail("EXE_R0032", "该订单已退款");
        }
        if (!"SUCCESS".equals(o.status)) {
            throw new Fail("EXE_R0032", "订单未支付成功，不能退款");
        }
        if (!f(q, "payKey").isEmpty() && !m.payKey.equals(f(q, "payKey"))) {
            throw new Fail("EXE_R0033", "payKey有误");
        }
        refundPwd(q); // the refund carries the pay password, checked as refundPwd checks it
        BigDecimal amount = amount(f(q, "refundAmount"), "退款金额");
        if (amount.compareTo(o.settle) != 0) {
            throw new Fail("EXE_R0034", "退款金额须与实付金额一致");
        }
        Refund r = new Refund();
        r.refundNo = serial("88");
        r.trxNo = o.trxNo;
        r.merchantNo = o.merchantNo;
        r.storeId = o.storeId;
        r.payWayCode = o.payWayCode;
        r.reason = f(q, "refundReason");
        r.userName = f(q, "userName");
        r.amount = amount;
        r.time = System.currentTimeMillis();
        st.refunds.add(r);
        o.status = "FINISHED";
        o.editTime = r.time;
        return Reply.json(Reply.ok("refundAmount", money(amount), "refundTime", time(r.time),
                "refundOrderNo", r.refundNo, "refundMerchantNo", m.merchantNo, "orderNo", o.merchantOrderNo, "trxNo", o.trxNo));
    }

    /** Bill lines: ADD for each paid order, SUB for each refund, newest first. */
    private Reply getAccount(Map<String, String> q) {
        Session s = session(q);
        String scope = scopeStore(s, "");
        long from = bound(f(q, "orderDateBegin"), false);
        long to = bound(f(q, "orderDateEnd"), true);
        String dir = f(q, "fundDirection");
        String way = f(q, "payTypeCode", "bankType");
        BigDecimal min = f(q, "startOrderAmount").isEmpty() ? null : amount(f(q, "startOrderAmount"), "金额");
        BigDecimal max = f(q, "endOrderAmount").isEmpty() ? null : amount(f(q, "endOrderAmount"), "金额");
        List<Object[]> lines = new ArrayList<>();
        for (Order o : st.orders) {
            if (o.merchantNo.equals(s.merchantNo) && inStore(scope, o.storeId) && o.paidTime > 0) {
                lines.add(new Object[]{o.paidTime, "ADD", o.payWayCode, o.amount, o.amount.subtract(o.settle),
                        o.merchantOrderNo, o.trxNo});
            }
        }
        for (Refund r : st.refunds) {
            if (r.merchantNo.equals(s.merchantNo) && inStore(scope, r.storeId)) {
                Order o = st.order(r.trxNo);
                lines.add(new Object[]{r.time, "SUB", r.payWayCode, r.amount, BigDecimal.ZERO, o.merchantOrderNo, r.refundNo});
            }
        }
        lines.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<Object[]> hits = new ArrayList<>();
        for (Object[] l : lines) {
            long t = (Long) l[0];
            BigDecimal a = (BigDecimal) l[3];
            if (t >= from && t <= to && (dir.isEmpty() || dir.equals(l[1])) && (way.isEmpty() || way.equals(l[2]))
                    && (min == null || a.compareTo(min) >= 0) && (max == null || a.compareTo(max) <= 0)) {
                hits.add(l);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Object[] l : page(hits, q)) {
            long t = (Long) l[0];
            rows.add(Reply.obj("id", l[6], "create_time", orderTime(t), "bank_type", l[2], "merchant_no", s.merchantNo,
                    "amount", ((BigDecimal) l[3]).doubleValue(), "bill_date", fmt("yyyy-MM-dd", t),
                    "fee", ((BigDecimal) l[4]).doubleValue(), "merchant_order_no", l[5], "pay_type_code", l[2],
                    "order_time", orderTime(t), "fund_direction", l[1], "bank_order_no", l[6], "version", 0,
                    "account_check_batch", fmt("yyyyMMdd", t)));
        }
        return Reply.json(Reply.ok("pageNum", String.valueOf(intOr(f(q, "pageNum"), 1)),
                "pageSize", String.valueOf(intOr(f(q, "pageSize"), 10)), "total", hits.size(), "accountInfoList", rows));
    }

    /** Counts and sums per pay way since the sign-in (or startTime): payments and refunds. */
    private Reply loginOutTotal(Map<String, String> q) {
        Session s = session(q);
        String scope = scopeStore(s, f(q, "storeId"));
        long from = f(q, "startTime").isEmpty() ? s.start : bound(f(q, "startTime"), false);
        List<Object> info = new ArrayList<>();
        for (String way : Arrays.asList("WEIXIN", "ALIPAY")) {
            int bills = 0;
            int backs = 0;
            BigDecimal billSum = BigDecimal.ZERO;
            BigDecimal backSum = BigDecimal.ZERO;
            for (Order o : orders(s, scope)) {
                if (way.equals(o.payWayCode) && o.paidTime > 0 && o.paidTime >= from) {
                    bills++;
                    billSum = billSum.add(o.amount);
                }
            }
            for (Refund r : st.refunds) {
                if (r.merchantNo.equals(s.merchantNo) && inStore(scope, r.storeId) && way.equals(r.payWayCode) && r.time >= from) {
                    backs++;
                    backSum = backSum.add(r.amount);
                }
            }
            info.add(Reply.obj("pay_way_name", payWayName(way), "countBill", String.valueOf(bills), "sumBill", money(billSum),
                    "countRefund", String.valueOf(backs), "sumRefund", money(backSum)));
        }
        return Reply.json(Reply.ok("startTime", time(from), "totalInfo", info));
    }

    // ---------------------------------------------------------------- certification, bank card, photos

    private Reply registQueryMerchant(Map<String, String> q) {
        Merchant m = merchantOf(session(q));
        Map<String, Object> info = new LinkedHashMap<>(m.authenInfo);
        info.put("authenStatus", m.authenStatus);
        info.put("enterpriseType", m.authenInfo.containsKey("enterpriseType") ? m.authenInfo.get("enterpriseType") : "");
        info.put("sourceType", m.authenInfo.containsKey("sourceType") ? m.authenInfo.get("sourceType") : "");
        if (m.authenInfo.containsKey("legalPrivateBankCard")) {
            info.put("legalPrivateBankcard", m.authenInfo.get("legalPrivateBankCard"));
        }
        Map<String, String> card = m.bankCard == null ? null : new LinkedHashMap<>(m.bankCard);
        if (card == null && !"AUTH".equals(info.get("sourceType"))) {
            // no card yet: an empty record in AUDIT_W, which the bank card screen takes as a binding within the
            // certification (a certification taken over by authorisation has none: the card is bound after it)
            card = new LinkedHashMap<>();
            for (String k : Arrays.asList("id", "bankCode", "bankName", "bankNo", "province", "city", "street")) {
                card.put(k, "");
            }
            card.put("auditStatus", "AUDIT_W");
        }
        return Reply.json(Reply.ok("merchantNo", m.merchantNo, "authenInfo", info, "userBankInfo", card));
    }

    /** registMerchant (first submission) or editMerchart (after a rejection): the data goes under review. */
    private Reply certify(Map<String, String> q, boolean edit) {
        Merchant m = merchantOnly(session(q));
        if (edit && !AUTHEN_F.equals(m.authenStatus)) {
            throw new Fail("EXE_R0048", "当前认证状态不可修改");
        }
        if (!edit && AUTHEN_D.equals(m.authenStatus)) {
            throw new Fail("EXE_R0047", "认证信息审核中，请勿重复提交");
        }
        if (!edit && AUTHEN_S.equals(m.authenStatus)) {
            throw new Fail("EXE_R0047", "商户已认证");
        }
        if (f(q, "licenseName").isEmpty() || !Arrays.asList("TYPE_P", "TYPE_I", "TYPE_M").contains(f(q, "enterpriseType"))) {
            throw new Fail("EXE_R0046", "认证信息不完整");
        }
        Map<String, String> info = new LinkedHashMap<>();
        if (edit) {
            // an edit keeps what it leaves empty
            info.putAll(m.authenInfo);
        }
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (!NOT_DATA.contains(e.getKey()) && !(edit && e.getValue().isEmpty())) {
                info.put(e.getKey(), e.getValue());
            }
        }
        if ("TYPE_P".equals(info.get("enterpriseType"))) {
            // a person is its own legal person
            for (String[] k : new String[][]{{"legalName", "licenseName"}, {"legalCardNo", "idCardNo"}, {"legalMobileNo", "phone"}}) {
                if (info.getOrDefault(k[0], "").isEmpty()) {
                    info.put(k[0], info.getOrDefault(k[1], ""));
                }
            }
        }
        m.authenInfo = info;
        m.authenStatus = AUTHEN_D;
        return Reply.json(Reply.obj("retCode", SUBMITTED, "retMsg", Reply.OK_MSG, "authenStatus", m.authenStatus));
    }

    /** bindCard or editBankCard: the card goes under review (AUDIT_D). */
    private Reply bindCard(Map<String, String> q, boolean edit) {
        Merchant m = merchantOnly(session(q));
        String had = m.bankCard == null ? null : m.bankCard.get("auditStatus");
        if (edit && m.bankCard == null) {
            throw new Fail("EXE_R0054", "未绑定银行卡");
        }
        if (edit && "AUDIT_S".equals(had)) {
            throw new Fail("EXE_R0053", "银行卡已审核通过");
        }
        if (!edit && m.bankCard != null && !"AUDIT_F".equals(had)) {
            throw new Fail("EXE_R0053", "已绑定银行卡");
        }
        Bin b = st.bin(f(q, "bankNo"));
        if (b == null) {
            throw new Fail("EXE_R0051", "银行卡号有误");
        }
        if (!b.bankCode.equals(f(q, "bankCode"))) {
            throw new Fail("EXE_R0052", "开户银行与卡号不符");
        }
        if (f(q, "bankAccountName").isEmpty()) {
            throw new Fail("EXE_R0046", "开户名不能为空");
        }
        Map<String, String> card = new LinkedHashMap<>();
        card.put("id", m.bankCard == null ? st.next() : m.bankCard.get("id"));
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (!NOT_DATA.contains(e.getKey()) && !"id".equals(e.getKey())) {
                card.put(e.getKey(), e.getValue());
            }
        }
        card.put("bankName", b.bankName);
        card.put("auditStatus", "AUDIT_D");
        m.bankCard = card;
        return Reply.json(Reply.obj("retCode", SUBMITTED, "retMsg", Reply.OK_MSG, "auditStatus", "AUDIT_D"));
    }

    private Reply uploadFile(Map<String, String> q) {
        session(q);
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(f(q, "fileContext"));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            throw new Fail("EXE_R0050", "文件内容有误");
        }
        String name = f(q, "fileName");
        String ext = name.matches(".*\\.(png|PNG)$") ? ".png" : ".jpg";
        // the name tells the photo's type
        String stored = f(q, "fileType").toLowerCase() + "-" + st.next() + ext;
        st.files.put(stored, bytes);
        return Reply.json(Reply.ok("url", url() + "files/" + stored, "fileName", name, "fileType", f(q, "fileType")));
    }

    private Reply file(String name) {
        byte[] b;
        synchronized (st) {
            b = st.files.get(name);
        }
        if (b == null) {
            return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(200, name.endsWith(".png") ? "image/png" : "image/jpeg", b);
    }

    /** Certifications held in other apps under the same ID card or licence number. */
    private Reply merchantResource(Map<String, String> q) {
        String idCard = f(q, "idCardNo");
        String licence = f(q, "licenseNo");
        String type = f(q, "enterpriseType");
        List<Object> data = new ArrayList<>();
        for (Map<String, String> r : st.resources) {
            boolean same = (!idCard.isEmpty() && idCard.equals(r.get("idCardNo")))
                    || (!licence.isEmpty() && licence.equals(r.get("licenseNo")));
            if (same && (type.isEmpty() || type.equals(r.get("enterpriseType"))) && !f(q, "appId").equals(r.get("fromAppId"))) {
                data.add(new LinkedHashMap<>(r));
            }
        }
        if (data.isEmpty()) {
            return Reply.json(Reply.ok("data", data));
        }
        return Reply.json(Reply.obj("retCode", "EXE_R0044", "retMsg", "以下应用已有您的认证信息，可授权使用", "data", data));
    }

    private Reply auth(Map<String, String> q) {
        Map<String, String> res = null;
        for (Map<String, String> r : st.resources) {
            if (f(q, "fromMerchantNo").equals(r.get("code"))
                    && (f(q, "fromAppId").isEmpty() || f(q, "fromAppId").equals(r.get("fromAppId")))) {
                res = r;
            }
        }
        if (res == null) {
            throw new Fail("EXE_R0045", "授权来源不存在");
        }
        Merchant target = st.merchant(f(q, "targetMerchantNo"));
        if (target == null) {
            throw new Fail("EXE_R0021", "商户不存在");
        }
        Auth a = new Auth();
        a.authNo = "AU" + st.next();
        a.resource = res;
        a.targetMerchantNo = target.merchantNo;
        st.auths.put(a.authNo, a);
        return Reply.json(Reply.ok("notifyUlr", url() + "auth/page?authNo=" + a.authNo));
    }

    private Auth authOf(Map<String, String> q) {
        Auth a = st.auths.get(f(q, "authNo"));
        if (a == null) {
            throw new Fail("EXE_R0045", "授权不存在");
        }
        return a;
    }

    private Reply authPage(Map<String, String> q) {
        Auth a = authOf(q);
        return Reply.html("授权认证信息", "将" + a.resource.get("licenseName") + "在" + a.resource.get("fromAppId")
                + "的认证信息授权给商户" + a.targetMerchantNo + "。<a href=\"/auth/confirm?authNo=" + a.authNo + "\">确认授权</a>");
    }

    /** The merchant takes over the other app's certification: AUTHEN_S, sourceType AUTH, no card yet. */
    private Reply authConfirm(Map<String, String> q) {
        Auth a = authOf(q);
        if (!a.done) {
            Merchant m = st.merchant(a.targetMerchantNo);
            Map<String, String> info = new LinkedHashMap<>(a.resource);
            info.remove("code");
            info.remove("authenStatus");
            info.put("sourceType", "AUTH");
            m.authenInfo = info;
            m.authenStatus = AUTHEN_S;
            grantProduct(m);
            a.done = true;
        }
        return Reply.html("授权成功", "商户" + a.targetMerchantNo + "已完成认证");
    }
}
