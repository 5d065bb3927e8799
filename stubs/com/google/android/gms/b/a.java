/*
 * Stand-in for an app indexing action: its type, the thing it is about and its status.
 */
package com.google.android.gms.b;

public class a {
    final String type;
    final d object;
    final String status;

    a(String type, d object, String status) {
        this.type = type;
        this.object = object;
        this.status = status;
    }

    @Override
    public String toString() {
        return type + " " + object.name + " (" + object.description + ") <" + object.url + "> " + status;
    }

    public static class a_2 {
        private final String type;
        private d object;
        private String status;

        public a_2(String type) {
            this.type = type;
        }

        public a_2 a(d object) {
            this.object = object;
            return this;
        }

        public a_2 b(String status) {
            this.status = status;
            return this;
        }

        public a a() {
            return new a(type, object, status);
        }
    }
}
