/*
 * Notifies every listener in a ViewTracker's registry about one view: type 0 reports the view as
 * removed, and any other type reports it as added. Listeners are called in list order while the
 * registry's lock is held, so a listener that blocks holds up every other user of that lock.
 */
package ads.mediation;

import android.view.View;

import java.util.ArrayList;

public final class ViewCallbackTask extends BaseTask {
   public final int type;
   public final View view;
   public final TaskRunnable listenerHolder;

   public ViewCallbackTask(TaskRunnable holder, View view, int type) {
      super();
      this.type = type;
      this.listenerHolder = holder;
      this.view = view;
   }

   @Override
   public final void run() {
      int i = 0;
      switch (type) {
      case 0: {
         ViewListenerRegistry registry = ((ViewTracker) this.listenerHolder.target).registry;
         ViewListenerRegistry instance = ViewListenerRegistry.INSTANCE;
         synchronized (registry) {
            ArrayList listeners = registry.listeners;
            // The size is read once before the loop, so listeners appended during this pass are
            // not called.
            int size = listeners.size();
            while (i < size) {
               Object listener = listeners.get(i);
               i++;
               ((ViewListener) listener).onViewRemoved(view);
            }
         }
         return;
      }
      default: {
         ViewListenerRegistry registry = ((ViewTracker) this.listenerHolder.target).registry;
         ViewListenerRegistry instance = ViewListenerRegistry.INSTANCE;
         synchronized (registry) {
            ArrayList listeners = registry.listeners;
            int size = listeners.size();
            while (i < size) {
               Object listener = listeners.get(i);
               i++;
               ((ViewListener) listener).onViewAdded(view);
            }
         }
         return;
      }
      }
   }
}
