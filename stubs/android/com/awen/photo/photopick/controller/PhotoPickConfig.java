// Stand-in for PhotoPicker's PhotoPickConfig (com.awen.photo, not the library itself): build()
// hands on to the system's image picker (ACTION_GET_CONTENT, image/*, several at once in multiple
// mode), copies the chosen images into the app's cache and passes their local paths to the
// result callback, which is kept statically until then. deliver() passes paths to that callback
// as the picker would, so a test can stand in for the picker.
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.awen.photo.photopick.bean.PhotoResultBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickConfig {

    /** Several pictures may be picked, up to maxPickSize. */
    public static final int MODE_MULTIP_PICK = 1;

    private static Builder.OnPhotoResultCallback pendingCallback;
    private static int pendingMaxSize;

    /**
     * Passes these local paths to the callback of the last build(), as the picker does when the
     * user confirms; only the first maxPickSize are passed, none when that size is 0 or less. The
     * pick is then over. Returns false, calling nothing, when no pick is waiting.
     */
    public static boolean deliver(List<String> paths) {
        Builder.OnPhotoResultCallback callback = pendingCallback;
        if (callback == null) {
            return false;
        }
        pendingCallback = null;
        List<String> picked = null;
        if (paths != null) {
            int count = Math.max(0, Math.min(pendingMaxSize, paths.size()));
            picked = new ArrayList<>(paths.subList(0, count));
        }
        callback.onResult(new PhotoResultBean(picked));
        return true;
    }

    public static class Builder {

        public interface OnPhotoResultCallback {
            void onResult(PhotoResultBean result);
        }

        private final Activity activity;
        private int pickMode;
        private int maxPickSize;
        private OnPhotoResultCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder pickMode(int pickMode) {
            this.pickMode = pickMode;
            return this;
        }

        /** The most pictures passed on; 0 or less lets none through. */
        public Builder maxPickSize(int maxPickSize) {
            this.maxPickSize = maxPickSize;
            return this;
        }

        /** Accepted and not used: the system picker offers no camera tile. */
        public Builder showCamera(boolean showCamera) {
            return this;
        }

        /** Accepted and not used: the picked files are always copied whole. */
        public Builder setOriginalPicture(boolean originalPicture) {
            return this;
        }

        public Builder setOnPhotoResultCallback(OnPhotoResultCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Keeps the callback and opens the system's image picker on the activity. */
        public void build() {
            pendingCallback = callback;
            pendingMaxSize = maxPickSize;
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, pickMode == MODE_MULTIP_PICK && maxPickSize != 1);
            PickHost.start(activity, pick);
        }
    }

    /**
     * A fragment without a view that starts the picker, so that the picker's answer comes back to
     * it rather than to the activity. It copies the answer into local files and delivers them.
     */
    public static class PickHost extends Fragment {

        private static final String TAG = "com.awen.photo.photopick.PickHost";
        private static final String ARG_PICK = "pick";
        private static final int REQUEST_PICK = 1;

        static void start(Activity activity, Intent pick) {
            PickHost host = new PickHost();
            Bundle args = new Bundle();
            args.putParcelable(ARG_PICK, pick);
            host.setArguments(args);
            FragmentManager fragments = activity.getFragmentManager();
            fragments.beginTransaction().add(host, TAG).commitAllowingStateLoss();
            fragments.executePendingTransactions();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                return;
            }
            Intent pick = getArguments().getParcelable(ARG_PICK);
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        .setType("image/*");
                startActivityForResult(gallery, REQUEST_PICK);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_PICK) {
                return;
            }
            final Context context = getActivity().getApplicationContext();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null) {
                pendingCallback = null;
                return;
            }
            final List<Uri> uris = picked(data);
            final Handler main = new Handler(Looper.getMainLooper());
            // Copying may take a while, so it runs off the main thread; the callback runs on it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<String> paths = toLocalPaths(context, uris);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(paths);
                        }
                    });
                }
            }, "photopick-copy").start();
        }

        private static List<Uri> picked(Intent data) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            return uris;
        }

        /** file: Uris give their path; other images are copied into the cache. Failures are left out. */
        private static List<String> toLocalPaths(Context context, List<Uri> uris) {
            List<String> paths = new ArrayList<>();
            File dir = new File(context.getCacheDir(), "photopick");
            dir.mkdirs();
            ContentResolver resolver = context.getContentResolver();
            for (Uri uri : uris) {
                if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                    paths.add(uri.getPath());
                    continue;
                }
                File file = new File(dir, System.currentTimeMillis() + "_" + paths.size() + "." + extension(resolver, uri));
                try {
                    copy(resolver, uri, file);
                    paths.add(file.getAbsolutePath());
                } catch (IOException | RuntimeException e) {
                    file.delete();
                }
            }
            return paths;
        }

        private static String extension(ContentResolver resolver, Uri uri) {
            String extension = null;
            try {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            } catch (RuntimeException e) {
                // a provider that cannot tell the type: keep the default
            }
            return extension != null ? extension : "jpg";
        }

        private static void copy(ContentResolver resolver, Uri uri, File file) throws IOException {
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
            try (InputStream source = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = source.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }
}
