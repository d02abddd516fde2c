/*
 * Shows a JSON array of goods in a RecyclerView, one item_goods row per element. setGoods swaps
 * the whole array and redraws every row, and each bind reads the element at its own position.
 */
package com.rennevik.shoppingguide.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app636389.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The goods of a list: title, price and sales of each.
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before the first setGoods.
     */
    private JSONArray goods = new JSONArray();

    public void setGoods(JSONArray goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.length();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // optString gives an empty string for a missing title or price, and optInt gives 0 for
        // missing sales; so an element such as {"title":"Tea"} still binds, with sales formatted
        // from 0.
        JSONObject item = goods.optJSONObject(position);
        Resources res = holder.itemView.getResources();
        holder.title.setText(item.optString("title"));
        // The price stays a string and goes into the goods_price format as it is; sales go into
        // goods_sales as an int.
        holder.price.setText(res.getString(R.string.goods_price, item.optString("price")));
        holder.sales.setText(res.getString(R.string.goods_sales, item.optInt("sales")));
    }

    /**
     * Looks up the three text views once per inflated row, so each later bind reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView sales;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            sales = itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
