/* Stand-in for the app's own HTTP backend: goods, orders, addresses and order payment (shop/index/*, goods/*, order/*, address/*, pay/*),
 * parameters as http/tool/GoodsHttpTool, OrderHttpTool, AddressHttpTool and PayHttpTool send them. The catalogue (shop ads, goods
 * labels, goods) is the data file goods.json beside this file; its picture goods.png is served as /upload/shop/goods.png. */
package com.jm.mochat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jm.mochat.server.StandInServer.Fail;
import com.jm.mochat.server.StandInServer.Reply;
import com.jm.mochat.server.StandInServer.Request;
import com.jm.mochat.server.State.Account;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Shop {
    /** Order states as the app shows them (待付款, 待发货, 待收货, 已完成); a cancelled order is closed and no longer listed. */
    static final int UNPAID = 0, PAID = 2, SHIPPED = 7, DONE = 8, CANCELLED = 6;
    /** The data files, relative to the project directory (the working directory of the tests and of the server's main). */
    static final Path DIR = Paths.get("stubs/server/com/jm/mochat/server");
    static final String[] ADDRESS_FIELDS = {"name", "mobile", "sheng", "shi", "qu", "address"};

    private Shop() {
    }

    static void register(StandInServer s) throws IOException {
        State st = s.state;
        Path picture = s.uploadDir.resolve("shop/goods.png");
        Files.createDirectories(picture.getParent());
        Files.copy(DIR.resolve("goods.png"), picture, StandardCopyOption.REPLACE_EXISTING);
        JsonObject shop = JsonParser.parseString(new String(Files.readAllBytes(DIR.resolve("goods.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray goods = shop.getAsJsonArray("goods");
        Map<Integer, List<Map<String, Object>>> addresses = new HashMap<>();
        List<Map<String, Object>> orders = st.orders;
        long[] lastId = new long[2];

        s.route("shop/index/ads", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : shop.getAsJsonArray("ads")) {
                if (e.getAsJsonObject().get("position").getAsInt() == r.intOf("position", 1)) out.add(e);
            }
            return out;
        });
        s.route("goods/goodsLabel", r -> shop.get("labels"));
        s.route("goods/page", r -> {
            String keyword = r.get("keyword") == null ? "" : r.get("keyword").trim();
            int label = r.intOf("labelId", -1);
            List<Object> found = new ArrayList<>();
            for (JsonElement e : goods) {
                JsonObject g = e.getAsJsonObject();
                if ((label == -1 || g.get("labelId").getAsInt() == label) && g.get("name").getAsString().contains(keyword)) found.add(g);
            }
            return r.page(found);
        });
        s.route("goods/detail", r -> goods(goods, r.intOf("goodsId", 0)));

        s.route("address/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>(addresses.getOrDefault(r.user().id, Collections.emptyList()));
            list.sort((x, y) -> (Integer) y.get("isChoice") - (Integer) x.get("isChoice"));
            return list;
        });
        s.route("address/add", r -> {
            List<Map<String, Object>> list = addresses.computeIfAbsent(r.user().id, k -> new ArrayList<>());
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", ++lastId[0]);
            for (String k : ADDRESS_FIELDS) if (r.get(k) == null || r.get(k).trim().isEmpty()) throw new Fail("请填写完整的收货信息");
            fill(a, r);
            list.add(a);
            // 第一个地址即为默认地址
            choose(list, a, list.size() == 1 || r.intOf("isChoice", 0) == 1);
            return new Reply(1, "添加成功", a);
        });
        s.route("address/edit", r -> {
            List<Map<String, Object>> list = addresses.getOrDefault(r.user().id, Collections.emptyList());
            Map<String, Object> a = address(list, r.intOf("id", 0));
            fill(a, r);
            choose(list, a, r.intOf("isChoice", (Integer) a.get("isChoice")) == 1);
            return new Reply(1, "修改成功", a);
        });
        s.route("address/del", r -> {
            List<Map<String, Object>> list = addresses.getOrDefault(r.user().id, Collections.emptyList());
            Map<String, Object> a = address(list, r.intOf("id", 0));
            list.remove(a);
            if ((Integer) a.get("isChoice") == 1 && !list.isEmpty()) list.get(0).put("isChoice", 1);
            return new Reply(1, "删除成功", null);
        });

        s.route("order/create", r -> {
            Account user = r.user();
            JsonObject g = goods(goods, r.intOf("goodsId", 0));
            Map<String, Object> a = address(addresses.getOrDefault(user.id, Collections.emptyList()), r.intOf("addressId", 0));
            int num = r.intOf("num", 1);
            if (num < 1) throw new Fail("购买数量错误");
            long id = ++lastId[1];
            Date now = new Date();
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", id);
            o.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", id));
            o.put("accountId", user.id);
            o.put("state", UNPAID);
            o.put("money", g.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(num)));
            o.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            o.put("remark", r.get("remark") == null ? "" : r.get("remark"));
            o.put("addressName", a.get("name"));
            o.put("addressPhone", a.get("mobile"));
            o.put("address", "" + a.get("sheng") + a.get("shi") + a.get("qu") + a.get("address"));
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("orderId", id);
            line.put("goodsId", g.get("id").getAsLong());
            line.put("goodsName", g.get("name").getAsString());
            line.put("skuImg", g.has("image6") ? g.get("image6").getAsString() : "");
            line.put("price", g.get("price").getAsBigDecimal());
            line.put("num", num);
            line.put("refundNum", 0);
            line.put("state", 0);
            o.put("goodsList", Collections.singletonList(line));
            orders.add(o);
            return o;
        });
        s.route("order/page", r -> {
            int state = r.intOf("state", -1), me = r.user().id;
            List<Object> found = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Map<String, Object> o = orders.get(i);
                int at = (Integer) o.get("state");
                if ((Integer) o.get("accountId") == me && (state == -1 ? at != CANCELLED : at == state)) found.add(o);
            }
            return r.page(found);
        });
        s.route("order/detail", r -> order(orders, r.user(), "id", r.get("orderId")));
        s.route("order/cancel", r -> {
            move(order(orders, r.user(), "id", r.get("orderId")), UNPAID, CANCELLED, "只能取消待付款的订单");
            return new Reply(1, "订单已取消", null);
        });
        s.route("order/confirmReceipt", r -> {
            move(order(orders, r.user(), "id", r.get("orderId")), SHIPPED, DONE, "订单未发货，不能确认收货");
            return new Reply(1, "已确认收货", null);
        });
        s.route("order/delOrder", r -> {
            Map<String, Object> o = order(orders, r.user(), "id", r.get("orderId"));
            int at = (Integer) o.get("state");
            if (at != DONE && at != CANCELLED) throw new Fail("只能删除已完成或已取消的订单");
            orders.remove(o);
            return new Reply(1, "订单已删除", null);
        });

        // payType: 0 支付宝, 1 微信 (answers what the pay app needs; the order stays unpaid until the pay service reports it), 2 余额 with the pay password.
        s.route("pay/pay", r -> {
            Account user = r.user();
            Map<String, Object> o = order(orders, user, "orderNo", r.need("orderNo"));
            if ((Integer) o.get("state") != UNPAID) throw new Fail("订单已支付或已关闭");
            BigDecimal money = (BigDecimal) o.get("money");
            switch (r.intOf("payType", -1)) {
                case 0:
                    // Alipay's app SDK expects an order string signed by the merchant server with
                    // the full Alipay parameters, but this stub returns only the order number and
                    // amount, unsigned.
                    return "out_trade_no=" + o.get("orderNo") + "&total_amount=" + money;
                case 1:
                    Map<String, Object> prepay = new LinkedHashMap<>();
                    prepay.put("orderNo", o.get("orderNo"));
                    prepay.put("money", money);
                    // A real WeChat Pay prepay id comes from WeChat's unified-order API. Here it
                    // is a random 32-hex-digit value made locally, and the stub never contacts
                    // WeChat.
                    prepay.put("prepayId", UUID.randomUUID().toString().replace("-", ""));
                    return prepay;
                case 2:
                    st.checkPayPassword(user.id, r.get("payPsw"));
                    st.move(user.id, money.negate(), 0, "商城购物");
                    o.put("state", PAID);
                    for (Object line : (List<?>) o.get("goodsList")) {
                        Map<?, ?> l = (Map<?, ?>) line;
                        JsonObject g = goods(goods, ((Long) l.get("goodsId")).intValue());
                        g.addProperty("sellCount", g.get("sellCount").getAsInt() + (Integer) l.get("num"));
                    }
                    return new Reply(1, "支付成功", null);
                default:
                    throw new Fail("不支持的支付方式");
            }
        });
    }


    private static JsonObject goods(JsonArray goods, int id) {
        for (JsonElement e : goods) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new Fail("商品不存在或已下架");
    }

    private static Map<String, Object> address(List<Map<String, Object>> list, int id) {
        for (Map<String, Object> a : list) if (((Long) a.get("id")).intValue() == id) return a;
        throw new Fail("收货地址不存在");
    }

    /** Copies the address fields the request carries (absent ones stay as they are); the phone must be a mobile number. */
    private static void fill(Map<String, Object> a, Request r) {
        String mobile = r.get("mobile");
        if (mobile != null && !mobile.trim().matches("1\\d{10}")) throw new Fail("请输入正确的手机号格式");
        for (String k : ADDRESS_FIELDS) if (r.get(k) != null && !r.get(k).trim().isEmpty()) a.put(k, r.get(k).trim());
        if (r.get("areaId") != null || !a.containsKey("areaId")) a.put("areaId", r.get("areaId") == null ? "" : r.get("areaId"));
    }

    /** Makes the address the default one (the others lose it), or takes that from it. */
    private static void choose(List<Map<String, Object>> list, Map<String, Object> a, boolean isDefault) {
        if (isDefault) for (Map<String, Object> other : list) other.put("isChoice", 0);
        a.put("isChoice", isDefault ? 1 : 0);
    }

    private static Map<String, Object> order(List<Map<String, Object>> orders, Account user, String key, String value) {
        for (Map<String, Object> o : orders) {
            if ((Integer) o.get("accountId") == user.id && String.valueOf(o.get(key)).equals(value)) return o;
        }
        throw new Fail("订单不存在");
    }

    private static void move(Map<String, Object> order, int from, int to, String refusal) {
        if ((Integer) order.get("state") != from) throw new Fail(refusal);
        order.put("state", to);
    }
}
