/*
 * Stand-in for an app indexing "thing" (the page a view action is about): name, description and
 * url.
 */
package com.google.android.gms.b;

import android.net.Uri;

public class d {
    final String name;
    final String description;
    final Uri url;

    d(String name, String description, Uri url) {
        this.name = name;
        this.description = description;
        this.url = url;
    }

    public static class a {
        private String name;
        private String description;
        private Uri url;

        public a c(String name) {
            this.name = name;
            return this;
        }

        public a d(String description) {
            this.description = description;
            return this;
        }

        public a b(Uri url) {
            this.url = url;
            return this;
        }

        public d b() {
            return new d(name, description, url);
        }
    }
}
