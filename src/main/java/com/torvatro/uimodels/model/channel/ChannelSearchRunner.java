/*
 * Runs one channel search query at a time and reports its outcome through the caller's callbacks.
 * start first calls stop to destroy any earlier query, then marks a search in progress. It
 * attaches response and error handlers and only then starts the new query. Either handler, or a
 * call to stop, clears the in-progress flag.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.ChannelSearch;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.trio.mindrpc.QueryTimeoutValue;
import com.torvatro.uimodels.model.guide.GuideCategoryFilterType;
import com.torvatro.uimodels.model.guide.GuideChannelFilterType;

import haxe.lang.Closure;
import haxe.lang.Function;

/**
 * Runs one channel search at a time for a named channel list with its filters: the response
 * goes to onComplete (with the response), an error to onError (with the error).
 */
public class ChannelSearchRunner
{
    /**
     * Passed as the name argument to createQuestionAnswer for every query this runner creates.
     */
    public String mName;
    public GuideChannelFilterType mChannelFilterType;
    public GuideCategoryFilterType mChannelCategoryFilterType;
    /**
     * True from start until the query responds, reports an error, or stop runs.
     */
    public boolean mChannelSearchInProgress;
    /**
     * The live query, or null before the first start and after stop.
     */
    public IQueryQuestionAnswer mQuery;

    public ChannelSearchRunner(String name, GuideChannelFilterType channelFilterType, GuideCategoryFilterType categoryFilterType)
    {
        this.mName = name;
        this.mChannelFilterType = channelFilterType;
        this.mChannelCategoryFilterType = categoryFilterType;
    }

    public void start(ChannelSearch request, final Function onComplete, final Closure onError)
    {
        // Destroys any query still running, so mQuery only ever holds the newest search.
        this.stop();
        this.mChannelSearchInProgress = true;
        // The handlers capture this local rather than mQuery, so each one reads the response of
        // the query it was attached to.
        final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(request, this.mName, null,
                new MindRpcChannel(Boolean.TRUE, Integer.valueOf(0), QueryTimeoutValue.STANDARD, null, null));
        this.mQuery = query;
        // Both handlers are attached before query.start, so a response or error cannot fire with
        // nobody listening.
        query.get_responseSignal().add(new Function(0, 0)
        {
            @Override
            public Object __hx_invoke0_o()
            {
                ChannelSearchRunner.this.mChannelSearchInProgress = false;
                if (onComplete != null)
                {
                    onComplete.__hx_invoke1_o(0.0, query.get_response());
                }
                return null;
            }
        }, null);
        query.get_errorSignal().add(new Function(0, 0)
        {
            @Override
            public Object __hx_invoke0_o()
            {
                ChannelSearchRunner.this.mChannelSearchInProgress = false;
                if (onError != null)
                {
                    onError.__hx_invoke1_o(0.0, query.get_response());
                }
                return null;
            }
        }, null);
        query.start(null, null);
    }

    public void stop()
    {
        // With no query held, stop only clears the flag, so calling it again does nothing more.
        if (this.mQuery != null)
        {
            this.mQuery.destroy();
            this.mQuery = null;
        }
        this.mChannelSearchInProgress = false;
    }
}
