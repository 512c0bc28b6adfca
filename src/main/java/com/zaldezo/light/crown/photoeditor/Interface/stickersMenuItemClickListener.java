/*
 * Callback that receives the clicked view and its position in a sticker menu.
 */
package com.zaldezo.light.crown.photoeditor.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View view, int position);

}
