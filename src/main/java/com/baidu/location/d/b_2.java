/*
 * Runnable that holds its target only weakly: when run, it does nothing if the referenced a_2 is
 * gone or its e is not 3, and otherwise logs and calls g().
 */
package com.baidu.location.d;

import android.util.Log;

import java.lang.ref.WeakReference;

class b_2 implements Runnable {
    final a_2 b;
    final WeakReference a;

    b_2(a_2 service, WeakReference reference) {
        this.b = service;
        this.a = reference;
    }

    @Override
    public void run() {
        a_2 service = (a_2)this.a.get();
        if(service != null && service.e == 3) {
            Log.d("baidu_location_service", "baidu location service force stopped ...");
            service.g();
        }

    }
}
