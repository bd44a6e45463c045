/*
 * Binds each CountryItem to a server_item row, showing the code as text and a flag bitmap read
 * from assets on every bind. A tap stores the item in MyApplication's static fields, then clicks
 * the back button of the same window, so that screen's own back handling returns to the caller.
 */
package com.app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.main.decor.AssetImages;

import com.raltatix.cutespeedvpn.MyApplication;
import com.raltatix.cutespeedvpn.R;

import java.util.List;

/**
 * Rows of flag and country code. Tapping a row makes it the chosen server and goes back to the
 * main screen through the screen's back button.
 */
public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.Holder> {
    public List<CountryItem> items;

    public ServerAdapter(List<CountryItem> items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.server_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The flag file name is the lowercased code plus ".png", so "JP" reads "jp.png"; the
        // bitmap is decoded again each time a row is rebound.
        CountryItem item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.mItemCode)).setText(item.code);
        ((ImageView) holder.itemView.findViewById(R.id.mItemIcon))
                .setImageBitmap(AssetImages.loadImage(item.code.toLowerCase() + ".png"));
        // The listener captures this row's item rather than its position, and it needs a view with
        // id mBackButton somewhere in the row's window.
        holder.itemView.setOnClickListener((v) -> {
            MyApplication.countryInfo = item;
            MyApplication.serverNumber = item.number;
            v.getRootView().findViewById(R.id.mBackButton).performClick();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
