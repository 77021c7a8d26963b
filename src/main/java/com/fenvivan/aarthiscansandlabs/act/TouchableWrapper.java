/*
 * A frame layout that records touch state in the shared flag NonUiClass.mMapIsTouched, setting it
 * on a finger down and clearing it on a finger up, before normal dispatch.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchableWrapper extends FrameLayout {

    public TouchableWrapper(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.w("Action Dwon", "Action down "+event.getAction());
                NonUiClass.mMapIsTouched = true;
                break;

            case MotionEvent.ACTION_UP:
                Log.w("Action up", "Action up "+event.getAction());
                NonUiClass.mMapIsTouched = false;
                break;
        }
        // Passing the event on unchanged lets child views handle touches as usual.
        return super.dispatchTouchEvent(event);
    }

}
