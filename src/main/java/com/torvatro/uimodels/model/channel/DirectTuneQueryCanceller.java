/*
 * A zero-argument callable that destroys the owning model's pending direct-tune instruction query,
 * if one exists, and clears the reference so a repeat call does nothing.
 */
package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;

public class DirectTuneQueryCanceller
 extends Function
{
	public DirectTuneQueryCanceller( com.torvatro.uimodels.model.channel.DirectTuneModelImpl onwer) {
		super(0, 0);
		this.owner = onwer;
	}
	
		
	@Override
	public Object __hx_invoke0_o() {
		if (owner.mDirectTuneInstructionGetQuery != null)
		{			
			owner.mDirectTuneInstructionGetQuery.destroy( );						
			owner.mDirectTuneInstructionGetQuery = null;
			
		}
		return null;
	}
	
	
	public com.torvatro.uimodels.model.channel.DirectTuneModelImpl owner;
}
