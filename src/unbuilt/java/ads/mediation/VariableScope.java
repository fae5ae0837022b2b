/*
 * Holds variables for a chain of nested scopes. Each scope owns a copy of its initial variables
 * and points at its parent, and lookup and assign walk that chain outward, so inner names shadow
 * outer ones. Names pass through StringUnescaper.unescape before every map access, so escaped and
 * unescaped spellings share one entry. countSlots adds up the slot counts of the child Stmt
 * objects and climbs to the parent while both scopes have the same NetworkInstance owner.
 */
package ads.mediation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import diagnostics.ScriptLog;

public final class VariableScope {
    public final HashSet names;
    public final HashMap vars;
    public final VariableScope parent;
    public final VariableScope root;
    public ArrayList children;
    public short depth = 0;
    public NetworkInstance owner;
    public VariableScope next;

    /**
     * The vars map is copied, so later changes to the caller's map do not reach this scope; the
     * copy is shallow, so the values are shared. With keepVars false and a parent present, root is
     * taken from the parent; otherwise this scope is its own root.
     */
    public VariableScope(HashMap vars, VariableScope parent, NetworkInstance owner, VariableScope next, boolean keepVars) {
        this.names = new HashSet();
        this.children = new ArrayList();
        if (vars != null) {
            this.vars = new HashMap(vars);
        } else {
            this.vars = new HashMap();
        }

        this.parent = parent;
        if (!keepVars && parent != null) {
            this.root = parent.root;
        } else {
            this.root = this;
        }

        this.owner = owner;
        this.next = next;
    }

    /**
     * Takes owner and next from the parent, or null for both when there is no parent.
     */
    public VariableScope(HashMap vars, VariableScope parent, boolean keepVars) {
        this(vars, parent, parent != null ? parent.owner : null, parent != null ? parent.next : null, keepVars);
    }

    /**
     * A detached scope: no parent, root is null, and owner and next are left unset.
     */
    public VariableScope() {
        this.names = new HashSet();
        this.children = new ArrayList();
        this.vars = new HashMap();
        this.parent = null;
        this.root = null;
    }

    /**
     * Example: children reporting 2 and 3 slots give 5. If the parent has the same owner and
     * totals 4, the result is 9, and the climb stops at the first ancestor whose owner differs.
     */
    public final int countSlots() {
        ArrayList children = this.children;
        int size = children.size();
        int count = 0;
        int index = 0;
        while (index < size) {
            Object current = children.get(index);
            index++;
            count += ((Stmt) current).slotCount(this);
        }

        // The parent's slots count as well while both scopes share one owner.
        if (parent != null && parent.owner == this.owner) {
            return parent.countSlots() + count;
        }

        return count;
    }

    /**
     * containsKey is checked before get, so a variable holding null is returned as null without a
     * report. Only a name missing from every scope in the chain logs a message and returns null.
     */
    public final Object lookup(String name) {
        for (VariableScope current = this; current != null; current = current.parent) {
            HashMap vars = current.vars;
            if (vars.containsKey(StringUnescaper.unescape(name))) {
                return vars.get(StringUnescaper.unescape(name));
            }
        }

        StringBuilder msg = new StringBuilder();
        BaseBridge.appendParts("", "", name, msg);
        ScriptLog.report(BaseBridge.finishMessage(msg, "", ""));
        return null;
    }

    /**
     * Updates the nearest scope that already has the name; otherwise the variable is created in
     * this scope, not in the root. Example: with x only in the parent, assign(5, "x") changes the
     * parent's x, while assign(5, "y") adds y here, where the parent cannot see it.
     */
    public final void assign(Object value, String name) {
        for (VariableScope current = this; current != null; current = current.parent) {
            HashMap vars = current.vars;
            if (vars.containsKey(StringUnescaper.unescape(name))) {
                vars.put(StringUnescaper.unescape(name), value);
                return;
            }
        }
        this.vars.put(StringUnescaper.unescape(name), value);
    }
}
