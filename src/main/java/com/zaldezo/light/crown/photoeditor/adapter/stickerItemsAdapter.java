/*
 * Backs an adapter view with images named in items, each loaded from the assets folder named by
 * path. addList and setPath must be called before the view asks for rows. Neither of them calls
 * notifyDataSetChanged, so the caller must. getView reuses row views through a ViewHolder stored
 * in the view's tag.
 */
package com.zaldezo.light.crown.photoeditor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zaldezo.light.crown.photoeditor.R;
import com.zaldezo.light.crown.photoeditor.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {
    private List<String> items;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    DisplayImageOptions options = Constants.optionsadapter;
    String path;
    int pos;
    Context context;

    public stickerItemsAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The singleton is not initialized here. It must already have been initialized, for
        // example by Processing.getGroupFilters or by FilterProcessFragAdapter's constructor,
        // before getView displays images.
        imageLoader = ImageLoader.getInstance();

    }

    @Override
    public int getCount() {
        // items stays null until addList runs, so calling getCount before that throws
        // NullPointerException.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0 and getItem returns null. Callers identify a row by its position
        // or by the asset file name set as its image's tag.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sticker_item, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.ivSticker);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Log.e("Shape Path", "assets://" + path + "/" + items.get(position));

        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        holder.image.setTag(items.get(position));
        return convertView;
    }

    static class ViewHolder {
        public ImageView image;

    }

    public void clear() {
        if (items != null && items.size() > 0) {
            items.clear();
        }
    }

    /**
     * Returns the internal list itself, so changes made through it change what the adapter shows.
     */
    public List<String> getList() {
        return items;
    }

    /**
     * Reuses the existing list when it has items and otherwise creates a new one, then copies the
     * contents of list. Later changes to the caller's list therefore do not reach the adapter. A
     * null list throws NullPointerException.
     */
    public void addList(List<String> list) {
        if (items != null && items.size() > 0) {
            items.clear();
        } else {
            items = new ArrayList<String>();
        }
        items.addAll(list);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSel(int pos) {
        this.pos = pos;
    }
}
