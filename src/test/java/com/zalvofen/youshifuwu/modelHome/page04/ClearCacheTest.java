/*
 * Checks the cache size shown on page 04 of both home kinds, and its clearing. Each test writes
 * zero-filled files of known size into the app's cache directories, opens the home and reads the
 * displayed size. It then taps the clear row and checks that the text reads 0K and the files are
 * gone.
 */
package com.zalvofen.youshifuwu.modelHome.page04;

import android.os.Environment;
import android.widget.TextView;

import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.OrganizationActivity;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Page 04 of a home shows the size of the app's cache (internal and external
 * cache dirs); 清除缓存 empties them and shows 0K.
 */
public class ClearCacheTest extends JobTestBase {

    @Test
    public void showsTheCacheSizeAndClearsIt() throws Exception {
        // Marks external storage as mounted so that the external cache dir can take the second
        // file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the host's storage
        File image = write(new File(app.getCacheDir(), "image_cache/a.jpg"), 2048);
        File download = write(new File(app.getExternalCacheDir(), "b.tmp"), 1024);
        storeLogin(STAFF_1);
        StaffActivity home = launch(StaffActivity.class);
        home.findViewById(R.id.home_icon_04).performClick();
        // 2048 + 1024 = 3072 bytes, and 3072 / 1024 is shown as 3.00K.
        assertEquals("3.00K", text(home, R.id.text_cache));

        home.findViewById(R.id.layout_clean_cache).performClick();
        assertEquals("清理成功", lastToast());
        assertEquals("0K", text(home, R.id.text_cache));
        assertFalse(image.exists());
        // Clearing removes the image_cache subdirectory itself, not only the file inside it.
        assertFalse(image.getParentFile().exists());
        assertFalse(download.exists());
    }

    @Test
    public void organizationHomeShowsMegabytesAndClears() throws Exception {
        // 1536 × 1024 = 1572864 bytes. That passes one megabyte, so the size is shown as 1536 /
        // 1024 = 1.50M.
        File big = write(new File(app.getCacheDir(), "c.bin"), 1536 * 1024);
        storeLogin(PROVIDER);
        OrganizationActivity home = launch(OrganizationActivity.class);
        home.findViewById(R.id.home_icon_04).performClick();
        assertEquals("1.50M", text(home, R.id.text_organization_cache));

        home.findViewById(R.id.layout_clean_cache_organization).performClick();
        assertEquals("0K", text(home, R.id.text_organization_cache));
        assertFalse(big.exists());
    }

    private static File write(File f, int bytes) throws Exception {
        // Creates missing parent dirs such as image_cache, then fills the file with the given
        // number of zero bytes.
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
