// Stand-in for a host class: Robolectric 4.18.1's wallpaper shadow names this API 36 class, which
// the API 35 framework jar lacks. Only its crop hints are read, and none are kept here.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
