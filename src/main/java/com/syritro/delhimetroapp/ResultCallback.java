/*
 * Acts on the host set by its constructor: a DtcBus with a caller-chosen kind, or a
 * BillingSetupListener with kind 2. onComplete handles a finished Play Core task for a DtcBus,
 * either closing it or storing review info. handlePurchaseResult inspects the first returned
 * purchase and sets the activity's ad state. It then reports through
 * MainActivity.onPurchasesChecked, except when it starts an acknowledgement.
 */
package com.syritro.delhimetroapp;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.List;

import org.json.JSONObject;

public final class ResultCallback implements OnCompleteListener {

    public final int kind;
    public final Object target;




    @Override
    public void onComplete(Task task) {

        // Kind 0 closes the screen. Any other kind stores task.getResult() as the review info, and
        // only when task.isSuccessful() is true.
        switch (kind) {
            // finish() runs whether or not the task succeeded.
            case 0:
                ((DtcBus) target).finish();
                break;
            default:
                DtcBus dtcBus = (DtcBus) target;
                if (task.isSuccessful()) {
                    dtcBus.reviewInfo = (ReviewInfo) task.getResult();
                }
                break;
        }
    }

    public void handlePurchaseResult(BillingResult billingResultRecord, List listOfPurchases) {

        // Requires an object built by the BillingSetupListener constructor, since target is cast
        // to that type.
        BillingSetupListener billingHost = (BillingSetupListener) target;
        // A nonzero response code or an empty purchase list counts as not purchased.
        if (billingResultRecord.getResponseCode() == 0 && listOfPurchases.size() > 0) {
            try {
                // Only the first purchase is examined, and its purchaseState comes from the JSON
                // text returned by getOriginalJson.
                JSONObject purchaseJson = new JSONObject(((Purchase) listOfPurchases.get(0)).getOriginalJson());
                // State 0 and acknowledged calls enableAds; state 0 and unacknowledged starts an
                // acknowledgement; any other state calls disableAds.
                if (Integer.parseInt(purchaseJson.get("purchaseState").toString()) == 0 && ((Purchase) listOfPurchases.get(0)).isAcknowledged()) {
                    billingHost.activity.purchaseState.enableAds();
                } else {
                    // With purchase state 0 and isAcknowledged() false, the purchase is acknowledged and this
                    // returns without calling onPurchasesChecked.
                    if (!((Purchase) listOfPurchases.get(0)).isAcknowledged() && Integer.parseInt(purchaseJson.get("purchaseState").toString()) == 0) {
                        billingHost.activity.acknowledgePurchase((Purchase) listOfPurchases.get(0));
                        return;
                    }
                    billingHost.activity.purchaseState.disableAds();
                }
                MainActivity.onPurchasesChecked(billingHost.activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            billingHost.activity.purchaseState.disableAds();
            MainActivity.onPurchasesChecked(billingHost.activity);
        }
    }

    public ResultCallback(DtcBus dtcBus, int kind) {

        this.kind = kind;
        this.target = dtcBus;

    }


    public ResultCallback(BillingSetupListener billingHost) {

        kind = 2;
        target = billingHost;

    }

}
