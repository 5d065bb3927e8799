/*
 * Alias of the real support library's ListFragment (com.android.support:support-v4:28.0.0) under
 * the short names the app code calls. Callbacks are routed to the short names, which call the real
 * super by default.
 */
package android.support.v4.a;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ae extends ListFragment {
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

    public FragmentActivity h() {
        return getActivity();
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

    public void a(ListAdapter adapter) {
        setListAdapter(adapter);
    }

    public ListAdapter a() {
        return getListAdapter();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        a(l, v, position, id);
    }

    public void a(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
    }
}
