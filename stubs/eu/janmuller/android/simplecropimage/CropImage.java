/*
 * Stand-in for the crop screen of an image-crop library that no registry serves. It has no
 * on-screen crop box: it cuts the largest centred area of the asked aspect out of the picture at
 * "image-path1", scales it down when "scale" is set, writes it as a JPEG to "image-path" and
 * hands that path back.
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;

public class CropImage extends Activity {

    /** With "scale" set, the cut is scaled down so that its longer side is at most this. */
    public static final int MAX_SCALED_SIDE = 512;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String outPath = intent.getStringExtra("image-path");
        Bitmap source = BitmapFactory.decodeFile(intent.getStringExtra("image-path1"));
        if (outPath == null || source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int aspectX = intent.getIntExtra("aspectX", 0);
        int aspectY = intent.getIntExtra("aspectY", 0);
        int width = source.getWidth();
        int height = source.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        // The library's crop screen lets the user move and size a crop box on screen before
        // saving. This stub always takes the centred cut with no user input.
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        int longer = Math.max(width, height);
        if (intent.getBooleanExtra("scale", false) && longer > MAX_SCALED_SIDE) {
            cut = Bitmap.createScaledBitmap(cut, width * MAX_SCALED_SIDE / longer, height * MAX_SCALED_SIDE / longer, true);
        }
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("image-path", outPath));
        finish();
    }
}
