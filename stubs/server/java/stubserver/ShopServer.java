/*
 * Stand-in for the app's shop server, which can't be had here: serves every path named in
 * valderio.com.mall.api with the reply shapes the app's beans read ({"code","msg","body"}), over an
 * in-memory Store seeded from /shop-data.json. Values come in the query string; the session is the
 * SESSION cookie set at login. SMS codes are printed to the log; WeChat sign-in maps a code to an
 * account, and WeChat pay never completes. Run: java stubserver.ShopServer PORT
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class ShopServer {
    static final int PAGE = 10;
    // auth levels of a route: open, needs a session, needs a session whose user has a phone
    static final int OPEN = 0, LOGIN = 1, PHONE = 2;

    /** The in-memory data, seeded from shop-data.json. Entities are plain FastJson objects. */
    public static class Store {
        public JSONObject data;
        public List<JSONObject> users, goods, addresses, coupons, collections, footprints, earnings, cart, orders;
        public final Map<String, String> sessions = new HashMap<>(), smsCodes = new HashMap<>();
        public final Map<Integer, String> payOrders = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        int seq = 10000;

        /** The code last sent to this mobile and not used yet, or null. */
        public String lastSmsCode(String mobile) { return smsCodes.get(mobile); }

        public JSONObject user(String uid) { return find(users, "uid", uid); }
        public JSONObject goods(String id) { return find(goods, "goods_id", id); }
        public JSONObject order(String id) { return find(orders, "order_id", id); }
        String next() { return String.valueOf(++seq); }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    class Req {
        final HttpExchange ex;
        final Map<String, String> q = new HashMap<>();
        final JSONObject reply = new JSONObject(true);
        JSONObject user;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            String raw = ex.getRequestURI().getRawQuery();
            for (String kv : raw == null ? new String[0] : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            List<String> cookies = ex.getRequestHeaders().get("Cookie");
            Matcher m = Pattern.compile("SESSION=([^;\\s]+)").matcher(cookies == null ? "" : String.join(";", cookies));
            if (m.find()) user = store.user(store.sessions.get(m.group(1)));
        }

        String p(String k) { String v = q.get(k); return v == null ? "" : v.trim(); }
        int i(String k, int def) { try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return def; } }
        String uid() { return user.getString("uid"); }

        /** Starts a session for u (cookie) and answers the LoginBean body. */
        JSONObject login(JSONObject u, boolean isNew) {
            String token = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
            store.sessions.put(token, u.getString("uid"));
            ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + token + "; Path=/");
            user = u;
            return obj("isNewUser", isNew ? 1 : 0, "token", token, "uid", u.getString("uid"));
        }
    }

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Object[]> routes = new HashMap<>();
    private final Random rnd = new SecureRandom();

    public static void main(String[] args) throws IOException {
        System.out.println("listening on http://127.0.0.1:" + start(Integer.parseInt(args.length > 0 ? args[0] : "18090")).port());
    }

    public static ShopServer start(int port) throws IOException { return new ShopServer(port); }

    public int port() { return http.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port() + "/"; }
    public Store store() { return store; }
    public void stop() { http.stop(0); }

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json")) {
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", url());
            store.data = JSON.parseObject(text, Feature.OrderedField);
        }
        JSONObject d = store.data;
        store.users = list(d.remove("users"));
        store.goods = list(d.remove("goods"));
        store.addresses = list(d.remove("addresses"));
        store.coupons = list(d.remove("coupons"));
        store.collections = list(d.remove("collections"));
        store.footprints = list(d.remove("footprints"));
        store.earnings = list(d.remove("earnings"));
        store.cart = list(d.remove("cart"));
        store.orders = list(d.remove("orders"));
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String type = "application/json;charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            if (path.startsWith("img/")) {
                out = png(path);
                type = "image/png";
            } else if (store.files.containsKey(path)) {
                out = store.files.get(path);
                type = Optional.ofNullable(URLConnection.guessContentTypeFromName(path)).orElse("application/octet-stream");
            } else if (!routes.containsKey(path)) {
                status = 404;
                out = JSON.toJSONBytes(obj("code", 404, "msg", "no such path: " + path));
            } else {
                Object[] route = routes.get(path);
                Req r = new Req(ex);
                int auth = (Integer) route[0];
                JSONObject reply = r.reply;
                try {
                    if (auth > OPEN && r.user == null) throw new Fail(40000, "请先登录");
                    if (auth == PHONE && r.user.getString("mobile").isEmpty()) throw new Fail(40001, "请先绑定手机号");
                    reply.put("code", 200);
                    reply.put("msg", "success");
                    reply.put("body", ((Handler) route[1]).handle(r));
                } catch (Fail f) {
                    reply.put("code", f.code);
                    reply.put("msg", f.getMessage());
                }
                out = JSON.toJSONBytes(reply, SerializerFeature.DisableCircularReferenceDetect);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = JSON.toJSONBytes(obj("code", 500, "msg", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private void on(String path, int auth, Handler h) { routes.put(path, new Object[]{auth, h}); }

    private void routes() {
        // ---- accounts
        on("passport/get_mobile_code", OPEN, r -> {
            String m = r.p("mobile");
            need(m.matches("1\\d{10}"), "请输入11位手机号码");
            String code = String.format("%06d", rnd.nextInt(1000000));
            store.smsCodes.put(m, code);
            System.out.println("SMS code for " + m + ": " + code);
            return null;
        });
        on("login/mobile", OPEN, r -> {
            String m = r.p("mobile");
            checkCode(m, r.p("code"));
            JSONObject u = find(store.users, "mobile", m);
            return u != null ? r.login(u, false) : r.login(newUser(m, m, "", ""), true);
        });
        on("login/reg", OPEN, r -> {
            String name = r.p("username"), pw = r.p("password");
            need(!name.isEmpty(), "请填写账号");
            need(pw.length() >= 6, "请填写6位数以上密码");
            need(pw.equals(r.p("password2")), "两次输入的密码不一致");
            need(!r.p("realname").isEmpty(), "请填写昵称");
            need(account(name) == null, "该账号已注册");
            JSONObject ref = referrer(r.p("recode"));
            JSONObject u = newUser(name, name.matches("1\\d{10}") ? name : "", pw, r.p("realname"));
            if (ref != null) u.put("referrer", ref.getString("uid"));
            return r.login(u, false);
        });
        Handler signin = r -> {
            JSONObject u = account(r.q.containsKey("username") ? r.p("username") : r.p("mobile"));
            need(u != null && !u.getString("password").isEmpty() && u.getString("password").equals(r.p("password")), "账号或密码错误");
            return r.login(u, false);
        };
        on("login/signin", OPEN, signin);
        on("passport/signin", OPEN, signin);
        on("login/weixin", OPEN, r -> {
            // The WeChat code stands for the WeChat account: a new code makes a new account, which must bind a phone.
            need(!r.p("code").isEmpty(), "微信授权失败");
            JSONObject u = find(store.users, "wx", r.p("code"));
            if (u == null) {
                u = newUser("", "", "", "微信用户");
                u.put("wx", r.p("code"));
                return r.login(u, true);
            }
            JSONObject body = r.login(u, false);
            if (u.getString("mobile").isEmpty()) throw new Fail(45000, "请先绑定手机号");
            return body;
        });
        on("login/bind_mobile", LOGIN, r -> {
            String m = r.p("mobile");
            need(!r.p("username").isEmpty(), "请填写姓名");
            JSONObject ref = referrer(r.p("recode"));
            bindPhone(r.user, m, r.p("code"));
            r.user.put("realname", r.p("username"));
            setReferrer(r.user, ref);
            return null;
        });
        on("login/bind_info", LOGIN, r -> {
            need(!r.p("username").isEmpty(), "请填写姓名");
            JSONObject ref = referrer(r.p("recode"));
            r.user.put("realname", r.p("username"));
            setReferrer(r.user, ref);
            return null;
        });
        on("user/bind_phone", LOGIN, r -> {
            bindPhone(r.user, r.p("mobile"), r.p("smscode"));
            return null;
        });
        on("login/service", OPEN, r -> store.data.get("contacts"));

        // ---- home, mall, goods
        on("index/getIndex", OPEN, r -> {
            JSONObject idx = store.data.getJSONObject("index"), b = new JSONObject(true);
            for (String k : new String[]{"advList1", "advList2", "advList3", "advList4"}) b.put(k, idx.get(k));
            JSONArray cate = new JSONArray();
            for (JSONObject c : list(store.data.get("categories"))) cate.add(obj("caid", c.get("caid"), "title", c.get("name"), "pic", c.get("pic")));
            b.put("cate", cate);
            b.put("hot_recommend", cards(ids(idx.getJSONArray("hot_recommend"))));
            JSONArray today = new JSONArray();
            for (JSONObject t : list(idx.get("today_special")))
                today.add(obj("time", t.get("time"), "status_name", t.get("status_name"), "goods", cards(ids(t.getJSONArray("goods")))));
            b.put("today_special", today);
            return b;
        });
        on("index/getGoodList", OPEN, r -> page(cards(onSale(g -> true)), r.i("page", 1), r.i("num", PAGE), "advlist"));
        on("rcm/getBanners", OPEN, r -> store.data.getJSONObject("index").get("advList1"));
        on("rcm/category", OPEN, r -> store.data.get("categories"));
        on("rcm/goods", OPEN, r -> page(cards(onSale(g -> inCate(g, r.p("caid")))), r.i("page", 1), PAGE, "data"));
        on("index/getCate", OPEN, r -> {
            if ("brand".equals(r.p("type"))) return page(store.data.getJSONArray("brand_groups"), r.i("page", 1), PAGE, "data");
            JSONArray groups = new JSONArray();
            for (JSONObject c : list(store.data.get("categories"))) {
                JSONArray son = new JSONArray();
                for (JSONObject s : list(c.get("son"))) son.add(obj("name", s.get("name"), "names", "", "caid", s.get("caid"), "pic_url", s.get("pic"), "shopid", "", "brand_id", ""));
                groups.add(obj("name", c.get("name"), "names", "", "pic_url", c.get("pic"), "son", son));
            }
            return page(groups, r.i("page", 1), PAGE, "data");
        });
        on("index/serchGoodsList", OPEN, r -> {
            String kw = r.p("keywords"), caid = r.p("caid"), brand = r.p("brand_id");
            List<String> ids = Arrays.asList(r.p("goods_ids").split(","));
            List<JSONObject> l = onSale(g -> (caid.isEmpty() || inCate(g, caid)) && (brand.isEmpty() || brand.equals(g.getString("brand_id")))
                    && (r.p("goods_ids").isEmpty() || ids.contains(g.getString("goods_id")))
                    && (g.getString("goods_name").contains(kw) || g.getString("goods_title").contains(kw)));
            // order: 1/2 price up/down, 3/5 discount (market - shop) down/up, 4/6 sales down/up, else as listed
            int order = r.i("order", 0);
            Comparator<JSONObject> c = order == 1 || order == 2 ? Comparator.comparingDouble(g -> g.getDoubleValue("shop_price"))
                    : order == 3 || order == 5 ? Comparator.comparingDouble(g -> g.getDoubleValue("market_price") - g.getDoubleValue("shop_price"))
                    : order == 4 || order == 6 ? Comparator.comparingDouble(g -> g.getDoubleValue("sales_count")) : null;
            if (c != null) l.sort(order == 2 || order == 3 || order == 4 ? c.reversed() : c);
            return page(cards(l), r.i("page", 1), PAGE, "data");
        });
        on("index/goodsdetail", OPEN, r -> {
            JSONObject g = goods(r.p("goods_id")), b = copy(g);
            b.remove("stock");
            b.put("stock_number", String.valueOf(stock(g)));
            b.put("commentCnt", g.getJSONArray("comments").size());
            b.put("sku", new JSONArray(Collections.singletonList(obj("goods_id", g.get("goods_id"), "rele_title", g.get("goods_title")))));
            b.put("shipping_free", store.data.get("shipping_free"));
            b.put("express_setting", store.data.get("express_setting"));
            b.put("cartnum", r.user == null ? 0 : cartCount(r.uid()));
            b.put("collection", r.user != null && mine(store.collections, r.uid(), "goods_id", g.getString("goods_id")) != null ? 1 : 0);
            if (r.user != null) {
                store.footprints.remove(mine(store.footprints, r.uid(), "goods_id", g.getString("goods_id")));
                store.footprints.add(0, obj("id", store.next(), "uid", r.uid(), "goods_id", g.get("goods_id")));
            }
            return b;
        });
        on("index/getStockInfo", OPEN, r -> {
            JSONObject g = goods(r.p("goods_id"));
            Set<String> want = new HashSet<>(Arrays.asList(r.p("caid_str").split(",")));
            want.remove("");
            for (JSONObject s : list(g.get("stock")))
                if (want.equals(new HashSet<>(Arrays.asList(s.getString("caids").split(",")))))
                    return obj("goods_number", s.getString("goods_number"), "stock_id", s.get("stock_id"), "goods_price", s.get("goods_price"));
            throw new Fail(400, "该规格不存在");
        });
        on("user/collectionGoods", LOGIN, r -> {
            JSONObject g = goods(r.p("goods_id")), c = mine(store.collections, r.uid(), "goods_id", g.getString("goods_id"));
            if (c != null) store.collections.remove(c);
            else store.collections.add(0, obj("id", store.next(), "uid", r.uid(), "goods_id", g.get("goods_id")));
            r.reply.put("result", c == null ? 1 : 0);
            return null;
        });

        // ---- cart and checkout
        on("cart/cart", PHONE, r -> {
            JSONArray cart = new JSONArray();
            for (JSONObject c : mineAll(store.cart, r.uid())) {
                JSONObject g = store.goods(c.getString("goods_id"));
                String spec = specName(g, c.getString("stock_id"));
                cart.add(obj("id", c.get("id"), "goods_id", g.get("goods_id"), "goods_name", g.getString("goods_name") + (spec.isEmpty() ? "" : " " + spec),
                        "shop_price", price(g, c.getString("stock_id")), "pic", g.getJSONArray("pic").get(0), "number", c.getString("number"),
                        "stocknumber", String.valueOf(stockOf(g, c.getString("stock_id")))));
            }
            return obj("cart", cart);
        });
        on("cart/add_cart", PHONE, r -> {
            JSONObject g = goods(r.p("goodsId"));
            String sid = r.p("stockId").isEmpty() ? "0" : r.p("stockId");
            int n = r.i("goodsNumber", 0);
            need("1".equals(g.getString("is_on_sale")), "商品已下架");
            need(n > 0, "请选择数量");
            need(g.getJSONArray("spec").isEmpty() == "0".equals(sid) && stockEntry(g, sid) != null, "请选择规格");
            JSONObject c = find(mineAll(store.cart, r.uid()), "goods_id", g.getString("goods_id"), "stock_id", sid);
            int total = n + (c == null ? 0 : c.getIntValue("number"));
            need(total <= stockOf(g, sid), "库存不足");
            if (c == null) store.cart.add(obj("id", store.next(), "uid", r.uid(), "goods_id", g.get("goods_id"), "stock_id", sid, "number", total));
            else c.put("number", total);
            return obj("cartnum", String.valueOf(cartCount(r.uid())));
        });
        on("cart/save_cart_num", PHONE, r -> {
            JSONObject c = cartLine(r, r.p("cartId"));
            int n = r.i("goodsNumber", 0);
            need(n > 0, "数量不能小于1");
            need(n <= stockOf(store.goods(c.getString("goods_id")), c.getString("stock_id")), "库存不足");
            c.put("number", n);
            return null;
        });
        on("cart/del_cart", PHONE, r -> {
            for (String id : r.p("cartId").split(",")) store.cart.remove(cartLine(r, id));
            return null;
        });
        on("cart/checkout", PHONE, r -> {
            List<JSONObject> lines = cartLines(r);
            double[] bill = bill(lines);
            JSONArray cart = new JSONArray();
            for (JSONObject c : lines) {
                JSONObject g = store.goods(c.getString("goods_id"));
                cart.add(obj("number", c.getString("number"), "shop_price", price(g, c.getString("stock_id")), "ximi_price", "0",
                        "goods_name", g.get("goods_name"), "pic", g.getJSONArray("pic").get(0), "word", specName(g, c.getString("stock_id"))));
            }
            JSONObject a = r.p("addressId").isEmpty() ? defaultAddress(r.uid()) : mine(store.addresses, r.uid(), "id", r.p("addressId"));
            JSONArray coupons = new JSONArray();
            for (JSONObject c : mineAll(store.coupons, r.uid())) if (usable(c, bill[0])) coupons.add(c);
            return obj("cart", cart, "shipping_fee", (int) bill[1], "coupon", coupons,
                    "address", a == null ? obj("id", "", "realname", "", "mobile", "", "province_name", "", "city_name", "", "county_name", "", "address", "") : address(a),
                    "coupon_total", r.user.getString("coupon_money"), "gold_total", r.user.getString("gold_money"),
                    "balance", obj("coupon", money(bill[2]), "gold_money", money(bill[3])));
        });
        on("order/pay_order", PHONE, r -> {
            List<JSONObject> lines = cartLines(r);
            JSONObject a = mine(store.addresses, r.uid(), "id", r.p("addressId"));
            need(a != null, "请选择收货地址");
            for (JSONObject c : lines)
                need(c.getIntValue("number") <= stockOf(store.goods(c.getString("goods_id")), c.getString("stock_id")), "库存不足");
            double[] bill = bill(lines);
            JSONObject coupon = null;
            if (!r.p("coupon_id").isEmpty() && !"0".equals(r.p("coupon_id"))) {
                coupon = mine(store.coupons, r.uid(), "coupon_id", r.p("coupon_id"));
                need(coupon != null && usable(coupon, bill[0]), "优惠券不可用");
                coupon.put("used", 1);
            }
            JSONObject u = r.user;
            double cm = coupon == null ? 0 : coupon.getDoubleValue("money");
            double dc = "1".equals(r.p("dis_coupon")) ? Math.min(u.getDoubleValue("coupon_money"), bill[2]) : 0;
            double dg = "1".equals(r.p("dis_gold")) ? Math.min(u.getDoubleValue("gold_money"), bill[3]) : 0;
            double total = Math.max(0, round(bill[0] + bill[1] - cm - dc - dg));
            u.put("coupon_money", money(u.getDoubleValue("coupon_money") - dc));
            u.put("gold_money", money(u.getDoubleValue("gold_money") - dg));
            if (dg > 0) store.earnings.add(0, obj("uid", r.uid(), "kind", "gold", "note", "订单抵扣", "create_time", now("yyyy-MM-dd HH:mm"), "cmoney", "-" + money(dg), "is_dj", "0"));
            String id = store.next();
            JSONArray goods = new JSONArray();
            for (JSONObject c : lines) {
                JSONObject g = store.goods(c.getString("goods_id"));
                String sid = c.getString("stock_id"), spec = specName(g, sid);
                int n = c.getIntValue("number");
                addStock(g, sid, -n);
                g.put("sales_count", g.getIntValue("sales_count") + n);
                goods.add(obj("rec_id", store.next(), "goods_id", g.get("goods_id"), "stock_id", sid, "goods_name", g.getString("goods_name") + (spec.isEmpty() ? "" : " " + spec),
                        "pic_url", g.getJSONArray("pic").get(0), "goods_price", price(g, sid), "goods_number", String.valueOf(n), "shipping_status", "0",
                        "shipping_id", "", "shipping_name", "", "return_goods_status", "0", "refund_status", "0", "info", new JSONArray()));
                store.cart.remove(c);
            }
            JSONObject ad = address(a);
            JSONObject o = obj("order_id", id, "order_sn", "SN" + now("yyyyMMdd") + id, "uid", r.uid(), "status", total == 0 ? 5 : 1,
                    "add_time", String.valueOf(System.currentTimeMillis() / 1000), "consignee", a.get("realname"), "mobile", a.get("mobile"),
                    "shipping_address", ad.getString("province") + ad.getString("city") + ad.getString("county") + ad.getString("address"),
                    "remark", "0".equals(r.p("remark")) ? "" : r.p("remark"), "shipping_fee", money(bill[1]), "pay_fee", money(total),
                    "coupon_id", coupon == null ? "" : coupon.get("coupon_id"), "dis_coupon", money(dc), "dis_gold", money(dg), "order_goods", goods);
            store.orders.add(0, o);
            return payReply(o);
        });

        // ---- orders
        on("order", PHONE, r -> {
            int type = r.i("type", 1);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : mineAll(store.orders, r.uid())) if (ofType(o, type)) l.add(orderJson(o));
            l.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("add_time")).reversed());
            JSONObject b = page(l, r.i("page", 1), PAGE, "items");
            b.put("orderCount", counts(r.uid()));
            return b;
        });
        on("order/detail", PHONE, r -> orderJson(order(r)));
        on("order/go_pay", PHONE, r -> {
            JSONObject o = order(r);
            need(o.getIntValue("status") == 1, "订单不是待付款状态");
            return payReply(o);
        });
        on("order/pay_result", PHONE, r -> {
            String id = store.payOrders.get(r.i("payOrderId", 0));
            JSONObject o = id == null ? null : mine(store.orders, r.uid(), "order_id", id);
            need(o != null, "支付单不存在");
            return obj("status", o.getIntValue("status") == 1 ? "0" : "1", "order_id", id);
        });
        on("order/complete_confirm", PHONE, r -> {
            JSONObject o = order(r);
            need(o.getIntValue("status") == 7, "订单不是待收货状态");
            o.put("status", 8);
            return null;
        });
        on("order/actions", PHONE, r -> {
            JSONObject o = order(r);
            int st = o.getIntValue("status");
            String act = r.p("act");
            if ("cancel".equals(act)) {
                need(st == 1, "订单不能取消");
                o.put("status", 0);
                for (JSONObject g : list(o.get("order_goods"))) addStock(store.goods(g.getString("goods_id")), g.getString("stock_id"), g.getIntValue("goods_number"));
                JSONObject c = mine(store.coupons, r.uid(), "coupon_id", o.getString("coupon_id"));
                if (c != null) c.put("used", 0);
                r.user.put("coupon_money", money(r.user.getDoubleValue("coupon_money") + o.getDoubleValue("dis_coupon")));
                r.user.put("gold_money", money(r.user.getDoubleValue("gold_money") + o.getDoubleValue("dis_gold")));
                return null;
            }
            if ("refund".equals(act) && r.p("recId").isEmpty()) {
                need(st == 5, "该订单不能申请退款");
                o.put("status", 9);
                for (JSONObject g : list(o.get("order_goods"))) g.put("refund_status", "1");
                return null;
            }
            JSONObject g = find(list(o.get("order_goods")), "rec_id", r.p("recId"));
            need(g != null, "订单商品不存在");
            switch (act) {
                case "shipping":
                    return obj("shipping_id", g.get("shipping_id"), "shipping_name", g.get("shipping_name"), "info", g.get("info"));
                case "refund":
                    need((st == 5 || st == 7 || st == 8) && g.getString("shipping_id").isEmpty() && "05".contains(g.getString("refund_status")), "该商品不能申请退款");
                    g.put("refund_status", "1");
                    return null;
                case "refundGood":
                    need(!g.getString("shipping_id").isEmpty() && "07".contains(g.getString("return_goods_status")), "该商品不能申请退货");
                    g.put("return_goods_status", "1");
                    return null;
                case "refundExpress":
                    need("2".equals(g.getString("return_goods_status")), "该商品不能填写退货信息");
                    JSONObject courier = find(list(store.data.get("couriers")), "id", r.p("expressId"));
                    need(courier != null && !r.p("expressNum").isEmpty(), "请填写快递公司和单号");
                    g.put("return_express", obj("id", courier.get("id"), "name", courier.get("name"), "number", r.p("expressNum")));
                    g.put("return_goods_status", "3");
                    return null;
                default:
                    throw new Fail(400, "未知操作: " + act);
            }
        });
        on("order/all_express", OPEN, r -> store.data.get("couriers"));

        // ---- addresses
        on("index/get_region", OPEN, r -> store.data.get("regions"));
        on("user/get_address", LOGIN, r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : mineAll(store.addresses, r.uid())) l.add(address(a));
            return page(l, r.i("page", 1), PAGE, "data").get("data");
        });
        on("user/add_address", LOGIN, r -> {
            JSONObject a = obj("id", store.next(), "uid", r.uid(), "is_default", defaultAddress(r.uid()) == null ? "1" : "0");
            saveAddress(r, a);
            store.addresses.add(a);
            return null;
        });
        on("user/edit_address", LOGIN, r -> {
            saveAddress(r, myAddress(r));
            return null;
        });
        on("user/delete_address", LOGIN, r -> {
            JSONObject a = myAddress(r);
            store.addresses.remove(a);
            List<JSONObject> rest = mineAll(store.addresses, r.uid());
            if ("1".equals(a.getString("is_default")) && !rest.isEmpty()) rest.get(0).put("is_default", "1");
            return null;
        });
        on("user/set_default_address", LOGIN, r -> {
            JSONObject a = myAddress(r);
            for (JSONObject o : mineAll(store.addresses, r.uid())) o.put("is_default", o == a ? "1" : "0");
            return null;
        });

        // ---- favourites and footprints
        on("user/get_collection_list", LOGIN, r -> savedGoods(r, store.collections));
        on("user/get_foot_list", LOGIN, r -> savedGoods(r, store.footprints));
        on("user/remove_collection", LOGIN, r -> {
            JSONObject c = mine(store.collections, r.uid(), "id", r.p("id"));
            need(c != null, "收藏不存在");
            store.collections.remove(c);
            return null;
        });

        // ---- personal centre
        on("user/me", LOGIN, r -> {
            JSONObject u = r.user;
            return obj("uid", u.get("uid"), "realname", u.get("realname"), "mobile", u.get("mobile"), "recode", u.get("recode"),
                    "avatar_url", u.get("avatar_url"), "caid", store.data.get("member_caid"), "qrcode_url", url() + "share?recode=" + u.getString("recode"),
                    "order_count", counts(r.uid()));
        });
        on("user/change_name", LOGIN, r -> {
            need(!r.p("name").isEmpty(), "请输入昵称");
            r.user.put("realname", r.p("name"));
            return null;
        });
        on("user/change_avatar", LOGIN, r -> {
            byte[] body = readAll(r.ex.getRequestBody());
            String s = new String(body, StandardCharsets.ISO_8859_1);
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type")));
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(s);
            need(b.find() && f.find(), "请选择图片");
            int start = s.indexOf("\r\n\r\n", f.end()) + 4, end = s.indexOf("\r\n--" + b.group(1), start);
            need(start > 3 && end > start, "图片上传失败");
            String name = f.group(1), key = "file/" + store.next() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
            store.files.put(key, Arrays.copyOfRange(body, start, end));
            r.user.put("avatar_url", url() + key);
            return obj("avatar_url", url() + key);
        });
        on("user/get_integral", LOGIN, r -> earnings(r, "integral"));
        on("user/golden_bean", LOGIN, r -> earnings(r, "gold"));
        on("user/total_profit", LOGIN, r -> earnings(r, "profit"));
        on("user/get_recommend", LOGIN, r -> {
            String uid = r.p("uid").isEmpty() ? r.uid() : r.p("uid");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject u : store.users)
                if (uid.equals(u.getString("referrer")))
                    l.add(obj("uid", u.get("uid"), "realname", u.get("realname"), "create_time", u.get("create_time"), "avatar_url", u.get("avatar_url"),
                            "count", String.valueOf(store.users.stream().filter(x -> u.getString("uid").equals(x.getString("referrer"))).count())));
            return page(l, r.i("page", 1), PAGE, "items");
        });
    }

    // ---- helpers: accounts

    JSONObject account(String name) {
        JSONObject u = find(store.users, "username", name);
        return u != null || name.isEmpty() ? u : find(store.users, "mobile", name);
    }

    JSONObject newUser(String username, String mobile, String password, String realname) {
        String recode;
        do {
            recode = Long.toString(rnd.nextInt(Integer.MAX_VALUE), 36).toUpperCase();
        } while (find(store.users, "recode", recode) != null);
        JSONObject u = obj("uid", store.next(), "username", username, "mobile", mobile, "password", password, "realname", realname,
                "avatar_url", url() + "img/avatar.png", "recode", recode, "referrer", "", "wx", "", "gold_money", "0", "coupon_money", "0",
                "integral", "0", "create_time", now("yyyy-MM-dd"));
        store.users.add(u);
        return u;
    }

    void checkCode(String mobile, String code) {
        need(!code.isEmpty() && code.equals(store.smsCodes.get(mobile)), "验证码错误");
        store.smsCodes.remove(mobile);
    }

    void bindPhone(JSONObject u, String mobile, String code) {
        need(mobile.matches("1\\d{10}"), "请输入11位手机号码");
        JSONObject owner = find(store.users, "mobile", mobile);
        need(owner == null || owner == u, "该手机号已绑定其他账号");
        checkCode(mobile, code);
        u.put("mobile", mobile);
        if (u.getString("username").isEmpty()) u.put("username", mobile);
    }

    JSONObject referrer(String recode) {
        if (recode.isEmpty()) return null;
        for (JSONObject u : store.users) if (recode.equalsIgnoreCase(u.getString("recode"))) return u;
        throw new Fail(400, "邀请码不存在");
    }

    static void setReferrer(JSONObject u, JSONObject ref) {
        if (ref != null && ref != u && u.getString("referrer").isEmpty()) u.put("referrer", ref.getString("uid"));
    }

    // ---- helpers: goods and stock

    JSONObject goods(String id) {
        JSONObject g = store.goods(id);
        need(g != null, "商品不存在");
        return g;
    }

    List<JSONObject> onSale(Predicate<JSONObject> p) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject g : store.goods) if ("1".equals(g.getString("is_on_sale")) && p.test(g)) l.add(g);
        return l;
    }

    List<JSONObject> ids(JSONArray ids) { return onSale(g -> ids.contains(g.getString("goods_id"))); }

    boolean inCate(JSONObject g, String caid) {
        if (caid.equals(g.getString("caid"))) return true;
        JSONObject top = find(list(store.data.get("categories")), "caid", caid);
        return top != null && find(list(top.get("son")), "caid", g.getString("caid")) != null;
    }

    /** The list card every goods list reads (home, mall, search, favourites), under each screen's key names. */
    JSONArray cards(List<JSONObject> goods) {
        JSONArray a = new JSONArray();
        for (JSONObject g : goods) {
            Object pic = g.getJSONArray("pic").get(0);
            a.add(obj("goods_id", g.get("goods_id"), "goods_name", g.get("goods_name"), "title", g.get("goods_name"), "goods_title", g.get("goods_title"),
                    "pic", pic, "thumb_url", pic, "thumb_docid", pic, "thumb_pic", pic, "shop_price", g.get("shop_price"), "market_price", g.get("market_price"),
                    "sales_count", g.getString("sales_count"), "goods_number", String.valueOf(stock(g))));
        }
        return a;
    }

    static JSONObject stockEntry(JSONObject g, String sid) {
        return "0".equals(sid) ? g : find(list(g.get("stock")), "stock_id", sid);
    }

    static int stockOf(JSONObject g, String sid) {
        JSONObject s = stockEntry(g, sid);
        return s == null ? 0 : s.getIntValue(s == g ? "stock_number" : "goods_number");
    }

    static void addStock(JSONObject g, String sid, int n) {
        JSONObject s = stockEntry(g, sid);
        String k = s == g ? "stock_number" : "goods_number";
        s.put(k, s.getIntValue(k) + n);
    }

    static int stock(JSONObject g) {
        if (g.getJSONArray("spec").isEmpty()) return g.getIntValue("stock_number");
        int n = 0;
        for (JSONObject s : list(g.get("stock"))) n += s.getIntValue("goods_number");
        return n;
    }

    static String price(JSONObject g, String sid) {
        JSONObject s = stockEntry(g, sid);
        return s == g ? g.getString("shop_price") : s.getString("goods_price");
    }

    static String specName(JSONObject g, String sid) {
        JSONObject s = stockEntry(g, sid);
        if (s == g || s == null) return "";
        List<String> caids = Arrays.asList(s.getString("caids").split(","));
        StringBuilder b = new StringBuilder();
        for (JSONObject spec : list(g.get("spec")))
            for (JSONObject c : list(spec.get("child"))) if (caids.contains(c.getString("caid"))) b.append(b.length() > 0 ? " " : "").append(c.getString("name"));
        return b.toString();
    }

    // ---- helpers: cart, bill, orders

    int cartCount(String uid) {
        int n = 0;
        for (JSONObject c : mineAll(store.cart, uid)) n += c.getIntValue("number");
        return n;
    }

    JSONObject cartLine(Req r, String id) {
        JSONObject c = mine(store.cart, r.uid(), "id", id);
        need(c != null, "购物车商品不存在");
        return c;
    }

    List<JSONObject> cartLines(Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (String id : r.p("cartIds").split(",")) if (!id.isEmpty()) l.add(cartLine(r, id));
        need(!l.isEmpty(), "请选择商品");
        return l;
    }

    /** {goods total, freight, coupon deduction allowed, gold deduction allowed} for these cart lines. */
    double[] bill(List<JSONObject> lines) {
        double items = 0, coupon = 0;
        for (JSONObject c : lines) {
            JSONObject g = store.goods(c.getString("goods_id"));
            items += Double.parseDouble(price(g, c.getString("stock_id"))) * c.getIntValue("number");
            coupon += g.getDoubleValue("coupon_price") * c.getIntValue("number");
        }
        items = round(items);
        double freight = items < store.data.getDoubleValue("free_over") ? store.data.getIntValue("freight") : 0;
        return new double[]{items, freight, round(coupon), round(items * store.data.getDoubleValue("gold_rate"))};
    }

    static boolean usable(JSONObject c, double items) {
        return c.getIntValue("used") == 0 && c.getLongValue("expire_time") > System.currentTimeMillis() && c.getDoubleValue("need_money") <= items;
    }

    JSONObject payReply(JSONObject o) {
        int pid = ++store.seq;
        store.payOrders.put(pid, o.getString("order_id"));
        JSONObject b = obj("pay_order_id", pid, "order_id", o.get("order_id"));
        if (o.getIntValue("status") == 1) // WeChat pay stand-in: a PayReq that no WeChat will ever complete
            b.put("sub", obj("appid", "WECHAT_APP_ID_PLACEHOLDER", "partnerid", "stand-in", "prepayid", "wx" + pid, "package", "Sign=WXPay",
                    "packageValue", "Sign=WXPay", "noncestr", Long.toHexString(rnd.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Long.toHexString(rnd.nextLong())));
        return b;
    }

    JSONObject order(Req r) {
        JSONObject o = mine(store.orders, r.uid(), "order_id", r.p("orderId"));
        need(o != null, "订单不存在");
        return o;
    }

    /** Order list tabs: 1 all, 2 unpaid, 3 awaiting shipment, 4 shipped, 5 refund/after-sale. */
    static boolean ofType(JSONObject o, int type) {
        int st = o.getIntValue("status");
        if (type == 5) {
            if (st == 9) return true;
            for (JSONObject g : list(o.get("order_goods")))
                if (!"0".equals(g.getString("return_goods_status")) || !"0".equals(g.getString("refund_status"))) return true;
            return false;
        }
        return type == 1 || type == 2 && st == 1 || type == 3 && st == 5 || type == 4 && st == 7;
    }

    /** Badge counts per order tab. */
    JSONObject counts(String uid) {
        int[] n = new int[6];
        for (JSONObject o : mineAll(store.orders, uid)) for (int t = 1; t <= 5; t++) if (ofType(o, t)) n[t]++;
        return obj("all", n[1], "pending", n[2], "delivery", n[3], "receipt", n[4], "refund", n[5]);
    }

    static JSONObject orderJson(JSONObject o) {
        JSONObject j = copy(o);
        int st = o.getIntValue("status");
        j.put("statusCn", st == 0 ? "已取消" : st == 1 ? "待付款" : st == 5 ? "待发货" : st == 7 ? "待收货" : st == 8 ? "已完成" : "退款中");
        j.put("order_status", String.valueOf(st));
        j.put("pay_status", st == 0 || st == 1 ? "0" : "1");
        return j;
    }

    // ---- helpers: addresses, favourites, earnings

    JSONObject defaultAddress(String uid) {
        List<JSONObject> l = mineAll(store.addresses, uid);
        JSONObject a = find(l, "is_default", "1");
        return a != null || l.isEmpty() ? a : l.get(0);
    }

    JSONObject myAddress(Req r) {
        JSONObject a = mine(store.addresses, r.uid(), "id", r.p("id"));
        need(a != null, "地址不存在");
        return a;
    }

    /** The address as the list (province, city, county) and the checkout (…_name) read it. */
    JSONObject address(JSONObject a) {
        JSONObject j = copy(a), p = find(list(store.data.get("regions")), "region_id", a.getString("province_id"));
        JSONObject c = p == null ? null : find(list(p.get("son")), "region_id", a.getString("city_id"));
        JSONObject d = c == null ? null : find(list(c.get("son")), "region_id", a.getString("county_id"));
        String[] names = {p == null ? "" : p.getString("region_name"), c == null ? "" : c.getString("region_name"), d == null ? "" : d.getString("region_name")};
        for (int i = 0; i < 3; i++) {
            String k = new String[]{"province", "city", "county"}[i];
            j.put(k, names[i]);
            j.put(k + "_name", names[i]);
        }
        return j;
    }

    void saveAddress(Req r, JSONObject a) {
        need(!r.p("realname").isEmpty(), "请填写收货人");
        need(r.p("mobile").matches("1\\d{10}"), "请填写11位手机号码");
        need(!r.p("address").isEmpty(), "请填写详细地址");
        JSONObject tmp = obj("province_id", r.p("province_id"), "city_id", r.p("city_id"), "county_id", r.p("county_id"));
        need(!address(tmp).getString("county").isEmpty(), "请选择所在地区");
        for (String k : new String[]{"realname", "mobile", "province_id", "city_id", "county_id", "address", "idnum"}) a.put(k, r.p(k));
        if ("1".equals(r.p("is_default")))
            for (JSONObject o : mineAll(store.addresses, r.uid())) o.put("is_default", "0");
        if ("1".equals(r.p("is_default")) || "1".equals(a.getString("is_default"))) a.put("is_default", "1");
    }

    JSONObject savedGoods(Req r, List<JSONObject> records) {
        JSONArray l = new JSONArray();
        for (JSONObject c : mineAll(records, r.uid())) {
            JSONObject card = cards(Collections.singletonList(store.goods(c.getString("goods_id")))).getJSONObject(0);
            card.put("id", c.get("id"));
            l.add(card);
        }
        return page(l, r.i("page", 1), PAGE, "data");
    }

    JSONObject earnings(Req r, String kind) {
        List<JSONObject> l = new ArrayList<>();
        double profit = 0;
        for (JSONObject e : mineAll(store.earnings, r.uid())) {
            if (kind.equals(e.getString("kind"))) l.add(e);
            if ("profit".equals(e.getString("kind"))) profit += e.getDoubleValue("cmoney");
        }
        JSONObject b = page(l, r.i("page", 1), PAGE, "items");
        b.put("integral", r.user.get("integral"));
        b.put("pat_money", r.user.get("gold_money"));
        b.put("total_profit", money(profit));
        return b;
    }

    // ---- helpers: generic

    static void need(boolean ok, String msg) { if (!ok) throw new Fail(400, msg); }

    @SuppressWarnings("unchecked")
    static List<JSONObject> list(Object array) { return (List<JSONObject>) (List<?>) array; }

    static JSONObject copy(JSONObject o) { return (JSONObject) o.clone(); }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** The first object whose keys equal the values (pairs of key, value). */
    static JSONObject find(List<JSONObject> l, String... kv) {
        outer:
        for (JSONObject o : l) {
            for (int i = 0; i < kv.length; i += 2) if (!Objects.equals(kv[i + 1], o.getString(kv[i]))) continue outer;
            return o;
        }
        return null;
    }

    static List<JSONObject> mineAll(List<JSONObject> l, String uid) {
        List<JSONObject> m = new ArrayList<>();
        for (JSONObject o : l) if (uid.equals(o.getString("uid"))) m.add(o);
        return m;
    }

    static JSONObject mine(List<JSONObject> l, String uid, String key, String value) { return find(mineAll(l, uid), key, value); }

    /** One page (1-based) of l under key, with maxpage. */
    static JSONObject page(List<?> l, int page, int size, String key) {
        size = Math.max(1, size);
        int from = Math.min(l.size(), Math.max(0, page - 1) * size);
        return obj(key, new JSONArray(new ArrayList<Object>(l.subList(from, Math.min(l.size(), from + size)))), "maxpage", Math.max(1, (l.size() + size - 1) / size));
    }

    static double round(double d) { return Math.round(d * 100) / 100.0; }

    static String money(double d) { return String.format(Locale.ROOT, "%.2f", d); }

    static String now(String pattern) { return new java.text.SimpleDateFormat(pattern).format(new Date()); }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    /** A 64x64 PNG of one colour taken from the path. */
    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[64 * 64];
        Arrays.fill(px, path.hashCode() & 0xffffff | 0x404040);
        img.setRGB(0, 0, 64, 64, px, 0, 64);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        return o.toByteArray();
    }
}
