/*
 * Touch interceptor with two behaviours chosen by mode. Mode 0 records the event into target and
 * consumes it. Any other mode posts an ExecutionContext to TaskDispatcher and lets the event
 * continue.
 */
package ads.mediation;

import android.view.MotionEvent;
import android.view.View;

public final class TouchEventHandler implements TouchInterceptor
{
    public final int mode;
    public final Object target;
    
    public TouchEventHandler(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final boolean onTouch(final TouchSource source, final View view, final MotionEvent motionEvent) {
        switch (this.mode) {
            default: {
                TaskDispatcher.post(new ExecutionContext(this, source, view, motionEvent, 3));
                // Returning false leaves the touch to the normal view handling.
                return false;
            }
            case 0: {
                // In mode 0, target must be a TouchRecorder or this cast throws.
                TouchRecorder.record((TouchRecorder)this.target, motionEvent);
                return true;
            }
        }
    }
}
