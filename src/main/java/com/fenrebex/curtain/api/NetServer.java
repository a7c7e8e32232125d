/*
 * Declares the app's HTTP API as a Retrofit service. Each method maps to one POST path relative to
 * the Retrofit base URL and returns an RxJava Observable that emits the response converted into
 * the declared bean type, or raw text for shareSuccess and switchInstallationStatus. Almost every
 * call declares a JSON Content-Type and sends a caller-built RequestBody or no body at all; upload
 * is multipart instead, with a file part plus named folder and type parts. Some paths are declared
 * twice: app/user/info, app/vip/openVip and both invitation endpoints. These twins differ only in
 * response type or an explicit token header.
 */
package com.fenrebex.curtain.api;

import com.fenrebex.curtain.bean.AliPayBean;
import com.fenrebex.curtain.bean.BudgetBean;
import com.fenrebex.curtain.bean.BudgetDetailsBean;
import com.fenrebex.curtain.bean.ClientBean;
import com.fenrebex.curtain.bean.ClientFolderBean;
import com.fenrebex.curtain.bean.ClientGroupBean;
import com.fenrebex.curtain.bean.ClientRuleBean;
import com.fenrebex.curtain.bean.CompanyInviteBean;
import com.fenrebex.curtain.bean.EmptyResultBean;
import com.fenrebex.curtain.bean.ExcelBean;
import com.fenrebex.curtain.bean.GenerateBean;
import com.fenrebex.curtain.bean.LoginBean;
import com.fenrebex.curtain.bean.MeasureRecordBean;
import com.fenrebex.curtain.bean.NoticeBean;
import com.fenrebex.curtain.bean.NoticeNumBean;
import com.fenrebex.curtain.bean.NoticeReadBean;
import com.fenrebex.curtain.bean.OrderCenterBean;
import com.fenrebex.curtain.bean.OrderCenterDeleteBean;
import com.fenrebex.curtain.bean.OrderCenterDetailsBean;
import com.fenrebex.curtain.bean.RegisterBean;
import com.fenrebex.curtain.bean.SearchStaffBean;
import com.fenrebex.curtain.bean.ServiceBean;
import com.fenrebex.curtain.bean.ShareTimesBean;
import com.fenrebex.curtain.bean.StaffBean;
import com.fenrebex.curtain.bean.UpdateGenerateBean;
import com.fenrebex.curtain.bean.UpdateMeasureBean;
import com.fenrebex.curtain.bean.UploadBean;
import com.fenrebex.curtain.bean.UserInfoBean;
import com.fenrebex.curtain.bean.VerificationBean;
import com.fenrebex.curtain.bean.VersionBean;
import com.fenrebex.curtain.bean.VipPriceBean;
import com.fenrebex.curtain.bean.VoucherBean;
import com.fenrebex.curtain.bean.WxLoginBean;
import com.fenrebex.curtain.bean.WxPayBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface NetServer {

    //--------------------------------------------------登录--------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/login")
    Observable<LoginBean> login(@Body RequestBody info);

    /**
     * Parsed into VerificationBean, the same type registerCode returns, so both code requests can
     * share one response handler.
     */
    @Headers("Content-Type:application/json")
    @POST("app/loginCode")
    Observable<VerificationBean> loginCode(@Body RequestBody info);

    /**
     * Shares WxLoginBean with wxLogin below but posts to a different path, so the two are not
     * interchangeable by path.
     */
    @Headers("Content-Type:application/json")
    @POST("app/newWxLogin")
    Observable<WxLoginBean> newWxLogin(@Body RequestBody info);

    //--------------------------------------------------注册--------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/registerCode")
    Observable<VerificationBean> registerCode(@Body RequestBody info);

    /**
     * The RequestBody is sent exactly as the caller built it; this interface adds no fields, so
     * every JSON key comes from the calling code.
     */
    @Headers("Content-Type:application/json")
    @POST("app/register")
    Observable<RegisterBean> register(@Body RequestBody info);

    /**
     * Returns EmptyResultBean, as do newUpdateInformation and the company and invitation calls, so
     * one result type covers all of them.
     */
    @Headers("Content-Type:application/json")
    @POST("app/user/perfectInformation")
    Observable<EmptyResultBean> perfectInformation(@Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("app/user/newUpdateInformation")
    Observable<EmptyResultBean> newUpdateInformation(@Body RequestBody info);

    /**
     * Same response type as newWxLogin, posted to app/wxLogin.
     */
    @Headers("Content-Type:application/json")
    @POST("app/wxLogin")
    Observable<WxLoginBean> wxLogin(@Body RequestBody info);

    //--------------------------------------------------版本信息------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/version/getLastVersion")
    Observable<VersionBean> version();

    //--------------------------------------------------获取用户信息-------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/user/info")
    Observable<UserInfoBean> userInfo();

    /**
     * Same path and response type as userInfo, but adds a "token" request header taken from the
     * argument; userInfo declares no such header, so this variant lets the caller supply the token
     * for this one request.
     */
    @Headers("Content-Type:application/json")
    @POST("app/user/info")
    Observable<UserInfoBean> wxGetUserInfo(@Header("token") String token);

    //--------------------------------------------------更新用户信息------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/user/updateUserData")
    Observable<UpdateMeasureBean> updateUserInfo(@Body RequestBody info);
    //--------------------------------------------------删除帐号---------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/user/deleteAccount")
    Observable<UpdateGenerateBean> deleteNumber();

    //--------------------------------------------------帮助与反馈---------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/common/feedback")
    Observable<UpdateGenerateBean> feedBack(@Body RequestBody info);


    //--------------------------------------------------客服信息------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/common/getCustomerServiceContactInfo")
    Observable<ServiceBean> service();

    //--------------------------------------------------生成报价单------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/curtainOrder/generateBudget")
    Observable<GenerateBean> generateBudget(@Body RequestBody info);

    /**
     * The curtain, wallpaper and wall-cloth groups are parallel: each has generateBudget,
     * updateBudget, saveOrder and generateExcel. Across all three groups they return GenerateBean,
     * UpdateGenerateBean, UpdateGenerateBean and ExcelBean in that order, so response handling
     * written for one group fits the others.
     */
    @Headers("Content-Type:application/json")
    @POST("app/curtainOrder/updateBudget")
    Observable<UpdateGenerateBean> updateBudget(@Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("app/curtainOrder/saveOrder")
    Observable<UpdateGenerateBean> orderSave(@Body RequestBody info);

    /**
     * Only the generateExcel calls parse into ExcelBean.
     */
    @Headers("Content-Type:application/json")
    @POST("app/curtainOrder/generateExcel")
    Observable<ExcelBean> generateExcel(@Body RequestBody info);

    //--------------------------------------------------生成线上支付单------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/orderVoucher/upload")
    Observable<UpdateGenerateBean> orderVoucherUpload(@Body RequestBody info);

    /**
     * Upload and delete return UpdateGenerateBean, while list below returns VoucherBean; all three
     * post a JSON body.
     */
    @Headers("Content-Type:application/json")
    @POST("app/orderVoucher/delete")
    Observable<UpdateGenerateBean> orderVoucherDelete(@Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("app/orderVoucher/list")
    Observable<VoucherBean> orderVoucherList(@Body RequestBody info);

    //--------------------------------------------------墙纸---------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/wallpaperOrder/generateBudget")
    Observable<GenerateBean> wallPaperBudget(@Body RequestBody info);

    /**
     * Mirrors the curtain updateBudget; only the path prefix differs.
     */
    @Headers("Content-Type:application/json")
    @POST("app/wallpaperOrder/updateBudget")
    Observable<UpdateGenerateBean> wallPaperUpdateBudget(@Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("app/wallpaperOrder/saveOrder")
    Observable<UpdateGenerateBean> wallPaperSaveOrder(@Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("app/wallpaperOrder/generateExcel")
    Observable<ExcelBean> wallPaperExcel(@Body RequestBody info);

    //--------------------------------------------------墙布---------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/wallClothOrder/generateBudget")
    Observable<GenerateBean> wallClothBudget(@Body RequestBody info);

    /**
     * Same shape as the wallpaper updateBudget, under app/wallClothOrder.
     */
    @Headers("Content-Type:application/json")
    @POST("app/wallClothOrder/updateBudget")
    Observable<UpdateGenerateBean> wallClothUpdateBudget(@Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("app/wallClothOrder/saveOrder")
    Observable<UpdateGenerateBean> wallClothSaveOrder(@Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("app/wallClothOrder/generateExcel")
    Observable<ExcelBean> wallClothExcel(@Body RequestBody info);

    //--------------------------------------------------成员信息---------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/employee/list")
    Observable<StaffBean> staffList();

    /**
     * The add-or-delete call and the permission call below both return UpdateGenerateBean, whereas
     * staffList above parses into StaffBean and takes no body.
     */
    @Headers("Content-Type:application/json")
    @POST("app/employee/operate")
    Observable<UpdateGenerateBean> companyAddOrDelete(@Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("app/employee/permission")
    Observable<UpdateGenerateBean> updatePermission(@Body RequestBody info);

    //--------------------------------------------------获取商品列表信息---------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/vip/getGoodsList")
    Observable<VipPriceBean> vipPrice();

    //--------------------------------------------------微信开通会员---------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/vip/openVip")
    Observable<WxPayBean> wxOpenVip(@Body RequestBody info);

    //--------------------------------------------------阿里开通会员---------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/vip/openVip")
    Observable<AliPayBean> aLiOpenVip(@Body RequestBody info);

    //--------------------------------------------------分享信息---------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/shareExcel/judgeShareTimes")
    Observable<ShareTimesBean> shareTimes();

    /**
     * Declared as Observable<String>, so the reply arrives as raw text rather than a bean. The
     * Retrofit instance therefore needs a converter that can produce String. judgeShareTimes above
     * returns ShareTimesBean instead.
     */
    @Headers("Content-Type:application/json")
    @POST("app/shareExcel/shareSuccess")
    Observable<String> shareSuccess();

    //--------------------------------------------------上传文件---------------------------------------------------------------

    @Multipart
    @POST("app/file/upload")
    Observable<UploadBean> upload(
            @Part MultipartBody.Part file, @Part("folder") RequestBody folder, @Part("type") RequestBody type);

    //--------------------------------------------------切换安装状态---------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/order/switchInstallationStatus")
    Observable<String> switchInstallationStatus(@Body RequestBody info);

    //--------------------------------------------------消息通知列表---------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/notice/getNoticeList")
    Observable<NoticeBean> noticeList();

    /**
     * No body is declared, so Retrofit sends the POST with an empty request body.
     */
    @Headers("Content-Type:application/json")
    @POST("app/notice/getUnreadNoticeNum")
    Observable<NoticeNumBean> noticeNum();

    /**
     * The only notice call with a body; its reply parses into NoticeReadBean.
     */
    @Headers("Content-Type:application/json")
    @POST("app/notice/markNoticeRead")
    Observable<NoticeReadBean> noticeRead(@Body RequestBody info);

    //--------------------------------------------------返回消息判断--------------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/employee/acceptInvitation")
    Observable<EmptyResultBean> acceptInvitation(@Body RequestBody info);

    /**
     * Token-less twin of the refuseInvitation overload further down; Java tells them apart only by
     * parameter list.
     */
    @Headers("Content-Type:application/json")
    @POST("app/employee/refuseInvitation")
    Observable<EmptyResultBean> refuseInvitation(@Body RequestBody info);

    //--------------------------------------------------加入公司或创建公司---------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/company/add")
    Observable<EmptyResultBean> addCompany(@Body RequestBody info);

    /**
     * Same result type as addCompany; the two differ only in path.
     */
    @Headers("Content-Type:application/json")
    @POST("app/company/update")
    Observable<EmptyResultBean> updateCompany(@Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("app/employee/inviteEmployees")
    Observable<EmptyResultBean> inviteStaff(@Body RequestBody info);

    /**
     * Replies parse into SearchStaffBean, which differs from the StaffBean used by staffList.
     */
    @Headers("Content-Type:application/json")
    @POST("app/user/getEmployeeInfoByUserId")
    Observable<SearchStaffBean> searchStaff(@Body RequestBody info);

    /**
     * No body; the reply parses into CompanyInviteBean.
     */
    @Headers("Content-Type:application/json")
    @POST("app/employee/getInvitationNotice")
    Observable<CompanyInviteBean> invitationNotice();

    /**
     * Overloads acceptInvitation above with the same path and body, plus a "token" header set from
     * the argument for this one request.
     */
    @Headers("Content-Type:application/json")
    @POST("app/employee/acceptInvitation")
    Observable<EmptyResultBean> acceptInvitation(@Header("token") String token, @Body RequestBody info);

    /**
     * Same pattern as the token overload of acceptInvitation.
     */
    @Headers("Content-Type:application/json")
    @POST("app/employee/refuseInvitation")
    Observable<EmptyResultBean> refuseInvitation(@Header("token") String token, @Body RequestBody info);

    /**
     * budgetList takes no token parameter, whereas clientBudgetDetail below requires one as a
     * header.
     */
    @Headers("Content-Type:application/json")
    @POST("app/budget/getCustomerBudgetList")
    Observable<BudgetBean> budgetList(@Body RequestBody info);

    /**
     * The token argument is sent as the "token" header alongside the JSON body.
     */
    @Headers("Content-Type:application/json")
    @POST("app/budget/getCustomerBudgetDetail")
    Observable<BudgetDetailsBean> clientBudgetDetail(@Header("token") String token, @Body RequestBody info);

    //--------------------------------------------------订单---------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/order/list")
    Observable<OrderCenterBean> orderList(@Body RequestBody info);

    /**
     * orderDelete parses into its own OrderCenterDeleteBean, unlike orderUpdate below, which uses
     * the shared UpdateGenerateBean.
     */
    @Headers("Content-Type:application/json")
    @POST("app/order/delete")
    Observable<OrderCenterDeleteBean> orderDelete(@Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("app/order/update")
    Observable<UpdateGenerateBean> orderUpdate(@Body RequestBody info);

    /**
     * The reply parses into OrderCenterDetailsBean, distinct from OrderCenterBean used by
     * orderList.
     */
    @Headers("Content-Type:application/json")
    @POST("app/order/detail")
    Observable<OrderCenterDetailsBean> orderDetail(@Body RequestBody info);

    //--------------------------------------------------量尺记录---------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/measure/getMeasureRecordList")
    Observable<MeasureRecordBean> measureRecord(@Body RequestBody info);

    /**
     * addMeasureRecord returns UpdateGenerateBean, while update and delete below return
     * UpdateMeasureBean, the type updateUserInfo also uses.
     */
    @Headers("Content-Type:application/json")
    @POST("app/measure/addMeasureRecord")
    Observable<UpdateGenerateBean> addMeasureRecord(@Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("app/measure/updateMeasureRecord")
    Observable<UpdateMeasureBean> updateMeasureRecord(@Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("app/measure/deleteMeasureRecord")
    Observable<UpdateMeasureBean> deleteMeasureRecord(@Body RequestBody info);

    //--------------------------------------------------客户---------------------------------------------------------------

    @Headers("Content-Type:application/json")
    @POST("app/customer/getCustomerList")
    Observable<ClientBean> clientList(@Body RequestBody info);

    /**
     * Add, update and delete for customers all return UpdateGenerateBean, so one result handler
     * serves all three.
     */
    @Headers("Content-Type:application/json")
    @POST("app/customer/addCustomer")
    Observable<UpdateGenerateBean> addClient(@Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("app/customer/updateCustomer")
    Observable<UpdateGenerateBean> clientUpdate(@Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("app/customer/deleteCustomer")
    Observable<UpdateGenerateBean> clientDelete(@Body RequestBody info);

    /**
     * Both customer-group list calls take no body and parse into their own beans.
     */
    @Headers("Content-Type:application/json")
    @POST("app/customerGroup/getCustomerCreateUserInfoList")
    Observable<ClientFolderBean> clientFolder();

    @Headers("Content-Type:application/json")
    @POST("app/customerGroup/getCustomerGroupList")
    Observable<ClientGroupBean> clientGroup();

    /**
     * Group add, update and delete mirror the customer trio, each returning UpdateGenerateBean.
     */
    @Headers("Content-Type:application/json")
    @POST("app/customerGroup/addCustomerGroup")
    Observable<UpdateGenerateBean> addGroup(@Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("app/customerGroup/updateCustomerGroup")
    Observable<UpdateGenerateBean> updateGroup(@Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("app/customerGroup/deleteCustomerGroup")
    Observable<UpdateGenerateBean> deleteGroup(@Body RequestBody info);

    /**
     * Takes no body; the reply parses into ClientRuleBean.
     */
    @Headers("Content-Type:application/json")
    @POST("app/company/getNoticeToCustomer")
    Observable<ClientRuleBean> clientRule();
}
