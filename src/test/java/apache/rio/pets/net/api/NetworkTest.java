/*
 * Calls AddressApi and UpdateApi directly against the stub ApiServer and checks both the decoded
 * answers and what the server recorded. Result is a one-shot observer whose await idles the main
 * looper until a value or an error arrives. Screens.login stores the session in UserSession, and
 * the later calls in a test act for that user, so the user info, address and orders that follow
 * belong to the logged-in mobile. The shop test then chains goods detail, address, order creation
 * and order lists, with each answer feeding the next request.
 */
package apache.rio.pets.net.api;

import static apache.rio.pets.Screens.login;
import static apache.rio.pets.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import apache.rio.kluas_base.bean.LoginBean;
import apache.rio.kluas_base.bean.response.Res_UserInfo;
import apache.rio.kluas_base.bean.response.Res_login;
import apache.rio.kluas_base.bean.response.Res_shopOrder;
import apache.rio.kluas_update.bean.AppBean;
import apache.rio.kluas_update.bean.DataModel;
import apache.rio.pets.bean.AddressResultBean;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.bean.CateListBean;
import apache.rio.pets.bean.GoodsBean;
import apache.rio.pets.bean.GoodsDetailBean;
import apache.rio.pets.bean.GoodsListBean;
import apache.rio.pets.model.entity.OrderDetails;
import apache.rio.pets.model.entity.OrderModel;
import app.core.update.api.UpdateApi;
import app.network.BaseObserver;
import app.session.UserSession;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private static ApiServer server;

    /**
     * Keeps the last value or error it received; await turns an error into a test failure.
     */
    static class Result<T> extends BaseObserver<T> {
        T value;
        Throwable error;

        @Override
        public void onNext(T t) {
            value = t;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }

        /**
         * An instance that has already answered returns at once, so every call here takes a new
         * Result.
         */
        T await() {
            waitUntil(() -> value != null || error != null);
            if (error != null) {
                throw new AssertionError(error);
            }
            return value;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @Test
    public void phoneLoginGivesTokenAndUserInfo() throws Exception {
        // An empty LoginBean means the request carries no valid login, and the server's answer is
        // marked invalid.
        UserSession.put(RuntimeEnvironment.getApplication(), "login_info", new LoginBean().toString());
        Result<BaseEntity<Res_UserInfo>> anonymous = new Result<>();
        AddressApi.getUserInfo(anonymous);
        assertTrue(anonymous.await().isInvalid());

        Res_login res = login("13900000001");
        assertFalse(res.getToken().isEmpty());
        assertEquals(res.getToken(), UserSession.getToken());

        Result<BaseEntity<Res_UserInfo>> info = new Result<>();
        AddressApi.getUserInfo(info);
        Res_UserInfo user = info.await().getData();
        assertEquals("13900000001", user.getMobile());
        assertEquals(res.getUser_id(), user.getUser_id());
        // A new user starts with status "1" and an order count of "0".
        assertEquals("1", user.getStatus());
        assertEquals("0", user.getOrder_count());

        // Logging in again with the same mobile gives the same user id rather than a new account.
        assertEquals(res.getUser_id(), login("13900000001").getUser_id());
    }

    @Test
    public void shopListsDetailAndOrderFollowDataAndInput() throws Exception {
        Result<BaseEntity<List<CateListBean>>> home = new Result<>();
        // Argument 1 returns a subset of 2 categories, while 0 returns all 3.
        AddressApi.getCateList(1, home);
        assertEquals(2, home.await().getData().size());
        Result<BaseEntity<List<CateListBean>>> all = new Result<>();
        AddressApi.getCateList(0, all);
        assertEquals(3, all.await().getData().size());

        Result<BaseEntity<List<GoodsBean>>> top = new Result<>();
        AddressApi.getGoodsList("top", top);
        List<GoodsBean> banner = top.await().getData();
        assertEquals(2, banner.size());
        assertEquals("全价猫粮 2kg", banner.get(0).getGoods_name());

        Result<BaseEntity<GoodsListBean>> page1 = new Result<>();
        // Only the first argument differs between the two calls, and it moves the first goods id
        // from 101 to 102, so it selects the page.
        AddressApi.getGoodsList(1, 1, 1, page1);
        assertEquals(101, page1.await().getData().getData().get(0).getGoods_id());
        Result<BaseEntity<GoodsListBean>> page2 = new Result<>();
        AddressApi.getGoodsList(2, 1, 1, page2);
        assertEquals(102, page2.await().getData().getData().get(0).getGoods_id());

        Result<BaseEntity<GoodsDetailBean>> detail = new Result<>();
        AddressApi.getGoodsDetail(102, detail);
        GoodsDetailBean goods = detail.await().getData();
        assertEquals("19.90", goods.getPrice());
        assertEquals("三文鱼", goods.getAttr().get(1).getAttr_value().get(0).getVal_name());
        // The detail answer starts with a selected quantity of 1.
        assertEquals(1, goods.getSelectNum());

        // Address and order calls act for the logged-in user, so this login must come first.
        login("13900000002");
        Result<BaseEntity<AddressResultBean>> saved = new Result<>();
        AddressApi.saveAddress(0, "小王", "13900000002", 440106, "体育西路1号", "", saved);
        AddressResultBean address = saved.await().getData();
        // The test expects the province id to be the region code with its last four digits zeroed,
        // 440106 giving 440000.
        assertEquals(440000, address.getProvince_id());
        assertEquals("广东省广州市天河区", address.getPcc_str());

        // 3 x 19.90, plus Guangdong postage for ceil(3 x 0.4) = 2 units: 8 + 4
        Result<BaseEntity<Res_shopOrder>> created = new Result<>();
        // "2:22,3:31," lists attribute and value ids with a trailing comma; the order row below
        // shows them resolved to names.
        AddressApi.createOrder("2:22,3:31,", 102, "wx", "" + address.getAddress_id(), 3, created);
        Res_shopOrder order = created.await().getData();
        assertEquals(71.7, order.getTotal_money(), 0.001);
        // The stub returns the trade number as the prepay id.
        assertEquals(order.getTrade_no(), order.getPrepayid());

        Result<BaseEntity<List<OrderModel>>> unpaid = new Result<>();
        AddressApi.getOrderList(1, unpaid);
        OrderModel row = unpaid.await().getData().get(0);
        assertEquals(order.getOrder_id(), row.getOrder_id());
        // Status 1 lists the new unpaid order, and status 2 is still empty for this user.
        assertEquals(1, row.getOrder_status());
        assertEquals("规格:100g   口味:三文鱼", row.getAttr());
        Result<BaseEntity<List<OrderModel>>> paid = new Result<>();
        AddressApi.getOrderList(2, paid);
        assertTrue(paid.await().getData().isEmpty());

        Result<BaseEntity<OrderDetails>> details = new Result<>();
        AddressApi.getOrderDetails(order.getOrder_id(), details);
        // The stored postage of 12 is the 8 plus 4 that is part of the 71.7 total.
        assertEquals(12.0, details.await().getData().getPostage(), 0.001);
    }

    @Test
    public void plainClientCarriesUpdateCheckAndFeedbackImage() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("appname", "pets");
        Result<DataModel<AppBean>> update = new Result<>();
        UpdateApi.checkUpdate(params, update);
        AppBean app = update.await().getData();
        // The download URL is built on the stub server's own base URL.
        assertEquals(server.baseUrl() + "download/app.apk", app.getAppUrl());

        File image = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[300]);
        }
        // The part named "img[0]" is what the server records as name:size, 300 bytes here.
        MultipartBody.Part part = MultipartBody.Part.createFormData("img[0]", image.getName(),
                RequestBody.create(image, MediaType.parse("multipart/form-data")));
        Result<BaseEntity<Object>> sent = new Result<>();
        AddressApi.submitFeedback("叫声很准", part, sent);
        assertTrue(sent.await().isSuccess());
        assertEquals("叫声很准", server.feedback.get(server.feedback.size() - 1).get("content"));
        assertEquals(image.getName() + ":300", server.feedback.get(server.feedback.size() - 1).get("img"));
    }
}
