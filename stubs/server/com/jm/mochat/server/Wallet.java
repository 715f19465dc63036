/* Stand-in for the app's own HTTP backend: balance, pay password, red envelopes, transfers, top-ups, withdrawals,
 * the Alipay account and bank cards (balance/*, red/*, transfer/*, recharge/*, shop/bank/*, account/...Alipay;
 * parameters as src/main/java/com/jm/mochat/http/tool/{Wallet,Red,Transfer,Bank}HttpTool.java send them).
 * Money moves through State.move (never below zero); red envelopes and transfers are put into the conversation
 * for both sides, as the real backend's sends do. The bank-card payment behind a card top-up is a billing service
 * that cannot be had here: it answers unpaid, and only a test's own call to setNextCardResultForTest can make the
 * next card payment go through. */
package com.jm.mochat.server;

import com.jm.mochat.server.StandInServer.Fail;
import com.jm.mochat.server.StandInServer.Reply;
import com.jm.mochat.server.StandInServer.Request;
import com.jm.mochat.server.State.Account;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

public final class Wallet {
    /** How long a red envelope or a transfer stays open before what is left goes back (24 h). */
    private static final long OPEN_MS = 24 * 3600_000L;
    /** Whether the next card payment goes through; used once, then unpaid again. */
    private static boolean nextCardPaid;
    /** Bill kinds, as the bill filter of the app names them (msgType). */
    private static final int RED = 1, RECHARGE = 2, REFUND = 3, WITHDRAW = 4, TRANSFER = 410;
    private static final String EXPIRED = "红包已超过24小时，如已领取，可在红包记录中查看";

    private final State st;
    private final Map<String, Red> reds = new HashMap<>();
    private final Map<String, Transfer> transfers = new HashMap<>();
    /** receive code <-> account; bound Alipay account, bank cards, withdrawals and card top-ups per account */
    private final Map<String, Integer> payCodes = new HashMap<>();
    private final Map<Integer, Map<String, Object>> alipays = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> cards = new HashMap<>(), withdrawals = new HashMap<>();
    private final Map<String, Map<String, Object>> cardOrders = new HashMap<>();
    private long nextId = 1;

    private Wallet(State st) {
        this.st = st;
    }

    /** For tests: makes the next card payment go through (true) or answer unpaid (false). */
    public static synchronized void setNextCardResultForTest(boolean paid) {
        nextCardPaid = paid;
    }

    private static synchronized boolean cardPaid() {
        boolean paid = nextCardPaid;
        nextCardPaid = false;
        return paid;
    }

    /** A red envelope: the shares not yet taken and who took what (newest first). */
    private static final class Red {
        String id, name, groupId, createTime;
        int sender, to, mode, num;
        long created;
        boolean expired;
        List<String> only = Collections.emptyList();
        BigDecimal amount;
        final LinkedList<BigDecimal> shares = new LinkedList<>();
        final List<Map<String, Object>> users = new ArrayList<>();
    }

    /** A transfer: state 1 waiting, 2 received, 3 expired and refunded. */
    private static final class Transfer {
        String id, remark, createTime, receptTime = "", refundTime = "";
        int from, to, state = 1;
        long created;
        BigDecimal amount;
    }

    static void register(StandInServer s) {
        new Wallet(s.state).routes(s);
    }

