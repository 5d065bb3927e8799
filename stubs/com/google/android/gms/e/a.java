/*
 * Stand-in for the Google+ share builder: it builds a plain ACTION_SEND intent for the Google+
 * app, with the text followed by the url.
 */
package com.google.android.gms.e;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class a {
    public static class a_2 {
        private final Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.google.android.apps.plus");
        private CharSequence text = "";
        private Uri url;

        public a_2(Context context) {
        }

        public a_2 a(String type) {
            intent.setType(type);
            return this;
        }

        public a_2 a(CharSequence text) {
            this.text = text;
            return this;
        }

        public a_2 a(Uri url) {
            this.url = url;
            return this;
        }

        public Intent a() {
            return intent.putExtra(Intent.EXTRA_TEXT, url == null ? text.toString() : text + " " + url);
        }
    }
}
