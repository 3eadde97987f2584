/*
 * Builds fixed-layout byte frames for a Bluetooth peripheral and hands each one to
 * SendCommand.SendCommand, reached through the shared instance from GetCommandSend. Most frames
 * put argument bytes, cut to their low 8 bits, at fixed indices and end with a checksum byte. That
 * checksum is the wrapping sum of a method-specific set of earlier bytes, not always all of them.
 * Methods returning boolean pass on SendCommand's result unchanged, while the Sendcommeand_
 * methods log that result instead. Coding_Mode_End only builds its frame and returns it, so the
 * caller must send it.
 */
package com.cp.blelibrary;

import android.text.format.Time;
import android.util.Log;

import java.nio.charset.StandardCharsets;

public class CommandSend {

    /**
     * Shared instance filled lazily by GetCommandSend; it is public and not final, so assigning it
     * from elsewhere changes what later GetCommandSend calls return.
     */
    public static CommandSend msendcommand;

    /**
     * Creates the instance only while the field is null and returns that same object on later
     * calls. The class holds no per-instance state, so every method behaves the same on any
     * instance.
     */
    public static CommandSend GetCommandSend() {
        if (msendcommand == null) {
            msendcommand = new CommandSend();
        }
        return msendcommand;
    }

    /**
     * Hands SendCommand a zero-length array, as SendBoxLockStaste, SendBoxDissMissSet and
     * SendReset below also do.
     */
    public void SendBoxDismissStaste(int type) {
        byte[] msendbyte = new byte[]{};
        SendCommand.SendCommand(msendbyte);
    }

    public void SendBoxLockStaste(int type) {
        byte[] msendbyte = new byte[]{};
        SendCommand.SendCommand(msendbyte);
    }

    public void SendBoxDissMissSet(int type) {
        byte[] msendbyte = new byte[]{};
        SendCommand.SendCommand(msendbyte);

    }

    public void SendRockerSet(int value_inpur, int key) {
        // Eight bytes that stay zero except for the 0xBB trailer in the last slot.
        byte[] msendbyte = new byte[8];
        msendbyte[7] = (byte) 0xbb;
        SendCommand.SendCommand(msendbyte);
    }

    public void SendReset() {
        byte[] msendbyte = new byte[]{};
        SendCommand.SendCommand(msendbyte);
    }

    /**
     * Sends the phone's current local time as a ten-byte frame with no checksum: an 0xAA 0x01
     * header, then hour (0-23), minute, second and weekday (0 for Sunday, as
     * android.text.format.Time counts it), then three zero bytes and an 0xBB trailer.
     */
    public void SendCheckTime() {
        Time time = new Time();
        time.setToNow();

        byte[] msendbyte = new byte[]{
                (byte) 0xAA,
                (byte) 0x01,
                (byte) time.hour,
                (byte) time.minute,
                (byte) time.second,
                (byte) time.weekDay,
                (byte) 0,
                (byte) 0,
                (byte) 0,
                (byte) 0xbb
        };
        SendCommand.SendCommand(msendbyte);
    }

    /**
     * Two-byte frame with no checksum: 0xA0, then key cut to its low 8 bits, so key 0x1A5 is sent
     * as 0xA5.
     */
    public void SendTimeSend(int key) {

        byte[] msendbyte = new byte[]{
                (byte) 0xA0,
                (byte) key
        };
        // Byte values print as signed decimals, so the 0xA0 header appears as -96 in the log.
        Log.i("CommondManger", "----" + msendbyte[0] + "-----" + msendbyte[1]);
        SendCommand.SendCommand(msendbyte);

    }

    /**
     * Fixed frame 0xA1 0x01, with no argument and no checksum.
     */
    public void SendResetTimeSend() {

        byte[] msendbyte = new byte[]{
                (byte) 0xA1,
                (byte) 0x01
        };
        Log.i("CommondManger", "----" + msendbyte[0] + "-----" + msendbyte[1]);
        SendCommand.SendCommand(msendbyte);

    }

