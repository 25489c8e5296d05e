package com.syritro.delhimetroapp;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Objects;

/**
 * One class serves two owners. The constructor used fixes which cast b and a rely on, so calling
 * the method meant for the other owner throws ClassCastException.
 */
class PurchaseListener implements g0.v_2,
        g0.E_2 {
    final Object owner;

    public PurchaseListener(MainActivity mainActivity) {
        this.owner = mainActivity;
    }


    @Override
    public void b(
            final g0.p_2 billingResult,
            List list
    ){
        // Only a zero code with a non-empty list starts the flow, using the first entry. Every
        // other case posts the error runnable to the main thread.
        if (billingResult.b() == 0) {
            if (Objects.requireNonNull(list).isEmpty()) {
                new Handler(Looper.getMainLooper()).post(new BillingErrorRunnable(this));
            } else {
                g0.i_2 _forLaunch = g0.n_2.a();
                _forLaunch.c((g0.B_2) list.get(0));
                final g0.n_2 billingParams = _forLaunch.a();
                MainActivity mainActivity = (MainActivity) this.owner;
                mainActivity.billingClient.c(mainActivity, billingParams);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new BillingErrorRunnable(this));
        }

    }

    public PurchaseListener(AdConfigHandler adConfigHandler) {
        this.owner = adConfigHandler;
    }


    @Override
    public void a(g0.p_2 result, List list) {
        // Both a zero code from the client check and a non-empty list are required. Otherwise
        // billing is treated as unavailable.
        if (((AdConfigHandler) this.owner).activity.billingClient.b("fff").b() == 0 && !list.isEmpty()) {
            MainActivity mainActivity = ((AdConfigHandler) this.owner).activity;
            Objects.requireNonNull(mainActivity);


            try {
                g0.j_2 productBuilder = g0.k_2.a();
                productBuilder.b((g0.u_2) list.get(0));
                final E1.d_2 paras = E1.d_2.i(productBuilder.a());
                g0.i_2 flowBuilder = g0.n_2.a();
                flowBuilder.b(paras);
                final g0.n_2 billingParams = flowBuilder.a();
                mainActivity.billingClient.c(mainActivity, billingParams);


            } catch (Exception e) {
                // A failure building or launching the flow is reported on the main thread as kind
                // 0.
                new Handler(Looper.getMainLooper()).post(new PurchaseErrorTask(mainActivity, e, 0));
            }
        } else {
            MainActivity mainActivity = ((AdConfigHandler) this.owner).activity;
            MainActivity.handleBillingUnavailable(mainActivity);
        }
    }
}
