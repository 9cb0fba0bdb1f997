/*
 * Reads a text file from the app's assets and returns its whole content as one string.
 */
package cn.soltera.marshmallow_family.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReadUtils {
    public static String jsonFileToString(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        StringBuilder sb = new StringBuilder();
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // readLine drops line terminators and nothing is added between lines, so a file
            // holding "{" and "}" on two lines gives "{}".
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // If the open or a read fails, the error is only printed and the text read so far is
            // returned, which is an empty string if the open failed.
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
}
