/*
 * Shows the static help layout; it loads no data and ignores presenter responses and errors.
 */
package com.fenrebex.curtain.activity;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;

public class HelpActivity extends CommonActivity<CommonPresenter> {


    private CommonPresenter commonPresenter;

    @Override
    protected CommonPresenter getPresenter() {
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_help;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getRequest(int requestCode, Object... args) {

    }

    @Override
    public void showError(Throwable throwable) {

    }
}
