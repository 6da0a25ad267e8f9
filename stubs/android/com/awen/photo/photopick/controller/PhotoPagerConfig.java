// Stand-in for PhotoPicker's PhotoPagerConfig (com.awen.photo, not the library itself): opens the
// image at the given position of a URL or path list in the system's image viewer (ACTION_VIEW,
// image/*), in place of the library's own pager.
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.util.List;

public class PhotoPagerConfig {

    public static class Builder {

        private final Activity activity;
        private List<String> bigImageUrls;
        private List<String> smallImageUrls;
        private int position;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setBigImageUrls(List<String> urls) {
            this.bigImageUrls = urls;
            return this;
        }

        /** Used when there are no big images. */
        public Builder setSmallImageUrls(List<String> urls) {
            this.smallImageUrls = urls;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        /** Accepted and not used: saving is up to the system viewer. */
        public Builder setSavaImage(boolean savaImage) {
            return this;
        }

        /** Views the image at the position (kept within the list); does nothing for no images. */
        public void build() {
            List<String> urls = bigImageUrls != null && !bigImageUrls.isEmpty() ? bigImageUrls : smallImageUrls;
            if (urls == null || urls.isEmpty()) {
                return;
            }
            String url = urls.get(Math.max(0, Math.min(position, urls.size() - 1)));
            Intent view = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(toUri(url), "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivity(view);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "没有可以查看图片的应用", Toast.LENGTH_SHORT).show();
            }
        }

        /** A URL keeps its scheme; a bare path becomes a file Uri. */
        private static Uri toUri(String url) {
            Uri uri = Uri.parse(url);
            return uri.getScheme() != null ? uri : Uri.fromFile(new File(url));
        }
    }
}
