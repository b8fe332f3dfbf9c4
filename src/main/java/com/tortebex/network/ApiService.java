/*
 * Maps the app's server calls (SMS codes, sign-in, cart and shop orders, addresses, profile,
 * payments, fuel orders, gas stations and file upload) onto Retrofit method declarations, which
 * RetrofitManager turns into a working implementation. Each method returns an Observable of
 * BaseInfo wrapping its typed data. Nothing is sent until that Observable is subscribed, and
 * BaseObserver then splits the result on the body code. Many calls take the session token as a
 * sessionId header argument, which callers read from stored preferences; the sign-in calls send an
 * equipment-sn header instead.
 */
package com.tortebex.network;

import com.tortebex.bean.ActivationCodeBean;
import com.tortebex.bean.AddressBean;
import com.tortebex.bean.BalanceBean;
import com.tortebex.bean.BannerBean;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.CarBean;
import com.tortebex.bean.CheckResultBean;
import com.tortebex.bean.ComfirmOrderBean;
import com.tortebex.bean.GasInfoBean;
import com.tortebex.bean.GoodsBean;
import com.tortebex.bean.GoodsCountBean;
import com.tortebex.bean.GoodsDetailsBean;
import com.tortebex.bean.H5PayBean;
import com.tortebex.bean.LoginBean;
import com.tortebex.bean.OilBean;
import com.tortebex.bean.OilOrderBean;
import com.tortebex.bean.RequestOilOrderBean;
import com.tortebex.bean.RequstAddress;
import com.tortebex.bean.RequstRegister;
import com.tortebex.bean.ShopOrderBean;
import com.tortebex.bean.ShopOrderDetailsBean;
import com.tortebex.bean.UserBean;
import com.tortebex.bean.WxBean;
import com.tortebex.bean.WxPayBean;
import com.tortebex.event.FindPwBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit leaves out any query, form field or header whose argument is null, so passing a null
 * typeId or orderStatus drops that parameter. A List given to a form field is sent as repeated
 * fields: cids [3, 5] becomes cids=3&cids=5. The path of submitShare starts with a slash, so it
 * resolves from the host root rather than under any path in the base URL. getWxInfo and
 * getAliPayInfo post to the same path and differ only in how the returned data is parsed.
 */
public interface ApiService {

    // 获取验证码
    @GET("sms/sendMsg")
    Observable<BaseInfo<Object>> getSMG(@Query("phoneNum") String phoneNum);

    //注册
    @POST("cUserReg/register")
    Observable<BaseInfo<String>> register(@Body RequstRegister registerBean);

    //登陆
    @FormUrlEncoded
    @POST("cUserLogin/inby/cypher")
    Observable<BaseInfo<LoginBean>> login(@Field("phoneNum") String phoneNum,
                                          @Field("password") String password,
                                          @Header("equipment-sn") String equipmentSn);

    //验证短信验证码
    @GET("sms/validSmsCode")
    Observable<BaseInfo<String>> checkCode(@QueryMap HashMap<String, String> map);

    //QQ登陆
    @POST("cUserLogin/inby/qq")
    Observable<BaseInfo<LoginBean>> qqLogin(@Body WxBean wxBean,
                                            @Header("equipment-sn") String equipmentSn);

    //微信登陆
    @POST("cUserLogin/inby/wechat")
    Observable<BaseInfo<LoginBean>> wxLogin(@Body WxBean wxBean,
                                            @Header("equipment-sn") String equipmentSn);

    //忘记密码
    @POST("cUserReg/forgotpwd")
    Observable<BaseInfo<String>> findPw(@Body FindPwBean findPwBean);

    //一键登陆
    @FormUrlEncoded
    @POST("cUserLogin/inby/onekey")
    Observable<BaseInfo<LoginBean>> oneKeyLogin(@Field("loginToken") String loginToken,
                                                @Header("equipment-sn") String equipmentSn);

    //登出
    @GET("cUserLogin/logout")
    Observable<BaseInfo<String>> logout();

    //短信验证码登陆
    @FormUrlEncoded
    @POST("cUserLogin/inby/smscode")
    Observable<BaseInfo<LoginBean>> msgLogin(@Field("phoneNum") String phoneNum,
                                             @Field("smsCode") String smsCode,
                                             @Header("equipment-sn") String equipmentSn);

    //轮播图
    @GET("sysAdvert/index")
    Observable<BaseInfo<List<BannerBean>>> getBanner();

    //获取商品列表
    @GET("tbCommodity/page")
    Observable<BaseInfo<GoodsBean>> getGoodsList(@Query("typeId") Integer typeId,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize);

    //获取商品详情
    @GET("tbCommodity/view")
    Observable<BaseInfo<GoodsDetailsBean>> getGoodsDetails(@Query("id") String id,
                                                           @Header("sessionId") String session);

