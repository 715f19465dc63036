/*
 * Exercises the shop and order screens against the test server: browsing and search, buying with
 * the balance, the order list's actions and the address book. Setup that the app would reach
 * through other screens is made directly, with post or by editing server.state under its lock, as
 * withBalance, addAddress and order do. Results are checked in the server's answers as well as in
 * the views. Screens are reached by clicking and then launching the activity the click started,
 * and waitFor usually wraps list counts because the data arrive asynchronously.
 */
package com.jm.mochat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.mochat.ui.main.act.MainAct;
import com.jm.mochat.ui.message.act.PayResultAct;
import com.jm.mochat.ui.mine.act.AccountSettingAct;
import com.jm.mochat.ui.mine.act.AddAddressAct;
import com.jm.mochat.ui.mine.act.AddressManagementAct;
import com.jm.mochat.ui.mine.act.MyOrderAct;
import com.jm.mochat.ui.mine.act.OrderDetailsAct;
import com.jm.mochat.ui.shop.act.ConfirmOrderAct;
import com.jm.mochat.ui.shop.act.CommodityDetailsAct;
import com.jm.mochat.ui.shop.act.SearchShopAct;
import com.jm.mochat.ui.shop.act.ShopHomeAct;
import com.jm.mochat.ui.shop.act.ShopListAct;
import com.youth.banner.Banner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 67-70: browse the shop, buy a commodity, my orders, shipping addresses. */
public class ShopTest extends AppTestBase {

    private static int count(Activity activity, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        // 0 until the list has an adapter, so waits on counts can begin before any data arrive.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row of the list that shows text (rows take the taps). */
    private static View row(Activity activity, int recyclerId, String text) {
        View v = withText(activity.findViewById(recyclerId), text);
        while (v.getParent() != activity.findViewById(recyclerId)) v = (View) v.getParent();
        return v;
    }

    /** Types the address form and picks the first region (北京市 北京市 东城区). */
    private static void fillAddress(Activity add, String name, String mobile, String street) throws Exception {
        type(add, R.id.edit_name, name);
        type(add, R.id.edit_mobile, mobile);
        type(add, R.id.edit_address, street);
        pickRegion(add);
    }

    /** Opens the region picker (tapping again while its data is still being parsed) and confirms the rows it shows. */
    private static void pickRegion(Activity add) throws Exception {
        View[] ok = new View[1];
        settle();
        // Each poll taps the region field again and looks for a confirm button, newest shown
        // dialog first; finding one ends the wait and is taken as the picker being ready.
        waitFor(() -> {
            add.findViewById(R.id.tv_state).performClick();
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && ok[0] == null; i--) ok[0] = withText(shown.get(i).getWindow().getDecorView(), "确定");
            return ok[0] != null;
        });
        ok[0].performClick();
        settle();
    }

    /** Chooses balance payment in the pay dialog and types the pay password on the pay window's keys. */
    private static void payWithBalance(String password) throws Exception {
        // Waits for the pay dialog that has the balance option. ll_change opens a popup key pad,
        // found as the application's latest popup window, and its digit keys are then tapped one
        // per character.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(R.id.ll_change) != null);
        latestDialog().findViewById(R.id.ll_change).performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (char c : password.toCharArray()) withText(keys, String.valueOf(c)).performClick();
    }

    /** An address added through the server as the app does it; returns its id. */
    private static String addAddress(JSONObject me, String name) throws Exception {
        return post("address/add", "sessionId", me.getString("sessionId"), "name", name, "mobile", "13700000000", "sheng", "浙江省",
                "shi", "杭州市", "qu", "西湖区", "address", "文三路2号", "isChoice", "0").getJSONObject("data").getString("id");
    }

    /** An order of the goods made through the server as the app does it (to the first address, added if there is none). */
    private static JSONObject order(JSONObject me, String goodsId) throws Exception {
        JSONArray list = addresses(me);
        // Takes the first listed address, or adds one when the book is empty, so repeated calls
        // reuse the same address.
        String addressId = list.length() > 0 ? list.getJSONObject(0).getString("id") : addAddress(me, "赵六");
        return post("order/create", "sessionId", me.getString("sessionId"), "goodsId", goodsId, "addressId", addressId, "num", "1")
                .getJSONObject("data");
    }

