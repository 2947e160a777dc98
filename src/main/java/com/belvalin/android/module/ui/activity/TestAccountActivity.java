/*
 * Reads groups of test accounts from an asset JSON file and flattens them into one row list, where
 * each group gives a header row followed by its account rows. The list is shown in a ListView
 * built in code. The same list backs both the adapter and the click handler, so a position means
 * the same row in each. Header rows are disabled and use their own view type, so recycled views
 * never pass between the two styles.
 */
package com.belvalin.android.module.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.android.module.entity.TestAccountBean;
import com.belvalin.android.module.entity.TestAccountSectionBean;
import com.belvalin.android.module.utils.AssetUtils;
import com.belvalin.android.module.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the test accounts of assets/test_accounts.json in sections. A tap on an account returns
 * RESULT_OK with its phone and password; back returns nothing.
 */
public class TestAccountActivity extends Activity {

    private static final String TAG = "TestAccountActivity";
    private static final String ACCOUNTS_FILE = "test_accounts.json";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("测试账号");
        // Final so the click lambda can read it, and its positions line up with the adapter's.
        final List<TestAccountSectionBean> rows = loadRows();
        ListView listView = new ListView(this);
        listView.setAdapter(new SectionAdapter(rows));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            TestAccountSectionBean row = rows.get(position);
            // The adapter also disables header rows, so this check is a second guard against a
            // header click.
            if (row.isHeader) {
                return;
            }
            LogUtil.infoTagged(TAG, "picked " + row.t.getPhone());
            Intent data = new Intent();
            data.putExtra("phone", row.t.getPhone());
            data.putExtra("password", row.t.getPassword());
            setResult(RESULT_OK, data);
            finish();
        });
        setContentView(listView);
    }

    private List<TestAccountSectionBean> loadRows() {
        // Gson returns null for empty input, which is handled below as an empty list.
        String json = AssetUtils.readAssetAsString(this, ACCOUNTS_FILE);
        List<TestAccountBean> groups = new Gson().fromJson(json, new TypeToken<List<TestAccountBean>>() {
        }.getType());
        List<TestAccountSectionBean> rows = new ArrayList<>();
        if (groups == null) {
            return rows;
        }
        // Example: groups A with two accounts and B with one give the rows header A, account,
        // account, header B, account, five in all.
        for (TestAccountBean group : groups) {
            rows.add(new TestAccountSectionBean(true, group.getTitle()));
            for (TestAccountBean.AccountsBean account : group.getAccounts()) {
                rows.add(new TestAccountSectionBean(account));
            }
        }
        return rows;
    }

    private int dp(int value) {
        // Converts dp to pixels for this screen and truncates toward zero, so 16 dp at density 2.0
        // gives 32 px and 16 dp at density 1.5 gives 24 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class SectionAdapter extends BaseAdapter {

        private final List<TestAccountSectionBean> rows;

        SectionAdapter(List<TestAccountSectionBean> rows) {
            this.rows = rows;
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public TestAccountSectionBean getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the row id.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types, header 0 and account 1, so the ListView recycles each style only for
            // rows of the same kind.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).isHeader ? 0 : 1;
        }

        @Override
        public boolean isEnabled(int position) {
            // Disabled rows ignore taps, so only account rows reach the click listener.
            return !rows.get(position).isHeader;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TestAccountSectionBean row = rows.get(position);
            TextView textView = (TextView) convertView;
            // Styling is applied only to a new view; a recycled view already carries its type's
            // style, so only the text is reset below.
            if (textView == null) {
                textView = new TextView(TestAccountActivity.this);
                if (row.isHeader) {
                    textView.setPadding(dp(16), dp(6), dp(16), dp(6));
                    textView.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    textView.setPadding(dp(16), dp(12), dp(16), dp(12));
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
            }
            // Account rows show the name and the phone separated by two spaces.
            textView.setText(row.isHeader ? row.header : row.t.getName() + "  " + row.t.getPhone());
            return textView;
        }
    }
}
