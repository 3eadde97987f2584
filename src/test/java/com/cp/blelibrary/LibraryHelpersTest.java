/*
 * Tests the library helpers under Robolectric: DeviceBean equality, the FileUtils read, search,
 * asset-copy and delete calls on a temporary folder, and the text that ToastUtils and Logger hand
 * to the Android shadows. Each test builds its own input, so the tests can run in any order.
 */
package com.cp.blelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** J21: the library's file, toast and log helpers. */
@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {
    /**
     * Gives each test a fresh directory, which is removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void deviceBeansCompareBeforeTheirDeviceAndUuidAreSet() {
        DeviceBean bean = new DeviceBean();
        // Two fresh beans are equal, and setting the UUID on one is enough to make them differ.
        assertEquals(new DeviceBean(), bean);
        bean.setUUID("fff0");
        assertFalse(new DeviceBean().equals(bean));
    }

    @Test
    public void fileHelpersReadFindAndDelete() throws IOException {
        File dir = tmp.newFolder("fw");
        File text = write(dir, "notes.txt", "first\nsecond");
        File firmware = write(dir, "fw_AB_12.bin", "x");
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdir());
        File inner = write(sub, "inner.txt", "y");

        // getFileContent ends every line it reads with a newline, so the two-line file comes back
        // with a trailing one.
        assertEquals("first\nsecond\n", FileUtils.getFileContent(text));
        assertEquals("", FileUtils.getFileContent(firmware));
        assertEquals("fw_AB_12.bin", FileUtils.getFile(dir.getPath()));
        FileUtils.copy = true; // an earlier copy went well; this one has no such asset
        assertFalse(FileUtils.copyAssets2SD(RuntimeEnvironment.getApplication(), dir.getPath() + "/", "none.bin"));

        // deleteDir removes the files at both levels, yet the emptied sub folder still exists
        // afterwards.
        assertTrue(FileUtils.deleteDir(dir));
        assertFalse(text.exists());
        assertFalse(inner.exists());
        assertTrue(sub.isDirectory());
    }

    @Test
    public void toastAndLogUseTheirTexts() {
        Context context = RuntimeEnvironment.getApplication();
        ToastUtils.longToast(context, "weighed");
        assertEquals("weighed", ShadowToast.getTextOfLatestToast());

        Logger.i(LibraryHelpersTest.class, "from a class");
        Logger.i(this, "from an object");
        // Both calls log under the simple class name, whether Logger is given the class or an
        // instance.
        assertEquals(2, ShadowLog.getLogsForTag("LibraryHelpersTest").size());
    }

    private static File write(File dir, String name, String content) throws IOException {
        File file = new File(dir, name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(content);
        }
        return file;
    }
}
