/*
 * Single presenter that turns every screen request into a call on BaseCommModler. Each request
 * method forwards its whichApi code and arguments unchanged, passing this presenter as the
 * callback and null as the second argument. Because the presenter itself implements BaseView,
 * results come back to its getRequest and showError, which pass them on to whatever view is
 * attached or drop them when none is. A view must therefore be attached through attach before
 * results can reach it.
 */
package com.fenrebex.curtain.base;

/*
公共p层
 */
public class CommonPresenter extends BasePresenter implements BaseView {
    /**
     * One model is created with each presenter, and all request methods share it.
     */
    BaseCommModler baseCommModler=new BaseCommModler();


    //忘记密码短信
    public void getRegisterCode(int whichApi, Object... datas){
        // The method name does not choose the request; whichApi does, so every method here behaves
        // the same for the same code and arguments.
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //找回密码
    public void getRegister(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }


    //登录短信
    public void getLoginCode(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //登录
    public void getLogin(int whichApi, Object... datas){
        // datas is already an Object[], so it is handed on as that same array rather than wrapped
        // in another.
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //用户信息
    public void getUserInfo(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //生成窗帘预算
    public void getGenerateBudget(int whichApi, Object... datas){
        // Nothing is returned here; any outcome comes back through getRequest or showError.
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //更新生成窗帘预算
    public void getUpdateBudget(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //生成窗帘excel
    public void getGenerateExcel(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //保存订单
    public void getOrderSave(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }
    //新增客户
    public void getAddClient(int whichApi, Object... datas){
        // Callers pick the endpoint and supply its fields in datas. This method adds no checks, so
        // a wrong count or type shows up only in the model or the reply.
        baseCommModler.getData(this,null, whichApi,datas);
    }

//    完善资料
    public void getPerfectInformation(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }
//更新资料
    public void getNewUpdateInformation(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //新增公司
    public void getAddCompany(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //更新公司
    public void getUpdateCompany(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //折扣
    public void getClientRule(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //客户组
    public void getClientGroup(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }


    //客户文件名
    public void getClientFolder(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //客户列表
    public void getClientList(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //删除客户
    public void getClientDelete(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //更新客户信息
    public void getClientUpdate(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //量房记录
    public void getMeasureRecord(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //上传照片
    public void getUpload(int whichApi, Object... datas){
        // The model gets the same three values as for any other request; nothing here marks this
        // call as an upload.
        baseCommModler.getData(this,null, whichApi,datas);
    }
    //新增量房记录
    public void getAddMeasure(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //跟新量房记录
    public void getUpdateMeasure(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //删除量房记录
    public void getDeleteMeasure(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //更新用户信息
    public void getUpdateUserInfo(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //新增客户组
    public void getAddGroup(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }


    //更新客户组
    public void getUpdateGroup(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }


    //删除客户组
    public void getDeleteGroup(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //会员价
    public void getVipPrice(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //开通会员
    public void getOpenVip(int whichApi, Object... datas){
        // Each call is forwarded, so calling twice forwards two requests with the same arguments.
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //订单中心
    public void getOrderCenter(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //订单详情
    public void getOrderDetails(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }


    //订单删除
    public void getOrderDelete(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

//    员工列表
    public void getStaffList(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //订单更新
    public void getOrderUpdate(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //订单凭证列表
    public void getOrderVoucherList(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //订单凭证上传
    public void getOrderVoucherUpload(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

//    删除凭证
    public void getOrderVoucherDelete(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //    更新权限
    public void getUpdatePermission(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }
//          添加或删除员工

    public void getCompanyAddOrDelete(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }
//      查询用户

    public void getSearchStaff(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //    邀请接口

    public void getInvitationNotice(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

//    通知邀请列表

    public void getNoticeList(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }
//    邀请成功
    public void getInviteStaff(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

//    接受邀请
    public void getAcceptInvite(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }
//    拒绝邀请
    public void getRefuseInvite(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

//    预算列表

    public void getBudgetList(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }
//    反馈

    public void getFeedBack(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }
//    通知消息未读数量
    public void getNoticeNum(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

//    在线客服
    public void getService(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

//    版本更新
    public void getVersion(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }


//    消息已读
    public void getNoticeRead(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

//    一键免费分享次数
    public void getShareTimes(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

//    分享成功
    public void getShareSuccess(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

//    删除账号
    public void getDeleteNumber(int whichApi, Object... datas){
        // This method and getDeleteAccount forward identically; which action runs depends only on
        // whichApi.
        baseCommModler.getData(this,null, whichApi,datas);
    }

    /**
     * 壁画计算
     */
    public void getWallPaperBudget(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    /**
     * The wallpaper update, excel and save-order methods forward exactly like the curtain ones
     * above and differ from them only in name.
     */
    public void getWallPaperUpdateBudget(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    public void getWallPaperExcel(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    public void getWallPaperSaveOrder(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    /**
     *
     * 墙布计算
     */

    public void getWallClothBudget(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    /**
     * The wallcloth methods repeat the same pattern.
     */
    public void getWallClothUpdateBudget(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    public void getWallClothExcel(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    public void getWallClothSaveOrder(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }

    //客户预算详情
    public void getClientBudgetDetail(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }




    /*
    删除用户
     */
    public void getDeleteAccount(int whichApi, Object... datas){
        baseCommModler.getData(this,null, whichApi,datas);
    }




//切换订单安装状态
public void getSwitchOrderInstallationStatus(int whichApi, Object... datas){
    baseCommModler.getData(this,null, whichApi,datas);
}


    /**
     * Receives a model result and passes the code and data on unchanged to the attached view. If
     * no view is attached, or the view has been collected, the result is dropped without notice.
     */
    @Override
    public void getRequest(int whichApi,Object... datas) {
        // The class extends the raw BasePresenter, so getView yields a plain BaseView and attach
        // accepts any BaseView.
        if (getView() != null) {
            getView().getRequest(whichApi,datas);
        }
    }

    @Override
    public void showError(Throwable e) {
        // Failures follow the same route and reach the view's showError only while a view is
        // attached.
        if (getView() != null) {
            getView().showError(e);
        }
    }
}
