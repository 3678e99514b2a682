/*
 * Stand-in for the EasyPhotos library (com.huantansheng.easyphotos, not served by any registry
 * here): the camera and the album are devices/user content this machine does not have, so a
 * request hands back one picture file: a small square PNG of one colour (camera and album
 * differ in colour) written into the app's cache directory, delivered to the callback on the
 * main thread after the calling code has returned, as a picker screen's result would be.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class EasyPhotos {

    private static final int SIZE = 64;

    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder(activity, 0x4A90D9);
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, 0x7CB342);
    }

    public static class AlbumBuilder {

        private final Activity activity;
        private final int rgb;

        AlbumBuilder(Activity activity, int rgb) {
            this.activity = activity;
            this.rgb = rgb;
        }

        /**
         * The handed-back picture is already square, so cropping leaves it as it is.
         */
        public AlbumBuilder isCrop(boolean isCrop) {
            return this;
        }

        /**
         * Returning as soon as one picture is chosen: this picker always hands back exactly one.
         */
        public AlbumBuilder enableSingleCheckedBack(boolean singleCheckedBack) {
            return this;
        }

        public void start(final SelectCallback callback) {
            final File file = new File(activity.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".png");
            try {
                FileOutputStream out = new FileOutputStream(file);
                out.write(solidPng(rgb));
                out.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Photo> photos = new ArrayList<>();
                    photos.add(new Photo(file.getName(), Uri.fromFile(file), file.getAbsolutePath()));
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(file.getAbsolutePath());
                    callback.onResult(photos, paths, false);
                }
            });
        }
    }

    /**
     * A SIZE x SIZE 8-bit RGB PNG filled with one colour.
     */
    private static byte[] solidPng(int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(pixels);
        for (int y = 0; y < SIZE; y++) {
            deflater.write(0); // filter type None for the row
            for (int x = 0; x < SIZE; x++) {
                deflater.write(rgb >> 16 & 0xFF);
                deflater.write(rgb >> 8 & 0xFF);
                deflater.write(rgb & 0xFF);
            }
        }
        deflater.close();

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(SIZE);
        ihdr.writeInt(SIZE);
        ihdr.write(new byte[]{8, 2, 0, 0, 0}); // bit depth 8, colour type RGB, deflate, no filter/interlace

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        writeChunk(png, "IHDR", header.toByteArray());
        writeChunk(png, "IDAT", pixels.toByteArray());
        writeChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void writeChunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] typeBytes = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
