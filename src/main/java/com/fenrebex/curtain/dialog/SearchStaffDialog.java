/*
 * Runs a staff lookup inside a dialog. The user types an ID, the search button sends it out
 * through OnSearchDialogListener.getSearchData, and the caller pushes the results back into the
 * list with upDateRv. Permission switches inside the result rows report through SearchStaffAdapter
 * to OnSwitchDialogListener, and the confirm button sends the typed text through getSure. Both
 * listeners must be set before the matching controls are used, since none of the forwards check
 * for null.
 */
package com.fenrebex.curtain.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.SearchStaffAdapter;
import com.fenrebex.curtain.bean.SearchStaffBean;

import java.util.List;

public class SearchStaffDialog extends AlertDialog {
    private Context mContext;
    private EditText searchEt;
    private ImageView searchDelete;
    private TextView staffSearch, staffSure, staffCancle;
    private RecyclerView staffDialogRv;
    private SearchStaffAdapter searchStaffAdapter;
    /**
     * Receives search and confirm taps, while searchListener receives the switch changes.
     */
    private OnSearchDialogListener listener;
    private OnSwitchDialogListener searchListener;
    private Switch search_look_permission_switch, search_edit_permission_switch;

    public SearchStaffDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_staff);
        searchEt = findViewById(R.id.search_et);
        searchDelete = findViewById(R.id.search_delete);
        staffSearch = findViewById(R.id.staff_search);
        staffDialogRv = findViewById(R.id.staff_dialog_rv);
        staffCancle = findViewById(R.id.staff_cancle);
        staffSure = findViewById(R.id.staff_sure);
        // Created in onCreate, so upDateRv works only once the dialog has been shown.
        searchStaffAdapter = new SearchStaffAdapter(mContext);
        staffDialogRv.setLayoutManager(new LinearLayoutManager(mContext));
        staffDialogRv.setAdapter(searchStaffAdapter);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the programmatic clear from searchDelete, so
                // the icon and the list follow the field's content.
                if (!TextUtils.isEmpty(searchEt.getText().toString())) {
                    searchDelete.setVisibility(View.VISIBLE);
                } else {
                    searchDelete.setVisibility(View.GONE);
                    searchStaffAdapter.loadList(null);
                }
            }
        });

        searchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text triggers afterTextChanged, which hides this icon and passes
                // null to loadList.
                searchEt.setText("");
            }
        });
        staffCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Both switch callbacks pass straight through to searchListener with their arguments
        // unchanged.
        searchStaffAdapter.setOnSwitchListener(new SearchStaffAdapter.OnSwitchListener() {
            @Override
            public void lookPermission(boolean isChecked) {
                searchListener.lookPermission(isChecked);
            }

            @Override
            public void editPermission(boolean isChecked, Switch aSwitch) {
                searchListener.editPermission(isChecked,aSwitch);
            }
        });


        staffSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty checks length only, so a query of spaces passes and is sent
                // untrimmed.
                if (TextUtils.isEmpty(searchEt.getText().toString())) {
                    Toast.makeText(mContext, R.string.enter_staff_id, Toast.LENGTH_SHORT).show();
                    return;
                }
                listener.getSearchData(searchEt.getText().toString());
            }
        });

        staffSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm applies the same empty-text check and sends the field's text, not a row
                // chosen from the list.
                if (TextUtils.isEmpty(searchEt.getText().toString())) {
                    Toast.makeText(mContext, R.string.enter_staff_id, Toast.LENGTH_SHORT).show();
                    return;
                }
                listener.getSure(searchEt.getText().toString());
            }
        });


    }

    /**
     * Must run after the dialog has been shown, since searchStaffAdapter is null before onCreate.
     */
    public void upDateRv(List<SearchStaffBean.DataBean> list) {
        searchStaffAdapter.loadList(list);
    }


    public void setOnSearchDialogListener(OnSearchDialogListener searchDialogListener) {
        this.listener = searchDialogListener;
    }

    public void setOnSwitchDialogListener(OnSwitchDialogListener switchDialogListener) {
        this.searchListener = switchDialogListener;
    }

    public interface OnSearchDialogListener {
        void getSearchData(String search);

        void getSure(String search);
    }

    public interface OnSwitchDialogListener {
        void lookPermission(boolean isChecked);

        void editPermission(boolean isChecked, Switch aSwitch);
    }
}
