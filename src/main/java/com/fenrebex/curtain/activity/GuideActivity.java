/*
 * Shows a three-page swipeable introduction. Each page change highlights the dot indicator for
 * that page. The button on the last page records in shared preferences that the guide was seen,
 * then opens MainActivity. The guide finishes itself so the back button does not return to it.
 */
package com.fenrebex.curtain.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.DialogViewPagerAdapter;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends CommonActivity<CommonPresenter> {
    @BindView(R.id.guide_vp)
    ViewPager guideVp;
    @BindView(R.id.guide_indicator1)
    TextView guideIndicator1;
    @BindView(R.id.guide_indicator2)
    TextView guideIndicator2;
    @BindView(R.id.guide_indicator3)
    TextView guideIndicator3;

    private List<View> list = new ArrayList<>();
    private SharedPreferences preferences;

    private CommonPresenter commonPresenter;

    @Override
    protected CommonPresenter getPresenter() {
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
        // The "isShow" preferences file holds the "guide" flag written when the user leaves
        // through the button.
        preferences = getSharedPreferences("isShow", Context.MODE_PRIVATE);
        View view1 = LayoutInflater.from(this).inflate(R.layout.item_guide1, null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.item_guide2, null);
        View view3 = LayoutInflater.from(this).inflate(R.layout.item_guide3, null);
        // The exit button lives inside the third page's layout, so it is looked up in that
        // inflated view rather than in the activity.
        TextView guideBtn = view3.findViewById(R.id.guide_btn);
        list.add(view1);
        list.add(view2);
        list.add(view3);
        // ViewPager does not call onPageSelected for the first page shown, so the first indicator
        // is selected by hand.
        guideIndicator1.setSelected(true);
        DialogViewPagerAdapter adapter = new DialogViewPagerAdapter(list);
        guideVp.setAdapter(adapter);
        guideVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Exactly one indicator is selected per page index; only indices 0 to 2 occur,
                // since the adapter holds three views.
                switch (i) {
                    case 0:
                        guideIndicator1.setSelected(true);
                        guideIndicator2.setSelected(false);
                        guideIndicator3.setSelected(false);
                        break;
                    case 1:
                        guideIndicator1.setSelected(false);
                        guideIndicator2.setSelected(true);
                        guideIndicator3.setSelected(false);
                        break;
                    case 2:
                        guideIndicator1.setSelected(false);
                        guideIndicator2.setSelected(false);
                        guideIndicator3.setSelected(true);
                        break;

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        guideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("guide", true);
                // commit writes synchronously, so the flag is stored before MainActivity starts.
                editor.commit();
                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes the guide from the back stack.
                finish();
            }
        });
    }

    @Override
    public void getRequest(int requestCode, Object... args) {

    }

    @Override
    public void showError(Throwable throwable) {

    }


}
