/*
 * Clears the sending flag of an EventDispatcher reached through the owner wrapper, its LinkNode
 * value and that node's wrapped ActivityEventListener. Every type value ends the same way. The
 * flag is written under the dispatcher's lock, as ResultCallback also does.
 */
package ads.mediation;

import app.wrapper.TaggedWrapper;

import com.ironsource.adqualitysdk.sdk.StringFog;

import link.LinkNode;

public final class StateResetTask extends BaseTask {
   public final int type;
   public final TaggedWrapper owner;

   public StateResetTask(TaggedWrapper owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch (this.type) {
      case 0: {
         EventDispatcher dispatcher = ((ActivityEventListener) ((TaggedWrapper) ((LinkNode) this.owner.value).target).value).dispatcher;
         synchronized (dispatcher) {
            dispatcher.sending = false;
         }
         return;
      }
      default: {
         TaggedWrapper node = (TaggedWrapper) ((LinkNode) this.owner.value).target;
         StringFog.decrypt("", "");
         EventDispatcher dispatcher = ((ActivityEventListener) node.value).dispatcher;
         synchronized (dispatcher) {
            dispatcher.sending = false;
         }
         return;
      }
      }
   }
}
