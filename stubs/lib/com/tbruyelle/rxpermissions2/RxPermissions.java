// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions), which is not served here: a small working
// replacement. Permissions already granted are answered at once; the others are asked for through a headless
// fragment and answered from the permission state the system reports back.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One answer: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(list -> {
            for (Permission p : list) if (!p.granted) return false;
            return true;
        });
    }

    /** One answer per permission. */
    public Observable<Permission> requestEach(String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> ask = new ArrayList<>();
        for (String name : permissions) {
            // Unlike the library, this stub does not check for permissions revoked by policy,
            // which the library reports as denied without asking.
            if (isGranted(name) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                answers.add(Observable.just(new Permission(name, isGranted(name), false)));
            } else {
                ask.add(name);
            }
        }
        if (!ask.isEmpty()) {
            if (logging) Log.d(TAG, "requesting " + ask);
            answers.add(fragment().ask(ask.toArray(new String[0])));
        }
        // Granted permissions come first and the ones asked for come last, so the order can differ
        // from the arguments; the library answers in argument order.
        return Observable.concat(answers);
    }

    private AskFragment fragment() {
        FragmentManager fm = activity.getFragmentManager();
        AskFragment f = (AskFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new AskFragment();
            fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return f;
    }

    /** Headless fragment that receives the system's answer. */
    public static class AskFragment extends Fragment {
        private final PublishSubject<Permission> answers = PublishSubject.create();

        Observable<Permission> ask(String[] names) {
            Observable<Permission> result = answers.take(names.length).replay().autoConnect(0);
            requestPermissions(names, 42);
            return result;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grants) {
            for (int i = 0; i < names.length; i++) {
                answers.onNext(new Permission(names[i], grants[i] == PackageManager.PERMISSION_GRANTED,
                        shouldShowRequestPermissionRationale(names[i])));
            }
        }
    }
}
