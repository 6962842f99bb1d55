/*
 * Binds an editable drug list in which each row has two text fields, and typing in them is written
 * straight back into the DrugBean at that row's position as drugName and sccj. Each field keeps
 * its current watcher in its view tag, so that a later bind of the same recycled view can detach
 * that watcher before attaching one for the new entry.
 */
package com.fenvaro.jkd.adapter;

import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.DrugBean;

import java.util.List;

public class DrugListAdapter extends BaseQuickAdapter<DrugBean, BaseViewHolder> {
    public DrugListAdapter(int layoutResId, @Nullable List<DrugBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugBean item) {
        // The bean comes from the adapter's own data at the holder's layout position, and both
        // watchers capture this reference, so edits change the list's bean rather than a copy held
        // by the view.
        final DrugBean drugEntity = getData().get(helper.getLayoutPosition());
        // A recycled row's fields drop the watchers of the entry they showed before, so typing
        // writes into this entry alone.
        EditText et_name = helper.getView(R.id.et_drug_name);
        et_name.removeTextChangedListener((TextWatcher) et_name.getTag());
        // Only onTextChanged is overridden, and each keystroke replaces drugName with the field's
        // whole current text. For example, typing "ab" stores "a" and then "ab".
        TextWatcher nameWatcher = new TextChangedAdapter() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                drugEntity.drugName = s.toString();
            }
        };
        et_name.addTextChangedListener(nameWatcher);
        // The tag is the handle the next bind uses to find and remove this watcher.
        et_name.setTag(nameWatcher);
        EditText et_sccj = helper.getView(R.id.et_drug_sccj);
        et_sccj.removeTextChangedListener((TextWatcher) et_sccj.getTag());
        // Same pattern as the name field, but it writes into sccj.
        TextWatcher sccjWatcher = new TextChangedAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                drugEntity.sccj = s.toString();
            }
        };
        et_sccj.addTextChangedListener(sccjWatcher);
        et_sccj.setTag(sccjWatcher);
    }
}
