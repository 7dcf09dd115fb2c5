// Stand-in for ShareSDK (a sharing service, not rebuilt): a platform logs what it is asked to
// share and reports onComplete to its listener on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

/**
 * Only logs the params, leaving out the image, and posts onComplete with an empty map; ShareSDK's
 * share sends the content to the platform and can report onError or onCancel.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_FILE = 8;
    public static final int ACTION_SHARE = 9;

    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public PlatformActionListener getPlatformActionListener() {
        return mListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams sp) {
        Log.i("ShareSDK", mName + " share type=" + sp.getShareType() + " title=" + sp.getTitle()
                + " text=" + sp.getText() + " url=" + sp.getUrl() + " file=" + sp.getFilePath());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) mListener.onComplete(this, ACTION_SHARE, new HashMap<>());
        });
    }

    public static class ShareParams {
        private String mTitle, mText, mUrl, mFilePath;
        private int mShareType;
        private Bitmap mImageData;

        public String getTitle() { return mTitle; }
        public void setTitle(String title) { mTitle = title; }
        public String getText() { return mText; }
        public void setText(String text) { mText = text; }
        public String getUrl() { return mUrl; }
        public void setUrl(String url) { mUrl = url; }
        public String getFilePath() { return mFilePath; }
        public void setFilePath(String filePath) { mFilePath = filePath; }
        public int getShareType() { return mShareType; }
        public void setShareType(int shareType) { mShareType = shareType; }
        public void setImageData(Bitmap imageData) { mImageData = imageData; }
    }
}
