/*
 * Alias of opencsv's CSVWriter (com.opencsv:opencsv) under the short names the app code calls.
 */
package com.b;

import com.opencsv.CSVWriter;

import java.io.Writer;

public class a extends CSVWriter {
    public a(Writer writer) {
        super(writer);
    }

    public void a(String[] row) {
        writeNext(row);
    }
}
