/*
 * Declares the backend's HTTP calls as a Retrofit service interface, with one abstract method per
 * call, each returning an RxJava Observable of HttpResult around the typed payload the converter
 * parses. Retrofit generates the implementation and turns each method's annotations into the verb,
 * the relative path, the query string or the form body. The Observable is lazy: no request goes
 * out until something subscribes. HttpRequest.send is where that subscription is joined to the
 * IO-to-main transformer and to an observer whose result type may be a supertype of the declared
 * one, such as a MutableList payload read as a List. Query and form values are declared as String,
 * so callers format numbers and flags themselves.
 */
package com.zennedor.foodworkshopuser.http

import com.zennedor.foodworkshopkitchen.bean.MsgcodeBean
import com.zennedor.foodworkshopuser.bean.AddressBean
import com.zennedor.foodworkshopuser.bean.BankInfoBean
import com.zennedor.foodworkshopuser.bean.BannerBean
import com.zennedor.foodworkshopuser.bean.CabinetBean
import com.zennedor.foodworkshopuser.bean.CarBean
import com.zennedor.foodworkshopuser.bean.CityBean
import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.foodworkshopuser.bean.CouponBean
import com.zennedor.foodworkshopuser.bean.CustomerServiceBean
import com.zennedor.foodworkshopuser.bean.FlowLogBean
import com.zennedor.foodworkshopuser.bean.GoodsIntegralBean
import com.zennedor.foodworkshopuser.bean.HelpContentBean
import com.zennedor.foodworkshopuser.bean.IntegralLogBean
import com.zennedor.foodworkshopuser.bean.IntegralMallOrderBean
import com.zennedor.foodworkshopuser.bean.IntegralOrderCountBean
import com.zennedor.foodworkshopuser.bean.IntegralOrderInfoBean
import com.zennedor.foodworkshopuser.bean.InviteInfoBean
import com.zennedor.foodworkshopuser.bean.LoginInfoBean
import com.zennedor.foodworkshopuser.bean.MessageBean
import com.zennedor.foodworkshopuser.bean.NoticeBean
import com.zennedor.foodworkshopuser.bean.ObjBean
import com.zennedor.foodworkshopuser.bean.ObjMachineBean
import com.zennedor.foodworkshopuser.bean.OrderBean
import com.zennedor.foodworkshopuser.bean.OssKeyEntity
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.bean.PayOrderBean
import com.zennedor.foodworkshopuser.bean.QuestionnaireBean
import com.zennedor.foodworkshopuser.bean.RedPacketRecordBean
import com.zennedor.foodworkshopuser.bean.RequestParamBean
import com.zennedor.foodworkshopuser.bean.SplicingOrderObjBean
import com.zennedor.foodworkshopuser.bean.SystemCodeBean
import com.zennedor.library.http.HttpResult
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL and keeps any
 * path segment that URL already has; a leading slash would drop it. Endpoints sit under two roots,
 * "distribution/" and "app/". Map parameters are typed both as HashMap and as Map. Retrofit
 * accepts either and turns every entry into one query parameter or form field. A null key or value
 * in such a map makes Retrofit fail the request instead of sending it.
 */
interface HttpService {