    //获取购物车商品数量
    @GET("tbShoppingCart/current/count")
    Observable<BaseInfo<GoodsCountBean>> getGoodsCount(@Header("sessionId") String sessionId);

    //加入购物车
    @FormUrlEncoded
    @POST("tbShoppingCart/add")
    Observable<BaseInfo<Object>> addCar(@Field("cid") String cid,
                                        @Field("num") int num,
                                        @Header("sessionId") String sessionId);

    //获取购物车列表
    @GET("tbShoppingCart/current")
    Observable<BaseInfo<CarBean>> getCarList(@Header("sessionId") String sessionId);

    //修改购物车列表商品数量
    @FormUrlEncoded
    @POST("tbShoppingCart/update/num")
    Observable<BaseInfo<String>> updateNum(@Field("cid") String cid,
                                           @Field("num") int num,
                                           @Header("sessionId") String sessionId);

    //确定订单
    @FormUrlEncoded
    @POST("tbShoppingCart/selected")
    Observable<BaseInfo<ComfirmOrderBean>> carCreateorder(@Field("cids") List<Long> cids,
                                                          @Header("sessionId") String sessionId);

    //删除购物车商品
    @FormUrlEncoded
    @POST("tbShoppingCart/remove")
    Observable<BaseInfo<String>> deleteGoods(@Field("cids") String cids,
                                             @Header("sessionId") String sessionId);

    //添加地址
    @POST("cUserReceivingAddress/store")
    Observable<BaseInfo<String>> saveAddress(@Body RequstAddress address,
                                             @Header("sessionId") String sessionId);

    //获取地址列表
    @GET("cUserReceivingAddress/page")
    Observable<BaseInfo<AddressBean>> getAddressList(@Header("sessionId") String sessionId);

    //删除地址
    @FormUrlEncoded
    @POST("cUserReceivingAddress/remove")
    Observable<BaseInfo<String>> deleteAddress(@Field("id") String idString,
                                               @Header("sessionId") String sessionId);

    //获取个人信息
    @GET("cUser/info")
    Observable<BaseInfo<UserBean>> getUserInfo(@Header("sessionId") String sessionId);

    //修改个人信息
    @FormUrlEncoded
    @POST("cUser/modify/selfInfo")
    Observable<BaseInfo<String>> modifyPersonalInfo(@Field("nickname") String nickname,
                                                    @Field("headImageUrl") String headImageUrl,
                                                    @Header("sessionId") String sessionId);

    //修改密码
    @FormUrlEncoded
    @POST("cUser/modify/cypher")
    Observable<BaseInfo<String>> modifyPasswprd(@Field("oldPwd") String oldPwd,
                                                @Field("newPwd") String newPwd,
                                                @Header("sessionId") String sessionId);

    //获取订单列表
    @GET("tbShopOrder/page")
    Observable<BaseInfo<ShopOrderBean>> getShopOrderList(@Query("orderType") int orderType,
                                                         @Query("orderStatus") Integer orderStatus,
                                                         @Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize,
                                                         @Header("sessionId") String sessionId);

    //获取订单详情
    @GET("tbShopOrder/view")
    Observable<BaseInfo<ShopOrderDetailsBean>> getShopOrderDetails(@Query("id") Long id,
                                                                   @Header("sessionId") String sessionId);

    //确认收货
    @FormUrlEncoded
    @POST("tbShopOrder/confirm/receipt")
    Observable<BaseInfo<String>> confirmOrder(@Field("orderId") Long orderId,
                                              @Header("sessionId") String sessionId);

    //取消订单
    @FormUrlEncoded
    @POST("tbShopOrder/cancle")
    Observable<BaseInfo<String>> cancleOrder(@Field("orderId") Long orderId,
                                             @Header("sessionId") String sessionId);

    //修改订单收货地址
    @FormUrlEncoded
    @POST("tbShopOrder/confirm/address")
    Observable<BaseInfo<String>> modifyOrderAddress(@Field("orderId") Long orderId,
                                                    @Field("addressId") String addressId,
                                                    @Header("sessionId") String sessionId);

    //修改订单电话号码
    @FormUrlEncoded
    @POST("tbShopOrder/confirm/phone")
    Observable<BaseInfo<String>> modifyPhone(@Field("orderId") Long orderId,
                                             @Field("phone") String phone,
                                             @Header("sessionId") String sessionId);

    //立即购买
    @FormUrlEncoded
    @POST("tbShopOrder/buyNow")
    Observable<BaseInfo<ComfirmOrderBean>> buyNow(@Field("goodsId") Long goodsId,
                                                  @Field("goodsNum") Integer goodsNum,
                                                  @Header("sessionId") String sessionId);

