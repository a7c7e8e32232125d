package com.fenrebex.curtain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenrebex.curtain.activity.CurtainActivity;
import com.fenrebex.curtain.activity.MainActivity;
import com.fenrebex.curtain.dialog.NewProjectDialog;
import com.fenrebex.curtain.start.Screen;

import org.junit.Test;

public class CurtainQuoteTest extends ScreenTestBase {

    /** Home → new project → the curtain page of the dialog, as a logged-in user gets there. */
    private CurtainActivity newQuote(String phone) {
        loggedIn(phone);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.new_project_l);
        Dialog dialog = Screen.dialog();
        assertTrue(dialog instanceof NewProjectDialog);
        ViewPager pager = dialog.findViewById(R.id.new_project_vp);
        assertEquals(3, pager.getAdapter().getCount());
        click(pager.getChildAt(0));
        CurtainActivity curtain = next(CurtainActivity.class);
        assertEquals(1, curtain.getIntent().getIntExtra("type", 0));
        return curtain;
    }

    /** Picks a group in the add-group popup by its shown name. */
    private static void addGroup(CurtainActivity a, String name) {
        click(a, R.id.add_calculation_btn);
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        ViewGroup rows = pop.getContentView().findViewById(R.id.pop_l);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.pop_tv_name);
            if (row.getText().toString().equals(name)) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no group " + name);
    }

    private static void typeIn(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        Screen.settle();
    }

    @Test
    public void quoteByWidthWithClothSheerAndHookGroup() {
        CurtainActivity a = newQuote("13800000001");
        assertEquals("下一步", text(a, R.id.tv_next));
        type(a, R.id.one_width_et, "3");
        type(a, R.id.curtain_height_et, "2.7");
        type(a, R.id.curtain_times_et, "2");
        type(a, R.id.cloth_type_et, "A1");
        type(a, R.id.cloth_price_et, "50");
        type(a, R.id.yarn_type_et, "S1");
        type(a, R.id.yarn_price_et, "20");
        assertEquals("6.0米", text(a, R.id.tv_material));
        assertEquals("6.0米", text(a, R.id.tv_all_material));
        assertEquals("300.0元", text(a, R.id.tv_cloth_price));
        assertEquals("120.0元", text(a, R.id.tv_yarn_price));
        assertEquals("420.0", text(a, R.id.all_price_et));

        addGroup(a, "钩式组");
        type(a, R.id.hook_price_et, "0.5");
        type(a, R.id.track_price_et, "30");
        // hooks: 6 m × 0.5 × 2 layers × 6 a metre; track: 3 m × 30 × 2 layers
        assertEquals("36.0元", text(a, R.id.tv_hook));
        assertEquals("180.0元", text(a, R.id.tv_track));
        assertEquals("636.0", text(a, R.id.all_price_et));
    }
}
