/*
 * Turns a numeric request type plus loose arguments into one HTTP call against
 * NetConfig.SERVER_URL. getData switches on type. Most cases read args[0] as a Map or a bean and
 * turn it into a UTF-8 JSON request body. They pass that body to the matching method of the
 * service that HttpManager's getNetService returns, then hand the result, the caller's view, the
 * same type and the constant 1 to netMethod. Cases with no body read no arguments, and the upload
 * case builds a multipart request instead; nothing is returned, and what happens to each reply is
 * left to netMethod.
 */
package com.fenrebex.curtain.base;

import com.fenrebex.curtain.bean.CompanyBean;
import com.fenrebex.curtain.bean.CurtainBean;
import com.fenrebex.curtain.bean.MeasureBean;
import com.fenrebex.curtain.bean.NewUpdateInformationBean;
import com.fenrebex.curtain.bean.OrderUpdateBean;
import com.fenrebex.curtain.bean.PerfectInformationBean;
import com.fenrebex.curtain.bean.WallClothBean;
import com.fenrebex.curtain.bean.WallPaperBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.config.NetConfig;
import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Holds no fields: each getData call builds its own Gson and request bodies, so nothing carries
 * over from one call to the next.
 */
public class BaseCommModler implements ICommonMolder {


    /**
     * Each type expects its own argument layout, given at its case. The casts run before any
     * request is built, so a wrong or missing argument throws ClassCastException or
     * ArrayIndexOutOfBoundsException on the calling thread and nothing is sent. The type is passed
     * on to netMethod unchanged, together with view.
     */
    @Override
    public void getData(final BaseView view, final String tag, final int type, Object... args) {

        // Every case talks to this one server root, and each case asks HttpManager for a service
        // bound to it at the moment of the call.
        String BASE_URL = NetConfig.SERVER_URL;

        // Used by the bean cases and by every Map case from DELETE_MEASURE on. With default
        // settings Gson leaves out null fields and null map values, so such keys never reach the
        // server.
        Gson gson = new Gson();

        // There is no default branch: a type that matches no case sends nothing, raises no error
        // and leaves view untouched.
        switch (type) {
            // Expects args[0] to be a Map of request fields, copied into an org.json JSONObject
            // and sent as its text; the Map is raw, so nothing checks its key or value types at
            // compile time.
            case Apiconfig.REGISTER_CODE: {
                //注册验证码
                Map map = (Map) args[0];

                // The body is typed application/json; charset=utf-8, so the JSON text goes out as
                // UTF-8 bytes; every JSON case in this switch uses this same media type.
                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(map).toString());

                // The value registerCode returns goes straight to netMethod with view, type and 1;
                // this method never looks at the reply itself.
                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).registerCode(requestBody), view,
                        type, 1);

