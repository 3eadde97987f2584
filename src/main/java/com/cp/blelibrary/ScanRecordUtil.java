package com.cp.blelibrary;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the advertising data of a raw scan record: length, type, data structures.
 */
public class ScanRecordUtil {
    private final List<String> mUuids16S = new ArrayList<>();

    /**
     * Collects the 16-bit service UUIDs (types 0x02 and 0x03, little-endian) as four lower-case hex
     * digits, e.g. "fff0". Parsing stops at a zero length or a structure that runs past the end.
     */
    public static ScanRecordUtil parseFromBytes(byte[] scanRecord) {
        ScanRecordUtil record = new ScanRecordUtil();
        int i = 0;
        while (scanRecord != null && i < scanRecord.length) {
            // The length counts the type byte and the data that follow it.
            int length = scanRecord[i++] & 0xFF;
            if (length == 0 || i + length > scanRecord.length) {
                break;
            }
            int type = scanRecord[i] & 0xFF;
            if (type == 0x02 || type == 0x03) {
                // Data starts after the type byte and is read in pairs; an odd trailing byte is
                // skipped. Example: 03 03 F0 FF gives length 3, type 3, "fff0".
                for (int j = i + 1; j + 1 < i + length; j += 2) {
                    int uuid = (scanRecord[j] & 0xFF) | (scanRecord[j + 1] & 0xFF) << 8;
                    record.mUuids16S.add(String.format(Locale.US, "%04x", uuid));
                }
            }
            // i already points past the length byte, so this lands on the next structure.
            i += length;
        }
        return record;
    }

    public List<String> getUuids16S() {
        return mUuids16S;
    }
}
