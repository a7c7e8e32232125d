/*
 * Presents a swipeable picker of three project types (curtain, wallpaper, wallcloth) inside a
 * dialog, with three indicator views and a name label that follow the selected page. onCreate
 * inflates one page per type and hands the pages to DialogViewPagerAdapter. It keeps the
 * indicators and label in step through onPageSelected. A tap on a page reaches the caller through
 * the adapter's callback, which this dialog forwards as getData(position).
 */
package com.fenrebex.curtain.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.DialogViewPagerAdapter;
import com.fenrebex.curtain.viewPagerAnimation.GalleryTransformer;

import java.util.ArrayList;
import java.util.List;

public class NewProjectDialog extends AlertDialog {
    private Context mContext;
    /**
     * Filled with the three pages in onCreate, and their order here defines page positions 0, 1
     * and 2.
     */
    private List<View> list = new ArrayList<>();
    private OnViewPagerDialogClickListener listener;
    private TextView indicator1,indicator2,indicator3,projectName;
    private ViewPager newProjectVp;

    public NewProjectDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_newproject);

        indicator1 = findViewById(R.id.indicator1);
        indicator2 = findViewById(R.id.indicator2);
        indicator3 = findViewById(R.id.indicator3);
        projectName = findViewById(R.id.project_name);
        newProjectVp= findViewById(R.id.new_project_vp);


        // All three pages share item_vp and differ only in the image set below. A null parent
        // means the root layout attributes of item_vp are not applied when inflating.
        View curtainPage = LayoutInflater.from(mContext).inflate(R.layout.item_vp, null);
        View wallpaperPage = LayoutInflater.from(mContext).inflate(R.layout.item_vp, null);
        View wallclothPage = LayoutInflater.from(mContext).inflate(R.layout.item_vp, null);

        ImageView curtainImg = curtainPage.findViewById(R.id.vp_img);
        ImageView wallpaperImg = wallpaperPage.findViewById(R.id.vp_img);
        ImageView wallclothImg = wallclothPage.findViewById(R.id.vp_img);
        curtainImg.setImageResource(R.drawable.curtain);
        wallpaperImg.setImageResource(R.drawable.wallpaper);
        wallclothImg.setImageResource(R.drawable.wallcloth);
        list.add(curtainPage);
        list.add(wallpaperPage);
        list.add(wallclothPage);


        // Matches the indicators and label to page 0, the page shown when the adapter is set.
        indicator1.setSelected(true);
        projectName.setText(R.string.curtain);
        // The margin is in pixels. An offscreen limit of 3 exceeds the two neighbours any of the
        // three pages can have, so all pages stay attached while swiping.
        newProjectVp.setPageMargin(15);
        newProjectVp.setOffscreenPageLimit(3);
        newProjectVp.setPageTransformer(false, new GalleryTransformer());
        DialogViewPagerAdapter dialogViewPagerAdapter = new DialogViewPagerAdapter(list);
        newProjectVp.setAdapter(dialogViewPagerAdapter);
        newProjectVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case selects exactly one indicator and sets the label; a position above 2
                // matches no case and leaves the previous state.
                switch (position) {
                    case 0:
                        indicator1.setSelected(true);
                        indicator2.setSelected(false);
                        indicator3.setSelected(false);
                        projectName.setText(R.string.curtain);
                        break;
                    case 1:
                        indicator1.setSelected(false);
                        indicator2.setSelected(true);
                        indicator3.setSelected(false);
                        projectName.setText(R.string.wallpaper);
                        break;
                    case 2:
                        indicator1.setSelected(false);
                        indicator2.setSelected(false);
                        indicator3.setSelected(true);
                        projectName.setText(R.string.wallcloth);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setOnViewPagerDialogClickListener must be called before a page can be tapped, because
        // this forward does not check listener for null; the position is passed through unchanged.
        dialogViewPagerAdapter.setViewPagerOnClickListener(new DialogViewPagerAdapter.ViewPagerOnClickListener() {
            @Override
            public void getData(int position) {
                listener.getData(position);
            }
        });


    }

    public void setOnViewPagerDialogClickListener(OnViewPagerDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnViewPagerDialogClickListener {
        void getData(int position);
    }
}
