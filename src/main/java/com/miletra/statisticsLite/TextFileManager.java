package com.miletra.statisticsLite;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Saves the data field to one of four files in the app's private storage and reads it back. The
 * activity creates this in its field initialisers, before it has a context of its own, so the
 * constructor only keeps the reference and the files are opened when a save or load runs.
 */
public class TextFileManager {

    private final Context context;

    public TextFileManager(Context context) {
        this.context = context;
    }

    public void save1(String text) throws IOException {
        save("mydata1.txt", text);
    }

    public void save2(String text) throws IOException {
        save("mydata2.txt", text);
    }

    public void save3(String text) throws IOException {
        save("mydata3.txt", text);
    }

    public void save4(String text) throws IOException {
        save("mydata4.txt", text);
    }

    public String load1() throws IOException {
        return load("mydata1.txt");
    }

    public String load2() throws IOException {
        return load("mydata2.txt");
    }

    public String load3() throws IOException {
        return load("mydata3.txt");
    }

    public String load4() throws IOException {
        return load("mydata4.txt");
    }

    private void save(String fileName, String text) throws IOException {
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A file that was never saved throws FileNotFoundException, which the caller shows as a toast.
     */
    private String load(String fileName) throws IOException {
        try (FileInputStream in = context.openFileInput(fileName)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
