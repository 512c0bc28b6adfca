/*
 * Shows BottomMenuModel icons and titles as RecyclerView rows and tracks one selected row. A click
 * reports its position to the listener, then stores it in pos and rebinds every row. Binding
 * highlights the row equal to pos and records each bound position's state in isSel, which
 * isSelected reads back. setSel changes the selection without calling the listener.
 */
package com.zaldezo.light.crown.photoeditor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldezo.light.crown.photoeditor.Interface.bottomMenuItemClickListener;
import com.zaldezo.light.crown.photoeditor.R;
import com.zaldezo.light.crown.photoeditor.model.BottomMenuModel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.ViewHolder> {
    private List<BottomMenuModel> BottomMenuList;
    bottomMenuItemClickListener listener;
    Context context;
    /**
     * -1 means no row is selected, so every row binds with a transparent background.
     */
    int pos = -1;
    /**
     * Filled only during binding, so it holds entries just for positions bound at least once and
     * lags behind pos until the next rebind.
     */
    HashMap<Integer, Boolean> isSel = new LinkedHashMap<Integer, Boolean>();

    public BottomMenuAdapter(Context context, List<BottomMenuModel> BottomMenuList, bottomMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BottomMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.menu_item_bottom, parent, false);

        final ViewHolder mViewHolder = new ViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before pos is updated. Inside the callback, isSelected and pos
                // still reflect the previous selection.
                listener.onItemClick(v, mViewHolder.getAdapterPosition());
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is in
                // the middle of an update; storing that clears the highlight from every row.
                pos = mViewHolder.getAdapterPosition();
                // Rebinding every row is what removes the highlight from the previously selected
                // row.
                notifyDataSetChanged();
            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(BottomMenuAdapter.ViewHolder holder, int position) {
        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        holder.txtview.setText(BottomMenuList.get(position).getTitle());
        if (pos == position) {
            isSel.put(position, true);
            // Only the background changes with selection; the text gets black_87 in both branches.
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.black_03));
            holder.txtview.setTextColor(ContextCompat.getColor(context, R.color.black_87));
        } else {
            isSel.put(position, false);
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            holder.txtview.setTextColor(ContextCompat.getColor(context, R.color.black_87));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtview;
        RelativeLayout iv_bg;

        public ViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.iv_image);
            txtview = v.findViewById(R.id.iv_text);
            iv_bg = v.findViewById(R.id.iv_bg);
        }
    }

    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    /**
     * A position never bound returns true, so on a fresh adapter isSelected(0) is true. After
     * setSel(2), the old values remain until the rows rebind.
     */
    public Boolean isSelected(int pos) {
        if (isSel.get(pos) != null) {
            return isSel.get(pos);
        } else {
            return true;
        }
    }

    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }
}
