/*
 * Callback that receives the clicked view and its position in a recycler list.
 */
package com.zaldezo.light.crown.photoeditor.Interface;

import android.view.View;

public interface recycleItemClickListener {
    void onItemClick(View view, int position);

}
