/*
 * Declares the server endpoints as a Retrofit interface and wraps each one in a static method.
 * Each wrapper builds the service, subscribes on the io scheduler and delivers results to the
 * caller's Observer on the Android main thread. Callers never use Service directly: they pass the
 * request values and an Observer and get onNext or onError on the UI thread. logout is the only
 * call without an Observer, and submitFeedback is the only one sent through PlainApiClient.
 */
package apache.rio.pets.net.api;

import java.util.List;

import apache.rio.kluas_base.bean.request.Req_login;
import apache.rio.kluas_base.bean.response.Res_Share;
import apache.rio.kluas_base.bean.response.Res_ServerCustomer;
import apache.rio.kluas_base.bean.response.Res_UserInfo;
import apache.rio.kluas_base.bean.response.Res_login;
import apache.rio.kluas_base.bean.response.Res_shopOrder;
import apache.rio.kluas_base.bean.response.Res_vipConfig;
import apache.rio.kluas_third.wx.bean.WxPayBean;
import apache.rio.pets.bean.AddressResultBean;
import apache.rio.pets.bean.AliPayBean;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.bean.CateListBean;
import apache.rio.pets.bean.GoodsBean;
import apache.rio.pets.bean.GoodsDetailBean;
import apache.rio.pets.bean.GoodsListBean;
import apache.rio.pets.model.entity.ExpressDetails;
import apache.rio.pets.model.entity.OrderDetails;
import apache.rio.pets.model.entity.OrderModel;
import app.network.EncryptedApiClient;
import app.network.PlainApiClient;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The app server's calls. Parameters travel as the query, which the encrypt interceptor turns
 * into APIDATA; feedback (multipart) goes through the plain client.
 */
public class AddressApi {

    /**
     * Every response is wrapped in BaseEntity. The raw BaseEntity returns of logout, cancelAccount
     * and cancelOrder carry no typed data.
     */
    public interface Service {
        @POST("user/loginMobile")
        Observable<BaseEntity<Res_login>> loginByMobile(@Query("mobile") String mobile, @Query("device_id") String deviceId, @Query("code") String code);

        @POST("user/login")
        Observable<BaseEntity<Res_login>> login(@Query("account") String account, @Query("nickname") String nickname, @Query("avatar") String avatar,
                                                @Query("device_id") String deviceId, @Query("code") String code);

        @GET("user/info")
        Observable<BaseEntity<Res_UserInfo>> getUserInfo();

        @POST("user/logout")
        Observable<BaseEntity> logout();

        @POST("user/cancel")
        Observable<BaseEntity> cancelAccount();

        @GET("user/vipInfo")
        Observable<BaseEntity<String>> getVipInfo();

        @GET("app/customer")
        Observable<BaseEntity<Res_ServerCustomer>> getCustomerInfo();

        @GET("app/share")
        Observable<BaseEntity<Res_Share>> getShareInfo();

        @GET("goods/cates")
        Observable<BaseEntity<List<CateListBean>>> getCateList(@Query("type") int type);

        /**
         * Overloads the goods/list method below. The two share a Java name, but Retrofit uses each
         * method's own annotation, so they reach different paths.
         */
        @GET("goods/position")
        Observable<BaseEntity<List<GoodsBean>>> getGoodsList(@Query("position") String position);

        @GET("goods/list")
        Observable<BaseEntity<GoodsListBean>> getGoodsList(@Query("page") int page, @Query("page_size") int pageSize, @Query("cate_id") int cateId);

        @GET("goods/detail")
        Observable<BaseEntity<GoodsDetailBean>> getGoodsDetail(@Query("goods_id") int goodsId);

        @POST("address/save")
        Observable<BaseEntity<AddressResultBean>> saveAddress(@Query("address_id") int addressId, @Query("contact") String contact, @Query("mobile") String mobile,
                                                              @Query("country_id") int countryId, @Query("detail") String detail, @Query("remark") String remark);

