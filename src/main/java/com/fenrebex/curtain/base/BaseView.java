/*
 * Callback contract presenters use to return results: getRequest delivers a request code with
 * data, and showError delivers a failure.
 */
package com.fenrebex.curtain.base;

public interface BaseView {

//    MVP设计方法就是要将model层和view层解耦，
//    使用presenter层当做model层和view层的桥梁，model只负责数据，view只负责UI，presenter负责从model获取数据，然后通知view更新UI。



    void showError(Throwable e);



    void getRequest(int requsetCode, Object... datas);



//view层表示抽象成一个UI的接口
}
