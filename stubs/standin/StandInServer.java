/*
 * Stand-in for the app's server (the real one can't be had). A small HTTP server on a loopback
 * port that keeps customers, tokens, SMS codes, certification steps, bank cards, loans with their
 * repayment plans, orders, feedback and messages in memory, and answers the app's form posts in
 * its envelope {"code": "200", "message": "...", "data": {...}} (errors: {"code", "message"}).
 * The endpoint is the last two path segments, whatever host and prefix the app used. Settings,
 * shops, loan products and dictionaries come from catalogue.json. SMS codes are printed to
 * System.out (standing in for the SMS gateway); /img/* answers a one-colour PNG made here and
 * /update/app.apk a small update file made here.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StandInServer {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DOTS = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter NUMBER = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final String UPDATE_PATH = "/update/app.apk";
    private static final Pattern ONE_KEY_TOKEN = Pattern.compile("shanyan-(1[3-9]\\d{9})");

    private final HttpServer http;
    private final ExecutorService pool;
    private final String origin;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Catalogue cat;
    private final Catalogue.Rules rules;
    private final Map<String, byte[]> images = new HashMap<>();
    private byte[] updateFile;

    private final Map<String, Customer> customers = new HashMap<>();
    private final Map<String, Customer> tokens = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> openCodes = new HashMap<>();
    private final Map<String, Application> applications = new HashMap<>();
    private final Map<String, Loan> loans = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<String[]> feedback = new ArrayList<>();
    private int seq;

    /** A loan application waiting for its SMS code (cashloan/apply, then cashloan/confirm). */
    private static class Application {
        String applyNo;
        Customer owner;
        long amount;
        int term;
        String method;
        String purpose;
        boolean done;
    }

    /** A refused request: answered as {"code", "message"}. */
    private static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    private static Refusal refuse(String code, String message) {
        return new Refusal(code, message);
    }

    /** One request's form fields (query and URL-encoded body) and its accessToken header. */
    private static class Req {
        final Map<String, String> form;
        final String token;

        Req(Map<String, String> form, String token) {
            this.form = form;
            this.token = token == null ? "" : token.trim();
        }

        String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key) {
            String v = get(key);
            if (v.isEmpty()) {
                throw refuse("4001", "缺少参数：" + key);
            }
            return v;
        }
    }

    /** Starts on 127.0.0.1 on a free port with the catalogue named by -Dstandin.catalogue. */
    public static StandInServer start() {
        try {
            return new StandInServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        String file = System.getProperty("standin.catalogue", "stubs/standin/catalogue.json");
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        cat = gson.fromJson(text.replace("{origin}", origin), Catalogue.class);
        rules = cat.rules;
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public String origin() {
        return origin;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code made for this phone, or null. */
    public synchronized String authCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Changes one of the catalogue's settings for later answers. */
    public synchronized void setSetting(String key, String value) {
        if (!cat.settings.containsKey(key)) {
            throw new IllegalArgumentException("unknown setting: " + key);
        }
        cat.settings.put(key, value);
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start();
        System.out.println(server.origin());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                reply(ex, 200, "image/png", png(path));
            } else if (path.equals(UPDATE_PATH)) {
                reply(ex, 200, "application/vnd.android.package-archive", update());
            } else if (path.startsWith("/page/")) {
                Catalogue.Page page = cat.pages.get(path.substring("/page/".length()));
                if (page == null) {
                    reply(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.title
                            + "</title></head><body><h3>" + page.title + "</h3><p>" + page.body + "</p></body></html>";
                    reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                Req q = new Req(form(ex), ex.getRequestHeaders().getFirst("accessToken"));
                String json;
                synchronized (this) {
                    json = answer(endpoint(path), q);
                }
                reply(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            String json = gson.toJson(obj("code", "500", "message", "服务器内部错误"));
            reply(ex, 500, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), map);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), map);
        return map;
    }

    private static void parse(String text, Map<String, String> map) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            map.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    /** "/shopApi/customer/login" -> "customer/login". */
    private static String endpoint(String path) {
        String[] parts = path.replaceAll("/+$", "").split("/");
        int n = parts.length;
        return n >= 2 ? parts[n - 2] + "/" + parts[n - 1] : path;
    }

    private String answer(String endpoint, Req q) {
        Object data;
        try {
            data = dispatch(endpoint, q);
        } catch (Refusal r) {
            return gson.toJson(obj("code", r.code, "message", r.getMessage()));
        }
        return gson.toJson(obj("code", "200", "message", "成功", "data", data));
    }

    private Object dispatch(String endpoint, Req q) {
        switch (endpoint) {
            case "appconfig/version": return version(q);
            case "appconfig/msgCenter": return msgCenter(q);
            case "appconfig/opinion": return opinion(q);
            case "passport/usernameIsExist": return usernameIsExist(q);
            case "public/authCode": return sendAuthCode(q);
            case "public/dictionary": return dictionary(q);
            case "customer/login": return login(q);
            case "customer/passLogin": return passLogin(q);
            case "customer/refresh": return profile(me(q), q.token);
            case "customer/logout": return logout(q);
            case "customer/bankCard": return bankCards(q);
            case "customer/contact": return contact(q);
            case "customer/contract": return contract(q);
            case "certify/ocrCard": return ocrCard(q);
            case "certify/realName": return realName(q);
            case "certify/face": return face(q);
            case "certify/bindApply": return bindApply(q);
            case "certify/bindConfirm": return bindConfirm(q);
            case "cashloan/loanMarket": return loanMarket();
            case "cashloan/allLoanMarket": return allLoanMarket(q);
            case "cashloan/clickLoanMarket": return clickLoanMarket(q);
            case "cashloan/check": return check(q);
            case "cashloan/trial": return trial(q);
            case "cashloan/apply": return apply(q);
            case "cashloan/confirm": return confirm(q);
            case "repay/cashList": return cashList(q);
            case "repay/cashAmount": return cashAmount(q);
            case "repay/repayPlan": return repayPlan(q);
            case "repay/recordList": return recordList(q);
            case "repay/details": return details(q);
            case "repay/payTrial": return obj("repayTrial", repayTrial(loan(me(q), q), way(q)));
            case "repay/payApply": return payApply(q);
            case "index/homeMenu": return homeMenu(q);
            case "index/localShopInfo": return localShops(q);
            case "index/otherShopInfo": return otherShops(q);
            case "index/getCategory": return category(q);
            case "index/search": return search(q);
            case "shop/getShopInfo": return shopInfo(q);
            case "items/getIteamsInfo": return itemInfo(q);
            case "order/create": return createOrder(q);
            case "order/gotoPay": return gotoPay(q);
            case "order/getOrderInfo": return orderList(q);
            case "order/getOrderDetails": return orderDetails(q);
            case "order/orderConfirm": return orderConfirm(q);
            default:
                throw refuse("404", "接口不存在：" + endpoint);
        }
    }

    // ---------------------------------------------------------------- app, accounts, codes

    private Object version(Req q) {
        Customer c = "0".equals(setting("isLogin")) ? null : tokens.get(q.token);
        Map<String, Object> credit = c == null ? null : creditInfo(c);
        return obj("version", obj(
                "isLogin", c == null ? 0 : 1,
                "hasUpdate", setting("hasUpdate"),
                "isForce", setting("isForce"),
                "updateUrl", origin + UPDATE_PATH,
                "updateContent", setting("updateContent"),
                "firstMenu", setting("firstMenu"),
                "loanMarket", setting("loanMarket"),
                "usableAmount", c == null ? "" : credit.get("usableAmount"),
                "creditStatus", c == null ? "" : c.creditStatus,
                "creditAmount", c == null ? "" : credit.get("creditAmount"),
                "realCertify", c == null ? "" : flag(c.certified()),
                "registerSource", c == null ? "" : c.registerSource));
    }

    private Object msgCenter(Req q) {
        List<Object> list = new ArrayList<>();
        for (String[] m : me(q).messages) {
            list.add(obj("msgTitle", m[0], "dateTime", m[1]));
        }
        return obj("msgList", list);
    }

    private Object opinion(Req q) {
        Customer c = tokens.get(q.token);
        feedback.add(new String[]{c == null ? "" : c.phone, q.need("content"), q.get("versionCode"),
                LocalDateTime.now().format(SECOND)});
        return obj();
    }

    private Object usernameIsExist(Req q) {
        String phone = phone(q, "phone");
        if (!customers.containsKey(phone)) {
            throw refuse("9999", "该手机号未注册");
        }
        return obj("flag", true);
    }

    private Object sendAuthCode(Req q) {
        sendCode(phone(q, "phone"), q.get("authType"));
        return obj();
    }

    private Object dictionary(Req q) {
        List<Catalogue.Tag> list = cat.dictionary.get(q.need("type"));
        if (list == null) {
            throw refuse("4001", "字典类型不存在");
        }
        return obj("dictList", list);
    }

    private Object login(Req q) {
        String phone = phone(q, "phone");
        checkCode(phone, q.need("authCode"));
        return signIn(phone, q.get("phoneChannelCode"));
    }

    /** The one-key sign-in stand-in hands the app "shanyan-" + the phone number as its token. */
    private Object passLogin(Req q) {
        Matcher m = ONE_KEY_TOKEN.matcher(q.need("token"));
        if (!m.matches()) {
            throw refuse("4005", "一键登录校验失败，请使用验证码登录");
        }
        return signIn(m.group(1), q.get("phoneChannelCode"));
    }

    private Object signIn(String phone, String channel) {
        Customer c = customers.get(phone);
        if (c == null) {
            c = new Customer();
            c.seq = ++seq;
            c.phone = phone;
            String rule = setting("registerSource");
            c.registerSource = "channel".equals(rule) ? channel : rule;
            customers.put(phone, c);
            if (!"0".equals(setting("welcomeMessage"))) { // "0": new customers start with no message
                message(c, "欢迎注册，完成认证即可获得借款额度");
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, c);
        return profile(c, token);
    }

    private Object logout(Req q) {
        me(q);
        tokens.remove(q.token);
        return obj();
    }

    /** The login / refresh data: baseInfo, certifyInfo, loanInfo and creditInfo. */
    private Map<String, Object> profile(Customer c, String token) {
        return obj(
                "baseInfo", obj("custName", c.custName, "accessToken", token, "nickName", c.nickName(),
                        "idCard", c.idCard, "phone", c.phone, "face", origin + "/img/face-" + c.seq + ".png",
                        "registerSource", c.registerSource),
                "certifyInfo", obj("realCertify", flag(c.realCertify), "faceCertify", flag(c.faceCertify),
                        "bankcardCertify", flag(c.bankcardCertify), "contactCertify", flag(c.contactCertify),
                        "contractCertify", flag(c.contractCertify)),
                "firstMenu", setting("firstMenu"),
                "custName", c.custName,
                "idCard", c.idCard,
                "loanInfo", loanInfo(c),
                "creditInfo", creditInfo(c));
    }

    private Map<String, Object> creditInfo(Customer c) {
        boolean common = "common".equals(c.creditStatus);
        return obj("creditStatus", c.creditStatus,
                "creditAmount", money(common ? c.creditAmount : 0),
                "usableAmount", money(common ? usable(c) : 0),
                "rate", common ? percent(rules.yearRate / 360, 4) : "0");
    }

    /** isLoan: "10" no open loan, "20" overdue, "40" repaying and can borrow more, "30" repaying. */
    private Map<String, Object> loanInfo(Customer c) {
        LocalDate today = LocalDate.now();
        boolean open = false;
        boolean overdue = false;
        Loan.Period next = null;
        for (Loan loan : c.loans) {
            for (Loan.Period p : loan.unpaid()) {
                open = true;
                overdue |= p.overdue(today);
                if (next == null || p.due.isBefore(next.due)) {
                    next = p;
                }
            }
        }
        String isLoan = !open ? "10" : overdue ? "20" : usable(c) >= rules.minAmount * 100L ? "40" : "30";
        return obj("isLoan", isLoan,
                "repayDate", next == null ? "" : next.due.format(DAY),
                "amount", next == null ? ""
                        : money(next.principal + next.interest + next.penalty(today, rules.penaltyDayRate)));
    }

    private long usable(Customer c) {
        long used = 0;
        for (Loan loan : c.loans) {
            used += loan.unpaidPrincipal();
        }
        return Math.max(0, c.creditAmount - used);
    }

    private Customer me(Req q) {
        Customer c = tokens.get(q.token);
        if (c == null) {
            throw refuse("9999", "登录已失效，请重新登录");
        }
        return c;
    }

    private void sendCode(String phone, String purpose) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        lastCodes.put(phone, code);
        openCodes.put(phone, code);
        System.out.println("[StandInServer] SMS to " + phone + ": " + code + " (" + purpose + ")");
    }

    /** A code is good once; 4005 when none was sent, 9999 when it is wrong. */
    private void checkCode(String phone, String code) {
        String open = openCodes.get(phone);
        if (open == null) {
            throw refuse("4005", "请先获取验证码");
        }
        if (!open.equals(code)) {
            throw refuse("9999", "验证码有误，请重新输入");
        }
        openCodes.remove(phone);
    }

    private void message(Customer c, String title) {
        c.messages.add(0, new String[]{title, LocalDateTime.now().format(MINUTE)});
    }

    // ---------------------------------------------------------------- certification

    private Object ocrCard(Req q) {
        Customer c = me(q);
        String side = q.need("side");
        if (!side.equals("id_card") && !side.equals("id_card_backside")) {
            throw refuse("4001", "side 只能是 id_card 或 id_card_backside");
        }
        if (failures(c, "ocr") >= rules.failuresPerDay) {
            throw refuse("9009", "今日识别失败次数过多，请明日再试");
        }
        byte[] picture = picture(q.get("image"));
        if (picture == null) {
            fail(c, "ocr");
            throw refuse("4102", "身份证识别失败，请重新拍摄");
        }
        // The photo is kept, but nothing here can read it: the fields are typed on the next screen.
        // validDate only gives that screen's date pickers a start range (it can't open on "").
        if (side.equals("id_card")) {
            c.idFront = picture;
            return obj("custName", "", "idCard", "", "address", "");
        }
        c.idBack = picture;
        LocalDate today = LocalDate.now();
        return obj("issued", "", "validDate", today.format(DOTS) + "-" + today.plusYears(20).format(DOTS));
    }

    /**
     * Takes the custName / idCard typed on the confirm screen; a client that sends no ID number,
     * for a customer without one on file, gets a well-formed one made from the account.
     */
    private Object realName(Req q) {
        Customer c = me(q);
        if (c.idFront == null || c.idBack == null) {
            throw refuse("4003", "请先拍摄身份证正反面");
        }
        String idCard = q.get("idCard").toUpperCase(Locale.ROOT);
        if (!idCard.isEmpty()) {
            LocalDate birth = birthOf(idCard);
            if (birth == null) {
                throw refuse("4001", "身份证号码格式不正确");
            }
            if (birth.plusYears(18).isAfter(LocalDate.now())) {
                throw refuse("9008", "未满18周岁，暂不提供服务");
            }
            c.idCard = idCard;
        } else if (c.idCard.isEmpty()) {
            LocalDate birth = LocalDate.now().minusYears(rules.idAge).minusDays(c.seq);
            String body = rules.idAreaCode + birth.format(DateTimeFormatter.BASIC_ISO_DATE)
                    + String.format(Locale.ROOT, "%03d", c.seq % 1000);
            c.idCard = body + checkDigit(body);
        }
        if (!q.get("custName").isEmpty()) {
            c.custName = q.get("custName");
        }
        c.realCertify = true;
        return obj("custName", c.custName, "idCard", c.idCard);
    }

    /** 4104: not a picture (a failed try); 4005: today's tries are used up. */
    private Object face(Req q) {
        Customer c = me(q);
        if (!c.realCertify) {
            throw refuse("4003", "请先完成实名认证");
        }
        if (failures(c, "face") >= rules.failuresPerDay) {
            throw refuse("4005", "今日人脸识别次数已用完，请明日再试");
        }
        if (picture(q.get("image")) == null) {
            fail(c, "face");
            throw refuse("4104", "人脸识别失败，请保证光线充足，不要佩戴眼镜或遮挡面部");
        }
        c.faceCertify = true;
        return obj();
    }

    private Object bindApply(Req q) {
        Customer c = me(q);
        if (!c.realCertify) {
            throw refuse("4003", "请先完成实名认证");
        }
        Customer.Card card = new Customer.Card();
        card.bankcardNo = cardNo(q);
        card.phone = phone(q, "phone");
        card.bankName = rules.defaultBank;
        for (Catalogue.Bank bank : cat.banks) {
            if (card.bankcardNo.startsWith(bank.prefix)) {
                card.bankName = bank.name;
            }
        }
        c.pendingCard = card;
        sendCode(card.phone, "bindCard");
        return obj();
    }

    private Object bindConfirm(Req q) {
        Customer c = me(q);
        Customer.Card card = c.pendingCard;
        String no = cardNo(q);
        String phone = phone(q, "phone");
        if (card == null || !card.bankcardNo.equals(no) || !card.phone.equals(phone)) {
            throw refuse("4005", "请先获取验证码");
        }
        checkCode(phone, q.need("messageCode"));
        c.cards.removeIf(x -> x.bankcardNo.equals(no));
        c.cards.add(0, card);
        c.pendingCard = null;
        c.bankcardCertify = true;
        return obj();
    }

    private Object bankCards(Req q) {
        Customer c = me(q);
        if (c.cards.isEmpty()) {
            throw refuse("4005", "请先绑定银行卡");
        }
        List<Object> list = new ArrayList<>();
        for (Customer.Card card : c.cards) {
            list.add(obj("bankName", card.bankName, "bankcardNo", card.bankcardNo));
        }
        return obj("bankCards", list);
    }

    private Object contact(Req q) {
        Customer c = me(q);
        if (!c.realCertify) {
            throw refuse("4003", "请先完成实名认证");
        }
        dictCode(q, "jobCode", "jobType");
        dictCode(q, "contactRelation", "relationType");
        String[] fields = {"workName", "workArea", "workAddress", "homeArea", "homeAddress", "contactName"};
        for (String key : fields) {
            c.contact.put(key, q.need(key));
        }
        String phone = phone(q, "contactPhone");
        if (phone.equals(c.phone)) {
            throw refuse("4005", "联系人手机号不能是本人手机号");
        }
        c.contact.put("jobCode", q.get("jobCode"));
        c.contact.put("contactRelation", q.get("contactRelation"));
        c.contact.put("contactPhone", phone);
        c.contactCertify = true;
        return obj();
    }

    private Object contract(Req q) {
        Customer c = me(q);
        if (!c.certified()) {
            throw refuse("4003", "请先完成认证资料");
        }
        c.contractCertify = true;
        grantCredit(c);
        return obj();
    }

    /** Once the four steps and the contract are done, the credit decision follows the creditResult setting. */
    private void grantCredit(Customer c) {
        if (!c.certified() || !c.contractCertify || !"init".equals(c.creditStatus)) {
            return;
        }
        String result = setting("creditResult");
        if ("reject".equals(result)) {
            c.creditStatus = "reject";
            message(c, "很抱歉，您的授信申请未通过");
        } else if ("in".equals(result)) {
            c.creditStatus = "in";
            message(c, "您的授信申请已提交，正在审批中");
        } else {
            c.creditStatus = "common";
            c.creditAmount = cents(rules.creditAmount);
            message(c, "恭喜您获得借款额度" + money(c.creditAmount) + "元");
        }
    }

    private int failures(Customer c, String kind) {
        return c.failures.getOrDefault(kind + LocalDate.now(), 0);
    }

    private void fail(Customer c, String kind) {
        c.failures.merge(kind + LocalDate.now(), 1, Integer::sum);
    }

    /** The Base64 image's bytes when they decode to a PNG/JPEG picture, else null. */
    private static byte[] picture(String base64) {
        int comma = base64.indexOf(',');
        if (base64.startsWith("data:") && comma > 0) {
            base64 = base64.substring(comma + 1);
        }
        if (base64.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            return ImageIO.read(new ByteArrayInputStream(bytes)) == null ? null : bytes;
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    private static LocalDate birthOf(String idCard) {
        if (!idCard.matches("\\d{17}[\\dX]") || checkDigit(idCard.substring(0, 17)) != idCard.charAt(17)) {
            return null;
        }
        try {
            return LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The check character of an 18-digit resident ID number. */
    private static char checkDigit(String body17) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body17.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11);
    }

    // ---------------------------------------------------------------- loan market and borrowing

    private Object loanMarket() {
        List<Object> list = new ArrayList<>();
        for (Catalogue.Market m : marketsBySort()) {
            if ("1".equals(m.isHot)) {
                list.add(market(m));
            }
        }
        return obj("isLast", 1, "loanMarket", list);
    }

    private Object allLoanMarket(Req q) {
        List<Catalogue.Market> all = marketsBySort();
        int page = page(q);
        List<Object> list = new ArrayList<>();
        for (Catalogue.Market m : slice(all, page)) {
            list.add(market(m));
        }
        return obj("isLast", last(all, page), "loanMarket", list);
    }

    private Object clickLoanMarket(Req q) {
        me(q);
        String id = q.need("loanMarketId");
        for (Catalogue.Market m : cat.loanMarkets) {
            if (m.loanMarketId.equals(id)) {
                m.clicks++;
                return obj("loanMarketId", id);
            }
        }
        throw refuse("4001", "产品不存在");
    }

    private List<Catalogue.Market> marketsBySort() {
        List<Catalogue.Market> list = new ArrayList<>(cat.loanMarkets);
        list.sort((a, b) -> Integer.compare(a.sort, b.sort));
        return list;
    }

    private Map<String, Object> market(Catalogue.Market m) {
        return obj("loanMarketId", m.loanMarketId, "dcName", m.dcName, "dcPath", m.dcPath, "icon", m.icon,
                "dayInterestRate", m.dayInterestRate, "maxAmt", m.maxAmt, "loanPeople", m.loanPeople,
                "sort", m.sort, "isHot", m.isHot,
                "remark", m.remark == null || m.remark.isEmpty() ? "" : gson.toJson(m.remark));
    }

    private Object check(Req q) {
        Customer c = me(q);
        readyToBorrow(c);
        return obj("creditStatus", c.creditStatus, "creditAmount", money(c.creditAmount),
                "usableAmount", money(usable(c)));
    }

    private void readyToBorrow(Customer c) {
        if ("init".equals(c.creditStatus)) {
            throw refuse("4005", "请先完成认证");
        }
        if ("in".equals(c.creditStatus)) {
            throw refuse("4005", "额度审批中，请稍后");
        }
        if ("reject".equals(c.creditStatus)) {
            throw refuse("4005", "很抱歉，您暂时不符合借款条件");
        }
        for (Loan loan : c.loans) {
            if (!loan.overdue(LocalDate.now()).isEmpty()) {
                throw refuse("4005", "您有逾期未还的借款，请先还款");
            }
        }
        if (usable(c) < rules.minAmount * 100L) {
            throw refuse("4005", "可用额度不足" + rules.minAmount + "元");
        }
    }

    private Object trial(Req q) {
        me(q);
        long amount = amount(q);
        int term = term(q);
        String method = dictCode(q, "repayMethod", "repaymentType");
        LocalDate start = loanStart();
        List<Loan.Period> plan = Loan.plan(amount, term, method, rules.yearRate, start);
        long interest = 0;
        List<Object> rows = new ArrayList<>();
        for (Loan.Period p : plan) {
            interest += p.interest;
            rows.add(obj("stage", "" + p.n, "repaymentDay", p.due.format(DAY),
                    "repaymentPrincipal", money(p.principal), "repaymentInterest", money(p.interest),
                    "repaymentAmount", money(p.principal + p.interest), "repaymentStatus", "10"));
        }
        String execute = percent(rules.yearRate, 2);
        String base = percent(rules.lprBaseRate, 2);
        String plus = percent(rules.yearRate - rules.lprBaseRate, 2);
        String agreement = gson.toJson(obj("lprBaseRate", base, "lprDate", rules.lprDate,
                "lprExecuteRate", execute, "lprFloatRate", plus));
        Loan.Period first = plan.get(0);
        return obj("loanInfo", obj(
                "success", true,
                "amount", money(amount),
                "period", "" + term,
                "totalPrincipal", money(amount),
                "totalInterest", money(interest),
                "firstRepayment", money(first.principal + first.interest),
                "baseInterestRate", base,
                "interestRatePlus", plus,
                "executeRate", execute,
                "lprDate", rules.lprDate,
                "loanDate", start.format(DAY),
                "interestDayDate", start.format(DAY),
                "repaymentDay", "" + start.getDayOfMonth(),
                "firstRepaymentDay", first.due.format(DAY),
                "dateDueDate", plan.get(plan.size() - 1).due.format(DAY),
                "loanAgreementParam", agreement,
                "repaymentScheduleList", rows));
    }

    private Object apply(Req q) {
        Customer c = me(q);
        readyToBorrow(c);
        if (c.cards.isEmpty()) {
            throw refuse("4005", "请先绑定银行卡");
        }
        Application a = new Application();
        a.amount = amount(q);
        a.term = term(q);
        a.method = dictCode(q, "repayMethod", "repaymentType");
        a.purpose = dictCode(q, "loanPurpose", "purposeType");
        if (a.amount > usable(c)) {
            throw refuse("4005", "借款金额超出可用额度");
        }
        a.owner = c;
        a.applyNo = "AP" + LocalDateTime.now().format(NUMBER) + (++seq);
        applications.put(a.applyNo, a);
        sendCode(c.phone, "loan");
        return obj("applyNo", a.applyNo, "phone", c.phone);
    }

    private Object confirm(Req q) {
        Customer c = me(q);
        Application a = applications.get(q.need("applyNo"));
        if (a == null || a.owner != c) {
            throw refuse("4001", "借款申请不存在");
        }
        if (a.done) {
            throw refuse("4005", "该借款申请已确认");
        }
        readyToBorrow(c);
        if (a.amount > usable(c)) {
            throw refuse("4005", "借款金额超出可用额度");
        }
        checkCode(c.phone, q.need("authCode"));
        Loan loan = new Loan();
        loan.loanNo = "LN" + LocalDateTime.now().format(NUMBER) + (++seq);
        loan.owner = c;
        loan.amount = a.amount;
        loan.term = a.term;
        loan.method = a.method;
        loan.purpose = a.purpose;
        loan.yearRate = rules.yearRate;
        loan.loanDate = loanStart();
        loan.card = c.cards.get(0);
        loan.periods = Loan.plan(a.amount, a.term, a.method, rules.yearRate, loan.loanDate);
        loans.put(loan.loanNo, loan);
        c.loans.add(0, loan);
        a.done = true;
        String no = loan.card.bankcardNo;
        message(c, "借款" + money(loan.amount) + "元已放款至尾号" + no.substring(no.length() - 4)
                + "的银行卡");
        return obj("loanNo", loan.loanNo);
    }

    /** New loans and paid orders start backdateMonths months ago (0: today). */
    private LocalDate loanStart() {
        int months;
        try {
            months = Integer.parseInt(setting("backdateMonths").trim());
        } catch (NumberFormatException e) {
            months = 0;
        }
        return LocalDate.now().minusMonths(months);
    }

    private long amount(Req q) {
        String text = q.need("applyAmount");
        if (!text.matches("\\d{1,9}")) {
            throw refuse("4001", "借款金额不正确");
        }
        long yuan = Long.parseLong(text);
        if (yuan < rules.minAmount) {
            throw refuse("4005", "最少借款金额为" + rules.minAmount + "元");
        }
        if (yuan % rules.amountStep != 0) {
            throw refuse("4005", "请输入" + rules.amountStep + "的整数倍");
        }
        return yuan * 100;
    }

    private int term(Req q) {
        String text = q.need("applyDeadline");
        for (int term : rules.terms) {
            if (text.equals("" + term)) {
                return term;
            }
        }
        throw refuse("4001", "借款期限不正确");
    }

    // ---------------------------------------------------------------- repayment

    private Object cashList(Req q) {
        Customer c = me(q);
        LocalDate today = LocalDate.now();
        List<Object> repaying = new ArrayList<>();
        List<Object> cleared = new ArrayList<>();
        for (Loan loan : c.loans) {
            if (loan.settled()) {
                cleared.add(obj("loanNo", loan.loanNo, "loanDate", loan.loanDate.format(DAY),
                        "loanAmount", money(loan.amount), "loanDeadline", "" + loan.term));
            } else {
                repaying.add(obj("loanNo", loan.loanNo, "repay", true, "loanStatus", loan.status(today),
                        "loanDate", loan.loanDate.format(DAY), "loanAmount", money(loan.amount),
                        "loanDeadline", "" + loan.term));
            }
        }
        return obj("myLoanList", repaying, "myLoaningList", new ArrayList<>(), "myLoanClearList", cleared);
    }

    private Object cashAmount(Req q) {
        Loan loan = loan(me(q), q);
        LocalDate today = LocalDate.now();
        long principal = 0;
        long interest = 0;
        long penalty = 0;
        for (Loan.Period p : loan.unpaid()) {
            principal += p.principal;
            interest += p.interest;
            penalty += p.penalty(today, rules.penaltyDayRate);
        }
        return obj("loanJson", obj(
                "loanAmount", money(loan.amount),
                "loanDeadline", loan.term,
                "firstRepayDate", loan.periods.get(0).due.format(DAY),
                "lastRepayDate", loan.periods.get(loan.periods.size() - 1).due.format(DAY),
                "repayAmount", money(principal + interest + penalty),
                "interest", money(interest),
                "defaut", money(penalty)));
    }

    private Object repayPlan(Req q) {
        Loan loan = loan(me(q), q);
        LocalDate today = LocalDate.now();
        Loan.Period current = loan.current(today);
        List<Object> list = new ArrayList<>();
        for (Loan.Period p : loan.periods) {
            long penalty = p.penalty(today, rules.penaltyDayRate);
            list.add(obj("periods", "" + p.n, "repayTime", p.due.format(DAY),
                    "amount", money(p.principal + p.interest + penalty), "interest", money(p.interest),
                    "defaut", money(penalty), "repayStatus", p.status(today), "isCurrent", p == current ? 1 : 0));
        }
        return obj("planList", list);
    }

    private Object recordList(Req q) {
        Loan loan = loan(me(q), q);
        List<Object> list = new ArrayList<>();
        for (Loan.Record r : loan.records) {
            list.add(obj("repayAmount", money(r.amount), "repayDate", r.date, "repayTime", r.time,
                    "repayStatus", "R3"));
        }
        return obj("repayRecordList", list);
    }

    private Object details(Req q) {
        Loan loan = loan(me(q), q);
        Customer c = loan.owner;
        String card = loan.card.bankcardNo;
        return obj("loanDetailsJson", obj(
                "loanNo", loan.loanNo,
                "custName", c.custName,
                "idCard", c.idCard,
                "loanAmount", money(loan.amount),
                "LoanDeadline", loan.term + "个月",
                "repayMethod", dictValue("repaymentType", loan.method),
                "loanPurpose", dictValue("purposeType", loan.purpose),
                "dayRate", percent(loan.yearRate / 360, 4),
                "grantDate", loan.loanDate.format(DAY),
                "interestDate", loan.loanDate.format(DAY),
                "day", "" + loan.loanDate.getDayOfMonth(),
                "lastDate", loan.periods.get(loan.periods.size() - 1).due.format(DAY),
                "bank", loan.card.bankName,
                "bankcardNo", card,
                "bankcard", card,
                "grantBankcardNo", card));
    }

    /** What a repayment by this way costs now; principal + interest + inpenalty = totalAmount. */
    private Map<String, Object> repayTrial(Loan loan, String way) {
        LocalDate today = LocalDate.now();
        List<Loan.Period> picked = loan.pick(way, today);
        if (picked.isEmpty()) {
            throw refuse("4005", loan.settled() ? "该借款已结清"
                    : "overdue".equals(way) ? "暂无逾期待还款项" : "暂无本期待还款项");
        }
        long principal = 0;
        long penalty = 0;
        StringJoiner periods = new StringJoiner(",");
        for (Loan.Period p : picked) {
            principal += p.principal;
            penalty += p.penalty(today, rules.penaltyDayRate);
            periods.add("" + p.n);
        }
        long interest = loan.interestOwed(picked, way, today);
        // The principal due now, whatever the way: the overdue periods' when any are overdue, else
        // this period's (the repay screen shows it beside both of its tabs).
        long dueNow = 0;
        Loan.Period current = loan.current(today);
        boolean late = !loan.overdue(today).isEmpty();
        for (Loan.Period p : loan.unpaid()) {
            if (late ? p.overdue(today) : p == current) {
                dueNow += p.principal;
            }
        }
        return obj("loanNo", loan.loanNo, "phone", loan.owner.phone, "period", periods.toString(),
                "principal", money(principal), "interest", money(interest), "inpenalty", money(penalty),
                "totalAmount", money(principal + interest + penalty),
                "currentPrincipal", money(dueNow), "totalPrincipal", money(loan.unpaidPrincipal()));
    }

    private Object payApply(Req q) {
        Customer c = me(q);
        Loan loan = loan(c, q);
        String way = way(q);
        Map<String, Object> trial = repayTrial(loan, way);
        String total = (String) trial.get("totalAmount");
        if (!q.get("totalAmount").isEmpty() && cents(q.get("totalAmount")) != cents(total)) {
            throw refuse("4005", "还款金额已变化，请重新试算");
        }
        checkCode(c.phone, q.need("authCode"));
        LocalDate today = LocalDate.now();
        Loan.Period current = loan.current(today);
        for (Loan.Period p : loan.pick(way, today)) {
            if ("clear".equals(way) && !p.overdue(today) && p != current) {
                p.interest = 0;
            }
            p.paid = true;
        }
        Loan.Record record = new Loan.Record();
        LocalDateTime now = LocalDateTime.now();
        record.amount = cents(total);
        record.date = now.format(DAY);
        record.time = now.format(CLOCK);
        loan.records.add(0, record);
        message(c, "您已成功还款" + total + "元");
        if (loan.settled()) {
            message(c, "借款" + money(loan.amount) + "元已全部结清");
        }
        return obj("loanNo", loan.loanNo, "repayAmount", total);
    }

    private Loan loan(Customer c, Req q) {
        Loan loan = loans.get(q.need("loanNo"));
        if (loan == null || loan.owner != c) {
            throw refuse("4001", "借款不存在");
        }
        return loan;
    }

    private static String way(Req q) {
        String way = q.need("repayWay");
        if (!way.equals("overdue") && !way.equals("period") && !way.equals("clear")) {
            throw refuse("4001", "还款方式不正确");
        }
        return way;
    }

    // ---------------------------------------------------------------- shops

    private Object homeMenu(Req q) {
        return obj("homeMenu", obj(
                "getCity", city(q.get("aip")).city,
                "cityList", cat.cities,
                "firstCarouselList", carousels(cat.firstCarousels),
                "secCarouselList", carousels(cat.secondCarousels),
                "systemMenuList", cat.menus));
    }

    private List<Object> carousels(List<Catalogue.Carousel> list) {
        List<Object> out = new ArrayList<>();
        for (Catalogue.Carousel c : list) {
            Catalogue.Shop shop = c.type == 1 ? shop(c.shopId) : null;
            out.add(obj("imageUrl", c.imageUrl, "type", c.type, "shopId", c.shopId, "title", c.title,
                    "url", c.url, "remarkUrl", shop == null ? "" : shop.remarkUrl));
        }
        return out;
    }

    /** The city whose aip is given; any other address counts as the first city. */
    private Catalogue.City city(String aip) {
        for (Catalogue.City c : cat.cities) {
            if (c.aip.equals(aip)) {
                return c;
            }
        }
        return cat.cities.get(0);
    }

    private Object localShops(Req q) {
        String city = city(q.get("aip")).city;
        List<Catalogue.Shop> list = new ArrayList<>();
        for (Catalogue.Shop s : cat.shops) {
            if (s.city.equals(city)) {
                list.add(s);
            }
        }
        return shopPage(list, page(q));
    }

    private Object otherShops(Req q) {
        String city = city(q.get("aip")).city;
        List<Catalogue.Shop> list = new ArrayList<>();
        for (Catalogue.Shop s : cat.shops) {
            if (!s.city.equals(city)) {
                list.add(s);
            }
        }
        return shopPage(list, page(q));
    }

    private Object category(Req q) {
        String menuId = q.need("menuId");
        List<Catalogue.Shop> list = new ArrayList<>();
        for (Catalogue.Shop s : cat.shops) {
            if (s.menuId.equals(menuId)) {
                list.add(s);
            }
        }
        return shopPage(localFirst(list, q.get("aip")), page(q));
    }

    private Object search(Req q) {
        String word = q.get("shopName").toLowerCase(Locale.ROOT);
        if (word.isEmpty()) {
            throw refuse("4001", "请输入要搜索的商户名称");
        }
        List<Catalogue.Shop> list = new ArrayList<>();
        for (Catalogue.Shop s : cat.shops) {
            boolean hit = s.shopName.toLowerCase(Locale.ROOT).contains(word);
            for (Catalogue.Item it : s.items) {
                hit |= it.itemName.toLowerCase(Locale.ROOT).contains(word);
            }
            if (hit) {
                list.add(s);
            }
        }
        return shopPage(localFirst(list, q.get("aip")), page(q));
    }

    /** Shops of the aip's city first (no order change when aip is empty). */
    private List<Catalogue.Shop> localFirst(List<Catalogue.Shop> list, String aip) {
        if (aip.isEmpty()) {
            return list;
        }
        String city = city(aip).city;
        List<Catalogue.Shop> out = new ArrayList<>();
        for (Catalogue.Shop s : list) {
            if (s.city.equals(city)) {
                out.add(s);
            }
        }
        for (Catalogue.Shop s : list) {
            if (!s.city.equals(city)) {
                out.add(s);
            }
        }
        return out;
    }

    private Object shopPage(List<Catalogue.Shop> all, int page) {
        List<Object> cards = new ArrayList<>();
        for (Catalogue.Shop s : slice(all, page)) {
            cards.add(obj("shopId", s.shopId, "shopName", s.shopName, "sellCounts", "" + s.sellCounts,
                    "url", s.image, "remarkUrl", s.remarkUrl, "tagList", s.tagList));
        }
        return obj("localShopInfo", obj("isLast", last(all, page), "otherShopsVOList", cards));
    }

    /** Takes a shop id, or a store id (the store list opens its shop with the store's id). */
    private Object shopInfo(Req q) {
        String id = q.need("shopId");
        Catalogue.Shop s = shop(id);
        for (Catalogue.Shop other : cat.shops) {
            for (Catalogue.Store store : other.stores) {
                if (s == null && store.storeId.equals(id)) {
                    s = other;
                }
            }
        }
        if (s == null) {
            throw refuse("4001", "商户不存在");
        }
        List<Object> pictures = new ArrayList<>();
        for (String url : s.carousel) {
            pictures.add(obj("firstUrl", url));
        }
        List<Object> items = new ArrayList<>();
        for (Catalogue.Item it : s.items) {
            items.add(obj("itemId", it.itemId, "itemName", it.itemName, "priceNormal", it.priceNormal,
                    "priceDiscount", it.priceDiscount,
                    "discounts", money(cents(it.priceNormal) - cents(it.priceDiscount)),
                    "code", it.tag.code, "value", it.tag.value));
        }
        return obj("shop", obj("shopName", s.shopName, "sellCounts", "" + s.sellCounts,
                "shopAddress", s.shopAddress, "shopPhone", s.shopPhone, "shopHours", s.shopHours,
                "shopOpenHours", s.shopOpenHours, "shopStoreArea", s.shopStoreArea,
                "shopFacilities", s.shopFacilities, "firstCarouseList", pictures, "itemnfoList", items));
    }

    private Object itemInfo(Req q) {
        Catalogue.Item it = item(q.need("itemsId"));
        BigDecimal rate = new BigDecimal(it.priceDiscount).multiply(BigDecimal.TEN)
                .divide(new BigDecimal(it.priceNormal), 1, RoundingMode.HALF_UP).stripTrailingZeros();
        return obj("shopVIPCardVO", obj("itemName", it.itemName, "shopName", shopOf(it).shopName,
                "priceNormal", it.priceNormal, "priceDiscount", it.priceDiscount, "rate", rate.toPlainString(),
                "code", it.tag.code, "value", it.tag.value,
                "content", gson.toJson(it.content), "sellRemark", gson.toJson(it.sellRemark)));
    }

    private Catalogue.Shop shop(String shopId) {
        for (Catalogue.Shop s : cat.shops) {
            if (s.shopId.equals(shopId)) {
                return s;
            }
        }
        return null;
    }

    private Catalogue.Item item(String itemId) {
        for (Catalogue.Shop s : cat.shops) {
            for (Catalogue.Item it : s.items) {
                if (it.itemId.equals(itemId)) {
                    return it;
                }
            }
        }
        throw refuse("4001", "商品不存在");
    }

    private Catalogue.Shop shopOf(Catalogue.Item item) {
        for (Catalogue.Shop s : cat.shops) {
            if (s.items.contains(item)) {
                return s;
            }
        }
        throw new IllegalStateException(item.itemId);
    }

    // ---------------------------------------------------------------- orders

    private Object createOrder(Req q) {
        Customer c = me(q);
        Catalogue.Item it = item(q.need("itemSpecId"));
        Order o = new Order();
        o.orderId = "OD" + LocalDateTime.now().format(NUMBER) + (++seq);
        o.owner = c;
        o.item = it;
        o.shop = shopOf(it);
        o.store = o.shop.stores.get(0);
        o.remaining = it.uses;
        orders.put(o.orderId, o);
        c.orders.add(0, o);
        return obj("orderVO", obj("orderId", o.orderId, "amount", it.priceDiscount,
                "totalAmount", it.priceDiscount, "orderImage", it.image));
    }

    /**
     * The WeChat Pay request fields, signed from the order. Payment stays unpaid (there is no
     * WeChat here) unless the payResult setting is "paid", which stands in for its notification.
     */
    private Object gotoPay(Req q) {
        Order o = order(me(q), q);
        if (o.paid) {
            throw refuse("4005", "订单已支付");
        }
        if (!o.item.onSale) {
            throw refuse("8002", "抱歉，此商品已下架");
        }
        if (o.item.stock <= 0) {
            throw refuse("8003", "抱歉，此商品库存不足");
        }
        if (!q.get("payMethod").isEmpty() && !"1".equals(q.get("payMethod"))) {
            throw refuse("4001", "不支持的支付方式");
        }
        String time = "" + Instant.now().getEpochSecond();
        Map<String, String> pay = new TreeMap<>();
        pay.put("appid", rules.payAppId);
        pay.put("partnerid", rules.payPartnerId);
        // The prepay id is built here from the current time and an MD5 of the order id. A real
        // WeChat Pay prepay id is issued by WeChat's unified-order API, so the WeChat SDK would
        // not accept this one.
        pay.put("prepayid", "wx" + LocalDateTime.now().format(NUMBER) + md5(o.orderId + time).substring(0, 18));
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", md5(o.orderId + random.nextLong()));
        pay.put("timestamp", time);
        StringJoiner signed = new StringJoiner("&");
        for (Map.Entry<String, String> e : pay.entrySet()) {
            signed.add(e.getKey() + "=" + e.getValue());
        }
        String sign = md5(signed + "&key=" + rules.payKey).toUpperCase(Locale.ROOT);
        // WeChat Pay reports a payment to the merchant's server after the customer pays. Here the
        // order is marked paid inside this same request, before the app has received the pay
        // fields.
        if ("paid".equals(setting("payResult"))) {
            o.paid = true;
            o.start = loanStart().plusDays(o.item.startInDays);
            o.end = o.start.plusDays(Math.max(1, o.item.validDays) - 1);
            o.item.stock--;
            o.shop.sellCounts++;
            message(o.owner, "订单支付成功：" + o.item.itemName);
        }
        return obj("gotoPayMap", obj("appid", pay.get("appid"), "partnerid", pay.get("partnerid"),
                "prepayid", pay.get("prepayid"), "package", pay.get("package"), "noncestr", pay.get("noncestr"),
                "timestamp", time, "sign", sign));
    }

    /** The paid orders ("" all, or one shopStatus), newest first, paged. */
    private Object orderList(Req q) {
        Customer c = me(q);
        String wanted = q.get("status");
        LocalDate today = LocalDate.now();
        List<Order> all = new ArrayList<>();
        for (Order o : c.orders) {
            String status = o.status(today);
            if (status != null && (wanted.isEmpty() || wanted.equals(status))) {
                all.add(o);
            }
        }
        int page = page(q);
        List<Object> list = new ArrayList<>();
        for (Order o : slice(all, page)) {
            list.add(obj("orderId", o.orderId, "itemName", o.item.itemName, "shopName", o.shop.shopName,
                    "orderImage", o.item.image, "payAmount", o.item.priceDiscount,
                    "shopStatus", o.status(today), "startTime", o.start.format(DOTS)));
        }
        return obj("orderInfoVOList", obj("isLast", last(all, page), "orderInfoVOList", list));
    }

    private Object orderDetails(Req q) {
        Order o = order(me(q), q);
        List<Object> stores = new ArrayList<>();
        for (Catalogue.Store s : o.shop.stores) {
            stores.add(obj("storeId", s.storeId, "storeName", s.storeName, "storeAddress", s.storeAddress,
                    "storePhone", s.storePhone, "remarkUrl", o.shop.remarkUrl));
        }
        List<Object> uses = new ArrayList<>();
        for (String[] use : o.uses) {
            uses.add(obj("sellTime", use[0], "sellStoreName", use[1]));
        }
        return obj("orderDetailsVO", obj(
                "shopId", o.shop.shopId,
                "shopName", o.shop.shopName,
                "itemName", o.item.itemName,
                "payAmount", o.item.priceDiscount,
                "itemContent", gson.toJson(o.item.content),
                "remark", gson.toJson(o.item.sellRemark),
                "recount", "" + o.remaining,
                "startTime", o.start == null ? "" : o.start.format(DOTS),
                "endTime", o.end == null ? "" : o.end.format(DOTS),
                "storeVO", obj("storeName", o.store.storeName, "storeAddress", o.store.storeAddress,
                        "storePhone", o.store.storePhone),
                "storeVOList", stores,
                "orderSellRecordVOList", uses));
    }

    /** Uses the order once at a store (storeId, or the shop id for the order's own store). */
    private Object orderConfirm(Req q) {
        Customer c = me(q);
        Order o = order(c, q);
        String status = o.status(LocalDate.now());
        if (status == null) {
            throw refuse("4005", "订单未支付");
        }
        if (!status.equals("00")) {
            throw refuse("4005", status.equals("10") ? "还未到使用时间"
                    : status.equals("11") ? "该订单已使用完" : "该订单已过期");
        }
        String storeId = q.get("storeId");
        Catalogue.Store store = storeId.isEmpty() || storeId.equals(o.shop.shopId) ? o.store : null;
        for (Catalogue.Store s : o.shop.stores) {
            if (s.storeId.equals(storeId)) {
                store = s;
            }
        }
        if (store == null) {
            throw refuse("4001", "门店不存在");
        }
        o.store = store;
        o.remaining--;
        o.uses.add(0, new String[]{LocalDateTime.now().format(SECOND), store.storeName});
        message(c, "您的" + o.item.itemName + "已在" + store.storeName + "使用");
        return obj("orderId", o.orderId, "recount", "" + o.remaining);
    }

    private Order order(Customer c, Req q) {
        Order o = orders.get(q.need("orderId"));
        if (o == null || o.owner != c) {
            throw refuse("4001", "订单不存在");
        }
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private String setting(String key) {
        String v = cat.settings.get(key);
        return v == null ? "" : v;
    }

    private static String flag(boolean done) {
        return done ? "11" : "00";
    }

    private String phone(Req q, String key) {
        String phone = q.need(key);
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw refuse("4001", "手机号格式不正确");
        }
        return phone;
    }

    private static String cardNo(Req q) {
        String no = q.need("bankCard").replace(" ", "");
        if (!no.matches("\\d{12,19}")) {
            throw refuse("4001", "银行卡号不正确");
        }
        return no;
    }

    /** The field's value when it is a code of that dictionary, else 4001. */
    private String dictCode(Req q, String key, String type) {
        String code = q.need(key);
        for (Catalogue.Tag t : cat.dictionary.get(type)) {
            if (t.code.equals(code)) {
                return code;
            }
        }
        throw refuse("4001", "参数不正确：" + key);
    }

    private String dictValue(String type, String code) {
        for (Catalogue.Tag t : cat.dictionary.get(type)) {
            if (t.code.equals(code)) {
                return t.value;
            }
        }
        return code;
    }

    private static int page(Req q) {
        String text = q.get("page");
        if (text.isEmpty()) {
            return 1;
        }
        if (!text.matches("\\d{1,6}")) {
            throw refuse("4001", "页码不正确");
        }
        return Math.max(1, Integer.parseInt(text));
    }

    private <T> List<T> slice(List<T> all, int page) {
        int from = Math.min((page - 1) * pageSize(), all.size());
        return all.subList(from, Math.min(from + pageSize(), all.size()));
    }

    /** isLast: 1 when the page reaches the end of the list. */
    private int last(List<?> all, int page) {
        return page * pageSize() >= all.size() ? 1 : 0;
    }

    /** The pageSize setting when it is a positive number, else the catalogue's rule. */
    private int pageSize() {
        String size = setting("pageSize").trim();
        return size.matches("[1-9]\\d{0,3}") ? Integer.parseInt(size) : rules.pageSize;
    }

    private static String money(long cents) {
        String sign = cents < 0 ? "-" : "";
        long abs = Math.abs(cents);
        return String.format(Locale.ROOT, "%s%d.%02d", sign, abs / 100, abs % 100);
    }

    private static long cents(String amount) {
        try {
            return new BigDecimal(amount).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw refuse("4001", "金额不正确：" + amount);
        }
    }

    private static String percent(double rate, int decimals) {
        return String.format(Locale.ROOT, "%." + decimals + "f%%", rate * 100);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A 32x32 PNG of one colour taken from the path. */
    private synchronized byte[] png(String path) throws IOException {
        byte[] bytes = images.get(path);
        if (bytes == null) {
            BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            int rgb = (path.hashCode() & 0xFFFFFF) | 0x404040;
            for (int y = 0; y < 32; y++) {
                for (int x = 0; x < 32; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
            images.put(path, bytes);
        }
        return bytes;
    }

    /** The update file: a small zip (an APK is a zip) holding a note about the update. */
    private synchronized byte[] update() throws IOException {
        if (updateFile == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("update.txt"));
                zip.write(("Update package made by the stand-in server.\n" + setting("updateContent") + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            updateFile = out.toByteArray();
        }
        return updateFile;
    }
}