    private static int orderState(JSONObject me, JSONObject order) throws Exception {
        return post("order/detail", "sessionId", me.getString("sessionId"), "orderId", order.getString("id")).getJSONObject("data").getInt("state");
    }

    /** The user's only listed order. */
    private static JSONObject orderOf(JSONObject me) throws Exception {
        JSONObject page = post("order/page", "sessionId", me.getString("sessionId"), "state", "-1").getJSONObject("data");
        // Fails unless exactly one order is listed with -1 as the state filter.
        assertEquals(1, page.getInt("totalRow"));
        return page.getJSONArray("list").getJSONObject(0);
    }

    private static JSONArray addresses(JSONObject me) throws Exception {
        return post("address/list", "sessionId", me.getString("sessionId")).getJSONArray("data");
    }

    private static JSONObject withBalance(String mobile, String balance) throws Exception {
        JSONObject me = loggedIn(mobile);
        synchronized (server.state) {
            // Sets the pay password and credits the balance through server.state.move while
            // holding the state's lock, so server threads never see one without the other.
            server.state.payPasswords.put(me.getInt("id"), "123456");
            server.state.move(me.getInt("id"), new BigDecimal(balance), 1, "充值");
        }
        return me;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void browseTheShopByLabelAndSearchToADetail() throws Exception {
        loggedIn("13800006701");
        MainAct main = launch(MainAct.class, new Intent());
        settle();
        ((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
        settle();
        main.findViewById(R.id.tv_shop).performClick();
        Intent homeIntent = nextStarted(main);
        assertEquals(ShopHomeAct.class.getName(), homeIntent.getComponent().getClassName());

        ShopHomeAct home = launch(ShopHomeAct.class, homeIntent);
        Banner banner = home.findViewById(R.id.banner);
        // Waits for the three asynchronous loads: 5 products, 3 labels and the banner's pager
        // adapter, whose 2 pages are checked next.
        waitFor(() -> count(home, R.id.recyclerView_product) == 5 && count(home, R.id.recyclerVIew_tab) == 3
                && ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(5, count(home, R.id.recyclerView_product));
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        TextView label = (TextView) withText(home.findViewById(R.id.recyclerVIew_tab), "食品");
        // The label must be at least twice its text size wide, enough room for its two characters.
        assertTrue(label.getWidth() >= 2 * label.getTextSize());
        row(home, R.id.recyclerVIew_tab, "食品").performClick();
        ShopListAct list = launch(ShopListAct.class, nextStarted(home));
        waitFor(() -> count(list, R.id.recyclerView_content) == 2);
        assertEquals(2, count(list, R.id.recyclerView_content));

        home.findViewById(R.id.ll_search).performClick();
        SearchShopAct search = launch(SearchShopAct.class, nextStarted(home));
        ((MyClearEditText) search.findViewById(R.id.edt_search)).setText("茶");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> count(search, R.id.recyclerView_content) == 1);
        row(search, R.id.recyclerView_content, "龙井茶叶").performClick();
        CommodityDetailsAct details = launch(CommodityDetailsAct.class, nextStarted(search));
        waitFor(() -> text(details, R.id.tv_title).length() > 0);
        assertEquals("龙井茶叶", text(details, R.id.tv_title));
        assertEquals("68.0", text(details, R.id.tv_price));
    }

    @Test
    public void buyACommodityWithANewAddressAndTheBalance() throws Exception {
        JSONObject me = withBalance("13800006801", "100");
        // Commodity 3 is the tea whose price the browse test reads as 68.0.
        CommodityDetailsAct details = launch(CommodityDetailsAct.class, new Intent().putExtra("commodityId", 3L));
        waitFor(() -> text(details, R.id.tv_title).length() > 0);
        details.findViewById(R.id.btn_buy).performClick();
        ConfirmOrderAct confirm = launch(ConfirmOrderAct.class, nextStarted(details));
        // The user has no address yet, so the address block stays hidden and only the add entry is
        // offered.
        waitFor(() -> !confirm.findViewById(R.id.ll_address).isShown());
        confirm.findViewById(R.id.tv_add).performClick();

        AddAddressAct add = launch(AddAddressAct.class, nextStarted(confirm));
        fillAddress(add, "张三", "13912345678", "人民路1号");
        add.findViewById(R.id.btn_save).performClick();
        // Saving hands the address back to the confirm screen, which joins province, city,
        // district and street with no spaces.
        waitFor(() -> text(confirm, R.id.tv_name).equals("张三"));
        assertEquals("北京市北京市东城区人民路1号", text(confirm, R.id.tv_address));

        confirm.findViewById(R.id.tv_pay).performClick();
        payWithBalance("123456");
        PayResultAct result = launch(PayResultAct.class, nextStarted(confirm));
        assertEquals("支付成功", text(result, R.id.tv_pay_result));
        assertFalse(result.findViewById(R.id.ll_failure_btn).isShown());
        // Paying 68 from a balance of 100 leaves 32; compareTo is used because BigDecimal equals
        // also compares scale.
        assertEquals(0, new BigDecimal("32").compareTo(server.state.balances.get(me.getInt("id"))));
        result.findViewById(R.id.btn_confirm).performClick();
        assertTrue(result.isFinishing());
        // The paid order is listed under state 2 together with the bought goods.
        JSONObject paid = post("order/page", "sessionId", me.getString("sessionId"), "state", "2").getJSONObject("data");
        assertEquals("龙井茶叶", paid.getJSONArray("list").getJSONObject(0).getJSONArray("goodsList").getJSONObject(0).getString("goodsName"));
    }

    @Test
    public void myOrdersPayCancelConfirmReceiptAndDelete() throws Exception {
        JSONObject me = withBalance("13800006901", "500");
        // Three orders are made on the server: one to cancel, one to pay in the app, and one paid
        // through the API and then moved to state 7, so the list offers its receipt.
        JSONObject toCancel = order(me, "1"), toPay = order(me, "2"), shipped = order(me, "5");
        post("pay/pay", "sessionId", me.getString("sessionId"), "orderNo", shipped.getString("orderNo"), "payType", "2", "payPsw", "123456");
        synchronized (server.state) { // the merchant ships it: 7 待收货
            for (Map<String, Object> o : server.state.orders) if (o.get("orderNo").equals(shipped.getString("orderNo"))) o.put("state", 7);
        }
        MainAct main = launch(MainAct.class, new Intent());
        settle();
        ((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(3).performClick();
        settle();
        main.findViewById(R.id.tv_order).performClick();
        MyOrderAct orders = launch(MyOrderAct.class, nextStarted(main));
        waitFor(() -> count(orders, R.id.recyclerView_content) == 3);

        String shippedNo = shipped.getString("orderNo");
        // The shipped order's button reads 确认收货. Confirming it in the dialog turns the same button
        // into 删除订单, and confirming that removes the row.
        Button receive = row(orders, R.id.recyclerView_content, shippedNo).findViewById(R.id.btn_confirm);
        assertEquals("确认收货", receive.getText().toString());
        receive.performClick();
        ((MySpecificDialog) latestDialog()).getTvLeft().performClick();
        waitFor(() -> "删除订单".equals(((Button) row(orders, R.id.recyclerView_content, shippedNo).findViewById(R.id.btn_confirm)).getText().toString()));
        row(orders, R.id.recyclerView_content, shippedNo).findViewById(R.id.btn_confirm).performClick();
        ((MySpecificDialog) latestDialog()).getTvLeft().performClick();
        waitFor(() -> count(orders, R.id.recyclerView_content) == 2);
        assertEquals(0, post("order/detail", "sessionId", me.getString("sessionId"), "orderId", shipped.getString("id")).getInt("code"));

        row(orders, R.id.recyclerView_content, toPay.getString("orderNo")).performClick();
        OrderDetailsAct details = launch(OrderDetailsAct.class, nextStarted(orders));
        // Waits until the details show the unpaid state before tapping pay.
        waitFor(() -> text(details, R.id.tv_state).equals("待付款"));
        details.findViewById(R.id.tv_pay).performClick();
        payWithBalance("123456");
        assertEquals("支付成功", text(launch(PayResultAct.class, nextStarted(details)), R.id.tv_pay_result));
        // After paying from the details, the order stands at state 2 on the server.
        assertEquals(2, orderState(me, toPay));

        row(orders, R.id.recyclerView_content, toCancel.getString("orderNo")).performClick();
        OrderDetailsAct cancel = launch(OrderDetailsAct.class, nextStarted(orders));
        waitFor(() -> text(cancel, R.id.tv_state).equals("待付款"));
        cancel.findViewById(R.id.tv_cancel).performClick();
        // Cancelling finishes the details screen, and the list still open underneath drops to one
        // row; the server then has the order at state 6.
        waitFor(() -> cancel.isFinishing() && count(orders, R.id.recyclerView_content) == 1);
        assertEquals(6, orderState(me, toCancel));
        assertEquals(1, count(orders, R.id.recyclerView_content));
    }

    @Test
    public void manageAddressesAddEditChooseTheDefaultAndDelete() throws Exception {
        JSONObject me = loggedIn("13800007001");
        AccountSettingAct settings = launch(AccountSettingAct.class, new Intent());
        settings.findViewById(R.id.tv_address_management).performClick();
        AddressManagementAct manage = launch(AddressManagementAct.class, nextStarted(settings));
        waitFor(() -> ((RecyclerView) manage.findViewById(R.id.recyclerView_content)).getAdapter() != null
                && manage.findViewById(R.id.fl_not_address).isShown());
        manage.findViewById(R.id.btn_add2).performClick();
        AddAddressAct add = launch(AddAddressAct.class, nextStarted(manage));
        fillAddress(add, "李四", "13912345678", "人民路1号");
        add.findViewById(R.id.btn_save).performClick();
        waitFor(() -> count(manage, R.id.recyclerView_content) == 1);
        settle();
        manage.findViewById(R.id.btn_add).performClick();
        AddAddressAct second = launch(AddAddressAct.class, nextStarted(manage));
        fillAddress(second, "王五", "13912345679", "解放路2号");
        second.findViewById(R.id.btn_save).performClick();
        waitFor(() -> count(manage, R.id.recyclerView_content) == 2);

        // Choosing 王五 moves it to the top row and to the head of the server's list.
        row(manage, R.id.recyclerView_content, "王五").findViewById(R.id.ll_select).performClick();
        waitFor(() -> withText(((RecyclerView) manage.findViewById(R.id.recyclerView_content)).getChildAt(0), "王五") != null);
        assertEquals("王五", addresses(me).getJSONObject(0).getString("name"));

        row(manage, R.id.recyclerView_content, "李四").findViewById(R.id.ll_edit).performClick();
        AddAddressAct edit = launch(AddAddressAct.class, nextStarted(manage));
        // The edit form is filled from the saved address, with the region words separated by
        // spaces, and changing the name alone enables save.
        assertEquals("北京市 北京市 东城区", text(edit, R.id.tv_state));
        type(edit, R.id.edit_name, "李四新");
        assertTrue(edit.findViewById(R.id.btn_save).isEnabled());
        pickRegion(edit);
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(() -> withText(manage.findViewById(R.id.recyclerView_content), "李四新") != null);

        row(manage, R.id.recyclerView_content, "王五").findViewById(R.id.ll_del).performClick();
        // Deleting the chosen 王五 leaves 李四新, which the server now marks with isChoice 1.
        waitFor(() -> count(manage, R.id.recyclerView_content) == 1);
        JSONArray left = addresses(me);
        assertEquals(1, left.length());
        assertEquals("李四新", left.getJSONObject(0).getString("name"));
        assertEquals(1, left.getJSONObject(0).getInt("isChoice"));
    }

    @Test
    public void addressFormWantsARegionAndAMobileNumber() throws Exception {
        JSONObject me = loggedIn("13800007002");
        AddAddressAct add = launch(AddAddressAct.class, new Intent());
        type(add, R.id.edit_name, "李四");
        // A ten-digit mobile number. Save stays disabled until a region is picked, and the app
        // then rejects the number and saves nothing.
        type(add, R.id.edit_mobile, "1391234567");
        type(add, R.id.edit_address, "人民路1号");
        assertFalse(add.findViewById(R.id.btn_save).isEnabled());
        pickRegion(add);
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入正确的手机号格式", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(0, addresses(me).length());
        // The server checks the format too: an eleven-digit number starting with 2 gets the same
        // message.
        assertEquals("请输入正确的手机号格式", post("address/add", "sessionId", me.getString("sessionId"), "name", "李四", "mobile", "23912345678",
                "sheng", "北京市", "shi", "北京市", "qu", "东城区", "address", "人民路1号").getString("desc"));
    }

    @Test
    public void theOrderTakesTheChosenAddressAndStaysToPayUntilTheBalancePays() throws Exception {
        // A balance of 10 is below the tea's price of 68, so the balance payment with the right
        // password can only fail on funds.
        JSONObject me = withBalance("13800006802", "10");
        addAddress(me, "赵六");
        addAddress(me, "钱七");
        CommodityDetailsAct details = launch(CommodityDetailsAct.class, new Intent().putExtra("commodityId", 3L));
        waitFor(() -> text(details, R.id.tv_title).length() > 0);
        details.findViewById(R.id.btn_buy).performClick();
        ConfirmOrderAct confirm = launch(ConfirmOrderAct.class, nextStarted(details));
        // The first added address, 赵六, is preselected; tapping a row in the management screen
        // opened from here chooses that address for the order.
        waitFor(() -> text(confirm, R.id.tv_name).equals("赵六"));
        confirm.findViewById(R.id.ll_address).performClick();
        AddressManagementAct choose = launch(AddressManagementAct.class, nextStarted(confirm));
        waitFor(() -> count(choose, R.id.recyclerView_content) == 2);
        row(choose, R.id.recyclerView_content, "钱七").performClick();
        settle();
        assertEquals("钱七", text(confirm, R.id.tv_name));

        confirm.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.ll_weChat) != null);
        // The WeChat choice does not complete here, so the result screen reports failure and shows
        // its failure buttons, one of which opens my orders.
        latestDialog().findViewById(R.id.ll_weChat).performClick();
        PayResultAct unpaid = launch(PayResultAct.class, nextStarted(confirm));
        assertEquals("支付不成功", text(unpaid, R.id.tv_pay_result));
        assertTrue(unpaid.findViewById(R.id.ll_failure_btn).isShown());
        unpaid.findViewById(R.id.tv_check_order).performClick();
        assertEquals(MyOrderAct.class.getName(), nextStarted(unpaid).getComponent().getClassName());
        settle();
        confirm.findViewById(R.id.tv_pay).performClick();
        // A wrong pay password fails with its own toast, while the right one then fails on funds.
        payWithBalance("111111");
        assertEquals("支付不成功", text(launch(PayResultAct.class, nextStarted(confirm)), R.id.tv_pay_result));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        settle();
        confirm.findViewById(R.id.tv_pay).performClick();
        payWithBalance("123456");
        // Takes the result screen's intent so that it is not left waiting as the next started
        // activity.
        nextStarted(confirm);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // Three tries to the same address made a single order, still at state 0, and the balance
        // is untouched at 10.
        JSONObject o = orderOf(me);
        assertEquals("钱七", o.getString("addressName"));
        assertEquals(0, o.getInt("state"));
        assertEquals(0, new BigDecimal("10").compareTo(server.state.balances.get(me.getInt("id"))));

        // Another address after that: the next pay makes a new order to it.
        settle();
        confirm.findViewById(R.id.ll_address).performClick();
        AddressManagementAct again = launch(AddressManagementAct.class, nextStarted(confirm));
        waitFor(() -> count(again, R.id.recyclerView_content) == 2);
        row(again, R.id.recyclerView_content, "赵六").performClick();
        settle();
        confirm.findViewById(R.id.tv_pay).performClick();
        // Only the pay dialog is awaited, because the second order already exists on the server by
        // the time the dialog shows.
        waitFor(() -> latestDialog().isShowing());
        JSONArray orders = post("order/page", "sessionId", me.getString("sessionId"), "state", "-1").getJSONObject("data").getJSONArray("list");
        assertEquals(2, orders.length());
        assertTrue(orders.toString().contains("赵六"));
    }
}
