/*
 * Keeps the crop frame in bitmap pixels and converts only at the edges: onDraw maps it through the
 * image matrix to the screen, and onTouchEvent maps touches back through its inverse. Loading,
 * rotating and changing the mode all pass through fitFrame, which drops the old frame and
 * recomputes it for the current bitmap and ratio. A drag compares each move with the touch and
 * frame saved at ACTION_DOWN, and getCroppedBitmap copies the pixels under the frame.
 */
package com.zaldezo.light.crown.photoeditor.customlibs.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zaldezo.light.crown.photoeditor.customlibs.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an image with a crop frame over it. The frame is kept in image pixels: FIT_IMAGE and FREE
 * cover the whole image, the ratio modes take the largest centred rectangle of their ratio. A drag
 * moves the frame within the image; in FREE mode it spans a new frame from where it began.
 */
public class CropImageView extends ImageView {

    /**
     * FIT_IMAGE and FREE both give a ratio of 0, so they start alike. Only touch handling tells
     * them apart.
     */
    public enum CropMode {
        FIT_IMAGE, FREE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, CUSTOM
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private Bitmap mBitmap;
    /**
     * Kept in bitmap pixels, so it needs no change when the view is resized.
     */
    private final RectF mFrame = new RectF();
    private CropMode mCropMode = CropMode.FIT_IMAGE;
    private float mCustomRatioX = 1;
    private float mCustomRatioY = 1;
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Touch and frame as they were at ACTION_DOWN. Each move is measured from these, not from the
     * previous move, so clamped drags do not drift.
     */
    private float mDownX, mDownY;
    private final RectF mDownFrame = new RectF();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FIT_CENTER shows the whole bitmap, so every part of the frame can be reached by touch.
        setScaleType(ScaleType.FIT_CENTER);
        mFramePaint.setStyle(Paint.Style.STROKE);
        // Three dp, which is 6 px at density 2.
        mFramePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mFramePaint.setColor(Color.WHITE);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    /**
     * Decodes the image through the ContentResolver, so that file: and content: Uris both work.
     */
    public class LoadRequest {
        private final Uri uri;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        public void execute(LoadCallback callback) {
            Bitmap bitmap;
            // Synchronous: decoding runs on the caller's thread, and the callback fires before
            // execute returns.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                callback.onError(e);
                return;
            }
            // decodeStream returns null, rather than throwing, for data it cannot decode.
            if (bitmap == null) {
                callback.onError(new IOException("Can't decode " + uri));
                return;
            }
            setBitmap(bitmap);
            callback.onSuccess();
        }
    }

    public void setCropMode(CropMode mode) {
        mCropMode = mode;
        fitFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        mCustomRatioX = ratioX;
        mCustomRatioY = ratioY;
        // Switching to CUSTOM refits at once. For example, 2 and 3 give a ratio of about 0.667.
        setCropMode(CropMode.CUSTOM);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        // A turn of ±90 swaps width and height, and setBitmap then refits the frame to the new
        // size.
        setBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true));
    }

    /**
     * Returns a new bitmap of the image's pixels inside the frame, or null when no image is loaded.
     */
    public Bitmap getCroppedBitmap() {
        if (mBitmap == null) {
            return null;
        }
        Rect r = new Rect();
        mFrame.round(r);
        return Bitmap.createBitmap(mBitmap, r.left, r.top, r.width(), r.height());
    }

    private void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        // Refits because the old frame may lie outside the new bitmap.
        fitFrame();
    }

    private void fitFrame() {
        if (mBitmap == null) {
            return;
        }
        float w = mBitmap.getWidth();
        float h = mBitmap.getHeight();
        float ratio = ratio();
        if (ratio > 0) {
            // For a 300×200 image in SQUARE mode: fw = min(300, 200) = 200, fh = 200, and the
            // frame is (50, 0, 250, 200). With 16:9 on the same image: fw = 300, fh = 168.75, and
            // the frame is (0, 15.625, 300, 184.375).
            float fw = Math.min(w, h * ratio);
            float fh = fw / ratio;
            mFrame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        } else {
            mFrame.set(0, 0, w, h);
        }
        invalidate();
    }

    /** Width over height of the frame, or 0 where the frame covers the whole image. */
    private float ratio() {
        switch (mCropMode) {
            case SQUARE:
                return 1;
            case RATIO_3_4:
                return 3f / 4;
            case RATIO_4_3:
                return 4f / 3;
            case RATIO_9_16:
                return 9f / 16;
            case RATIO_16_9:
                return 16f / 9;
            case CUSTOM:
                // Float division of the stored values, so 2:3 gives about 0.667, not 0.
                return mCustomRatioX / mCustomRatioY;
            default:
                return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        RectF onScreen = new RectF();
        getImageMatrix().mapRect(onScreen, mFrame);
        // The image matrix is relative to the padded content area, hence the padding offset here
        // and its removal in onTouchEvent.
        onScreen.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(onScreen, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        // The touch in image pixels.
        float[] p = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        Matrix toImage = new Matrix();
        getImageMatrix().invert(toImage);
        toImage.mapPoints(p);
        // Clamped to the bitmap, so a touch beyond the image counts as its edge. For example, x =
        // -20 becomes 0.
        float x = Math.max(0, Math.min(mBitmap.getWidth(), p[0]));
        float y = Math.max(0, Math.min(mBitmap.getHeight(), p[1]));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mDownFrame.set(mFrame);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCropMode == CropMode.FREE) {
                    // A move under 1 px in either axis keeps the previous frame, so FREE mode
                    // never yields a zero-width or zero-height frame.
                    if (Math.abs(x - mDownX) >= 1 && Math.abs(y - mDownY) >= 1) {
                        mFrame.set(Math.min(x, mDownX), Math.min(y, mDownY), Math.max(x, mDownX), Math.max(y, mDownY));
                    }
                } else {
                    // Clamps the shift so the frame stays inside the image. A frame at 50–250 in a
                    // 300-wide image allows dx from -50 to 50, so a drag of 80 moves it to
                    // 100–300.
                    float dx = Math.max(-mDownFrame.left, Math.min(mBitmap.getWidth() - mDownFrame.right, x - mDownX));
                    float dy = Math.max(-mDownFrame.top, Math.min(mBitmap.getHeight() - mDownFrame.bottom, y - mDownY));
                    mFrame.set(mDownFrame);
                    mFrame.offset(dx, dy);
                }
                invalidate();
                break;
        }
        // Consuming the down event is what keeps the move events coming.
        return true;
    }
}
