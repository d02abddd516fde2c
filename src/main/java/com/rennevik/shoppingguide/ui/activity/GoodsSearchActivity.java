/*
 * Reads a trimmed keyword on each search click and asks GoodsClient for goods of every category
 * that hold it, in sort order 0. The activity is its own callback, so the answer arrives on the
 * main thread. It then fills the result list and the status line.
 */
package com.rennevik.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.adapter.GoodsAdapter;
import com.rennevik.shoppingguide.net.GoodsClient;

import org.json.JSONObject;

/**
 * Searches the goods whose titles hold a keyword.
 */
public class GoodsSearchActivity extends Activity implements View.OnClickListener, GoodsClient.Callback {

    private EditText keywordEdit;
    private TextView statusView;
    private final GoodsAdapter adapter = new GoodsAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        keywordEdit = findViewById(R.id.edit_search_keyword);
        statusView = findViewById(R.id.tv_search_status);
        RecyclerView resultList = findViewById(R.id.recycler_search_result);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(adapter);
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    /**
     * The search button: an empty keyword asks for one and requests nothing.
     */
    @Override
    public void onClick(View v) {
        String keyword = keywordEdit.getText().toString().trim();
        if (keyword.isEmpty()) {
            statusView.setText(R.string.search_keyword_empty);
            return;
        }
        // Each click sends a new request; requests run one at a time in order, so the last answer
        // shown belongs to the last keyword sent.
        GoodsClient.requestGoods(this, null, 0, keyword, this);
    }

    @Override
    public void onSuccess(JSONObject result) {
        // Replaces the earlier results; on failure the earlier results stay and only the status
        // line changes.
        adapter.setGoods(result.optJSONArray("goods"));
        // The total reads 0 when the answer has no total field.
        statusView.setText(getString(R.string.search_result, result.optInt("total")));
    }

    @Override
    public void onFailure(Exception e) {
        statusView.setText(R.string.search_failed);
    }
}
