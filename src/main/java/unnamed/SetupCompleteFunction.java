/*
 * A zero-argument Haxe function bound to a CloudCoreContextImpl through its constructor. The body
 * dereferences task, so it must be given a non-null context before invocation.
 */
package unnamed;

import haxe.lang.Function;
import haxe.root.Array;

import com.torvatro.core.service.transport.ServiceContextError;
import com.torvatro.core.service.transport.SetupListener;

public class SetupCompleteFunction extends Function {
    public CloudCoreContextImpl task;

    // Marks setup as finished, reports a setup failure to a copy of the listeners, then ends the task.
    @Override
    public Object __hx_invoke0_o() {
        CloudCoreContextImpl task = this.task;
        // Set before the callbacks, so any listener that reads mIsSetupComplete sees true.
        task.mIsSetupComplete = true;

        // Loops over a shallow copy, so a listener that adds or removes listeners during its
        // callback does not change this loop.
        Array listeners = task.mSetupListeners.copy();
        int i = 0;
        while (i < listeners.length) {
            SetupListener listener = (SetupListener) listeners.__get(i);
            i++;
            listener.onContextSetupFailure(ServiceContextError.SETUP_FAILURE);
        }

        // The task is ended only after every listener in the copy has been told.
        this.task.destroyTask();
        return null;
    }

    public SetupCompleteFunction(CloudCoreContextImpl cloudCoreContextImpl_Filter) {
        super(0, 0);
        this.task = cloudCoreContextImpl_Filter;
    }
}
