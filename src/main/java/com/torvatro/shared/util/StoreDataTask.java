/*
 * Writes the data pieces in order as UTF-8 into filePath + ".tmp", then renames that file over the
 * target. execute() runs on the worker and records any failure in mError. complete() runs
 * afterwards on the core thread and reads mError to call either the success callback or the error
 * callback.
 */
package com.torvatro.shared.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Writes text to a file as a Task: the pieces of data, one after the other, replace the file's
 * content (through a temporary file, so a failed write leaves the old file). On completion
 * onSuccess() or onError(message) is called (either may be null).
 */
public class StoreDataTask implements Task {

    private final String mFilePath;
    private final Array<String> mData;
    private final Function mOnSuccess;
    private final Function mOnError;
    /**
     * volatile because execute() writes it on the worker thread and complete() reads it on the
     * core thread. null means success.
     */
    private volatile String mError;

    public StoreDataTask(String filePath, Array<String> data, Function onSuccess, Function onError) {
        this.mFilePath = filePath;
        this.mData = data;
        this.mOnSuccess = onSuccess;
        this.mOnError = onError;
    }

    @Override
    public void execute() {
        if (this.mFilePath == null) {
            this.mError = "no file path";
            return;
        }
        File target = new File(this.mFilePath);
        File parent = target.getParentFile();
        // Fails only when the parent is not already a directory and cannot be created.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            this.mError = "cannot create " + parent;
            return;
        }
        // Writing to a sibling file leaves the target's old content untouched until the whole
        // write has succeeded.
        File temp = new File(this.mFilePath + ".tmp");
        try (Writer out = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
            // A null data array gives an empty file. Null pieces are skipped, so ["a", null, "b"]
            // writes "ab".
            int n = this.mData == null ? 0 : this.mData.length;
            for (int i = 0; i < n; i++) {
                String piece = this.mData.__get(i);
                if (piece != null) {
                    out.write(piece);
                }
            }
        } catch (IOException e) {
            // The partial temporary file is removed before the error is recorded.
            temp.delete();
            this.mError = e.toString();
            return;
        }
        // If the first rename fails, the target is deleted and the rename is tried again. If that
        // also fails, the temporary file is removed and the error recorded.
        if (!temp.renameTo(target)) {
            target.delete();
            if (!temp.renameTo(target)) {
                temp.delete();
                this.mError = "cannot replace " + target;
            }
        }
    }

    @Override
    public void complete() {
        String error = this.mError;
        if (error == null) {
            if (this.mOnSuccess != null) {
                this.mOnSuccess.__hx_invoke0_o();
            }
        } else if (this.mOnError != null) {
            // The error callback receives two arguments: 0.0 and the message.
            this.mOnError.__hx_invoke1_o(0.0, error);
        }
    }
}
