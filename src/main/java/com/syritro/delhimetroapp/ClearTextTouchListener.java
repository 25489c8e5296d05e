/*
 * Empties one text input when a press lands on the drawable at its right end. The constructor that
 * was used fixes both kind and target, and onTouch casts target by kind: 0 for the DtcBus
 * searchBox, 1 for the DtcBusRoute fromBox, 2 for the Route sourceInput.
 */
package com.syritro.delhimetroapp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clears an input field when the drawable at its right end is touched.
 * 
 */
 class ClearTextTouchListener implements View.OnTouchListener {

	public final int kind;
	final Object target;
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (kind) {

			// Each branch acts only on ACTION_DOWN. The hit zone is the right strip as wide as
			// compound drawable 2, so a 400 px box with a 48 px icon clears for x from 352. True
			// consumes the press; false leaves it to the view.
			case 2:
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					if(event.getX()>=((Route) this.target).sourceInput.getWidth()-((Route) this.target).sourceInput.getCompoundDrawables()[2].getBounds().width()) {
						//clear text view
						((Route) this.target).sourceInput.getText().clear();

						return true;
					}
				}
				return false;
		case 1:
			if(event.getAction()==MotionEvent.ACTION_DOWN) {
				if(event.getX()>=((DtcBusRoute)this.target).fromBox.getWidth()-(((DtcBusRoute) this.target).fromBox.getCompoundDrawables()[2].getBounds().width())) {
					//clear text view
					((DtcBusRoute)this.target).fromBox.getText().clear();

					return true;
				}
			}
			return false;

			default:

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (event.getX() >= ((DtcBus) this.target).searchBox.getWidth() - ((DtcBus) this.target).searchBox.getCompoundDrawables()[2].getBounds().width()) {
						//clear text view
						((DtcBus) this.target).searchBox.getText().clear();

						return true;
					}
				}
				return false;
		}
	}

	public ClearTextTouchListener(DtcBus dtcBus) {
		this.target = dtcBus;
		this.kind = 0;

	}


	public ClearTextTouchListener(DtcBusRoute dtcBusRoute) {

		this.target = dtcBusRoute;
		kind = 1;
	}

	public ClearTextTouchListener(Route route) {

		kind = 2;
		target = route;
	}
}
