/*
 * Shows one RecyclerView row per asset file name, loading each thumbnail from the path folder
 * inside the app assets, and marks one selected row with an overlay drawable. A click calls the
 * listener, stores the position in pos and rebinds all rows. Binding records each row's state in
 * isSel. The constructor initializes the ImageLoader singleton with a default configuration.
 */
package com.zaldezo.light.crown.photoeditor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldezo.light.crown.photoeditor.Interface.recycleItemClickListener;
import com.zaldezo.light.crown.photoeditor.R;
import com.zaldezo.light.crown.photoeditor.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class FilterProcessFragAdapter extends RecyclerView.Adapter<FilterProcessFragAdapter.ViewHolder> {

    private List<String> mList;
    private ImageLoader imageLoader;
    private String path;
    Context context;
    /**
     * -1 means no row is selected, so every row binds without the overlay.
     */
    int pos = -1;
    DisplayImageOptions options = Constants.optionsadapter;
    recycleItemClickListener listener;
    HashMap<Integer, Boolean> isSel = new LinkedHashMap<Integer, Boolean>();

    public FilterProcessFragAdapter(Context context, List<String> mList, recycleItemClickListener listener, String path) {
        this.mList = mList;
        this.path = path;
        this.context = context;
        this.listener = listener;
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_fx_editor, parent, false);

        final FilterProcessFragAdapter.ViewHolder mViewHolder = new FilterProcessFragAdapter.ViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getPosition());
                // The listener runs before pos is updated, so inside the callback isSelected still
                // reports the previous selection.
                pos = mViewHolder.getPosition();
                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        if (mList != null && mList.size() > 0) {
            imageLoader.displayImage("assets://" + path + "/" + mList.get(i), holder.image, options);
            if (pos == i) {
                isSel.put(pos, true);
                holder.select.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_fx_live));
            } else {
                isSel.put(i, false);
                // The overlay must be cleared because a recycled holder may still show the
                // drawable from an earlier selected row.
                holder.select.setImageDrawable(null);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image, select;

        public ViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.iv_back_item);
            select = v.findViewById(R.id.iv_back_select);

        }
    }

    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();

    }

    /**
     * Returns null for a position not yet bound, so unboxing the result into a boolean would throw
     * NullPointerException.
     */
    public Boolean isSelected(int pos) {
        return isSel.get(pos);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