        @POST("order/create")
        Observable<BaseEntity<Res_shopOrder>> createOrder(@Query("attrs") String attrs, @Query("goods_id") int goodsId, @Query("pay_type") String payType,
                                                          @Query("address_id") String addressId, @Query("amount") int amount);

        @GET("order/list")
        Observable<BaseEntity<List<OrderModel>>> getOrderList(@Query("status") int status);

        @POST("order/cancel")
        Observable<BaseEntity> cancelOrder(@Query("order_id") int orderId);

        /**
         * Shares its path with getAliPayInfo. The pay_type value chooses the server's payload and
         * the declared return type decides how it is parsed, so each must be called with its
         * matching value.
         */
        @POST("order/pay")
        Observable<BaseEntity<WxPayBean>> getWxPayInfo(@Query("order_id") int orderId, @Query("pay_type") String payType);

        @POST("order/pay")
        Observable<BaseEntity<AliPayBean>> getAliPayInfo(@Query("order_id") int orderId, @Query("pay_type") String payType);

        @GET("order/express")
        Observable<BaseEntity<ExpressDetails>> getExpressDetails(@Query("order_id") int orderId);

        @GET("order/detail")
        Observable<BaseEntity<OrderDetails>> getOrderDetails(@Query("order_id") int orderId);

        @GET("vip/config")
        Observable<BaseEntity<List<Res_vipConfig>>> getVipConfig(@Query("type") String type);

        /**
         * Shares its path with wxPayOrder and differs only in the type the answer is parsed into.
         * The caller's payType has to match that type.
         */
        @POST("vip/order")
        Observable<BaseEntity<AliPayBean>> aliPayOrder(@Query("pay_type") String payType, @Query("config_id") String configId);

        @POST("vip/order")
        Observable<BaseEntity<WxPayBean>> wxPayOrder(@Query("pay_type") String payType, @Query("config_id") String configId);

        /**
         * Multipart, so the values travel as body parts. The caller builds img as a complete
         * MultipartBody.Part with its own name and file.
         */
        @Multipart
        @POST("feedback")
        Observable<BaseEntity<Object>> submitFeedback(@Part("content") String content, @Part MultipartBody.Part img);
    }

    /**
     * Called once per request, so each wrapper gets a fresh Service from the encrypted client
     * singleton.
     */
    private static Service api() {
        return EncryptedApiClient.getInstance().createService(Service.class);
    }