    //获取加油记录
    @GET("tbGasOrder/page")
    Observable<BaseInfo<OilOrderBean>> getOilOrder(@Query("status") int status,
                                                   @Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize,
                                                   @Header("sessionId") String sessionId);

    //获取充值优惠
    @GET("sysCodeBatch/page")
    Observable<BaseInfo<ActivationCodeBean>> getCodeBatch(@Query("pageNo") int pageNo,
                                                          @Query("pageSize") int pageSize,
                                                          @Header("sessionId") String sessionId);

    //兑换码
    @FormUrlEncoded
    @POST("sysCodeBatch/exchange")
    Observable<BaseInfo<String>> exchange(@Field("content") String content,
                                          @Field("equipment") String equipment,
                                          @Header("sessionId") String sessionId);

    //获取余额
    @GET("cUser/balance")
    Observable<BaseInfo<BalanceBean>> getBalance(@Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize,
                                                 @Header("sessionId") String sessionId);

    //创建加油订单
    @POST("tbGasOrder/create")
    Observable<BaseInfo<H5PayBean>> createOilOrder(@Body RequestOilOrderBean oilOrderBean,
                                                   @Header("sessionId") String sessionId);

    //意见反馈
    @FormUrlEncoded
    @POST("cUserFeedback/store")
    Observable<BaseInfo<String>> feedBack(@Field("content") String content,
                                          @Header("sessionId") String sessionId);

    //申请认证
    @FormUrlEncoded
    @POST("cUser/certification")
    Observable<BaseInfo<UserBean>> certification(@Field("drivinglicenseA") String drivinglicenseA,
                                                 @Field("drivinglicenseB") String drivinglicenseB,
                                                 @Field("carNo") String carNo,
                                                 @Header("sessionId") String sessionId);

    //微信支付
    @FormUrlEncoded
    @POST("pay/payshopOrder")
    Observable<BaseInfo<WxPayBean>> getWxInfo(@Field("orderId") Long orderId,
                                              @Field("payType") String payType,
                                              @Field("payFrom") String payFrom,
                                              @Header("sessionId") String sessionId);

    //支付宝支付
    @FormUrlEncoded
    @POST("pay/payshopOrder")
    Observable<BaseInfo<String>> getAliPayInfo(@Field("orderId") Long orderId,
                                               @Field("payType") String payType,
                                               @Field("payFrom") String payFrom,
                                               @Header("sessionId") String sessionId);

    //上传文件
    @Multipart
    @POST("app/file/upload")
    Observable<BaseInfo<String>> uploadFile(@Part MultipartBody.Part file,
                                            @QueryMap HashMap<String, String> map,
                                            @Header("sessionId") String sessionId);

    //获取油站列表
    @GET("gasStation/index")
    Observable<BaseInfo<OilBean>> getGasStation(@QueryMap HashMap<String, String> params);

    //获取油站详情
    @GET("gasStation/guns/info")
    Observable<BaseInfo<GasInfoBean>> getGasStationInfo(@Query("gasStationId") String id,
                                                        @Query("phone") String phone,
                                                        @Header("sessionId") String sessionId);

    //获取收藏列表
    @GET("cUserGasstnCollect/page")
    Observable<BaseInfo<OilBean>> getCollect(@Query("latitude") String latitude,
                                             @Query("longitude") String longitude,
                                             @Query("oilNo") String oilNo,
                                             @Query("standardDistance") String standardDistance,
                                             @Query("pageNo") int pageNo,
                                             @Query("pageSize") int pageSize,
                                             @Header("sessionId") String sessionId);

    //收藏油站
    @FormUrlEncoded
    @POST("cUserGasstnCollect/store")
    Observable<BaseInfo<String>> collectGas(@Field("gasStationId") String gasStationId,
                                            @Header("sessionId") String sessionId);

    //取消收藏
    @FormUrlEncoded
    @POST("cUserGasstnCollect/remove")
    Observable<BaseInfo<String>> cancelCollect(@Field("id") String id,
                                               @Header("sessionId") String sessionId);

    //加油订单支付
    @GET("tbGasOrder/pay/url")
    Observable<BaseInfo<String>> gasOrderPay(@Query("gasId") String gasId,
                                             @Query("gunNo") Integer gunNo,
                                             @Header("sessionId") String sessionId);

    //加油订单查询
    @GET("tbGasOrder/view")
    Observable<BaseInfo<CheckResultBean>> geTtbGasOrder(@Query("id") Long id,
                                                        @Header("sessionId") String sessionId);

    //分享后更新加油次数
    @GET("/cUser/update/oil/times")
    Observable<BaseInfo<String>> submitShare(@Header("sessionId") String sessionId);
}
