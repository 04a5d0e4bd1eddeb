/*
 * Saves a bitmap as a full-quality JPEG in a DrawingPad_Pro picture folder and returns a Uri for
 * it, or null on failure. On Android 10 and later it inserts a pending MediaStore entry, streams
 * the image into it, and then clears the pending flag. On older versions it writes a file to
 * external storage, registers its path with MediaStore and returns a FileProvider Uri.
 * createImageValues supplies the MIME type and date columns that both paths use.
 */
package app.permission;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class ImageSaver {

    public static Uri saveBitmap(Context context, Bitmap bitmap) {
        Uri saveUri = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues imageValues = createImageValues();
            imageValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/DrawingPad_Pro");
            // IS_PENDING keeps the entry hidden from other apps until it is cleared after the
            // write.
            imageValues.put(MediaStore.Images.Media.IS_PENDING, true);

            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues);

            // A null insert result skips the write and leaves saveUri null.
            if (uri != null) {
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    if (out != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The pending entry that was inserted above is removed again.
                    context.getContentResolver().delete(uri, null, null);
                    return null;
                }

                // The same values, now with IS_PENDING false, are written back so the finished
                // image becomes visible.
                imageValues.put(MediaStore.Images.Media.IS_PENDING, false);
                context.getContentResolver().update(uri, imageValues, null, null);
                saveUri = uri;
            }
        } else {
            File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "DrawingPad_Pro");

            // A missing folder that mkdirs cannot create aborts with null.
            if (!file.exists() && !file.mkdirs()) {
                return null;
            }

            // The file name is the current millisecond count, so two saves within the same
            // millisecond target the same file.
            String fileName = String.format("%d.jpg", System.currentTimeMillis());
            File imageFile = new File(file, fileName);

            try (OutputStream out = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            String filePath = imageFile.getAbsolutePath();
            if (filePath != null) {
                ContentValues imageValues = createImageValues();
                imageValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues);
                // The Uri returned to the caller comes from the FileProvider authority; the Uri
                // returned by the MediaStore insert is discarded.
                saveUri = FileProvider.getUriForFile(context, "com.example.project.drawingpadpro.provider", imageFile);
            }
        }

        return saveUri;
    }

    public static ContentValues createImageValues() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, so 5000 ms becomes 5
        // here.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        return values;
    }
}
