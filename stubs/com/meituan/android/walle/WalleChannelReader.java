// Stand-in for Walle (not served): only what the app calls. Reads the channel that the Walle
// packer writes into the APK Signing Block (id 0x71777777, a JSON object with "channel").
// An APK without that entry (or no readable APK) gives null.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        try {
            File apk = new File(context.getApplicationInfo().sourceDir);
            if (!apk.isFile()) {
                return null;
            }
            try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
                String json = readChannelBlock(file);
                return json == null ? null : new JSONObject(json).optString("channel", null);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(RandomAccessFile file) throws Exception {
        long centralDirOffset = findCentralDirOffset(file);
        if (centralDirOffset < 32) {
            return null;
        }
        // The block ends right before the central directory: ... size (8 bytes), magic (16 bytes).
        ByteBuffer footer = read(file, centralDirOffset - 24, 24);
        long blockSize = footer.getLong(0);
        if (!SIG_BLOCK_MAGIC.equals(new String(footer.array(), 8, 16, Charset.forName("US-ASCII")))
                || blockSize < 24 || blockSize > centralDirOffset - 8) {
            return null;
        }
        // After the leading size field come (length, id, value) pairs up to the footer.
        long pairsStart = centralDirOffset - blockSize;
        ByteBuffer pairs = read(file, pairsStart, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            int id = pairs.getInt();
            if (length < 4 || length - 4 > pairs.remaining()) {
                return null;
            }
            byte[] value = new byte[(int) (length - 4)];
            pairs.get(value);
            if (id == CHANNEL_BLOCK_ID) {
                return new String(value, Charset.forName("UTF-8"));
            }
        }
        return null;
    }

    private static long findCentralDirOffset(RandomAccessFile file) throws Exception {
        long length = file.length();
        int searched = (int) Math.min(length, 22 + 0xFFFF);
        ByteBuffer tail = read(file, length - searched, searched);
        for (int i = searched - 22; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE) {
                return tail.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
