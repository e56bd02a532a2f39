/*
 * Handler subclass whose two constructors bind it to a given Looper, with or without a Callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler
{
    public LooperHandler(Looper looper){
    	super(looper);
    }

    public LooperHandler(Looper looper, Handler.Callback callback){
    	super(looper, callback);
    }
}
