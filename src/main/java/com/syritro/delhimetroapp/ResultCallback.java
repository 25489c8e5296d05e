package com.syritro.delhimetroapp;

import com.google.android.play.core.review.ReviewInfo;

import java.util.List;

import org.json.JSONObject;

public final class ResultCallback implements X0.d_2 {

    public final int kind;
    public final Object target;




    @Override
    public void a(X0.i_2 task) {

        // Kind 0 closes the screen. Any other kind stores task.m() as the review info, and only
        // when task.p() is true.
        switch (kind) {
            case 0:
                ((DtcBus) target).finish();
                break;
            default:
                DtcBus dtcBus = (DtcBus) target;
                if (task.p()) {
                    dtcBus.reviewInfo = (ReviewInfo) task.m();
                }
                break;
        }
    }

    public void handlePurchaseResult(g0.p_2 billingResultRecord, List listOfPurchases) {

        BillingHost billingHost = (BillingHost) target;
        // A nonzero b() or an empty purchase list counts as not purchased.
        if (billingResultRecord.b() == 0 && listOfPurchases.size() > 0) {
            try {
                // Only the first purchase is examined.
                JSONObject purchaseJson = new JSONObject(((g0.w_2) listOfPurchases.get(0)).a());
                if (Integer.parseInt(purchaseJson.get("purchaseState").toString()) == 0 && ((g0.w_2) listOfPurchases.get(0)).c()) {
                    billingHost.mainActivity.purchaseState.markPurchased();
                } else {
                    // With purchase state 0 and c() false, the purchase is acknowledged and this
                    // returns without calling onPurchasesChecked.
                    if (!((g0.w_2) listOfPurchases.get(0)).c() && Integer.parseInt(purchaseJson.get("purchaseState").toString()) == 0) {
                        billingHost.mainActivity.acknowledgePurchase((g0.w_2) listOfPurchases.get(0));
                        return;
                    }
                    billingHost.mainActivity.purchaseState.markNotPurchased();
                }
                MainActivity.onPurchasesChecked(billingHost.mainActivity);
            } catch (Exception e) {
                // A JSON or number parse failure is only logged, with no state change and no
                // callback.
                e.printStackTrace();
            }
        } else {
            billingHost.mainActivity.purchaseState.markNotPurchased();
            MainActivity.onPurchasesChecked(billingHost.mainActivity);
        }
    }

    public ResultCallback(DtcBus dtcBus, int index) {

        this.kind = index;
        this.target = dtcBus;

    }


    public ResultCallback(BillingHost billingHost) {

        kind = 2;
        target = billingHost;

    }

}
