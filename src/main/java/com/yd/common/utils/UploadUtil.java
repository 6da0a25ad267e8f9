/*
 * Builds a multipart/form-data body by hand and POSTs it over HttpURLConnection. The body is one
 * text part per params entry, then the file's bytes streamed in 8192-byte chunks, then the closing
 * boundary. The reply is read only after the whole body is written and flushed, and is returned as
 * a UTF-8 string. Failures caught here return null, and the connection is disconnected in finally
 * whenever one was opened.
 */
package com.yd.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Synchronous multipart upload; call it from a worker thread.
 */
public class UploadUtil {

    private static final String LINE_END = "\r\n";

    /**
     * POSTs the fields and the file (part "file") as multipart/form-data. Returns the response
     * body, or null on any failure or a non-200 HTTP status.
     */
    public static String uploadFile(File file, String requestUrl, Map<String, String> params) {
        // A missing path or a directory fails here, before any connection is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        // A random UUID with its hyphens removed gives 32 hex characters, which serve as the part
        // separator.
        String boundary = UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            // Waits up to 15 s to connect and up to 30 s for each read.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // A null value is sent as an empty part rather than skipped.
                    String value = entry.getValue() == null ? "" : entry.getValue();
                    out.write(("--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
                            + "Content-Type: text/plain; charset=UTF-8" + LINE_END
                            + LINE_END
                            + value + LINE_END).getBytes("UTF-8"));
                }
            }
            // The file part comes after all text fields, under the field name file and with the
            // file's own name.
            out.write(("--" + boundary + LINE_END
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END
                    + "Content-Type: application/octet-stream" + LINE_END
                    + LINE_END).getBytes("UTF-8"));
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            // The CRLF ends the file bytes, and the boundary with a trailing -- marks the end of
            // the body.
            out.write((LINE_END + "--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
            out.flush();
            out.close();

            // Any status other than 200, including another 2xx code, yields null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    body.write(buffer, 0, len);
                }
                return body.toString("UTF-8");
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
