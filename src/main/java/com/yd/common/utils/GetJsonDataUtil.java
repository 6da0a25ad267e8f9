package com.yd.common.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a JSON file from assets.
 */
public class GetJsonDataUtil {

    /**
     * Returns the file's UTF-8 text; empty when it cannot be read.
     */
    public StringBuilder getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line ends, so each line gets '\n' back; non-empty text always
                // ends in a newline.
                stringBuilder.append(line).append('\n');
            }
        } catch (IOException e) {
            // A missing or unreadable file returns what was read so far, often empty.
            e.printStackTrace();
        }
        return stringBuilder;
    }
}
