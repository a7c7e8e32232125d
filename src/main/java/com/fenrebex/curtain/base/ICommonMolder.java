package com.fenrebex.curtain.base;

/*
数据层接口
 */
public interface ICommonMolder {

    //数据请求
    void  getData(BaseView v, String url, int whichApi, Object... objects);


}
