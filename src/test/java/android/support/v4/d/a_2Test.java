/*
 * Robolectric tests that call static methods of a_2 with fixed inputs and pin the outputs:
 * strings, two int functions checked against shadow camera info, a rectangle, list chunks, a byte
 * round trip and file operations. Each test sets the state it relies on, such as a_2.a, the camera
 * info or the app name, before the calls.
 */
package android.support.v4.d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class a_2Test {

    @Test
    public void requestSignatureFollowsServerClockAndSignsPathUserAgentAndCode() {
        // a_2.a is assigned before the calls, and the expected strings hold for this value.
        a_2.a = "2.5.0";
        long shift = Long.parseLong(a_2.b(100L)) - Long.parseLong(a_2.b(0L));
        // 99 is accepted as well as 100, which allows a one-unit drift between the two separate
        // calls.
        assertTrue(shift == 100 || shift == 99);

        assertEquals("bc0189d7bc11d223f1c369ecffed3fff945b2481", a_2.d("user/login", "1700000000"));
        assertEquals("feb75958b9ede08b4cfa70a70da01b26c1a82c4d", a_2.d("salt" + "token"));
    }

    @Test
    public void cameraOrientationFollowsDisplayAndSensor() {
        // Camera 0 faces back with orientation 90 and camera 1 faces front with 270; the second
        // arguments 0 and 1 below match these ids.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);

        assertEquals(90, a_2.c(0, 0));
        assertEquals(0, a_2.c(90, 0));
        assertEquals(90, a_2.c(0, 1));
        assertEquals(0, a_2.c(90, 1));

        assertEquals(90, a_2.d(0, 0));
        assertEquals(180, a_2.d(80, 0));
        assertEquals(180, a_2.d(90, 1));
        assertEquals(0, a_2.d(270, 1));
    }

    @Test
    public void focusAreaStaysInsideTheViewAndTurnsWithTheDisplay() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 1000, 2000);

        Rect centre = a_2.a(500, 1000, view, 0, 100).rect;
        // The centre point with 0 rotation gives a 200 by 100 rectangle centred on the origin.
        assertEquals(new Rect(-100, -50, 100, 50), centre);

        Rect corner = a_2.a(0, 0, view, 90, 100).rect;
        // The top-left corner with 90 rotation stays within -1000..1000 on both axes.
        assertEquals(new Rect(-1000, 800, -900, 1000), corner);
    }

    @Test
    public void listsAreCutIntoChunksOfTheGivenSize() {
        // Five items in chunks of two leave a last chunk of one.
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3, 4), Collections.singletonList(5)),
                a_2.a(Arrays.asList(1, 2, 3, 4, 5), 2));
        // An empty list gives no chunks, whatever the size.
        assertTrue(a_2.a(new ArrayList<Integer>(), 800).isEmpty());
    }

    @Test
    public void storedObjectsReadBackAndUnreadableBytesGiveNull() {
        ArrayList<String> list = new ArrayList<>(Arrays.asList("a", "b"));
        // The inner call's result is fed to the outer one, which must give back an equal list.
        assertEquals(list, a_2.a(a_2.a((Object) list)));
        // Three arbitrary bytes must give null, not an exception.
        assertEquals(null, a_2.a(new byte[] {1, 2, 3}));
    }

    @Test
    public void appFoldersAndFilesAreNamedAfterTheApp() throws IOException {
        a_2.c(RuntimeEnvironment.getApplication());
        a_2.e("myapp");
        assertEquals("myapp", a_2.l());
        assertEquals("myapp", a_2.n().getName());
        assertTrue(a_2.n().isDirectory());
        File temp = a_2.f(".jpg");
        assertEquals(a_2.o(), temp.getParentFile());
        assertTrue(temp.getName().startsWith("myapp") && temp.getName().endsWith(".jpg"));

        // Both files are written, then e("first", "second") runs, and the reads expect each file
        // to hold the other's content.
        write(new File(a_2.n(), "first"), "1");
        write(new File(a_2.n(), "second"), "2");
        a_2.e("first", "second");
        assertEquals("2", read(new File(a_2.n(), "first")));
        assertEquals("1", read(new File(a_2.n(), "second")));

        // The nested folder checks that c empties dir recursively yet keeps it, and that a gives
        // -1 once b has removed it.
        File dir = new File(a_2.n(), "stickers");
        write(new File(new File(dir, "inner"), "data"), "x");
        a_2.c(dir);
        assertTrue(dir.isDirectory());
        assertArrayEquals(new String[0], dir.list());
        a_2.b(dir);
        assertFalse(dir.exists());
        assertEquals(-1, a_2.a(dir));
    }

    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
