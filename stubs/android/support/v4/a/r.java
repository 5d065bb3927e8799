/*
 * Alias of the real support library's Fragment (com.android.support:support-v4:28.0.0) under the
 * short names the app code calls. Lifecycle callbacks are routed to the short names, which call
 * the real super by default.
 */
package android.support.v4.a;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class r extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void d(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        d(savedInstanceState);
    }

    public void d(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        d();
    }

    public void d() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        e(outState);
    }

    public void e(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        p();
    }

    public void p() {
        super.onResume();
    }

    @Override
    public void onPause() {
        q();
    }

    public void q() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        r();
    }

    public void r() {
        super.onDestroy();
    }

    public Context g() {
        return getContext();
    }

    public FragmentActivity h() {
        return getActivity();
    }

    public Resources i() {
        return getResources();
    }

    public View o() {
        return getView();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