    private void routes(StandInServer s) {
        s.route("balance/isSetPayPsw", r -> st.payPasswords.containsKey(r.user().id));
        s.route("balance/updatePayPsw", r -> {
            Account me = r.user();
            String psw = r.need("payPsw");
            if (!psw.matches("\\d{6}")) throw new Fail("支付密码须为6位数字");
            st.useCode(me.mobile(), r.need("code"));
            st.payPasswords.put(me.id, psw);
            return new Reply(1, "支付密码设置成功", null);
        });
        s.route("balance/info", r -> {
            Account me = sweep(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", me.id);
            m.put("userId", me.id);
            m.put("count", st.balances.getOrDefault(me.id, BigDecimal.ZERO));
            m.put("payCode", payCode(me.id));
            return m;
        });
        // 明细：msgType 为账单种类（-1 全部），type 1 收入、0 支出（其他为全部）；收支合计不受 type 影响
        s.route("balance/pageRecord", r -> {
            Account me = sweep(r);
            int kind = r.intOf("msgType", -1), way = r.intOf("type", -1);
            String month = r.get("month") == null ? now().substring(0, 7) : r.get("month");
            BigDecimal income = BigDecimal.ZERO, expend = BigDecimal.ZERO;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : st.bills) {
                if (!b.get("accountId").equals(me.id) || !((String) b.get("createTime")).startsWith(month)
                        || kind != -1 && !Integer.valueOf(kind).equals(b.get("msgType"))) continue;
                BigDecimal amount = (BigDecimal) b.get("amount");
                if (amount.signum() < 0) expend = expend.subtract(amount);
                else income = income.add(amount);
                if ((way == 0 || way == 1) && way != (amount.signum() < 0 ? 0 : 1)) continue;
                Map<String, Object> row = new LinkedHashMap<>(b);
                row.put("amount", amount.abs());
                rows.add(0, row);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("income", income);
            m.put("expend", expend);
            m.put("page", r.page(rows));
            return m;
        });

        // 充值：微信、支付宝的结果由支付方通知（此处没有支付方，订单不会到账）；银行卡由后台发短信验证码，验证通过后扣款，扣款成功才入账
        s.route("recharge/recharge", r -> {
            r.user();
            BigDecimal amount = money(r.need("count"));
            String orderNo = "R" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            switch (r.intOf("payType", 0)) {
                case 1:
                    Map<String, Object> prepay = new LinkedHashMap<>();
                    prepay.put("orderNo", orderNo);
                    prepay.put("money", amount);
                    prepay.put("prepayId", UUID.randomUUID().toString().replace("-", ""));
                    return prepay;
                case 2:
                    return "out_trade_no=" + orderNo + "&total_amount=" + amount;
                default:
                    throw new Fail("不支持的支付方式");
            }
        });
        s.route("recharge/huijuPay", r -> {
            Account me = r.user();
            Map<String, Object> card = alipays.get(me.id);
            if (card == null || !String.valueOf(card.get("id")).equals(r.need("bankId"))) throw new Fail("请选择已绑定的账户");
            Map<String, Object> order = new HashMap<>();
            order.put("accountId", me.id);
            order.put("amount", money(r.need("count")));
            order.put("mobile", card.get("alipayPhone"));
            String no = "H" + nextId++;
            cardOrders.put(no, order);
            st.issueCode((String) card.get("alipayPhone"), "huiju");
            return no;
        });
        s.route("recharge/huijuPayCode", r -> {
            Account me = r.user();
            Map<String, Object> order = cardOrders.get(r.need("mch_order_no"));
            if (order == null || !order.get("accountId").equals(me.id)) throw new Fail("订单不存在或已支付");
            st.useCode((String) order.get("mobile"), r.need("sms_code"));
            cardOrders.remove(r.get("mch_order_no"));
            if (!cardPaid()) throw new Fail("支付不成功");
            move(me.id, (BigDecimal) order.get("amount"), RECHARGE, "银行卡充值");
            return new Reply(1, "充值成功", null);
        });

        s.route("account/expand/getAlipayInfo", r -> alipays.getOrDefault(r.user().id, Collections.singletonMap("alipay", "")));
        s.route("account/updateAlipay", r -> {
            Account me = r.user();
            String phone = r.need("phoneNo").trim();
            if (!phone.matches("\\d{5,20}")) throw new Fail("请输入正确的手机号");
            Map<String, Object> m = alipays.computeIfAbsent(me.id, k -> new LinkedHashMap<>());
            m.put("id", (long) me.id);
            m.put("alipay", r.need("alipay").trim());
            m.put("alipayName", r.need("name").trim());
            m.put("alipayPhone", phone);
            return new Reply(1, "操作成功", null);
        });
        s.route("balance/applyExtra2", r -> {
            Account me = sweep(r);
            Map<String, Object> bound = alipays.get(me.id);
            if (bound == null || !bound.get("alipay").equals(r.need("alipay"))) throw new Fail("请先绑定支付宝");
            BigDecimal amount = money(r.need("money"));
            st.checkPayPassword(me.id, r.get("payPwd"));
            move(me.id, amount.negate(), WITHDRAW, "提现到支付宝");
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("alipay", bound.get("alipay"));
            w.put("amount", amount);
            w.put("state", 0);
            w.put("createTime", now());
            withdrawals.computeIfAbsent(me.id, k -> new ArrayList<>()).add(0, w);
            return new Reply(1, "申请提现成功", null);
        });
        s.route("balance/pageExtraLog", r -> r.page(withdrawals.getOrDefault(r.user().id, Collections.emptyList())));

        // 银行卡：保存后向预留手机发验证码，验证通过才算绑定
        s.route("shop/bank/pageAccount", r -> {
            List<Map<String, Object>> mine = cards.getOrDefault(r.user().id, Collections.emptyList());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bankNum", mine.size());
            m.put("page", r.page(mine));
            return m;
        });
        s.route("shop/bank/save", r -> {
            Account me = r.user();
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("id", nextId++);
            for (String k : new String[]{"bankNick", "bankName", "bankAccount", "mobile"}) card.put(k, r.need(k).trim());
            card.put("accountId", me.id);
            String no = "B" + card.get("id");
            cardOrders.put(no, card);
            st.issueCode((String) card.get("mobile"), "bank");
            return no;
        });
        s.route("shop/bank/sign", r -> {
            Account me = r.user();
            Map<String, Object> card = cardOrders.get(r.need("orderNo"));
            if (card == null || !card.get("accountId").equals(me.id)) throw new Fail("绑定申请不存在");
            st.useCode((String) card.get("mobile"), r.need("code"));
            cardOrders.remove(r.get("orderNo"));
            cards.computeIfAbsent(me.id, k -> new ArrayList<>()).add(card);
            return new Reply(1, "绑定成功", null);
        });

        s.route("red/sendToOne", r -> {
            Account me = sweep(r), to = st.account(r.need("toUserId"));
            if (to == null || to == me || !st.isFriend(me.id, to.id)) throw new Fail("对方不是你的好友");
            Red red = red(r, me, 1, 0);
            red.to = to.id;
            red.shares.add(red.amount);
            return send(red, 1, String.valueOf(to.id));
        });
        s.route("red/sendToGroup", r -> {
            Account me = sweep(r);
            String groupId = r.need("groupId");
            if (!st.groupMembers(groupId).contains(String.valueOf(me.id))) throw new Fail("你不是该群成员");
            int num = r.intOf("num", 0), mode = r.intOf("mode", 0);
            if (num < 1 || num > 100) throw new Fail("红包个数须为1到100个");
            if (mode != 0 && mode != 1) throw new Fail("红包类型错误");
            List<String> only = r.intOf("directional", -1) == 1 ? Arrays.asList(r.need("userIds").split(",")) : Collections.emptyList();
            if (!only.isEmpty() && (only.size() < num || !st.groupMembers(groupId).containsAll(only) || only.contains(String.valueOf(me.id)))) {
                throw new Fail("定向红包须指定不少于红包个数的其他群成员");
            }
            Red red = red(r, me, num, mode);
            red.groupId = groupId;
            red.only = only;
            if (mode == 1) split(red);
            else for (int i = 0; i < num; i++) red.shares.add(red.amount.divide(BigDecimal.valueOf(num)));
            return send(red, 3, groupId);
        });
        s.route("red/prereadRed", r -> {
            Account me = sweep(r);
            Red red = reds.get(r.need("redId"));
            if (red == null || !(red.groupId == null ? red.to == me.id || red.sender == me.id
                    : st.groupMembers(red.groupId).contains(String.valueOf(me.id)))) {
                return new Reply(0, "红包不存在", null);
            }
            String refusal = refusal(red, me);
            Map<String, Object> m = head(red);
            return new Reply(refusal == null ? 1 : 0, refusal == null ? "可以打开" : refusal, m);
        });
        s.route("red/receiptOne", r -> grab(r, false));
        s.route("red/receiptFromGroup", r -> grab(r, true));
        s.route("red/detail", r -> {
            Account me = sweep(r);
            Red red = reds.get(r.need("redId"));
            if (red == null || red.sender != me.id && red.to != me.id
                    && (red.groupId == null || !st.groupMembers(red.groupId).contains(String.valueOf(me.id)))) {
                throw new Fail("红包不存在");
            }
            Map<String, Object> m = head(red);
            m.put("amount", red.amount);
            m.put("num", red.num);
            m.put("surplus", red.shares.size());
            m.put("createTime", red.createTime);
            BigDecimal max = BigDecimal.ZERO;
            for (Map<String, Object> u : red.users) max = max.max((BigDecimal) u.get("money"));
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> u : red.users) {
                Map<String, Object> copy = new LinkedHashMap<>(u);
                copy.put("isMax", red.shares.isEmpty() && red.users.size() > 1 && max.equals(u.get("money")));
                users.add(copy);
            }
            m.put("users", users);
            return m;
        });

        s.route("transfer/sendToOne", r -> {
            Account me = sweep(r), to = st.account(r.need("toUserId"));
            if (to == null || to == me || !st.isFriend(me.id, to.id)) throw new Fail("对方不是你的好友");
            BigDecimal amount = money(r.need("amount"));
            st.checkPayPassword(me.id, r.get("payPwd"));
            move(me.id, amount.negate(), TRANSFER, "转账给" + nick(to.id));
            Transfer t = new Transfer();
            t.id = String.valueOf(nextId++);
            t.from = me.id;
            t.to = to.id;
            t.amount = amount;
            t.remark = r.get("remark") == null ? "" : r.get("remark");
            t.created = System.currentTimeMillis();
            t.createTime = now();
            transfers.put(t.id, t);
            deliver(me.id, 1, String.valueOf(to.id), "XP:TransferMsg", transferMessage(t));
            return new Reply(1, "转账成功", Collections.singletonMap("transferId", t.id));
        });
        s.route("transfer/receipt", r -> {
            Account me = sweep(r);
            Transfer t = transfers.get(r.need("transferId"));
            if (t == null || t.to != me.id) throw new Fail("转账不存在");
            if (t.state != 1) throw new Fail(t.state == 2 ? "该转账已收款" : "该转账已过期退还");
            t.state = 2;
            t.receptTime = now();
            move(me.id, t.amount, TRANSFER, "收到" + nick(t.from) + "的转账");
            deliver(me.id, 1, String.valueOf(t.from), "XP:TransferMsg", transferMessage(t));
            return new Reply(1, "已收款", null);
        });
        s.route("transfer/detail", r -> {
            Account me = sweep(r);
            Transfer t = transfers.get(r.need("transferId"));
            if (t == null || t.from != me.id && t.to != me.id) throw new Fail("转账不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Long.parseLong(t.id));
            m.put("no", t.id);
            m.put("fromUserId", t.from);
            m.put("toUserId", t.to);
            m.put("amount", t.amount);
            m.put("remark", t.remark);
            m.put("state", t.state);
            m.put("createTime", t.createTime);
            m.put("receptTime", t.receptTime);
            m.put("refundTime", t.refundTime);
            return m;
        });
        s.route("transfer/getUserInfoFromPayCode", r -> {
            Account me = r.user(), to = byPayCode(r.need("code"));
            if (to == me) throw new Fail("不能向自己转账");
            Map<String, Object> m = new LinkedHashMap<>(to.info);
            Map<String, Object> mine = st.friends.getOrDefault(me.id, Collections.emptyMap()).get(to.id);
            if (mine != null && mine.get("remark") != null) m.put("remark", mine.get("remark"));
            return m;
        });
        s.route("transfer/transferFromCode", r -> {
            Account me = sweep(r), to = byPayCode(r.need("code"));
            if (to == me) throw new Fail("不能向自己转账");
            BigDecimal amount = money(r.need("amount"));
            st.checkPayPassword(me.id, r.get("payPwd"));
            move(me.id, amount.negate(), TRANSFER, "面对面转账给" + nick(to.id));
            move(to.id, amount, TRANSFER, "收到" + nick(me.id) + "的面对面转账");
            return new Reply(1, "转账成功", null);
        });
    }

    /** A new red envelope of the request's amount and greeting, paid from the sender's balance. */
    private Red red(Request r, Account me, int num, int mode) {
        Red red = new Red();
        red.amount = money(r.need("amount"));
        red.num = num;
        red.mode = mode;
        if (mode == 0) red.amount = red.amount.multiply(BigDecimal.valueOf(num));
        else if (red.amount.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(num))) < 0) {
            throw new Fail("单个红包金额不能低于0.01元");
        }
        st.checkPayPassword(me.id, r.get("payPwd"));
        move(me.id, red.amount.negate(), RED, "发红包");
        red.id = String.valueOf(nextId++);
        red.sender = me.id;
        String remark = r.get("remark");
        red.name = remark == null || remark.trim().isEmpty() ? "恭喜发财，大吉大利" : remark.trim();
        red.created = System.currentTimeMillis();
        red.createTime = now();
        reds.put(red.id, red);
        return red;
    }

    /** 拼手气：cuts the amount (in fen) at num - 1 random points, so every share is at least 0.01 and they add up. */
    private static void split(Red red) {
        int fen = red.amount.movePointRight(2).intValueExact();
        TreeSet<Integer> cuts = new TreeSet<>();
        while (cuts.size() < red.num - 1) cuts.add(1 + State.RANDOM.nextInt(fen - 1));
        int last = 0;
        cuts.add(fen);
        for (int cut : cuts) {
            red.shares.add(BigDecimal.valueOf(cut - last, 2));
            last = cut;
        }
    }

    private Object send(Red red, int type, String to) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", red.name);
        m.put("redId", red.id);
        m.put("state", 1);
        m.put("mode", red.mode);
        m.put("directional", red.only.isEmpty() ? 0 : 1);
        m.put("userIds", String.join(",", red.only));
        deliver(red.sender, type, to, "XP:RedMsg", m);
        return new Reply(1, "发送成功", Collections.singletonMap("redId", red.id));
    }

    /** Why the user can't open the red envelope now, or null when they can. */
    private String refusal(Red red, Account me) {
        if (red.groupId == null && red.sender == me.id) return "这是你自己的红包";
        for (Map<String, Object> u : red.users) if (u.get("userId").equals(String.valueOf(me.id))) return "您已领取过了";
        if (red.expired) return EXPIRED;
        if (red.shares.isEmpty()) return "手慢了，红包领完了";
        if (!red.only.isEmpty() && !red.only.contains(String.valueOf(me.id))) return "这是定向红包，你不在领取名单中";
        if (red.groupId != null && st.noRed.getOrDefault(red.groupId, Collections.emptySet()).contains(String.valueOf(me.id))) {
            return "你已被禁止领取本群红包";
        }
        return null;
    }

    /** 领取：takes the next share and tells both sides in the conversation who took it. */
    private Object grab(Request r, boolean group) {
        Account me = sweep(r);
        Red red = reds.get(r.need("redId"));
        if (red == null || group != (red.groupId != null) || (group ? !st.groupMembers(red.groupId).contains(String.valueOf(me.id))
                : red.to != me.id && red.sender != me.id)) {
            throw new Fail("红包不存在");
        }
        String refusal = refusal(red, me);
        if (refusal != null) throw new Fail(refusal);
        BigDecimal money = red.shares.removeFirst();
        move(me.id, money, RED, "领取" + nick(red.sender) + "的红包");
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", nextId++);
        u.put("redId", Long.parseLong(red.id));
        u.put("userId", String.valueOf(me.id));
        u.put("userName", nick(me.id));
        u.put("userHead", st.accounts.get(me.id).info.get("avatar"));
        u.put("money", money);
        u.put("surplusTime", now());
        red.users.add(0, u);
        Map<String, Object> tip = new LinkedHashMap<>();
        tip.put("isLast", red.shares.isEmpty());
        tip.put("receiveUserId", String.valueOf(me.id));
        tip.put("receiveUserName", nick(me.id));
        tip.put("redCount", red.num);
        tip.put("redId", red.id);
        tip.put("sendUserId", String.valueOf(red.sender));
        tip.put("sendUserName", nick(red.sender));
        tip.put("types", red.mode);
        deliver(me.id, group ? 3 : 1, group ? red.groupId : String.valueOf(red.sender), "XP:RedTipMsg", tip);
        return new Reply(1, "领取成功", Collections.singletonMap("money", money));
    }

    /** The sender side of a red envelope (RedDetailBean's head). */
    private Map<String, Object> head(Red red) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", red.sender);
        m.put("nick", nick(red.sender));
        m.put("avatar", st.accounts.get(red.sender).info.get("avatar"));
        m.put("name", red.name);
        m.put("mode", red.mode);
        m.put("state", red.expired ? 2 : 1);
        return m;
    }

    private Map<String, Object> transferMessage(Transfer t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("getName", nick(t.to));
        m.put("payName", nick(t.from));
        m.put("getUserId", String.valueOf(t.to));
        m.put("payUserId", String.valueOf(t.from));
        m.put("transferId", t.id);
        m.put("money", t.amount);
        m.put("title", "转账");
        m.put("moneyType", "元");
        m.put("remark", t.remark);
        m.put("incomeTime", t.receptTime);
        m.put("status", t.state);
        return m;
    }

    /**
     * The session's account, after closing what has been open too long: red envelope shares nobody took and
     * transfers nobody received go back to the sender.
     */
    private Account sweep(Request r) {
        Account me = r.user();
        long now = System.currentTimeMillis();
        for (Red red : reds.values()) {
            if (red.expired || now - red.created < OPEN_MS) continue;
            red.expired = true;
            BigDecimal left = BigDecimal.ZERO;
            for (BigDecimal share : red.shares) left = left.add(share);
            if (left.signum() > 0) move(red.sender, left, REFUND, "红包过期退款");
        }
        for (Transfer t : transfers.values()) {
            if (t.state != 1 || now - t.created < OPEN_MS) continue;
            t.state = 3;
            t.refundTime = now();
            move(t.from, t.amount, REFUND, "转账过期退款");
        }
        return me;
    }

    /** Moves money as a bill of the given kind (the bill's type is 0 out, 1 in). */
    private void move(int accountId, BigDecimal amount, int kind, String message) {
        st.move(accountId, amount, amount.signum() < 0 ? 0 : 1, message);
        st.bills.get(st.bills.size() - 1).put("msgType", kind);
    }

    /** Puts an IM message into the conversation of both sides: the receivers' through the relay, and the sender's own. */
    private void deliver(int from, int type, String to, String objectName, Map<String, Object> content) {
        String json = StandInServer.GSON.toJson(content);
        Map<String, Object> out = st.deliver(String.valueOf(from), type, to, objectName, json);
        List<Map<String, Object>> q = st.queues.computeIfAbsent(String.valueOf(from), k -> new ArrayList<>());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seq", q.size() + 1);
        m.put("uid", out.get("uid"));
        m.put("senderUserId", String.valueOf(from));
        m.put("type", type);
        m.put("targetId", to);
        m.put("objectName", objectName);
        m.put("content", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
        m.put("sentTime", out.get("sentTime"));
        q.add(m);
    }

    /** A money amount in yuan: positive, at most two decimals. */
    private static BigDecimal money(String s) {
        if (!s.trim().matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(s.trim()).signum() <= 0) throw new Fail("请输入正确的金额");
        return new BigDecimal(s.trim()).setScale(2);
    }

    private String payCode(int accountId) {
        for (Map.Entry<String, Integer> e : payCodes.entrySet()) if (e.getValue() == accountId) return e.getKey();
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        payCodes.put(code, accountId);
        return code;
    }

    private Account byPayCode(String code) {
        Integer id = payCodes.get(code);
        if (id == null) throw new Fail("收款码无效");
        return st.accounts.get(id);
    }

    private String nick(int accountId) {
        return (String) st.accounts.get(accountId).info.get("nick");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
