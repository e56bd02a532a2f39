/*
 * Callable function object that, when invoked with no arguments, calls fastTuneToChannel on its
 * held tuner and returns null.
 */
package unnamed;

import haxe.lang.Function;

public class FastTuneFunction extends Function {
    public GuideChannelSelection tuner;

    public FastTuneFunction(GuideChannelSelection channelTuner) {
        super(0, 0);
        this.tuner = channelTuner;
    }

    @Override
    public Object __hx_invoke0_o() {
        this.tuner.fastTuneToChannel();
        return null;
    }
}