    /***
     * 获取验证码
     */
    @GET("distribution/common/getMsgCode")
    fun getCode(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<MsgcodeBean>>

    @FormUrlEncoded
    @POST("distribution/userApi/login")
    fun codeLogin(@FieldMap parms: HashMap<String, String>): Observable<HttpResult<LoginInfoBean>>

    /**
     * The query map is appended to the URL, and the payload is read as a String rather than as a
     * bean.
     */
    @GET("distribution/common/getTimestamp")
    fun getTimestamp(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<String>>

    /**
     * Uses the same query-map style as getCode under distribution/common. It yields a single
     * SystemCodeBean, whereas getConstanceList returns a page of that same bean type.
     */
    @GET("distribution/common/getCode")
    fun getSysCode(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<SystemCodeBean>>

    /**
     * Only type and pageSize go on the query string, both as Strings. A caller holding an Int
     * passes pageSize.toString(), so 20 becomes "...getConstantList?type=X&pageSize=20". No
     * page-number parameter is sent with this call.
     */
    @GET("distribution/constantApi/getConstantList")
    fun getConstanceList(@Query("type") type: String,
                         @Query("pageSize") pageSize: String): Observable<HttpResult<PageBean<SystemCodeBean>>>

    /**
     * Takes no parameters, so every call is an identical request, and the result is parsed into
     * OssKeyEntity.
     */
    @GET("distribution/common/getOssInfo")
    fun getOss(): Observable<HttpResult<OssKeyEntity>>

    /**
     * Sends seat as a query parameter and gets back a page of BannerBean. getBannerDetail reads
     * one BannerBean by id, and userIntegralHome returns the same bean type without any parameter.
     */
    @GET("app/bannerApi/getBannerList")
    fun getBannerList(@Query("seat") seat: String): Observable<HttpResult<PageBean<BannerBean>>>

    /**
     * Looks up a single BannerBean by id, the same type used for each item in getBannerList pages.
     */
    @GET("app/bannerApi/getBannerDetail")
    fun getBannerDetail(@Query("id") id: String): Observable<HttpResult<BannerBean>>

    /**
     * Shares its path and verb with getGoodsShoppingCarUserList; only the declared result differs.
     * The converter therefore parses the identical response into ObjBean here and into CarBean
     * there. A change to the path must be made in both declarations so they keep hitting one
     * endpoint.
     */
    @GET("app/shoppingCarUserApi/getShoppingCarUserList")
    fun getShoppingCarUserList(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<ObjBean>>

    /**
     * Use this variant when the caller needs the CarBean shape; its query map is handled exactly
     * as in getShoppingCarUserList.
     */
    @GET("app/shoppingCarUserApi/getShoppingCarUserList")
    fun getGoodsShoppingCarUserList(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<CarBean>>

    /***
     * 首页-用户广场
     */
    @GET("app/homeApi/userPortHome")
    fun getHomeData(@QueryMap map: Map<String,String>): Observable<HttpResult<ObjBean>>

    /***
     * 通知列表
     */
    @GET("app/cookMachineNoticeApi/findList")
    fun getNoticeList(@QueryMap map: Map<String,String>): Observable<HttpResult<PageBean<NoticeBean>>>

    /***
     * 首页-红包领取记录
     */
    @GET("app/cookMachineNoticeApi/redpacketLog/findList")
    fun getRedPacketRecordList(@QueryMap map: Map<String,String>): Observable<HttpResult<PageBean<RedPacketRecordBean>>>

    /***
     * 首页-开红包
     */
    @POST("app/cookMachineNoticeApi/getRedpacket")
    fun openRedPacket(@Query("cookMachineNoticeId") cookMachineNoticeId: String): Observable<HttpResult<Any>>

    /***
     * 获取智慧柜列表
     */
    @GET("app/cookMachineApi/getCookMachineAndGoodsList")
    fun getCabinetList(@QueryMap map: Map<String,String>): Observable<HttpResult<PageBean<CabinetBean>>>

    /***
     * 获取智慧柜详情
     */
    @GET("app/cookMachineApi/getCookMachineDetail")
    fun getCabinetDetail(@QueryMap map: Map<String,String>): Observable<HttpResult<ObjBean>>

    /***
     * 获取智慧柜商品列表
     */
    @GET("app/cookMachineApi/getCookMachineGoodsList")
    fun getCabinetCommodityList(@QueryMap map: Map<String,String>): Observable<HttpResult<PageBean<CommodityBean>>>

    /***
     * 获取智慧柜套餐列表
     */
    @GET("app/cookMachineApi/getCookMachinePackageList")
    fun getCabinetMealList(@QueryMap map: Map<String,String>): Observable<HttpResult<PageBean<CommodityBean>>>

    /***
     * 获取智慧柜商品详情
     */
    @GET("app/cookMachineApi/getCookMachineGoodsDetail")
    fun getCommodityDetail(@Query("cookMachineId") cookMachineId: String,
                           @Query("id") id: String): Observable<HttpResult<CommodityBean>>

    /***
     * 获取智慧柜套餐详情
     */
    @GET("app/cookMachineApi/getCookMachinePackageDetail")
    fun getMealDetail(@Query("cookMachineId") cookMachineId: String,
                      @Query("id") id: String): Observable<HttpResult<CommodityBean>>

    /***
     * 获取智慧柜商品餐具详情
     */
    @GET("app/cookMachineApi/getCookMachineTablewareDetail")
    fun getTablewareDetail(@Query("cookMachineId") cookMachineId: String,
                           @Query("id") id: String): Observable<HttpResult<CommodityBean>>

    /***
     * 设备故障上报
     */
    @POST("app/cookMachineApi/saveCookMachineReport")
    @FormUrlEncoded
    fun uploadHitch(@FieldMap map: Map<String, String>): Observable<HttpResult<Any>>

    /***
     * 获取城市信息
     */
    @GET("app/cityApi/getCityList")
    fun getCityList(@QueryMap map: Map<String,String>): Observable<HttpResult<PageBean<CityBean>>>

    /***
     * 获取城市Tree信息
     */
    @GET("app/cityApi/tree")
    fun getCityTreeList(@QueryMap map: Map<String,String>): Observable<HttpResult<PageBean<CityBean>>>

    /***
     * 获取头部广告
     */
    @GET("app/homeApi/userIntegralHome")
    fun userIntegralHome(): Observable<HttpResult<BannerBean>>

    /***
     * 获取积分商城列表
     */
    @GET("app/integralGoodsApi/getCookIntegralGoodsList")
    fun getCookIntegralGoodsList(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<PageBean<GoodsIntegralBean>>>

    /***
     * 获取积分商城商品详情
     */
    @GET("app/integralGoodsApi/getCookIntegralGoodsDetail")
    fun getCookIntegralGoodsDetail(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<GoodsIntegralBean>>

    /***
     * 创建订单
     */
    @POST("app/integralIndentApi/saveIntegralIndent")
    @FormUrlEncoded
    fun saveIntegralIndent(@FieldMap parms: HashMap<String, String>): Observable<HttpResult<PayOrderBean>>

    /***
     * 客户服务列表
     */
    @GET("app/customerServiceApi/getCustomerServiceList")
    fun getCustomerServiceList(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<PageBean<CustomerServiceBean>>>

    /***
     * 绑定微信
     */
    @POST("app/userApi/bindWechatOpenId")
    @FormUrlEncoded
    fun bindWechatOpenId(@FieldMap parms: HashMap<String, String>): Observable<HttpResult<String>>

    /***
     * 获取个人信息
     */
    @GET("app/userApi/getUserInfo")
    fun getUserInfo(): Observable<HttpResult<LoginInfoBean>>

    /***
     * 获取"我的"页面个人信息
     */
    @GET("app/userApi/getUserMy")
    fun getUserMy(): Observable<HttpResult<LoginInfoBean>>

    /***
     * 用户注销
     */
    @POST("app/userApi/cancellationUser")
    fun cancellationUser(): Observable<HttpResult<String>>

    /***
     * 修改用户信息
     */
    @POST("app/userApi/updateUserInfo")
    @FormUrlEncoded
    fun updateUserInfo(@FieldMap parms: HashMap<String, String>): Observable<HttpResult<String>>

    /***
     * 修改地址
     */
    @POST("app/userAddressApi/changeUserAddress")
    @FormUrlEncoded
    fun changeUserAddress(@FieldMap parms: HashMap<String, String>): Observable<HttpResult<String>>

    /***
     * 添加购物车
     */
    @POST("app/shoppingCarUserApi/saveShoppingCarUser")
    @FormUrlEncoded
    fun saveGoodsShoppingCarUser(@FieldMap parms: HashMap<String, String>): Observable<HttpResult<String>>

    /***
     * 删除购物车商品
     */
    @DELETE("app/shoppingCarUserApi/deleteShoppingCarUser")
    fun deleteShoppingCarUser(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<String>>

    /***
     * 删除地址
     */
    @DELETE("app/userAddressApi/change")
    fun delAddress(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<String>>

    /***
     * 获取收货地址列表
     */
    @GET("app/userAddressApi/getUserAddressList")
    fun getUserAddressList(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<PageBean<AddressBean>>>

    /***
     * 获取用户积分日志列表
     */
    @GET("app/userIntegralLogApi/getUserIntegralLogList")
    fun getUserIntegralLogList(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<PageBean<IntegralLogBean>>>

    /***
     * 获取智慧柜订单列表
     */
    @GET("app/franchiseeGoodsIndentApi/getCookIndentList")
    fun getCabinetOrderList(@QueryMap map: Map<String,String>): Observable<HttpResult<PageBean<OrderBean>>>

    /***
     * 获取智慧柜订单详情
     */
    @GET("app/franchiseeGoodsIndentApi/getCookIndentDetail")
    fun getCabinetOrderDetail(@Query("id") id: String): Observable<HttpResult<OrderBean>>

    /***
     * 获取智慧柜订单统计
     */
    @GET("app/franchiseeGoodsIndentApi/getCookIndentListCount")
    fun getCabinetOrderStatistics(): Observable<HttpResult<ObjBean>>

    /***
     * 智慧柜下单
     */
    @POST("app/franchiseeGoodsIndentApi/saveFranchiseeGoodsIndent")
    @FormUrlEncoded
    fun createCommodityOrder(@FieldMap map: Map<String,String>): Observable<HttpResult<PayOrderBean>>

    /***
     * 取消支付
     */
    @DELETE("app/franchiseeGoodsIndentApi/closePayFranchiseeGoodsIndent")
    fun cancelPay(@Query("id") id: String): Observable<HttpResult<Any>>

    /***
     * 获取积分订单详情
     */
    @GET("app/integralIndentApi/getIntegralIndentDetail")
    fun getIntegralIndentDetail(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<IntegralOrderInfoBean>>

    /***
     * 获取积分订单信息
     */
    @GET("app/integralIndentApi/getIntegralIndentList")
    fun getIntegralIndentList(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<PageBean<IntegralMallOrderBean>>>

    /***
     * 获取积分订单信息统计
     */
    @GET("app/integralIndentApi/getIntegralIndentListCount")
    fun getIntegralIndentListCount(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<IntegralOrderCountBean>>

    /***
     * 积分订单取消订单
     */
    @PUT("app/integralIndentApi/closePayIntegralIndent")
    fun closePayIntegralIndent(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<String>>

    /***
     * 积分订单确认收货
     */
    @PUT("app/integralIndentApi/confirmIntegralIndent")
    fun confirmIntegralIndent(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<String>>

    /***
     * 获取优惠券中心列表
     */
    @GET("app/couponLogApi/findCouponListByPage")
    fun getCouponCenterList(@Query("pageNum") pageNum: String,
                            @Query("pageSize") pageSize: String): Observable<HttpResult<PageBean<CouponBean>>>

    /***
     * 获取优惠券列表
     */
    @GET("app/couponLogApi/getUserCouponLogList")
    fun getUserCouponLogList(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<PageBean<CouponBean>>>

    /***
     * 提交领取优惠券
     */
    @POST("app/couponLogApi/getCoupon")
    fun submitCouponReceiver(@Query("couponId") couponId: String): Observable<HttpResult<Any>>

    /***
     * 获取账单列表
     */
    @GET("app/flowLogApi/getUserFlowLogList")
    fun getUserFlowLogList(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<PageBean<FlowLogBean>>>

    /***
     * 获取用户消息列表
     */
    @GET("app/messageApi/getUserMessageList")
    fun getUserMessageList(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<PageBean<MessageBean>>>

    /***
     * 获取用户消息详情
     */
    @GET("app/messageApi/getUserMessageDetail")
    fun getUserMessageDetail(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<String>>

    /***
     * 获取邀请信息
     */
    @GET("app/userApi/getUserInviteInfo")
    fun getUserInviteInfo(): Observable<HttpResult<InviteInfoBean>>

    /***
     * 获取邀请用户列表
     */
    @GET("app/userApi/getUserInviteLogList")
    fun getUserInviteLogList(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<PageBean<InviteInfoBean>>>

    /***
     * 意见反馈
     */
    @POST("app/feedbackApi/saveFeedback")
    @FormUrlEncoded
    fun saveFeedback(@FieldMap parms: HashMap<String, String>): Observable<HttpResult<String>>

    /***
     * 获取帮助中心列表
     */
    @GET("app/helpContentApi/getHelpContentList")
    fun getHelpContentList(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<PageBean<HelpContentBean>>>

    /***
     * 获取帮助中心详情
     */
    @GET("app/helpContentApi/getHelpContentDetail")
    fun getHelpContentDetail(@Query("id") id: String): Observable<HttpResult<HelpContentBean.ContentList>>

    /***
     * 分销员申请
     */
    @POST("app/applyJoinApi/saveApplyJoin")
    @FormUrlEncoded
    fun saveApplyJoin(@FieldMap parms: HashMap<String, String>): Observable<HttpResult<String>>

    /***
     * 获取提现账户信息
     */
    @GET("distribution/userWithdrawal/findAccount")
    fun getBankInfo(@Query("way") way: String): Observable<HttpResult<BankInfoBean>>

    /***
     * 提交提现申请
     */
    @POST("distribution/userWithdrawal/change")
    @FormUrlEncoded
    fun withdrawal(@FieldMap parms: HashMap<String, String>): Observable<HttpResult<String>>

    /***
     * 更新检测APP
     */
    @GET("distribution/common/checkUpdate")
    fun updateApp(@Query("updatePort") updatePort: String): Observable<HttpResult<Any>>

    /***
     * 基础问答列表
     */
    @GET("app/questionnaireApi/findList")
    fun getQuestionnaireList(@Query("offset") offset: String,
                             @Query("limit") limit: String): Observable<HttpResult<PageBean<QuestionnaireBean>>>

    /***
     * 获取答案列表
     */
    @GET("app/questionnaireApi/findSubjectList")
    fun getAnswerList(@Query("questionnaireId") questionnaireId: String?): Observable<HttpResult<MutableList<QuestionnaireBean.AnswerBean>>>

    /***
     * 获取公益信息
     */
    @GET("app/cookMachineApi/getCookMachineWelfareGroupQr")
    fun getWelfareInfo(@Query("lat") lat: String,
                       @Query("lon") lon: String): Observable<HttpResult<CabinetBean>>

    /***
     * 获取公益拼单排名
     */
    @GET("app/cookMachineActivityRankingApi/find")
    fun getRankList(@Query("cookMachineId") cookMachineId: String): Observable<HttpResult<ObjBean>>

    /***
     * 获取智慧柜结算页面数据
     */
    @GET("app/cookMachineApi/getIndentPage")
    fun getOrderBuyData(@Query("cookMachineId") cookMachineId: String?): Observable<HttpResult<ObjMachineBean>>

    /***
     * 修改公益拼单购物袋需求
     */
    @POST("app/friendGroupIndentApi/needShoppingBag")
    fun submitSplicingOrderBags(@Query("cookMachineId") cookMachineId: String,
                                @Query("friendGroupIndentId") friendGroupIndentId: String,
                                @Query("hasShoppingBag") hasShoppingBag: String): Observable<HttpResult<Any>>

    /***
     * 公益拼单绑定优惠券
     */
    @POST("app/friendGroupIndentApi/choose")
    fun submitSplicingOrderCoupon(@Query("cookMachineId") cookMachineId: String,
                                  @Query("friendGroupIndentId") friendGroupIndentId: String,
                                  @Query("couponLogId") couponLogId: String): Observable<HttpResult<Any>>

    @FormUrlEncoded
    @POST("app/friendGroupIndentApi/create")
    fun createSplicingOrder(@Field("cookMachineId") cookMachineId: String): Observable<HttpResult<Any>>

    /**
     * Settlement sends the whole map as form fields. Like createCommodityOrder and
     * saveIntegralIndent, it declares PayOrderBean as its result, so all three produce the same
     * payload type.
     */
    @FormUrlEncoded
    @POST("app/friendGroupIndentApi/settlement")
    fun splicingOrderPay(@FieldMap map: Map<String,String>): Observable<HttpResult<PayOrderBean>>

    @POST("app/friendGroupIndentApi/cancel")
    fun cancelSplicingOrderInfo(@Query("cookMachineId") cookMachineId: String,
                                @Query("friendGroupIndentId") friendGroupIndentId: String): Observable<HttpResult<Any>>

    /**
     * Takes the same two query parameters and sends the same empty-body POST as
     * cancelSplicingOrderInfo; only the path differs. Swapping the two calls would still compile
     * but would reach the other action.
     */
    @POST("app/friendGroupIndentApi/cancelPayment")
    fun cancelSplicingOrderPay(@Query("cookMachineId") cookMachineId: String,
                               @Query("friendGroupIndentId") friendGroupIndentId: String): Observable<HttpResult<Any>>

    /**
     * Every filter is passed in the map as a query parameter. The payload is SplicingOrderObjBean,
     * a type separate from the ObjBean used by other calls.
     */
    @GET("app/friendGroupIndentApi/find")
    fun getSplicingOrderInfo(@QueryMap map: Map<String,String>): Observable<HttpResult<SplicingOrderObjBean>>

    /**
     * This DELETE has no body, so all three ids go on the query string. Their non-null String
     * types mean Kotlin callers must supply each one.
     */
    @DELETE("app/friendGroupIndentApi/delete")
    fun deleteSplicingOrderUser(@Query("cookMachineId") cookMachineId: String,
                                @Query("friendGroupIndentId") friendGroupIndentId: String,
                                @Query("userId") userId: String): Observable<HttpResult<Any>>

    @POST("app/questionnaireApi/save")
    fun submitAnswer(@Body body: RequestParamBean?): Observable<HttpResult<Any>>

    /***
     * 消息全部已读
     */
    @POST("app/messageApi/allRead")
    fun allRead(): Observable<HttpResult<String>>
}