                break;
            }
            // Same Map-to-JSONObject path as the code request, sent to register. Each type sends
            // exactly one request, so requesting a code does not register and registering does not
            // request a code.
            case Apiconfig.REGISTER: {
                //注册
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(map).toString());

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).register(requestBody), view,
                        type, 1);

                break;
            }
            // Map in args[0], serialized with org.json like the registration cases, sent to
            // loginCode.
            case Apiconfig.LOGIN_CODE: {
                //登录验证码
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(map).toString());

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).loginCode(requestBody), view,
                        type, 1);

                break;
            }
            // Map in args[0] through org.json to login; the body building and the hand-off to
            // netMethod match the Map cases above.
            case Apiconfig.LOGIN: {

                //登录
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(map).toString());

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).login(requestBody), view,
                        type, 1);

                break;
            }
            // Reads no arguments, so args may be empty; userInfo is called with no body.
            case Apiconfig.USERINFO: {

                //用户信息
                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).userInfo(), view, type, 1);

                break;
            }
            // Expects a CurtainBean in args[0]. Gson writes its fields as JSON and skips null
            // ones; a null bean does not throw but sends the four characters null as the body.
            case Apiconfig.GENERATE_BUDGET: {

                //生成预算單
                CurtainBean curtainBean = (CurtainBean) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(curtainBean));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).generateBudget(requestBody), view,
                        type, 1);

                break;
            }
            // Takes the same CurtainBean and the same Gson serialization as GENERATE_BUDGET; only
            // the service method differs, so one bean can be sent to either endpoint unchanged.
            case Apiconfig.UPDATE_BUDGET: {
                //更新预算单
                CurtainBean curtainBean = (CurtainBean) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(curtainBean));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).updateBudget(requestBody), view,
                        type, 1);

                break;
            }
            // Map in args[0] through org.json, sent to generateExcel.
            case Apiconfig.GENERATE_EXCEL: {
                //生成Excel
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(map).toString());

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).generateExcel(requestBody), view,
                        type, 1);

                break;
            }
            // Map in args[0] through org.json, sent to orderSave.
            case Apiconfig.ORDER_SAVE: {
                //生成订单
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(map).toString());

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).orderSave(requestBody), view,
                        type, 1);

                break;
            }
            // Map in args[0] through org.json, sent to addClient.
            case Apiconfig.ADD_CLIENT: {
                //新增客户
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(map).toString());

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).addClient(requestBody), view,
                        type, 1);

                break;
            }
            // Expects a CompanyBean in args[0]. It goes through Gson rather than org.json, so its
            // null fields are left out of the body.
            case Apiconfig.ADD_COMPANY: {
                //新增企业
                CompanyBean bean = (CompanyBean) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(bean));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).addCompany(requestBody), view,
                        type, 1);

                break;
            }

            // Same CompanyBean and Gson path as ADD_COMPANY, sent to updateCompany.
            case Apiconfig.UPDATE_COMPANY: {
                //更新企业
                CompanyBean bean = (CompanyBean) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(bean));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).updateCompany(requestBody), view,
                        type, 1);

                break;
            }
            // Reads no arguments; clientRule is called without a body, so args may be empty.
            case Apiconfig.CLIENT_RULE: {
                //规则
                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).clientRule(), view,
                        type, 1);
                break;
            }
            // Reads no arguments; clientGroup takes no body.
            case Apiconfig.CLIENT_GROUP: {
                //客户分組
                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).clientGroup(), view,
                        type, 1);
                break;
            }

            // Reads no arguments; clientFolder takes no body.
            case Apiconfig.CLIENT_FOLDER: {
                //客户文件夹
                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).clientFolder(), view,
                        type, 1);
                break;
            }
            // Map in args[0] through org.json, sent to clientList.
            case Apiconfig.CLIENT_LIST: {

                //客户列表
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(map).toString());

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).clientList(requestBody), view,
                        type, 1);

                break;
            }
            // Map in args[0] through org.json, sent to clientDelete.
            case Apiconfig.CLIENT_DELETE: {

                //删除客户
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(map).toString());

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).clientDelete(requestBody), view,
                        type, 1);

                break;
            }
            // Map in args[0] through org.json, sent to clientUpdate.
            case Apiconfig.CLIENT_UPDATE: {
                //更新客户
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(map).toString());

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).clientUpdate(requestBody), view,
                        type, 1);

                break;
            }
            // Last Map case built with org.json. After the upload case, every Map payload goes
            // through Gson instead, which drops null values.
            case Apiconfig.MEASURE_RECORD: {
                //量尺记录
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(map).toString());

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).measureRecord(requestBody), view,
                        type, 1);

                break;
            }
            // Expects exactly three arguments in this order: args[0] the File, args[1] the folder
            // and args[2] the upload type. Swapping the two strings sends each under the other's
            // form name without any error being raised here.
            case Apiconfig.UPLOAD: {
                //文件上传
                File file = (File) args[0];
                // A non-String in args[1] or args[2] throws ClassCastException here; a null passes
                // the cast and fails only when its body is built below.
                String folder = (String) args[1];
                String uploadType = (String) args[2];

                // Wraps the file as raw bytes. The file is not read here but when OkHttp writes
                // the request, so a missing or unreadable file fails only once the call runs.
                RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);

                // Sends the file under the form field name file, with the file's own name as the
                // filename; a null File throws NullPointerException while the body or this part is
                // built.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                // Each string travels as its own plain-text multipart part next to the file. A null
                // one throws NullPointerException here, because OkHttp needs the string's bytes to
                // build the part.
                RequestBody folderBody = RequestBody.create(MediaType.parse("text/plain"), folder);
                RequestBody uploadTypeBody = RequestBody.create(MediaType.parse("text/plain"), uploadType);

                // upload receives the parts in the order file, folder, upload type; they go to
                // netMethod like every other case.
                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).upload(part, folderBody, uploadTypeBody), view,
                        type, 1);

                break;
            }
            // Expects a MeasureBean in args[0], serialized by Gson, sent to addMeasureRecord.
            case Apiconfig.ADD_MEASURE: {
                //新增量尺记录
                MeasureBean bean = (MeasureBean) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(bean));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).addMeasureRecord(requestBody), view,
                        type, 1);

                break;
            }
            // Same MeasureBean and Gson path as ADD_MEASURE; only the service method,
            // updateMeasureRecord, differs.
            case Apiconfig.UPDATE_MEASURE: {
                //修改量尺记录
                MeasureBean bean = (MeasureBean) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(bean));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).updateMeasureRecord(requestBody), view,
                        type, 1);

                break;
            }
            // First Map case serialized with Gson. From here on a null Map does not throw but
            // sends the text null as the body, and entries with null values are left out.
            case Apiconfig.DELETE_MEASURE: {
                //删除量尺记录
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).deleteMeasureRecord(requestBody), view,
                        type, 1);

                break;
            }
            // Map in args[0] through Gson, sent to updateUserInfo.
            case Apiconfig.UPDATE_USERINFO: {
                //更新用户信息
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).updateUserInfo(requestBody), view,
                        type, 1);

                break;
            }

            // Map in args[0] through Gson, sent to addGroup.
            case Apiconfig.ADD_GROUP: {
                //新增用户分组
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).addGroup(requestBody), view,
                        type, 1);

                break;
            }

            // Map in args[0] through Gson, sent to updateGroup.
            case Apiconfig.UPDATE_GROUP: {
                //更新用户分组
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).updateGroup(requestBody), view,
                        type, 1);

                break;
            }

            // Map in args[0] through Gson, sent to deleteGroup.
            case Apiconfig.DELETE_GROUP: {
                //删除用户分组
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).deleteGroup(requestBody), view,
                        type, 1);

                break;
            }

            // Reads no arguments; vipPrice is called without a body.
            case Apiconfig.VIP_PRICE: {
                //会员价格
                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).vipPrice(), view,
                        type, 1);

                break;
            }

            // Map in args[0] through Gson, sent to orderList.
            case Apiconfig.ORDER_LIST_CENTER: {

                //订单列表
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).orderList(requestBody), view,
                        type, 1);

                break;
            }

            // Map in args[0] through Gson, sent to orderDetail.
            case Apiconfig.ORDER_DETAILS: {

                //订单详情
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).orderDetail(requestBody), view,
                        type, 1);

                break;
            }

            // Map in args[0] through Gson, sent to orderDelete.
            case Apiconfig.ORDER_DELETE: {

                //删除订单
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).orderDelete(requestBody), view,
                        type, 1);

                break;
            }

            // Reads no arguments; staffList takes no body, so args may be empty.
            case Apiconfig.STAFF_LIST: {

                //获取员工列表
                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).staffList(), view,
                        type, 1);

                break;
            }

            // Expects an OrderUpdateBean in args[0]. Gson writes its fields and skips null ones,
            // so an unset field is absent from the body rather than sent as null.
            case Apiconfig.ORDER_UPDATE: {
                //订单更新
                OrderUpdateBean orderUpdateBean = (OrderUpdateBean) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(orderUpdateBean));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).orderUpdate(requestBody), view,
                        type, 1);

                break;
            }

            // Map in args[0] through Gson, sent to orderVoucherList.
            case Apiconfig.ORDER_VOUCHER_LIST: {
                //订单凭证列表
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).orderVoucherList(requestBody), view,
                        type, 1);

                break;
            }

            // Unlike UPLOAD, this sends a JSON body built from a Map, not a multipart file part.
            case Apiconfig.ORDER_VOUCHER_UPLOAD: {
                //凭证上传
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).orderVoucherUpload(requestBody), view,
                        type, 1);

                break;
            }

            // Map in args[0] through Gson, sent to orderVoucherDelete.
            case Apiconfig.ORDER_VOUCHER_DELETE: {
                //凭证删除
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).orderVoucherDelete(requestBody), view,
                        type, 1);

                break;
            }

            // Map in args[0] through Gson, sent to updatePermission.
            case Apiconfig.UPDATE_PERMISSION: {
                //员工修改权限
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).updatePermission(requestBody), view,
                        type, 1);

                break;
            }
            // One type and one service method, companyAddOrDelete, serve both joining and leaving.
            // Nothing here tells the two apart, so whatever the Map carries decides which one the
            // server does.
            case Apiconfig.COMPANY_ADD_OR_DELETE: {
                //删除、加入公司
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).companyAddOrDelete(requestBody), view,
                        type, 1);

                break;
            }

            // Map in args[0] through Gson, sent to searchStaff.
            case Apiconfig.SEARCH_STAFF: {
                //邀请新员工-确认查询员工信息
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).searchStaff(requestBody), view,
                        type, 1);

                break;
            }

            // Reads no arguments; invitationNotice takes no body.
            case Apiconfig.INVITATION_NOTICE: {
                //员工邀请公告
                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).invitationNotice(), view,
                        type, 1);

                break;
            }

            // Map in args[0] through Gson, sent to inviteStaff.
            case Apiconfig.INVITE_STAFF: {
                //邀请员工
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).inviteStaff(requestBody), view,
                        type, 1);

                break;
            }
            // Map in args[0] through Gson, sent to budgetList.
            case Apiconfig.BUDGET_LIST: {
                //预算单的自定义数据
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).budgetList(requestBody), view,
                        type, 1);

                break;
            }
            // Reads no arguments; noticeList is called without a body.
            case Apiconfig.NOTICE_LIST: {
                //读取公告查询
                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).noticeList(), view,
                        type, 1);

                break;
            }

            // Map in args[0] through Gson, sent to aLiOpenVip. This method only forwards the call
            // to netMethod and starts no payment step itself.
            case Apiconfig.ALI_OPEN_VIP: {
                //阿里支付生成订单
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).aLiOpenVip(requestBody), view,
                        type, 1);

                break;
            }

            // Same Map-through-Gson path as the Alipay case, sent to wxOpenVip instead.
            case Apiconfig.WE_CHAT_OPEN_VIP: {
                //微信支付生成订单
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).wxOpenVip(requestBody), view,
                        type, 1);

                break;
            }
            // Map in args[0] through Gson, sent to feedBack.
            case Apiconfig.FEEDBACK: {
                //用户意见反馈
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).feedBack(requestBody), view,
                        type, 1);

                break;
            }
            // Reads no arguments; noticeNum takes no body.
            case Apiconfig.NOTICE_NUM: {
                //公告数量查询
                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).noticeNum(), view,
                        type, 1);

                break;
            }
            // Reads no arguments; service is called without a body.
            case Apiconfig.SERVICE: {
                //客服反馈列表
                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).service(), view,
                        type, 1);

                break;
            }
            // Reads no arguments; version takes no body, so args may be empty.
            case Apiconfig.VERSION: {
                //获取最新版本号
                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).version(), view,
                        type, 1);

                break;
            }
            // Map in args[0] through Gson, sent to acceptInvitation.
            case Apiconfig.AGREE_INVITE: {
                //接受邀请
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).acceptInvitation(requestBody), view,
                        type, 1);

                break;
            }

            // Map in args[0] through Gson, sent to refuseInvitation; it mirrors the accept case
            // apart from the service method.
            case Apiconfig.REFUSE_INVITE: {
                //拒绝邀请
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).refuseInvitation(requestBody), view,
                        type, 1);

                break;
            }
            // Map in args[0] through Gson, sent to noticeRead.
            case Apiconfig.NOTICE_READ: {
                //读取公告后更改公告读取状态
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).noticeRead(requestBody), view,
                        type, 1);

                break;
            }
            // Reads no arguments; shareTimes takes no body.
            case Apiconfig.SHARE_TIMES: {
                //分享统计
                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).shareTimes(), view,
                        type, 1);

                break;
            }

            // Reads no arguments; shareSuccess takes no body.
            case Apiconfig.SHARE_SUCCESS: {
                //分享成功
                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).shareSuccess(), view,
                        type, 1);

                break;
            }

            // Reads no arguments; deleteNumber is called without a body, so nothing from the
            // caller goes into the request.
            case Apiconfig.DELETE_NUMBER: {
                //删除自定义数据
                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).deleteNumber(), view,
                        type, 1);

                break;
            }

            // Expects a WallPaperBean in args[0], serialized by Gson with null fields left out,
            // sent to wallPaperBudget.
            case Apiconfig.WALL_PAPER_BUDGET: {
                //壁纸预算单
                WallPaperBean chosePaperBean = (WallPaperBean) args[0];

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(chosePaperBean));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).wallPaperBudget(requestBody), view,
                        type, 1);
                break;
            }

            // Same WallPaperBean and Gson path as WALL_PAPER_BUDGET; only the service method,
            // wallPaperUpdateBudget, differs.
            case Apiconfig.WALL_PAPER_UPDATE_BUDGET: {

                //壁纸更新预算单
                WallPaperBean chosePaperBean = (WallPaperBean) args[0];

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(chosePaperBean));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).wallPaperUpdateBudget(requestBody), view,
                        type, 1);

                break;
            }
            // Takes a Map rather than the wallpaper bean, serialized by Gson, sent to
            // wallPaperExcel.
            case Apiconfig.WALL_PAPER_EXCEL: {

                //壁纸生成Excel
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).wallPaperExcel(requestBody), view,
                        type, 1);

                break;
            }

            // Map in args[0] through Gson, sent to wallPaperSaveOrder.
            case Apiconfig.WALL_PAPER_SAVE_ORDER: {

                //壁纸生成订单
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).wallPaperSaveOrder(requestBody), view,
                        type, 1);

                break;
            }

            // Expects a WallClothBean in args[0], serialized by Gson with null fields left out,
            // sent to wallClothBudget.
            case Apiconfig.WALL_CLOTH_BUDGET: {

                //墙布预算单
                WallClothBean wallClothBean = (WallClothBean) args[0];

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(wallClothBean));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).wallClothBudget(requestBody), view,
                        type, 1);

                break;
            }

            // Same WallClothBean and Gson path as WALL_CLOTH_BUDGET; only the service method,
            // wallClothUpdateBudget, differs.
            case Apiconfig.WALL_CLOTH_UPDATE_BUDGET: {

                //墙布更新预算单
                WallClothBean wallClothBean = (WallClothBean) args[0];

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(wallClothBean));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).wallClothUpdateBudget(requestBody), view,
                        type, 1);

                break;
            }

            // Takes a Map rather than the wall-cloth bean, serialized by Gson, sent to
            // wallClothExcel.
            case Apiconfig.WALL_CLOTH_EXCEL: {

                //墙布生成Excel
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).wallClothExcel(requestBody), view,
                        type, 1);

                break;
            }

            // Map in args[0] through Gson, sent to wallClothSaveOrder.
            case Apiconfig.WALL_CLOTH_SAVE_ORDER: {

                //墙布生成订单
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).wallClothSaveOrder(requestBody), view,
                        type, 1);

                break;
            }

            // Expects a PerfectInformationBean in args[0], serialized by Gson, sent to
            // perfectInformation.
            case Apiconfig.PERFECT_INFORMATION: {
                //完善信息
                PerfectInformationBean bean = (PerfectInformationBean) args[0];

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(bean));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).perfectInformation(requestBody), view,
                        type, 1);

                break;
            }

            // Expects a NewUpdateInformationBean in args[0], a different type from the one the
            // case above takes. Passing the wrong one throws ClassCastException before anything is
            // sent.
            case Apiconfig.NEW_UPDATE_INFORMATION: {
                //更新信息
                NewUpdateInformationBean newUpdateInformationBean = (NewUpdateInformationBean) args[0];


                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(newUpdateInformationBean));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).newUpdateInformation(requestBody), view,
                        type, 1);

                break;
            }


            // Map in args[0] through Gson, sent to switchInstallationStatus. Like every case, it
            // hands the call to netMethod with the same view, type and 1.
            case Apiconfig.SWITCH_ORDER_INSTALLATION_STATUS: {
                //切换订单安装状态
                Map map = (Map) args[0];

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

                HttpManager.getHttpManager().netMethod(
                        HttpManager.getHttpManager().getNetService(BASE_URL).switchInstallationStatus(requestBody), view,
                        type, 1);

                break;
            }


        }
    }
}
