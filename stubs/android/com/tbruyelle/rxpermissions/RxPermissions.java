/*
 * Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions, RxJava 1 line), which no
 * registry serves: the members the app calls. On subscription each permission is checked with
 * ContextCompat.checkSelfPermission; those not yet granted are asked for (Android 6+) through a
 * headless fragment with requestPermissions, and the answers are emitted when they come back.
 */
package com.tbruyelle.rxpermissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;
    private final PermissionsFragment fragment;

    public RxPermissions(Activity activity) {
        this.activity = activity;
        this.fragment = findOrAddFragment(activity);
    }

    private static PermissionsFragment findOrAddFragment(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    public void setLogging(boolean logging) {
        fragment.logging = logging;
    }

    /** Emits one Boolean: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> answers) {
                for (Permission answer : answers) {
                    if (!answer.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Emits one Permission for each permission asked, in order. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Func0<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                return requestImplementation(permissions);
            }
        });
    }

    private Observable<Permission> requestImplementation(String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            // Below Android 6 this stub reports whatever checkSelfPermission answers, so a
            // permission can come out not granted; RxPermissions itself reports every permission
            // as granted there. The stub also has no check for a permission revoked by policy:
            // RxPermissions answers such a permission at once as not granted, without asking,
            // while here it is asked for like any other.
            if (granted || Build.VERSION.SDK_INT < 23) {
                // Below Android 6 there is nothing to ask: the install granted what it could.
                fragment.log("Permission " + permission + " granted=" + granted);
                answers.add(Observable.just(new Permission(permission, granted, false)));
                continue;
            }
            PublishSubject<Permission> subject = fragment.subjects.get(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                fragment.subjects.put(permission, subject);
            }
            answers.add(subject);
        }
        if (!unrequested.isEmpty()) {
            fragment.ask(unrequested.toArray(new String[unrequested.size()]));
        }
        return Observable.concat(Observable.from(answers));
    }

    /** Headless fragment that asks for permissions and receives the answers. */
    public static class PermissionsFragment extends Fragment {

        private static final int PERMISSIONS_REQUEST_CODE = 42;

        final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();
        boolean logging;

        public PermissionsFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @TargetApi(23)
        void ask(String[] permissions) {
            log("requestPermissions " + java.util.Arrays.toString(permissions));
            requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
        }

        @TargetApi(23)
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != PERMISSIONS_REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                log("onRequestPermissionsResult " + permissions[i]);
                PublishSubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted,
                        shouldShowRequestPermissionRationale(permissions[i])));
                subject.onCompleted();
            }
        }

        void log(String message) {
            if (logging) {
                Log.d(TAG, message);
            }
        }
    }
}
