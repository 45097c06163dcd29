// Stand-in part of RxPermissions (com.tbruyelle.rxpermissions): the headless fragment that asks
// the system for permissions and hands each answer to the subscriber waiting for it.
package com.tbruyelle.rxpermissions;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import rx.Subscriber;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<Subscriber<? super Boolean>> waiting = new SparseArray<>();
    private int nextRequestCode = 1;

    void ask(String[] permissions, Subscriber<? super Boolean> subscriber) {
        int requestCode = nextRequestCode++;
        waiting.put(requestCode, subscriber);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Subscriber<? super Boolean> subscriber = waiting.get(requestCode);
        if (subscriber == null) {
            return;
        }
        waiting.remove(requestCode);
        // An empty answer means the request was interrupted: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        subscriber.onNext(granted);
        subscriber.onCompleted();
    }
}
