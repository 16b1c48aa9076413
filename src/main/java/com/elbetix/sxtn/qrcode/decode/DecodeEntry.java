/*
 * Reads barcode text with zxing from a still Bitmap, an image file or a camera preview frame, and
 * returns null when nothing is found. decodeFile loads the picture and hands it to decodeBitmap,
 * which packs its pixels into an RGB luminance source. decodeFrame turns the luminance plane a
 * quarter when asked and crops it to the scan area. Both end in decode, which builds hints from
 * the format flags, tries the HybridBinarizer, and for still pictures only tries a
 * GlobalHistogramBinarizer as well.
 */
package com.elbetix.sxtn.qrcode.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Desc: 识别入口，用 zxing 从图片或相机预览帧中识别二维码/一维码，返回其中的文字，识别不出时返回 null。
 * 识别哪些码由 BarcodeFormat 的标识决定（QRCODE 二维码，BARCODE 一维码）。
 */
public class DecodeEntry {

    /**
     * Decodes a picture, e.g. one chosen from the gallery. A null bitmap gives null.
     */
    public static String decodeBitmap(Bitmap bitmap, BarcodeFormat barcodeFormat) {
        // BitmapFactory.decodeFile gives null for a file it cannot read, so a bad path from
        // decodeFile also ends here.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel; with the stride equal to width, the rows are packed back to
        // back.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // A still picture has no next frame to fall back on, so it gets TRY_HARDER and the second
        // binarizer.
        return decode(new RGBLuminanceSource(width, height, pixels), barcodeFormat, true);
    }

    /**
     * Decodes the picture in an image file.
     */
    public static String decodeFile(String path, BarcodeFormat barcodeFormat) {
        return decodeBitmap(BitmapFactory.decodeFile(path), barcodeFormat);
    }

    /**
     * Decodes the scan area of a camera preview frame (YUV, luminance plane first). With rotate
     * set the frame is turned a quarter clockwise first, as a portrait screen shows it; rect is
     * in the turned frame's coordinates.
     */
    public static String decodeFrame(byte[] data, int width, int height, boolean rotate, Rect rect, BarcodeFormat barcodeFormat) {
        if (data == null) {
            return null;
        }
        if (rotate) {
            // Only the width*height luminance bytes are turned; PlanarYUVLuminanceSource reads
            // nothing else.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Source pixel (x, y) goes to row x, column height-1-y; with width 4 and
                    // height 3, the top-left pixel (0, 0) lands at index 2, the top-right corner
                    // of the turned frame.
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            data = rotated;
            // The turned frame is height pixels wide, so the sizes swap before the source reads
            // it.
            int tmp = width;
            width = height;
            height = tmp;
        }
        // Rect.intersect changes the rect in place, so the caller's rect is copied first; clipping
        // keeps the crop inside the data, which PlanarYUVLuminanceSource requires, and no overlap
        // at all falls back to the whole frame.
        Rect area = new Rect(rect);
        if (!area.intersect(0, 0, width, height)) {
            area.set(0, 0, width, height);
        }
        // The final false means no horizontal mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                area.left, area.top, area.width(), area.height(), false);
        // Frames get one fast pass without TRY_HARDER; a miss just waits for the next frame.
        return decode(source, barcodeFormat, false);
    }

    private static String decode(LuminanceSource source, BarcodeFormat barcodeFormat, boolean tryHarder) {
        // Each call gets its own reader, so calls from different threads share no reader state.
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(buildHints(barcodeFormat, tryHarder));
        try {
            // decodeWithState keeps the hints set just before, where MultiFormatReader.decode
            // would replace them.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            // With tryHarder set, control leaves the catch, runs the finally and goes on to the
            // second try.
            if (!tryHarder) {
                return null;
            }
        } finally {
            reader.reset();
        }
        // A still picture gets a second try with the other binarizer
        try {
            // GlobalHistogramBinarizer uses one threshold for the whole image and can succeed
            // where HybridBinarizer's local blocks fail.
            return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private static Map<DecodeHintType, Object> buildHints(BarcodeFormat barcodeFormat, boolean tryHarder) {
        List<com.google.zxing.BarcodeFormat> formats = new ArrayList<>();
        // A null format means QR only; flags with both bits give QR_CODE plus nine one-dimensional
        // formats, ten in all.
        int flags = barcodeFormat == null ? BarcodeFormat.QRCODE : barcodeFormat.get();
        if ((flags & BarcodeFormat.QRCODE) != 0) {
            formats.add(com.google.zxing.BarcodeFormat.QR_CODE);
        }
        if ((flags & BarcodeFormat.BARCODE) != 0) {
            formats.add(com.google.zxing.BarcodeFormat.EAN_13);
            formats.add(com.google.zxing.BarcodeFormat.EAN_8);
            formats.add(com.google.zxing.BarcodeFormat.UPC_A);
            formats.add(com.google.zxing.BarcodeFormat.UPC_E);
            formats.add(com.google.zxing.BarcodeFormat.CODE_39);
            formats.add(com.google.zxing.BarcodeFormat.CODE_93);
            formats.add(com.google.zxing.BarcodeFormat.CODE_128);
            formats.add(com.google.zxing.BarcodeFormat.ITF);
            formats.add(com.google.zxing.BarcodeFormat.CODABAR);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Flags with neither bit leave the list empty, and with no POSSIBLE_FORMATS hint the
        // reader tries every format it knows.
        if (!formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        // Text that declares no encoding is read as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (tryHarder) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        return hints;
    }
}