    /**
     * subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread) lets
     * observers update views. Cancelling is left to the Observer, which receives the Disposable in
     * onSubscribe.
     */
    private static <T> void call(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void loginByMobile(Req_login req, Observer<BaseEntity<Res_login>> observer) {
        // Unpacks the mobile, device id and code from the request object; a null req throws on the
        // calling thread before any request is made.
        call(api().loginByMobile(req.getMobile(), req.getDevice_id(), req.getCode()), observer);
    }

    public static void login(Req_login req, Observer<BaseEntity<Res_login>> observer) {
        // Unlike loginByMobile, this sends the account, nickname and avatar along with the device
        // id and code.
        call(api().login(req.getAccount(), req.getNickname(), req.getAvatar(), req.getDevice_id(), req.getCode()), observer);
    }

    public static void getUserInfo(Observer<BaseEntity<Res_UserInfo>> observer) {
        call(api().getUserInfo(), observer);
    }

    /** Nothing waits for the answer: the screen clears the login at once. */
    public static void logout() {
        // There is no observeOn here: the result is dropped and errors are only printed, all on
        // the io thread.
        api().logout().subscribeOn(Schedulers.io()).subscribe(r -> { }, Throwable::printStackTrace);
    }

    /** Cancels (deletes) the account. */
    public static void cancelAccount(Observer<BaseEntity> observer) {
        call(api().cancelAccount(), observer);
    }

    public static void getVipInfo(Observer<BaseEntity<String>> observer) {
        call(api().getVipInfo(), observer);
    }

    public static void getCustomerInfo(Observer<BaseEntity<Res_ServerCustomer>> observer) {
        call(api().getCustomerInfo(), observer);
    }

    public static void getShareInfo(Observer<BaseEntity<Res_Share>> observer) {
        call(api().getShareInfo(), observer);
    }

    /** type 1: the shop home row, 0: every category. */
    public static void getCateList(int type, Observer<BaseEntity<List<CateListBean>>> observer) {
        call(api().getCateList(type), observer);
    }

    /** position "top" (banner) or "bottom" (hot list). */
    public static void getGoodsList(String position, Observer<BaseEntity<List<GoodsBean>>> observer) {
        // The String overload, which reaches goods/position; the int overload below reaches
        // goods/list.
        call(api().getGoodsList(position), observer);
    }

    public static void getGoodsList(int page, int pageSize, int cateId, Observer<BaseEntity<GoodsListBean>> observer) {
        // page, pageSize and cateId are passed through unchecked, and the paging rules are the
        // server's.
        call(api().getGoodsList(page, pageSize, cateId), observer);
    }

    public static void getGoodsDetail(int goodsId, Observer<BaseEntity<GoodsDetailBean>> observer) {
        call(api().getGoodsDetail(goodsId), observer);
    }

    public static void saveAddress(int addressId, String contact, String mobile, int countryId, String detail, String remark,
                                   Observer<BaseEntity<AddressResultBean>> observer) {
        call(api().saveAddress(addressId, contact, mobile, countryId, detail, remark), observer);
    }

    public static void createOrder(String attrs, int goodsId, String payType, String addressId, int amount, Observer<BaseEntity<Res_shopOrder>> observer) {
        // payType is passed through exactly as the caller gives it, unlike the order payment
        // wrappers below, which fix the value.
        call(api().createOrder(attrs, goodsId, payType, addressId, amount), observer);
    }

    /** status 0: all orders. */
    public static void getOrderList(int status, Observer<BaseEntity<List<OrderModel>>> observer) {
        call(api().getOrderList(status), observer);
    }

    public static void cancelOrder(int orderId, Observer<BaseEntity> observer) {
        call(api().cancelOrder(orderId), observer);
    }

    public static void getWxPayInfo(int orderId, Observer<BaseEntity<WxPayBean>> observer) {
        // pay_type is fixed to "wx", which matches the WxPayBean this call parses.
        call(api().getWxPayInfo(orderId, "wx"), observer);
    }

    public static void getAliPayInfo(int orderId, Observer<BaseEntity<AliPayBean>> observer) {
        // pay_type is fixed to "ali", which matches the AliPayBean this call parses.
        call(api().getAliPayInfo(orderId, "ali"), observer);
    }

    public static void getExpressDetails(int orderId, Observer<BaseEntity<ExpressDetails>> observer) {
        call(api().getExpressDetails(orderId), observer);
    }

    public static void getOrderDetails(int orderId, Observer<BaseEntity<OrderDetails>> observer) {
        call(api().getOrderDetails(orderId), observer);
    }

    public static void getVipConfig(String type, Observer<BaseEntity<List<Res_vipConfig>>> observer) {
        call(api().getVipConfig(type), observer);
    }

    /**
     * Both arguments come from the caller; payType must select the Alipay payload, since the
     * answer is parsed as AliPayBean.
     */
    public static void aliPayOrder(String payType, String configId, Observer<BaseEntity<AliPayBean>> observer) {
        call(api().aliPayOrder(payType, configId), observer);
    }

    /**
     * Both arguments come from the caller; payType must select the WeChat payload, since the
     * answer is parsed as WxPayBean.
     */
    public static void wxPayOrder(String payType, String configId, Observer<BaseEntity<WxPayBean>> observer) {
        call(api().wxPayOrder(payType, configId), observer);
    }

    public static void submitFeedback(String content, MultipartBody.Part img, Observer<BaseEntity<Object>> observer) {
        // Builds its service from PlainApiClient instead of api(), so this multipart request does
        // not go through the encrypted client.
        call(PlainApiClient.getInstance().createService(Service.class).submitFeedback(content, img), observer);
    }
}
