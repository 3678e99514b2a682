package com.fenmerix.guoranhaomerchant.utils.iflytek;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 语音识别用到的文件工具
 */
public class FucUtil {

    /**
     * 读取assets目录下的音频文件
     *
     * @return 读取失败返回null
     */
    public static byte[] readAudioFile(Context context, String filename) {
        try {
            InputStream ins = context.getAssets().open(filename);
            byte[] data = new byte[ins.available()];
            int offset = 0;
            int len;
            while (offset < data.length && (len = ins.read(data, offset, data.length - offset)) != -1) {
                offset += len;
            }
            ins.close();
            return data;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 把音频数据按spsize分段
     *
     * @param buffer 音频数据
     * @param length 数据长度
     * @param spsize 每段的大小
     */
    public static ArrayList<byte[]> splitBuffer(byte[] buffer, int length, int spsize) {
        ArrayList<byte[]> array = new ArrayList<byte[]>();
        if (spsize <= 0) {
            return array;
        }
        int size = 0;
        while (size < length) {
            int left = length - size;
            int part = Math.min(spsize, left);
            byte[] sdata = new byte[part];
            System.arraycopy(buffer, size, sdata, 0, part);
            array.add(sdata);
            size += part;
        }
        return array;
    }
}
