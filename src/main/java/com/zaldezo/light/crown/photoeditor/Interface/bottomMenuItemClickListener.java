/*
 * Callback that receives the clicked view and its position in a bottom menu.
 */
package com.zaldezo.light.crown.photoeditor.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    void onItemClick(View view, int position);

}
