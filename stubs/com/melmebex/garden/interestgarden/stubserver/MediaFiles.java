// Stand-in for the app's backend server (not available): the media files it serves, made on the fly.
package com.melmebex.garden.interestgarden.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Small real files for the paths the seed names: a PNG (one coloured circle on a coloured ground,
 * colours picked from the name), a PCM WAV tone of a given length, and a small MP4-shaped file.
 */
final class MediaFiles {

    private static final int[] COLORS = {
            0xE57373, 0xF06292, 0xBA68C8, 0x7986CB, 0x4FC3F7, 0x4DB6AC,
            0x81C784, 0xDCE775, 0xFFD54F, 0xFFB74D, 0xA1887F, 0x90A4AE
    };
    private static final int SAMPLE_RATE = 8000;

    private MediaFiles() {
    }

    /** A 96x96 RGB PNG: a light circle on a ground whose colour depends on the name. */
    static byte[] png(String name) {
        int size = 96;
        int ground = COLORS[Math.abs(name.hashCode() % COLORS.length)];
        int circle = COLORS[Math.abs((name.hashCode() / COLORS.length) % COLORS.length)];
        if (circle == ground) {
            circle = 0xFFFFFF;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                int dx = x - size / 2;
                int dy = y - size / 2;
                int rgb = dx * dx + dy * dy < (size / 3) * (size / 3) ? circle : ground;
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (DeflaterOutputStream out = new DeflaterOutputStream(zipped)) {
                raw.writeTo(out);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, size);
            writeInt(header, size);
            header.write(new byte[]{8, 2, 0, 0, 0});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", zipped.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 8 kHz 8-bit mono PCM: a soft tone (pitch from the name) lasting durationMs. */
    static byte[] wav(String name, int durationMs) {
        int samples = (int) ((long) SAMPLE_RATE * durationMs / 1000);
        double pitch = 220 + Math.abs(name.hashCode() % 5) * 55;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples);
        out.write('R');
        out.write('I');
        out.write('F');
        out.write('F');
        writeIntLe(out, 36 + samples);
        for (char c : "WAVEfmt ".toCharArray()) {
            out.write(c);
        }
        writeIntLe(out, 16);
        writeShortLe(out, 1);
        writeShortLe(out, 1);
        writeIntLe(out, SAMPLE_RATE);
        writeIntLe(out, SAMPLE_RATE);
        writeShortLe(out, 1);
        writeShortLe(out, 8);
        for (char c : "data".toCharArray()) {
            out.write(c);
        }
        writeIntLe(out, samples);
        for (int i = 0; i < samples; i++) {
            out.write(128 + (int) (30 * Math.sin(2 * Math.PI * pitch * i / SAMPLE_RATE)));
        }
        return out.toByteArray();
    }

    /** An ISO media file shell: ftyp, free and a 2 KB mdat filled from the name. */
    static byte[] mp4(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeInt(out, 24);
        for (char c : "ftypisom".toCharArray()) {
            out.write(c);
        }
        writeInt(out, 0x200);
        for (char c : "isommp41".toCharArray()) {
            out.write(c);
        }
        writeInt(out, 8);
        for (char c : "free".toCharArray()) {
            out.write(c);
        }
        int payload = 2048;
        writeInt(out, 8 + payload);
        for (char c : "mdat".toCharArray()) {
            out.write(c);
        }
        int seed = name.hashCode();
        for (int i = 0; i < payload; i++) {
            seed = seed * 1103515245 + 12345;
            out.write(seed >>> 24);
        }
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        writeInt(png, data.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xFF);
        out.write(v >>> 8 & 0xFF);
        out.write(v & 0xFF);
    }

    private static void writeIntLe(ByteArrayOutputStream out, int v) {
        out.write(v & 0xFF);
        out.write(v >>> 8 & 0xFF);
        out.write(v >>> 16 & 0xFF);
        out.write(v >>> 24);
    }

    private static void writeShortLe(ByteArrayOutputStream out, int v) {
        out.write(v & 0xFF);
        out.write(v >>> 8 & 0xFF);
    }
}
