/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each method pairs a relative
 * path with GET or POST and maps its arguments to query parameters, form fields or multipart
 * parts. Every call returns an RxJava Observable of the shared Response wrapper, either typed with
 * the expected data bean or left raw. The endpoints cover login and registration, shop and audit
 * setup, file upload, products and groups, income and withdrawals, statistics, distribution,
 * orders, refunds, comments, feedback and version checks. Several paths are declared twice with
 * different parameter sets, so callers choose a variant by which parameters they want sent.
 */
package com.velvolor.app.youcun.retrofit;

import com.velvolor.app.youcun.been.AdministrativeAddress;
import com.velvolor.app.youcun.been.AmountToBeSettledBean;
import com.velvolor.app.youcun.been.BankInfo;
import com.velvolor.app.youcun.been.ChannelBean;
import com.velvolor.app.youcun.been.ChooseShopBean;
import com.velvolor.app.youcun.been.CommentListBean;
import com.velvolor.app.youcun.been.CompanyListBean;
import com.velvolor.app.youcun.been.DailyFlowStatisticsBean;
import com.velvolor.app.youcun.been.DailyTradingStatisticsBean;
import com.velvolor.app.youcun.been.DeliverGoodsBean;
import com.velvolor.app.youcun.been.DistributionBean;
import com.velvolor.app.youcun.been.DistributionSharingBean;
import com.velvolor.app.youcun.been.DistributionShelvesBean;
import com.velvolor.app.youcun.been.EditInfoAddressBean;
import com.velvolor.app.youcun.been.EditInfoBean;
import com.velvolor.app.youcun.been.EditorDistributionBean;
import com.velvolor.app.youcun.been.EditorGoodsBean;
import com.velvolor.app.youcun.been.GoodsDetailIInfoBean;
import com.velvolor.app.youcun.been.GoodsListDataBean;
import com.velvolor.app.youcun.been.GoodsTypeBean;
import com.velvolor.app.youcun.been.GroupInfoBean;
import com.velvolor.app.youcun.been.GroupListBean;
import com.velvolor.app.youcun.been.IncomeDetail;
import com.velvolor.app.youcun.been.IncomeInfo;
import com.velvolor.app.youcun.been.InfoAddress;
import com.velvolor.app.youcun.been.LoginMode;
import com.velvolor.app.youcun.been.ModifyInventoryBean;
import com.velvolor.app.youcun.been.MyOpinionListBean;
import com.velvolor.app.youcun.been.OpinionDetailsBean;
import com.velvolor.app.youcun.been.OrderAccountDataBean;
import com.velvolor.app.youcun.been.OrderDetailBean;
import com.velvolor.app.youcun.been.OrderWholeBean;
import com.velvolor.app.youcun.been.PackeEditingBean;
import com.velvolor.app.youcun.been.ProductTopListBean;
import com.velvolor.app.youcun.been.QueryAllGroupBean;
import com.velvolor.app.youcun.been.RefundOrderDetailBean;
import com.velvolor.app.youcun.been.RefundShareBean;
import com.velvolor.app.youcun.been.RightsDetailsBean;
import com.velvolor.app.youcun.been.SelectedGoodsBean;
import com.velvolor.app.youcun.been.SelectedGoodsDetailIInfoBean;
import com.velvolor.app.youcun.been.ShippingRecordBean;
import com.velvolor.app.youcun.been.ShopInfo;
import com.velvolor.app.youcun.been.StatisticsBean;
import com.velvolor.app.youcun.been.StorePageInfo;
import com.velvolor.app.youcun.been.TrafficStatisticsBean;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.been.UserInfo;
import com.velvolor.app.youcun.been.Version;
import com.velvolor.app.youcun.been.ViewLogisticsBean;
import com.velvolor.app.youcun.been.WithdrawDetailBean;
import com.velvolor.app.youcun.been.WithdrawInfo;
import com.velvolor.app.youcun.been.WithdrawRecord;
import com.velvolor.app.youcun.been.WithdrawsBean;
import com.velvolor.app.youcun.mvp.base.Response;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface HttpApi {

    /**
     * 登录api
     * @param loginName
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("login/doLogin.json")
    Observable<Response<LoginMode>> doLogin(@Field("loginName") String loginName,
                                            @Field("password") String password);

    /**
     * 登录api
     *
     * @return
     */
    @POST("login/doSessionLogin.json")
    Observable<Response<LoginMode>> doSessionLogin();

    /**
     * 登出api
     * @return
     */
    @POST("login/doLogout.json")
    Observable<Response> doLogout();

    /**
     * 发送注册验证码
     *
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("register/sendRegisterCaptcha.json")
    Observable<Response> sendRegisterCaptcha(@Field("phone") String phone);

    /**
     * Posts the phone number as a form field to the passport captcha endpoint; it is the passport
     * counterpart of sendRegisterCaptcha. submitForgetPwdUpdate posts to the same passport path
     * group with the phone, the new password and a captcha field. The result is the raw Response,
     * so no data payload is parsed into a bean. A null phone would make Retrofit omit the field
     * entirely rather than send an empty value.
     */
    @FormUrlEncoded
    @POST("passport/sendPassportCaptcha.json")
    Observable<Response> sendPassportCaptcha(@Field("phone") String phone);

    /**
     * 提交注册
     *
     * @param phone
     * @param pwd
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("register/submitRegister.json")
    Observable<Response<LoginMode>> submitRegister(@Field("phone") String phone,
                                                   @Field("password") String pwd,
                                                   @Field("captcha") String code);

    /**
     * 忘记密码后提交新密码
     *
     * @param phone
     * @param pwd
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("passport/submitForgetPwdUpdate.json")
    Observable<Response> submitForgetPwdUpdate(@Field("phone") String phone,
                                               @Field("password") String pwd,
                                               @Field("captcha") String code);

    /**
     * 获取当前用户信息
     * @return
     */
    @GET("login/getCurUserInfo.json")
    Observable<Response<UserInfo>> getCurrentUserInfo();

    @GET("audit//queryAuditInfo.json")
    Observable<Response<EditInfoAddressBean>> getAuditInfo();

    /**
     * 第一次提交 审核数据
     * @param params 审核数据
     * @return
     */
    @FormUrlEncoded
    @POST("audit/submitAttestationData.json")
    Observable<Response> submitAttestationData(@FieldMap Map<String,String> params);

    /**
     * 首页状态
     * @return
     */
    @GET("data/getIndexData.json")
    Observable<Response<StatisticsBean>> getIndexData(@Query("dateRange") String dateRange);

    /**
     * 获取一级列表数据
     *
     * @return
     */
    @GET("product/queryCatalogList.json")
    Observable<Response<List<GoodsTypeBean>>> getCatalogList();

    /**
     * 获取渠道数据
     * @param region
     * @return
     */
    @GET("channel/getChannelsByBelongRegion.json")
    Observable<Response<List<ChannelBean>>> getChannelsByRegion(@Query("belongRegion") String region);


    /**
     * 获取店铺地址信息
     * @return
     */
    @GET("shop/queryShopAddressInfo.json")
    Observable<Response<AdministrativeAddress>> getShopAddressInfo();
    /**
     * 店铺是否存在
     *
     * @return
     */
    @GET("shop/queryShopInfo.json")
    Observable<Response<ShopInfo>> getShopInfo();

    /**
     * 添加店铺
     *
     * @return
     */
    @FormUrlEncoded
    @POST("shop/saveShop.json")
    Observable<Response> saveShop(@FieldMap Map<String, String> paramMap);


    /**
     * 获取上传文件路径返回
     *
     * @return
     */
    @Multipart
    @POST("common/saveSourcePic.jpeg?size=LOGO")
    Observable<Response<UpLoadFileResp>> uploadSourcePic(@Part MultipartBody.Part file);

    @Multipart
    @POST("common/saveSourcePics.jpeg?size=PRODUCT_CAROUSEL_DESCRIPTION_PIC")
    Observable<Response<List<UpLoadFileResp>>> uploadSourcePics(@Part List<MultipartBody.Part> files);

    /**
     * Posts to the same upload path as uploadSourcePics but without any size query, so the server
     * receives only the parts. List handling is the same: each part must carry its own name, an
     * empty list cannot form a multipart body, and the reply is parsed as a list of
     * UpLoadFileResp.
     */
    @Multipart
    @POST("common/saveSourcePics.jpeg")
    Observable<Response<List<UpLoadFileResp>>> uploadSourcePicsDescription(@Part List<MultipartBody.Part> files);

    /**
     * 获取退货地址
     *
     * @return
     */
    @GET("shop/queryReturnGoodsAddress.json")
    Observable<Response<InfoAddress>> getReturnGoodsAddress();

    /**
     * 更新退货地址
     * @return
     */
    @FormUrlEncoded
    @POST("shop/updateRetuenGoodsAddress.json")
    Observable<Response> updateReturnGoodsAddress(@FieldMap Map<String, String> paramMap);

    /**
     * 获取店铺主页信息
     * @return
     */
    @GET("shop/index.json")
    Observable<Response<StorePageInfo>> getStorePageInfo();

    /**
     * 修改商铺名字
     *
     * @param shopName
     * @return
     */
    @FormUrlEncoded
    @POST("shop/updateShopName.json")
    Observable<Response> updateShopName(@Field("shopName") String shopName);

    /**
     * 修改店长名字
     *
     * @param nickName
     * @return
     */
    @FormUrlEncoded
    @POST("user/updateUserNickName.json")
    Observable<Response> updateUserNickName(@Field("nickName") String nickName);


    /**
     * 提交商品发布
     *
     * @param proJson            商品信息,json字符串格式
     * @param skuListJson        商品sku列表,json字符串格式
     * @param customPropsJson    自定义属性,json字符串格式
     * @param delSkuIdsJson      待删除的sku列表,json字符串格式
     * @param delCustomPropsJson 待删除的自定义属性,json字符串格式
     * @return code/msg/data
     */
    @FormUrlEncoded
    @POST("product/issueOrUpdate.json")
    Observable<Response> issueOrUpdateProduct(@Field("productInfo") String proJson,
                                              @Field("skuList") String skuListJson,
                                              @Field("customProps") String customPropsJson,
                                              @Field("delSkuIdList") String delSkuIdsJson,
                                              @Field("delCustomPropsList") String delCustomPropsJson);

    /**
     * 获取分组数据
     *
     * @param currentPage
     * @return
     */
    @GET("product/groupListData.json")
    Observable<Response<List<GroupListBean>>> getGroupList(@Query("pageSize") int pageSize,
                                                           @Query("currentPage") int currentPage);

    /**
     * 分组数据
     *
     * @return
     */
    @GET("market/queryAllGroup.json")
    Observable<Response<List<QueryAllGroupBean>>> getAllGroups();

    /**
     * 保存分组
     *
     * @param name
     * @param sort
     * @return
     */
    @FormUrlEncoded
    @POST("product/saveProductGroup.json")
    Observable<Response> saveProductGroup(@Field("groupName") String name,
                                          @Field("sort") int sort);

    /**
     * 修改分组名称
     *
     * @param name
     * @param sort
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("product/saveProductGroup.json")
    Observable<Response> saveProductGroupWithId(@Field("groupName") String name,
                                                @Field("sort") int sort,
                                                @Field("id") int id);

    /**
     * 根据主键删除对应的分组
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("product/deleteProductGroup.json")
    Observable<Response<GroupListBean>> deleteProductGroup(@Field("id") int id);

    /**
     * 根据商品id与目标分组id保存商品与分组
     *
     * @param proId
     * @param groupList
     * @return
     */
    @FormUrlEncoded
    @POST("product/saveProductModifyGroupInfo.json")
    Observable<Response> saveProductModifyGroupInfo(@Field("productId") int proId,
                                                    @Field("groupIds") String groupList);

    /**
     * 查看商品是否属于某个分组
     *
     * @param proId
     * @return
     */
    @GET("product/getProductModifyGroupInfo.json")
    Observable<Response<List<GroupInfoBean>>> getProductModifyGroupInfo(@Query("productId") int proId);

    /**
     * 查找单个的商品的分组信息
     * @param groupId
     * @return
     */
    @GET("product/getProductGroupInfo.json")
    Observable<Response<GroupListBean>> getProductGroupInfo(@Query("id") int groupId);

    /**
     * 根据分组与商品id,删除商品在分组内
     * @param groudId
     * @param proIds
     * @return
     */
    @FormUrlEncoded
    @POST("product/deleteProFromGroup.json")
    Observable<Response> deleteProductFromGroup(@Field("groupId") int groudId,
                                                @Field("detailIds") String proIds);

    /**
     * 查找分组情况下的商品信息
     * @param groupId
     * @param pageSize
     * @param currentPage
     * @return
     */
    @GET("product/getGroupProList.json")
    Observable<Response<List<PackeEditingBean>>> getGroupProductList(@Query("id") int groupId,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("currentPage") int currentPage);

    /**
     * 往商品组内添加商品
     * @param groupId
     * @param proIds
     * @return
     */
    @FormUrlEncoded
    @POST("product/addProductToGruop.json")
    Observable<Response> addProductToGroup(@Field("groupId") int groupId,
                                           @Field("productIds") String proIds);

    /**
     * 修改库存页面的数据
     * @param proId
     * @param saleType
     * @return
     */
    @GET("product/querySkuListByProductId.json")
    Observable<Response<List<ModifyInventoryBean>>> getSkuListByProductId(@Query("productId") Integer proId,
                                                                          @Query("saleType") String saleType);

    /**
     * 修改库存
     * @param proId
     * @param modifyInventorys Json字符串格式
     * @return
     */
    @FormUrlEncoded
    @POST("product/updateSkuStock.json")
    Observable<Response<Integer>> updateSkuStock(@Field("productId") Integer proId,
                                                 @Field("skuList") String modifyInventorys);

    /**
     * 获取对应状态下的商品数量
     * @param status
     * @return
     */
    @GET("product/getProductCount.json")
    Observable<Response<Integer>> getProductCount(@Query("status") String status);

    /**
     * 编辑商品上下架
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("product/updateProductStatus.json")
    Observable<Response> updateProductStatus(@Field("productId") int id,
                                             @Field("status") String status,
                                             @Field("channelsCode") String code);

    /**
     * 获取对应状态下的商品列表
     * @param stateParam
     * @return
     */
    @FormUrlEncoded
    @POST("product/getListData.json")
    Observable<Response<List<GoodsListDataBean>>> getProductList(@FieldMap Map<String, String> stateParam);

    /**
     * 编辑商品时,获取商品的信息
     * @param id
     * @return
     */
    @GET("product/getProductInfo.json")
    Observable<Response<EditInfoBean>> getProductInfo(@Query("productId") int id);

    /**
     * 商品详情页面
     * @param proId
     * @return
     */
    @GET("product/getProductDetailInfo.json")
    Observable<Response<GoodsDetailIInfoBean>> getProductDetailInfo(@Query("productId") int proId);

    /**
     * 删除商品
     * @param proId
     * @return
     */
    @FormUrlEncoded
    @POST("product/deleteProduct.json")
    Observable<Response> deleteProduct(@Field("proId") int proId);

    /**
     * 编辑功能界面中的商品公告
     * @return
     */
    @FormUrlEncoded
    @POST("product/editNoticByProId.json")
    Observable<Response> editProductNotice(@FieldMap Map<String, String> noticeParam);

    /**
     * 编辑商品时,编辑包装模块内容
     *
     * @param proJson            商品信息,json字符串格式
     * @param skuListJson        商品sku列表,json字符串格式
     * @param customPropsJson    自定义属性,json字符串格式
     * @param delSkuIdsJson      待删除的sku列表,json字符串格式
     * @param delCustomPropsJson 待删除的自定义属性,json字符串格式
     * @return code/msg/data
     */
    @FormUrlEncoded
    @POST("product/saveProductDistribution.json")
    Observable<Response> saveProductDistribution(@Field("productInfo") String proJson,
                                                 @Field("skuList") String skuListJson,
                                                 @Field("customProps") String customPropsJson,
                                                 @Field("delSkuIdList") String delSkuIdsJson,
                                                 @Field("delCustomPropsList") String delCustomPropsJson);

    /**
     * 需求页面的排行表
     * @return
     */
    @GET("data/getTopTenPro.json")
    Observable<Response<List<ProductTopListBean>>> getTopTenProducts(@Query("date") String date,
                                                                     @Query("dateRange") String range);

    /**
     * 收入页面
     * @return
     */
    @GET("account/accountIndex.json")
    Observable<Response<IncomeInfo>> getAccountIndex();

    /**
     * 查询未结算明细
     * @param currentPage
     * @param pageSize
     * @return
     */
    @GET("account/notSettledDetailData.json")
    Observable<Response<List<AmountToBeSettledBean>>> getNotSettledDetails(@Query("currentPage") int currentPage,
                                                                           @Query("pageSize") int pageSize);

    /**
     * 查询可提现额度
     * @return
     */
    @GET("account/queryWithdrawApplyInfo.json")
    Observable<Response<WithdrawInfo>> getWithdrawApplyInfo();

    /**
     * 提现申请
     * @param cardId
     * @return
     */
    @FormUrlEncoded
    @POST("account/saveWithdrawApply.json")
    Observable<Response<WithdrawsBean>> saveWithdrawApply(@Field("bankaccountId") int cardId);

    /**
     * 取消提现
     * @param withdrawNo
     * @return
     */
    @FormUrlEncoded
    @POST("account/cancelWithdrwaApply.json")
    Observable<Response> cancelWithdrawApply(@Field("withdrawNo") String withdrawNo);

    /**
     * 基本账户页面
     * @return
     */
    @GET("account/incomeExpendRecordListData.json")
    Observable<Response<List<IncomeDetail>>> getIncomeExpendRecords(@Query("currentPage") int currentPage,
                                                                    @Query("pageSize") int pageSize);

    /**
     * 获取统计数据后的返回值
     * @param dateRange
     * @return
     */
    @GET("data/getViewStatisticsData.json")
    Observable<Response<TrafficStatisticsBean>> getViewStatisticsData(@Query("dateRange") String dateRange);

    /**
     * 月流量的统计
     * @param time
     * @return
     */
    @GET("data/getMonthViewStatisticsData.json")
    Observable<Response<DailyFlowStatisticsBean>> getMonthViewStatisticsData(@Query("flag") String time);

    /**
     * 订单统计页面的表格展示
     * @param dateRange
     * @return
     */
    @GET("data/getOrderAccountData.json")
    Observable<Response<OrderAccountDataBean>> getOrderAccountData(@Query("dateRange") String dateRange);

    /**
     * 月交易额度统计
     * @return
     */
    @GET("data/getDetilOrderAccountData.json")
    Observable<Response<DailyTradingStatisticsBean>> getDetailOrderAccountData(@Query("flag") String time);

    /**
     * 发送银行卡验证码
     * @return
     */
    @GET("account/sendCardValidateCode.json")
    Observable<Response> sendCardValidateCode();

    /**
     * 验证通过提交银行卡的信息
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("account/addBankInfo.json")
    Observable<Response> addBankInfo(@FieldMap Map<String, String> map);

    /**
     * 返回我的卡list数据
     * @return
     */
    @GET("account/bankCardListData.json")
    Observable<Response<List<BankInfo>>> getBankCardList();

    /**
     * 设置默认银行卡
     * @param bankId
     * @return
     */
    @FormUrlEncoded
    @POST("account/setDefaultCard.json")
    Observable<Response> setDefaultCard(@Field("bankId") int bankId);

    /**
     * 删除银行卡
     * @param bankId
     * @return
     */
    @FormUrlEncoded
    @POST("account/deleteBankCard.json")
    Observable<Response> deleteBankCard(@Field("bankId") int bankId);

    /**
     * 获取开户银行列表
     * @return
     */
    @GET("account/queryOpenBankList.json")
    Observable<Response<String[]>> getOpenBankList();

    /**
     * 提现记录列表
     * @return
     */
    @GET("account/withdrawRecordListData.json")
    Observable<Response<List<WithdrawRecord>>> getWithdrawRecords(@Query("currentPage") int currentPage,
                                                                  @Query("pageSize") int pageSize);

    /**
     * 特定提现记录的详情, 需要根据 withdrawNo
     * @param withdrawNo
     * @return
     */
    @GET("account/withdrawRecordDetailListData.json")
    Observable<Response<WithdrawDetailBean>> getWithdrawDetailList(@Query("withdrawNo") String withdrawNo,
                                                                   @Query("currentPage") int currentPage,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 查询场景
     * @param pageSize 条数
     * @param currentPage 页码
     * @param shopId 店铺id
     * @return
     */
    @GET("market/queryListByShopId.json")
    Observable<Response<ChooseShopBean>> getShopMarketList(@Query("pageSize") int pageSize,
                                                           @Query("currentPage") int currentPage,
                                                           @Query("shopId") int shopId);

    /**
     * 根据场景获取对应的商品
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("market/getMarketProList.json")
    Observable<Response<List<SelectedGoodsBean>>> getMarketProductList(@FieldMap Map<String, Object> paramMap);

    /**
     * 上架
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("market/putInWarehouse.json")
    Observable<Response<DistributionSharingBean>> putInWarehouse(@FieldMap Map<String, Object> paramMap);

    /**
     * 查询已上架的商品信息
     * @param id 主键
     * @return
     */
    @GET("market/queryProductDetil.json")
    Observable<Response<SelectedGoodsDetailIInfoBean>> getMarketProductDetail(@Query("productId")int id);

    /**
     * 主要修改分销商品的上下架状态
     * @param stateParam
     * @return
     */
    @FormUrlEncoded
    @POST(" market/updateProxyProductStatus.json")
    Observable<Response> updateProxyProductStatus(@FieldMap Map<String, Object> stateParam);

    /**
     * 删除分销商品
     * @param id 商品id
     * @return
     */
    @GET("market/delProxyProduct.json")
    Observable<Response> deleteProxyProduct(@Query("productId") int id);

    /**
     * 获取分销订单列表
     * @param status 订单状态
     * @param currentPage 页码
     * @param pageSize 条数
     * @return
     */
    @GET("order/queryAllProxyOrder.json")
    Observable<Response<List<OrderWholeBean>>> getProxyOrderList(@Query("pageSize") int pageSize,
                                                                 @Query("currentPage") int currentPage,
                                                                 @Query("status") String status);
    /**
     * 汇总查询
     * @param status 订单状态
     * @param currentPage 页码
     * @param pageSize 条数
     * @param query 查询条件
     * @return
     */
    @GET("order/queryAllProxyOrder.json")
    Observable<Response<List<OrderWholeBean>>> getProxyOrderListByUnifyQuery(@Query("pageSize") int pageSize,
                                                                 @Query("currentPage") int currentPage,
                                                                 @Query("status") String status,
                                                                 @Query("unifyQueryParameter") String query);


    /**
     * 查询订单
     * @param status 发货状态
     * @param currentPage 页码
     * @param pageSize 条数
     * @return
     */
    @GET("order/getOrderList.json")
    Observable<Response<List<OrderWholeBean>>> getOrderList(@Query("pageSize") int pageSize,
                                                                 @Query("currentPage") int currentPage,
                                                                 @Query("status") String status);
    /**
     * 汇总查询
     * @param status 发货状态
     * @param currentPage 页码
     * @param pageSize 条数
     * @return
     */
    @GET("order/getOrderList.json")
    Observable<Response<List<OrderWholeBean>>> getOrderListByUnifyQuery(@Query("pageSize") int pageSize,
                                                             @Query("currentPage") int currentPage,
                                                             @Query("status") String status,
                                                                           @Query("unifyQueryParameter") String query);

    /**
     * Lists orders waiting to be sent, using paging only: no status and no unifyQueryParameter.
     * Both arguments are int, so they are always present. For example, (20, 1) becomes
     * ?pageSize=20&currentPage=1.
     */
    @GET("order/queryAllWaitSendOrder.json")
    Observable<Response<List<OrderWholeBean>>> getWaitSendOrderList(@Query("pageSize") int pageSize,
                                                                    @Query("currentPage") int currentPage);

    /**
     * 保存订单的卖家备注
     * @param id 订单id
     * @param saleRemark 备注内容
     * @return
     */
    @FormUrlEncoded
    @POST("order/saveOrderSaleRemark.json")
    Observable<Response> saveOrderSaleRemark(@Field("id") String id,
                                             @Field("saleRemark") String saleRemark);

    /**
     * 提醒发货
     * @param virtualOrderNo 订单号
     * @return
     */
    @GET("order/remindSendGoods.json")
    Observable<Response> remindSendGoods(@Query("virtualOrderNo") String virtualOrderNo);

    /**
     * 生成订单发货单
     * @param logisticsCompanyCode 物流公司编码
     * @return
     */
    @GET("order/createOrderInvoice.json")
    Observable<Response> createOrderInvoice(@Query("logisticsCompanyCode") String logisticsCompanyCode);

    /**
     * 用于获取申请售后的详情
     * @param rightsId 申请售后的id
     * @return
     */
    @GET("order/queryRightsInfo.json")
    Observable<Response<RightsDetailsBean>> getRightsInfo(@Query("rightsId") int rightsId);

    /**
     * 申请售后的dialog,提交卖家说明与凭证
     * @param rightsId
     * @param desc
     * @param pics
     * @return
     */
    @FormUrlEncoded
    @POST("order/editRightsInfo.json")
    Observable<Response> editRightsInfo(@Field("id") int rightsId,
                                        @Field("sellerDescription") String desc,
                                        @Field("sellerProof") String pics);

    /**
     * 售后订单列表
     * @param pageSize 条数
     * @param currentPage 页码
     * @param status 订单状态
     * @return
     */
    @GET("order/queryRightsOrderList.json")
    Observable<Response<List<OrderWholeBean>>> getRightsOrderList(@Query("pageSize") String pageSize,
                                                                  @Query("currentPage") String currentPage,
                                                                  @Query("status") String status,
                                                                  @Query("unifyQueryParameter") String query);

    /**
     * Shares the endpoint of getRightsOrderList but never sends unifyQueryParameter, so it filters
     * by status alone. Page size and page number are Strings here, unlike the int paging
     * elsewhere, so a null argument drops that query parameter instead of sending a number. For
     * example, ("20", "1", null) requests ?pageSize=20&currentPage=1 with no status.
     * getRightsOrderList reaches the same URL when its query argument is null.
     */
    @GET("order/queryRightsOrderList.json")
    Observable<Response<List<OrderWholeBean>>> getRightsOrderListByStatus(@Query("pageSize") String pageSize,
                                                                  @Query("currentPage") String currentPage,
                                                                  @Query("status") String status);
    /**
     * 退款商品列表
     * @param pageSize 条数
     * @param currentPage 页码
     * @param status 商品发货状态
     * @param query 汇总查询的字段
     * @return
     */
    @GET("order/getRefundOrderList.json")
    Observable<Response<List<OrderWholeBean>>> getRefundOrderList(@Query("pageSize") String pageSize,
                                                                  @Query("currentPage") String currentPage,
                                                                  @Query("refundStatus") String status,
                                                                  @Query("unifyQueryParameter") String query);

    /**
     * 根据不同的退款状态,得到相应的list
     * @param pageSize 条数
     * @param currentPage 页码
     * @param status 商品发货状态
     * @return
     */
    @GET("order/getRefundOrderList.json")
    Observable<Response<List<OrderWholeBean>>> getRefundOrderListByStatus(@Query("pageSize") String pageSize,
                                                                  @Query("currentPage") String currentPage,
                                                                  @Query("refundStatus") String status);

    /**
     * 获取物流公司list
     * @return
     */
    @GET("order/queryAllLogisticsCompany.json")
    Observable<Response<List<CompanyListBean>>> getLogisticsCompanyList();

    /**
     * 用于查询是否需要返回快递单号
     * @param id 商品详情id
     * @return
     */
    @GET("order/getLogisticsJson.json")
    Observable<Response<ViewLogisticsBean>> getLogisticsInfo(@Query("id") Integer id);

    /**
     * 取消物流信息
     * @param id 商品详情id
     * @return
     */
    @GET("order/cancalLogisticsInfo.json")
    Observable<Response> cancelLogisticsInfo(@Query("id") Integer id);

    /**
     * 查询发货记录
     * @param pageSize 条数
     * @param currentPage 页码
     * @param orderNo 订单号
     * @return
     */
    @GET("order/querySendGoodsRecord.json")
    Observable<Response<List<ShippingRecordBean>>> getSendGoodsRecord(@Query("orderNo") String orderNo,
                                                    @Query("pageSize") Integer pageSize,
                                                    @Query("currentPage") Integer currentPage);

    /**
     * 用于发货
     * @param logisticsId 物流公司的id
     * @param logisticsNo 物流编号
     * @param logisticsName 物流名称
     * @return
     */
    @FormUrlEncoded
    @POST("order/sendGoods.json")
    Observable<Response> sendGoods(@Field("orderId") Integer orderId,
                                   @Field("logisticsId") String logisticsId,
                                   @Field("logisticsNo") String logisticsNo,
                                   @Field("logisticsName") String logisticsName,
                                   @Field("detailList") String detailList);

    /**
     * 获取运费模版
     * @param noPage 是否分页
     * @return
     */
    @GET("product/freightTemplateListData.json")
    Observable<Response<List<EditorGoodsBean>>> getFreightTemplateList(@Query("noPage") boolean noPage);

    /**
     * 处理退款
     * @param refundPostDto 用户提交的结果
     * @param apportionmentList 退款分摊列表
     * @return
     */
    @GET("order/handleRefund.json")
    Observable<Response> handleRefund(@Query("refundPostDto") String refundPostDto,
                                      @Query("apportionmentList") String apportionmentList);
    /**
     * 处理退款
     * @param refundPostDto 用户提交的结果
     * @return
     */
    @GET("order/handleRefund.json")
    Observable<Response> handleRefundPost(@Query("refundPostDto") String refundPostDto);

    /**
     * 退款详情
     * @param refundNo
     * @return
     */
    @GET("order/refundOrderDetailJson.json")
    Observable<Response<RefundOrderDetailBean>> getRefundOrderDetail(@Query("refundNo") String refundNo);

    /**
     * 退款详情退款分摊
     * @param refundNo
     * @return
     */
    @GET("order/getRefundApportionmentData.json")
    Observable<Response<RefundShareBean>> getRefundApportionment(@Query("refundNo") String refundNo);

    /**
     * 商品问答
     * @param pageSize 条数
     * @param currentPage 页码
     * @param type 问答类型未答复或者已答复
     * @return
     */
    @GET("comment/queryOrderCommentList.json")
    Observable<Response<List<CommentListBean>>> getOrderCommentList(@Query("pageSize") int pageSize,
                                                                    @Query("currentPage") int currentPage,
                                                                    @Query("evaluate") String type);

    /**
     * 商品问答的回答
     * @param id 问答id
     * @param content 需要回答的内容
     * @param picJson 图片json字符串
     * @return
     */
    @FormUrlEncoded
    @POST("comment/saveCommentReply.json")
    Observable<Response<String>> saveCommentReply(@Field("commentId") int id,
                                              @Field("answerContent") String content,
                                              @Field("answerPictures") String picJson);

    /**
     * 保存意见反馈
     * @return
     */
    @FormUrlEncoded
    @POST("feedback/saveBussSysFeedback.json")
    Observable<Response> saveSystemFeedback(@Field("content") String content,
                                            @Field("sourceUrl") String sourceUrl);

    /**
     * 我的意见反馈列表
     * @param pageSize 条数
     * @param currentPage 页码
     * @return
     */
    @GET("feedback/getFeedBackList.json")
    Observable<Response<List<MyOpinionListBean>>> getFeedbackList(@Query("pageSize") int pageSize,
                                                                  @Query("currentPage") int currentPage);


    /**
     * 意见反馈详情
     * @param id 问答id
     * @return
     */
    @GET("feedback/selectFeedbackByPrimaryKey.json")
    Observable<Response<OpinionDetailsBean>> getFeedbackDetails(@Query("id") int id);

    /**
     * 修改密码
     *
     * @param oldPassword     原密码
     * @param newPassword     新密码
     * @param confirmPassword 新密码
     * @return
     */
    @FormUrlEncoded
    @POST("settings/updatePassword.json")
    Observable<Response> updatePassword(@Field("oldPassword") String oldPassword,
                                        @Field("password") String newPassword,
                                        @Field("confirmPassd") String confirmPassword);

    /**
     * 设置包装页面,得到现货的数值
     * @param id 主键
     * @return
     */
    @GET("product/getDistributionProductById.json")
    Observable<Response<EditorDistributionBean>> getDistributionProduct(@Query("productId") int id);
    /**
     * 获取重置的sku信息
     * @param id 商品id
     * @return
     */
    @GET("market/getResetSkuInfo.json")
    Observable<Response<DistributionBean>> getResetSkuInfo(@Query("productId") int id);

    /**
     * 场景分销页面,获取商品的sku信息
     * @param id
     * @return
     */
    @GET("market/productDistributionSkuList.json")
    Observable<Response<DistributionShelvesBean>> getDistributionSkuList(@Query("productId") int id);

    /**
     * 获取订单信息
     * @param orderNo 订单号
     * @return data 订单信息
     */
    @GET("order/orderDetailJson.json")
    Observable<Response<OrderDetailBean>> getOrderDetail(@Query("orderNo") String orderNo);

    /**
     * 获取发货订单信息
     * @param orderNo 订单号
     * @return data 订单信息
     */
    @GET("order/querySendOrderInfo.json")
    Observable<Response<DeliverGoodsBean>> getSendOrderInfo(@Query("orderNo") String orderNo);

    /**
     * 查询客户端版本
     * @param runningEnvironment 运行环境
     * @return
     */
    @GET("clientVersion/queryClientVersion.json")
    Observable<Response<Version>> queryClientVersion(@Query("runningEnvironment") String runningEnvironment);

}
