/*
 * Lets the user crop and rotate a picture before editing it. onCreate inflates the layout, binds
 * the views and fills a horizontal strip of ratio items through initCrop and loadMenu. It then
 * turns the "imageuri" intent extra into a Uri and loads it into the CropImageView. Taps on the
 * strip change the crop mode, and the rotate buttons turn the image 90 degrees either way. Save
 * stores the cropped bitmap in BaseActivity's static slot and opens EditActivity through Ads;
 * onResume clears EditActivity's static bitmaps.
 */
package com.zaldezo.light.crown.photoeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldezo.light.crown.photoeditor.Interface.bottomMenuItemClickListener;
import com.zaldezo.light.crown.photoeditor.R;
import com.zaldezo.light.crown.photoeditor.activity.utils.MenuLoad;
import com.zaldezo.light.crown.photoeditor.adapter.BottomMenuAdapter;
import com.zaldezo.light.crown.photoeditor.app.Ads;
import com.zaldezo.light.crown.photoeditor.constants.Constants;
import com.zaldezo.light.crown.photoeditor.customlibs.simplecropview.CropImageView;
import com.zaldezo.light.crown.photoeditor.customlibs.simplecropview.callback.LoadCallback;
import com.zaldezo.light.crown.photoeditor.model.BottomMenuModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class CropActivity extends AppCompatActivity {

    ImageView btnClose;
    ImageView btnSave;
    private RecyclerView BottomMenuRecyclerView;
    private BottomMenuAdapter mbottomMenuAdapter;
    RelativeLayout main_layout;
    CropImageView iv_cropimage;
    private ImageLoader imageLoader;
    ImageButton buttonRotateLeft;
    ImageButton buttonRotateRight;
    public DisplayImageOptions options = Constants.options;
    /**
     * Parsed from the intent extra only while it is still null, then handed to the crop view.
     */
    private Uri mSourceUri = null;
    LinearLayoutManager horizontalLayoutManager;
    private Ads ads;
    /**
     * Both callbacks are empty, so load success and load failure produce no visible reaction here.
     */
    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(Throwable e) {

        }
    };
    /**
     * Shared by both rotate buttons and dispatched on view id: left passes ROTATE_M90D and right
     * passes ROTATE_90D. Any other id does nothing.
     */
    View.OnClickListener RotateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonRotateLeft:
                    iv_cropimage.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    iv_cropimage.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
            }
        }
    };
    private RelativeLayout ratio_16_9;
    private RelativeLayout ratio_free;
    private RelativeLayout ratio_3_2;
    private RelativeLayout ratio_1_1;
    private RelativeLayout ratio_9_16;
    /**
     * Filled by loadMenu after the adapter is created. The adapter holds this same list, and the
     * click listener indexes it by adapter position.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    /**
     * Centres the tapped item in the strip, then applies the crop mode for that item's id. The 2:1
     * and 2:3 ids set custom ratios. Unknown ids leave the mode unchanged.
     */
    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Scrolls so the tapped item is centred. For a 1080-pixel strip and a 200-pixel item,
            // the offset is 540 - 100 = 440, which puts the item's centre at 540.
            int childPosition = BottomMenuRecyclerView.getChildPosition(view);
            int offset = BottomMenuRecyclerView.getWidth() / 2 - view.getWidth() / 2;
            horizontalLayoutManager.scrollToPositionWithOffset(childPosition, offset);
            // The crop mode comes from the list entry at the adapter position, not from
            // childPosition.
            switch (BottomMenuList.get(position).getItemId()) {
                case MenuLoad.ID_RATIO_FREE:
                    iv_cropimage.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case MenuLoad.ID_RATIO_SQUARE:
                    iv_cropimage.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case MenuLoad.ID_RATIO_FIT:
                    iv_cropimage.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case MenuLoad.ID_RATIO_3_4:
                    iv_cropimage.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case MenuLoad.ID_RATIO_4_3:
                    iv_cropimage.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case MenuLoad.ID_RATIO_9_16:
                    iv_cropimage.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case MenuLoad.ID_RATIO_16_9:
                    iv_cropimage.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case MenuLoad.ID_RATIO_2_1:
                    iv_cropimage.setCustomRatio(2, 1);
                    break;
                case MenuLoad.ID_RATIO_2_3:
                    iv_cropimage.setCustomRatio(2, 3);
                    break;

            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initCrop, because its findViewById calls would
        // otherwise return null.
        setContentView(R.layout.activity_crop);
        initCrop();
        ads = new Ads(getApplicationContext());
        // imageLoader is assigned in initCrop, so this call must come after it. The loader is set
        // up with the library's default configuration.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cropped bitmap, the screen closes without opening the editor.
                if (iv_cropimage.getCroppedBitmap() == null) {
                    finish();
                    return;
                }
                // The crop is passed through BaseActivity's static setter instead of intent
                // extras. Ads receives the editor intent, and this screen then finishes at once.
                BaseActivity.setFinalCroppedImage(iv_cropimage.getCroppedBitmap());
                Intent iEditor = new Intent(CropActivity.this, EditActivity.class);
                iEditor.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ads.showInterstitial(iEditor);
                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This throws if the extra is missing. Values that do not start with "content://" are treated
        // as filesystem paths and given a file scheme.
        String url = getIntent().getStringExtra("imageuri");
        if (!url.startsWith("content://"))
            url = "file://" + url;

        if (mSourceUri == null) {
            mSourceUri = Uri.parse(url);
        }
        // Loading goes through the crop view's builder and reports to mLoadCallback.
        iv_cropimage.load(mSourceUri)
                .execute(mLoadCallback);
        buttonRotateLeft.setOnClickListener(RotateListener);
        buttonRotateRight.setOnClickListener(RotateListener);


    }

    /**
     * Runs loadMenu first, then binds the rotate buttons, crop view, layout and close and save
     * buttons, and gets the ImageLoader singleton.
     */
    public void initCrop() {
        loadMenu();
        buttonRotateLeft = (ImageButton) findViewById(R.id.buttonRotateLeft);
        buttonRotateRight = (ImageButton) findViewById(R.id.buttonRotateRight);
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = (CropImageView) findViewById(R.id.iv_cropview);
        main_layout = (RelativeLayout) findViewById(R.id.main_layout);
        btnClose = (ImageView) findViewById(R.id.closeBtn);
        btnSave = (ImageView) findViewById(R.id.saveBtn);
    }

    /**
     * The adapter is attached before any items are added, so notifyDataSetChanged is what makes
     * the MenuLoad crop entries appear. setSel(0) is then called with the first position.
     */
    private void loadMenu() {
        MenuLoad load = new MenuLoad(this);
        BottomMenuRecyclerView = (RecyclerView) findViewById(R.id.BottomMenuRecycleView);

        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        // horizontal RecyclerView
        horizontalLayoutManager
                = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);
        BottomMenuList.addAll(load.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();
        mbottomMenuAdapter.setSel(0);
    }

    /**
     * Inserts the bitmap into the shared media store and returns its Uri; insertImage may return
     * null, which Uri.parse rejects.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each time this screen comes back to the front, EditActivity's static original and
        // updated bitmaps are set to null.
        EditActivity.origBitmap = null;
        EditActivity.updateBitmap = null;
    }

}