    /**
     * The third byte is the wrapping sum of the first two: 0x53 + 0xBB = 0x10E, so 0x0E is sent.
     * SendbyteS, SendbyteLeft and SendbyteRight repeat this with second bytes 0x33, 0xB3 and 0x3B,
     * which give checksums 0x86, 0x06 and 0x8E.
     */
    public void SendbyteF() {
        byte[] msendbyte = new byte[]{
                (byte) 0x53,
                (byte) 0xBB,
                (byte) 0x00
        };
        msendbyte[2] = (byte) (msendbyte[0] + msendbyte[1]);
        // The decoded string is used only in the log line; SendCommand receives the byte array
        // itself. The string is decoded only from API level 19, where StandardCharsets is
        // available, and otherwise stays empty.
        String strValue = "";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            strValue = new String(msendbyte, StandardCharsets.UTF_8);
        }
        Log.i("CommondManger", "----" + strValue.getBytes()[0] + "-----" + msendbyte[1] + "----" + msendbyte[2] + "" + (strValue));
        SendCommand.SendCommand(msendbyte);

    }

    public void SendbyteS() {
        byte[] msendbyte = new byte[]{
                (byte) 0x53,
                (byte) 0x33,
                (byte) 0x00
        };
        msendbyte[2] = (byte) (msendbyte[0] + msendbyte[1]);
        String strValue = "";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            strValue = new String(msendbyte, StandardCharsets.UTF_8);
        }
        Log.i("CommondManger", "----" + strValue.getBytes()[0] + "-----" + msendbyte[1] + "----" + msendbyte[2] + "" + (strValue));
        SendCommand.SendCommand(msendbyte);
    }

    public void SendbyteLeft() {
        byte[] msendbyte = new byte[]{
                (byte) 0x53,
                (byte) 0xB3,
                (byte) 0x00
        };
        msendbyte[2] = (byte) (msendbyte[0] + msendbyte[1]);
        String strValue = "";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            strValue = new String(msendbyte, StandardCharsets.UTF_8);
        }
        Log.i("CommondManger", "----" + strValue.getBytes()[0] + "-----" + msendbyte[1] + "----" + msendbyte[2] + "" + (strValue));
        SendCommand.SendCommand(msendbyte);
    }

    public void SendbyteRight() {
        byte[] msendbyte = new byte[]{
                (byte) 0x53,
                (byte) 0x3B,
                (byte) 0x00
        };
        msendbyte[2] = (byte) (msendbyte[0] + msendbyte[1]);
        String strValue = "";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            strValue = new String(msendbyte, StandardCharsets.UTF_8);
        }
        Log.i("CommondManger", "----" + strValue.getBytes()[0] + "-----" + msendbyte[1] + "----" + msendbyte[2] + "" + (strValue));
        SendCommand.SendCommand(msendbyte);
    }

    /**
     * cmd must hold at least one character. Only the first byte of its default-charset encoding is
     * sent, so "A" becomes 0x41 and the checksum is 0x53 + 0x41 = 0x94.
     */
    public void SendbyteStop(String cmd) {
        byte[] msendbyte = new byte[]{
                (byte) 0x53,
                (byte) 0x00,
                (byte) 0x00
        };
        msendbyte[1] = cmd.getBytes()[0];
        msendbyte[2] = (byte) (msendbyte[0] + msendbyte[1]);
        Log.i("CommondManger", "----" + msendbyte[0] + "-----" + msendbyte[1] + "----" + msendbyte[2] + "");
        SendCommand.SendCommand(msendbyte);
    }

    /**
     * Same 0x53 frame with type as the second byte; type 0x33 gives checksum 0x86, the same frame
     * SendbyteS sends.
     */
    public void Sendbytetest(int type) {
        byte[] msendbyte = new byte[]{
                (byte) 0x53,
                (byte) 0x00,
                (byte) 0x00
        };
        msendbyte[1] = (byte) type;
        msendbyte[2] = (byte) (msendbyte[0] + msendbyte[1]);
        Log.i("CommondManger", "----" + msendbyte[0] + "---1--" + msendbyte[1] + "--2--" + msendbyte[2] + "" + (type));
        SendCommand.SendCommand(msendbyte);

    }

    /**
     * Four-byte mode frame: 0x4D, mode byte, 0x55, then the sum of those three. Here 0x4D + 0x00 +
     * 0x55 = 0xA2. SendRealTime, SendCodingMode and SendPixelArtMode differ only in the mode byte
     * (0x01, 0x02, 0x03), giving checksums 0xA3, 0xA4 and 0xA5.
     */
    public boolean SendWaiting() {
        byte[] msendbyte = new byte[]{
                (byte) 0x4D,
                (byte) 0x00,
                (byte) 0x55,
                (byte) 0x00
        };
        // Java widens the bytes to int before adding, and the cast keeps only the low 8 bits. Sign
        // extension of bytes above 0x7F therefore does not change the checksum.
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean SendRealTime() {
        byte[] msendbyte = new byte[]{
                (byte) 0x4D,
                (byte) 0x01,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));

    }

    public boolean SendCodingMode() {
        byte[] msendbyte = new byte[]{
                (byte) 0x4D,
                (byte) 0x02,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));

    }

    public boolean SendPixelArtMode() {
        byte[] msendbyte = new byte[]{
                (byte) 0x4D,
                (byte) 0x03,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));

    }

    /**
     * seclect becomes the second byte, cut to 8 bits; with 0x11 the checksum is 0x53 + 0x11 + 0x55
     * = 0xB9. The preset Real_Time_Movement methods below build this same layout with fixed code
     * bytes.
     */
    public boolean Real_Time_Movement(int seclect) {
        byte[] msendbyte = new byte[]{
                (byte) 0x53,
                (byte) 0x00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) seclect;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));

    }

    /**
     * Five-byte frame: 0x52, kind 0x01, seclect, 0x55, checksum. The checksum starts at index 1
     * and leaves out the 0x52 header, so seclect 2 gives 0x01 + 0x02 + 0x55 = 0x58.
     */
    public boolean Delete_Animation(int seclect) {
        byte[] msendbyte = new byte[]{
                (byte) 0x52,
                (byte) 0x01,
                (byte) 0x00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[2] = (byte) seclect;
        msendbyte[4] = (byte) (msendbyte[1] + msendbyte[2] + msendbyte[3]);
        return (SendCommand.SendCommand(msendbyte));

    }

    /**
     * Same as Delete_Animation but with kind byte 0x00, so seclect 2 gives checksum 0x00 + 0x02 +
     * 0x55 = 0x57.
     */
    public boolean Delete_Drawing(int seclect) {
        byte[] msendbyte = new byte[]{
                (byte) 0x52,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[2] = (byte) seclect;
        msendbyte[4] = (byte) (msendbyte[1] + msendbyte[2] + msendbyte[3]);
        return (SendCommand.SendCommand(msendbyte));

    }

    /**
     * Fixed code 0x88; the checksum 0x53 + 0x88 + 0x55 = 0x130 is sent as 0x30.
     */
    public boolean Real_Time_Stop() {
        byte[] msendbyte = new byte[]{
                (byte) 0x53,
                (byte) 0x88,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    /**
     * Uses header 0x73 with the sound number as the second byte; sound 1 gives checksum 0x73 +
     * 0x01 + 0x55 = 0xC9.
     */
    public boolean Real_Time_Sound(int seclect_sound) {
        byte[] msendbyte = new byte[]{
                (byte) 0x73,
                (byte) 0x00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) seclect_sound;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    /**
     * Nine-byte frame: 0x47, drawing number, panel, eyebrow, hairstyle, a fixed 0x00 at index 5,
     * mouth, 0x55, checksum. The checksum covers only indices 0, 2 and 7, so of the arguments only
     * the panel changes it. Panel 1 gives 0x47 + 0x01 + 0x55 = 0x9D, whatever the other fields
     * hold.
     */
    public boolean Real_Routine_Drawing(int slect_draw_number, int select_panel, int eyebrow, int hairstyle, int mouth) {
        byte[] msendbyte = new byte[]{
                (byte) 0x47,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) slect_draw_number;
        msendbyte[2] = (byte) select_panel;
        msendbyte[3] = (byte) eyebrow;
        msendbyte[4] = (byte) hairstyle;
        msendbyte[6] = (byte) mouth;
        msendbyte[8] = (byte) (msendbyte[0] + msendbyte[2] + msendbyte[7]);

        return (SendCommand.SendCommand(msendbyte));
    }

    /**
     * Identical to Real_Routine_Drawing except that index 5 holds 0x01. The checksum leaves that
     * byte out, so both methods give the same checksum for the same panel.
     */
    public boolean Real_Routine_Animation(int slect_draw_number, int select_panel, int eyebrow, int hairstyle, int mouth) {
        byte[] msendbyte = new byte[]{
                (byte) 0x47,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x01,
                (byte) 0x00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) slect_draw_number;
        msendbyte[2] = (byte) select_panel;
        msendbyte[3] = (byte) eyebrow;
        msendbyte[4] = (byte) hairstyle;
        msendbyte[6] = (byte) mouth;
        msendbyte[8] = (byte) (msendbyte[0] + msendbyte[2] + msendbyte[7]);
        return (SendCommand.SendCommand(msendbyte));
    }


    /**
     * Six-byte frame: 0x65, vale1, vale2, vale3 twice, checksum. Indices 3 and 4 both take vale3,
     * and the checksum adds only the header and those two bytes. So vale3 = 1 gives 0x65 + 0x01 +
     * 0x01 = 0x67, whatever vale1 and vale2 are.
     */
    public boolean Real_Time_Event_End(int vale1, int vale2, int vale3) {
        byte[] msendbyte = new byte[]{
                (byte) 0x65,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,

        };
        msendbyte[1] = (byte) vale1;
        msendbyte[2] = (byte) vale2;
        msendbyte[4] = (byte) vale3;
        msendbyte[3] = (byte) vale3;
        msendbyte[5] = (byte) (msendbyte[0] + msendbyte[3] + msendbyte[4]);
        return (SendCommand.SendCommand(msendbyte));
    }


    /**
     * Three bytes with no argument: 0x63, 0x55 and their sum, 0xB8.
     */
    public boolean Clear_Screen() {
        byte[] msendbyte = new byte[]{
                (byte) 0x63,
                (byte) 0x55,
                (byte) 0x00
        };

        msendbyte[2] = (byte) (msendbyte[0] + msendbyte[1]);
        return (SendCommand.SendCommand(msendbyte));
    }

    /**
     * Fixed code 0x99 in the Real_Time_Movement layout; the checksum 0x53 + 0x99 + 0x55 = 0x141 is
     * sent as 0x41. The presets below vary only this code byte: 0xAA gives checksum 0x52 and 0xBB
     * gives 0x63.
     */
    public boolean Real_Time_MovementF_low() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0x99;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        // Joining a byte[] to a String calls the array's default toString, so this line logs a
        // type name and hash code rather than the bytes.
        Log.i("spinner", "---msendbyte--" + msendbyte);
        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Real_Time_MovementF_Medium() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0xAA;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Real_Time_MovementF_High() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0xBB;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    /**
     * Code 0x9A; the checksum 0x53 + 0x9A + 0x55 = 0x142 is sent as 0x42.
     */
    public boolean Real_Time_MovementFL_Low() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0x9a;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Real_Time_MovementFL_Medium() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0xAB;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Real_Time_MovementFL_High() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0xBC;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    /**
     * Code 0xA9; the checksum 0x53 + 0xA9 + 0x55 = 0x151 is sent as 0x51.
     */
    public boolean Real_Time_MovementFR_Low() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0xA9;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Real_Time_MovementFR_Medium() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0xBA;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Real_Time_MovementFR_High() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0xCB;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    /**
     * Code 0x11 keeps the sum below 0x100: 0x53 + 0x11 + 0x55 = 0xB9. This is the same frame
     * Real_Time_Movement(0x11) builds.
     */
    public boolean Real_Time_MovementB_Low() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0x11;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Real_Time_MovementB_Medium() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0x22;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Real_Time_MovementB_High() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0x33;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    /**
     * Code 0x12; the checksum is 0x53 + 0x12 + 0x55 = 0xBA.
     */
    public boolean Real_Time_MovementBL_Low() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0x12;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Real_Time_MovementBL_Medium() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0x23;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Real_Time_MovementBL_High() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0x34;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    /**
     * Code 0x21; the checksum is 0x53 + 0x21 + 0x55 = 0xC9.
     */
    public boolean Real_Time_MovementBR_Low() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0x21;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Real_Time_MovementBR_Medium() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0x32;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Real_Time_MovementBR_High() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0x43;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    /**
     * Code 0x19; the checksum is 0x53 + 0x19 + 0x55 = 0xC1.
     */
    public boolean Real_Time_MovementL_Low() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0x19;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Real_Time_MovementL_Medium() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0x2A;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Real_Time_MovementL_High() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0x3B;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    /**
     * Code 0x91; the checksum 0x53 + 0x91 + 0x55 = 0x139 is sent as 0x39.
     */
    public boolean Real_Time_MovementR_Low() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0x91;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Real_Time_MovementR_Medium() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0xA2;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    /**
     * Code 0xB3; the checksum 0x53 + 0xB3 + 0x55 = 0x15B is sent as 0x5B.
     */
    public boolean Real_Time_MovementR_High() {
        byte[] msendbyte = new byte[]{
                (byte) 0X53,
                (byte) 0X00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[1] = (byte) 0xB3;
        msendbyte[3] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));
    }

    /**
     * Eight-byte frame: 0x50, kind 0x01, animation number, panel, start frame, end frame, 0x55,
     * checksum. The checksum adds only indices 2, 3 and 6, so animation 3 on panel 1 gives 0x03 +
     * 0x01 + 0x55 = 0x59, whatever the frame range.
     */
    public boolean Display_Animation(int slect_animation_number, int select_panel, int start_frame, int end_frame) {
        byte[] msendbyte = new byte[]{
                (byte) 0x50,
                (byte) 0x01,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[2] = (byte) slect_animation_number;
        msendbyte[3] = (byte) select_panel;
        msendbyte[4] = (byte) start_frame;
        msendbyte[5] = (byte) end_frame;
        msendbyte[7] = (byte) (msendbyte[2] + msendbyte[3] + msendbyte[6]);
        return (SendCommand.SendCommand(msendbyte));
    }


    /**
     * Same layout with kind 0x00 and indices 4 and 5 left at zero. Drawing 3 on panel 1 also gives
     * checksum 0x59, because the kind byte is outside the sum.
     */
    public boolean Display_Drawing(int slect_draw_number, int select_panel) {
        byte[] msendbyte = new byte[]{
                (byte) 0x50,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x55,
                (byte) 0x00
        };
        msendbyte[2] = (byte) slect_draw_number;
        msendbyte[3] = (byte) select_panel;
        msendbyte[7] = (byte) (msendbyte[2] + msendbyte[3] + msendbyte[6]);
        return (SendCommand.SendCommand(msendbyte));
    }

    /**
     * Ten fixed bytes with the checksum in the last slot, taken from the first three only: 0x54 +
     * 0x4F + 0x41 = 0xE4. Index 8 stays zero.
     */
    public boolean Check_Start() {
        byte[] msendbyte = new byte[]{
                (byte) 0x54,
                (byte) 0x4F,
                (byte) 0x41,
                (byte) 0x13,
                (byte) 0x07,
                (byte) 0x12,
                (byte) 0x0B,
                (byte) 0x11,
                (byte) 0x00,
                (byte) 0x00,
        };
        msendbyte[9] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));

    }

    /**
     * Five bytes whose last is the sum of the first three, 0x4C + 0x13 + 0x07 = 0x66; the 0x12 at
     * index 3 is outside the sum.
     */
    public boolean Get_Firmware() {
        byte[] msendbyte = new byte[]{
                (byte) 0x4C,
                (byte) 0x13,
                (byte) 0x07,
                (byte) 0x12,
                (byte) 0x00,
        };
        msendbyte[4] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2]);
        return (SendCommand.SendCommand(msendbyte));

    }

    /**
     * Builds the frame but does not send it, so the caller must pass the returned eight bytes to
     * SendCommand itself. Unlike the other frames, the checksum adds every earlier byte, so number
     * 1 gives 0x43 + 0x01 + 0x0C + 0x55 = 0xA5.
     */
    public byte[] Coding_Mode_End(int slect_coding_end_number) {
        byte[] msendbyte = new byte[]{
                (byte) 0x43,
                (byte) 0x00,
                (byte) 0x0C,
                (byte) 0x55,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
        };
        msendbyte[1] = (byte) slect_coding_end_number;
        msendbyte[7] = (byte) (msendbyte[0] + msendbyte[1] + msendbyte[2] + msendbyte[3] + msendbyte[4] + msendbyte[5] + msendbyte[6]);

        return msendbyte;
    }

    /**
     * Passes a zero-length array and returns SendCommand's result; Test2, Test3 and sleep_command
     * do the same.
     */
    public boolean Test1() {
        byte[] msendbyte = new byte[]{

        };

        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Test2() {
        byte[] msendbyte = new byte[]{

        };

        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean Test3() {
        byte[] msendbyte = new byte[]{

        };

        return (SendCommand.SendCommand(msendbyte));
    }

    public boolean sleep_command() {
        byte[] msendbyte = new byte[]{
        };

        return (SendCommand.SendCommand(msendbyte));
    }

    /**
     * Sends an empty array and logs SendCommand's boolean result instead of returning it. The
     * other no-argument Sendcommeand_ methods below follow the same pattern.
     */
    public void Sendcommeand_opens() {
        byte opencommand[] = {};
        Logger.i("CommandSend", "Sendcommeand_open:--" + SendCommand.SendCommand(opencommand));
        return;
    }

    public void Sendcommeand_closes() {
        byte closecommand[] = {};
        Logger.i("CommandSend", "Sendcommeand_closes:--" + SendCommand.SendCommand(closecommand));
        return;
    }

    public void Sendcommeand_getVersion() {
        byte getversion[] = {};
        Logger.i("CommandSend", "Sendcommeand_getVersion:--" + SendCommand.SendCommand(getversion));
        return;
    }

    public void Sendcommeand_getBattery() {
        byte getbattery[] = {};
        Logger.i("CommandSend", "Sendcommeand_getBattery:--" + SendCommand.SendCommand(getbattery));
        return;
    }

    public void Sendcommeand_open() {
        byte[] openlock = {};
        Logger.i("CommandSend", "Sendcommeand_open:--" + SendCommand.SendCommand(openlock));
        return;
    }


    public void Sendcommeand_close() {
        byte[] closelock = {};
        Logger.i("CommandSend", "Sendcommeand_close:--" + SendCommand.SendCommand(closelock));
        return;
    }

    public void Sendcommeand_get_history() {
        byte[] gethistory = {};
        Logger.i("CommandSend", "get_history:--" + SendCommand.SendCommand(gethistory));
        return;
    }

    /**
     * Frame 0xFE 0xA0 0x02 mode selectkey with no checksum; mode and selectkey are cut to 8 bits.
     * Here and in Sendcommeand_SynTime, the third byte equals the number of bytes that follow it
     * (2 and 7).
     */
    public void Sendcommeand_seclect_mode(int mode, int selectkey) {
        byte[] selectmode = {(byte) 0xfe, (byte) 0xA0, 0x02, (byte) mode, (byte) selectkey,};
        Logger.i("CommandSend", "Sendcommeand_seclect_mode:--" + SendCommand.SendCommand(selectmode));
        return;
    }

    public void Sendcommeand_clear() {
        byte[] clear = {};
        Logger.i("CommandSend", "Sendcommeand_clear:--" + SendCommand.SendCommand(clear));
    }

    /**
     * Writes the current local time as 0xFE 0xA4 0x07 followed by seven time fields, with no
     * checksum.
     */
    public void Sendcommeand_SynTime() {
        byte[] synctime = new byte[10];
        Time time = new Time();
        time.setToNow();
        // The year is sent as an offset from 2010, which fits one unsigned byte only for years
        // 2010 to 2265. Time.month counts from 0, so adding 1 sends January as 1.
        int year = time.year - 2010;
        int month = time.month + 1;
        Logger.i("CommandSend", "onConnected:--" + year + "--" + month + "---" + time.monthDay + "---" + time.hour + "--" + time.minute + "---" + time.second + "----" + time.weekDay);
        synctime[0] = (byte) 0xfe;
        synctime[1] = (byte) 0xA4;
        synctime[2] = (byte) 0x07;
        synctime[3] = (byte) year;
        synctime[4] = (byte) month;
        synctime[5] = (byte) time.monthDay;
        synctime[6] = (byte) time.hour;
        synctime[7] = (byte) time.minute;
        synctime[8] = (byte) time.second;
        // weekDay counts from 0 for Sunday.
        synctime[9] = (byte) time.weekDay;
        Logger.i("CommandSend", "Sendcommeand_SynTime:--" + SendCommand.SendCommand(synctime));
    }
}
