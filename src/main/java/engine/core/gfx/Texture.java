/*
 * Loads an image once, at construction, from the class path, and fails at once with
 * IllegalArgumentException if the file is missing or cannot be read.
 */
package engine.core.gfx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片资源: a Bitmap loaded from a PNG on the class path, such as "/bag.png".
 */
public final class Texture {

    public final Bitmap bitmap;

    public Texture(String name) {
        // getResourceAsStream returns null rather than throwing when nothing is found, hence the
        // check; the stream is closed automatically once decoding ends.
        try (InputStream in = Texture.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalArgumentException("no image " + name);
            }
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read image " + name, e);
        }
    }
}
