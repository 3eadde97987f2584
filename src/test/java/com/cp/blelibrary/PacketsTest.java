/*
 * Checks the bytes that BleManger's GATT connection delivers to StandInScale's write
 * characteristic: the write type SendCommand chooses, that enabling notifications leaves other
 * descriptors alone, the packets CommandSend builds, and the three-stage drawing transfer of
 * ImageUtils. Each test connects afresh in the @Before method and disconnects all links
 * afterwards. The packets are read back from scale.written in the order they were written.
 */
package com.cp.blelibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothStatusCodes;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.format.Time;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;

/** J14: the packets as the connected scale receives them on its write characteristic. */
@RunWith(RobolectricTestRunner.class)
public class PacketsTest {
    /**
     * A fresh scale for each test, so written starts empty.
     */
    private final StandInScale scale = new StandInScale();

    @Before
    public void connect() {
        // init must come before connect, and accept must come after it, because accept reads the
        // BluetoothGatt that connect opened.
        BleManger.init(RuntimeEnvironment.getApplication());
        BleManger.connect(StandInScale.ADDRESS);
        scale.accept();
    }

    @After
    public void tearDown() {
        BleManger.disConnectAll();
    }

    /**
     * Turns int literals into bytes, so values above 0x7F such as 0xA2 need no casts; each value
     * keeps only its low eight bits.
     */
    private static byte[] b(int... v) {
        byte[] out = new byte[v.length];
        for (int i = 0; i < v.length; i++) out[i] = (byte) v[i];
        return out;
    }

    @Test
    public void sendCommandWritesWithAndWithoutResponse() {
        assertTrue(SendCommand.SendCommand(b(1, 2)));
        assertEquals(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, scale.write.getWriteType());
        assertTrue(SendCommand.SendCommands(b(3)));
        assertEquals(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, scale.write.getWriteType());
        assertArrayEquals(new byte[][]{b(1, 2), b(3)}, scale.written.toArray());
        // With the shadow reporting a busy write, SendCommands must return false.
        shadowOf(BleManger.getBluetoothGatt()).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
        assertFalse(SendCommand.SendCommands(b(4)));
    }

    @Test
    public void notifyWritesOnlyTheConfigDescriptor() {
        // A second descriptor on the notify characteristic. Its value stays null, which shows that
        // neither setNotify nor onServicesDiscovered writes to any descriptor other than the
        // configuration one.
        BluetoothGattDescriptor name = new BluetoothGattDescriptor(
                UUID.fromString("00002901-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_READ);
        scale.notify.addDescriptor(name);
        UUID service = UUID.fromString(BluetoothDescriptorUUID.serviceid);
        UUID notify = UUID.fromString(BluetoothDescriptorUUID.notifyid);
        assertTrue(SendCommand.setNotify(BleManger.getBluetoothGatt(), 0, service, notify, true));
        assertNull(name.getValue());
        SendCommand.onServicesDiscovered(BleManger.getBluetoothGatt(), 0, "", BluetoothDescriptorUUID.characteristicid, notify.toString());
        assertNull(name.getValue());
    }

    @Test
    public void commandSendPacketsCarryTheirChecksums() {
        CommandSend send = CommandSend.GetCommandSend();
        assertTrue(send.SendWaiting());
        send.SendbyteF();
        assertTrue(send.Delete_Animation(3));
        send.Sendcommeand_seclect_mode(1, 2);
        send.SendRockerSet(1, 2);
        send.SendbyteStop("3");
        send.Sendbytetest(0x11);
        // In the 0x53 and 0x4D packets the last byte is the low byte of the sum of the bytes
        // before it: for example, 0x53 + 0xBB = 0x10E gives 0x0E.
        assertArrayEquals(new byte[][]{b(0x4D, 0, 0x55, 0xA2), b(0x53, 0xBB, 0x0E),
                b(0x52, 1, 3, 0x55, 0x59), b(0xFE, 0xA0, 2, 1, 2), b(0, 0, 0, 0, 0, 0, 0, 0xBB),
                b(0x53, 0x33, 0x86), b(0x53, 0x11, 0x64)}, scale.written.toArray());
    }

    @Test
    public void imageUtilsSendsHeadDataAndTail() throws Exception {
        assertTrue(ImageUtils.get_Drawing(0x10));
        // 8x8: the left four columns dark, the right four light.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < 4; x++) for (int y = 0; y < 8; y++) bitmap.setPixel(x, y, Color.BLACK);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "drawing.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(file.toPath(), png.toByteArray());
        ImageUtils.Sen_Drawing(RuntimeEnvironment.getApplication(), file.getPath(), 7);
        // Polls for up to 100 × 50 ms = 5 s until four drawing packets are recorded, then reads
        // them by index.
        for (int i = 0; i < 100 && scale.written.size() < 4; i++) Thread.sleep(50);

        assertArrayEquals(b(0x47, 0, 0x10, 0x55, 0x65), scale.written.get(0));
        byte[] head = scale.written.get(1);
        Time now = new Time();
        now.setToNow();
        // Time.month counts from 0, hence the +1, and the year is kept as its last two digits.
        assertArrayEquals(b(0x44, 0, 0, 7, 0, 1, now.year % 100, now.month + 1),
                Arrays.copyOf(head, 8));
        // The head is 13 bytes long and ends with the same 7 that was passed to Sen_Drawing.
        assertEquals(13, head.length);
        assertEquals(7, head[12]);
        assertArrayEquals(b(0, 0, 0, 0, 0xFF, 0xFF, 0xFF, 0xFF, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                scale.written.get(2));
        assertArrayEquals(b(0x5A, 1, 2), scale.written.get(3));
    }
}
