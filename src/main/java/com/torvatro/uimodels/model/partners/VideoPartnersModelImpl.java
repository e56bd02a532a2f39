/*
 * Loads a body's video partners and the user's exclusions from the service with two chained
 * question-answer queries, and keeps them for the settings list. load asks for the partner infos
 * first and sends the exclusion search only once they answer; mReady turns true and the caller's
 * callback runs after that second answer. The partner list and the excluded set are shared with
 * the accessors under the object's lock, and exclusions are kept as the string form of each
 * partner id. setExcluded changes the local set at once and then sends a one-way store or remove
 * request.
 */
package com.torvatro.uimodels.model.partners;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.TrioSchema;
import com.torvatro.shim.net.StreamingDeviceTypes;

import haxe.lang.Function;
import haxe.root.Array;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.VideoProviderRequestBuilder;

/**
 * The device's video partners (providers): the partners the service lists for the body
 * (partnerInfoSearch) and those the user left out (partnerExclusionSearch). Ready once both
 * answered; leaving a partner out or taking it back is stored to the service
 * (partnerExclusionStore / partnerExclusionRemove).
 */
public class VideoPartnersModelImpl implements VideoPartnersModel
{
    private static final String TAG = "VideoPartnersModel";
    /** Trio field ids: partner id, body id; the lists of partner infos and exclusions by name. */
    private static final int FIELD_PARTNER_ID = 39;
    private static final int FIELD_BODY_ID = 80;
    /**
     * Resolved by name through the schema, unlike the two numeric ids above.
     */
    private static final int FIELD_PARTNER_INFO = TrioSchema.fieldId("partnerInfo");
    private static final int FIELD_PARTNER_EXCLUSION = TrioSchema.fieldId("partnerExclusion");

    private final Id mBodyId;
    private final List<TrioObject> mPartners = new ArrayList<>();
    /**
     * Holds the string form of partner ids, so a lookup matches on the text of an id, whatever
     * object holds it.
     */
    private final Set<String> mExcluded = new HashSet<>();
    /**
     * Set only at the end of the exclusion answer, and it stays true if load is called again.
     */
    private boolean mReady;
    private IQueryQuestionAnswer mQuery;

    public VideoPartnersModelImpl(String bodyId)
    {
        this.mBodyId = new Id(bodyId);
    }

    @Override
    public boolean isReady()
    {
        return this.mReady;
    }

    /** Asks the service for the partners and then the exclusions; done runs when both answered. */
    public void load(final Runnable done)
    {
        // The exclusion search is sent from inside this callback, so the two queries never
        // overlap; a missing or non-object response yields an empty partner list.
        ask(VideoProviderRequestBuilder.createPartnerInfoSearch(this.mBodyId, StreamingDeviceTypes.getStreamingDeviceTypeForUi()), response -> {
            synchronized (this)
            {
                // Refilled whole on each answer, so a reload replaces the previous partners.
                this.mPartners.clear();
                Array<Object> partners = list(response, FIELD_PARTNER_INFO);
                for (int i = 0; i < partners.length; i++)
                {
                    this.mPartners.add((TrioObject) partners.__get(i));
                }
            }
            ask(VideoProviderRequestBuilder.createPartnerExclusionSearch(this.mBodyId), exclusions -> {
                synchronized (this)
                {
                    this.mExcluded.clear();
                    Array<Object> excluded = list(exclusions, FIELD_PARTNER_EXCLUSION);
                    for (int i = 0; i < excluded.length; i++)
                    {
                        // Example: an exclusion whose partner id field prints as "p1" adds "p1",
                        // which isExcluded later matches against the partner's own id field.
                        this.mExcluded.add(String.valueOf(((TrioObject) excluded.__get(i)).getField(FIELD_PARTNER_ID)));
                    }
                    this.mReady = true;
                }
                // Called after the lock is released, once per load.
                done.run();
            });
        });
    }

    public synchronized int getCount()
    {
        return this.mPartners.size();
    }

    public synchronized TrioObject getPartner(int position)
    {
        // Out-of-range positions, including any before load has answered, give null instead of
        // throwing.
        return position >= 0 && position < this.mPartners.size() ? this.mPartners.get(position) : null;
    }

    public synchronized boolean isExcluded(TrioObject partner)
    {
        // Compares by the string form of the partner's id field, as load and setExcluded store it.
        return this.mExcluded.contains(String.valueOf(partner.getField(FIELD_PARTNER_ID)));
    }

    /** Leaves the partner out of what the app shows, or takes it back; the service keeps it. */
    public void setExcluded(TrioObject partner, boolean excluded)
    {
        // Read before locking; the request below sends the raw value while the set keys on its
        // string form.
        Object partnerId = partner.getField(FIELD_PARTNER_ID);
        synchronized (this)
        {
            // Already in the asked-for state: nothing changes and no request goes out, so
            // repeating the same choice sends nothing.
            if (excluded == this.mExcluded.contains(String.valueOf(partnerId)))
            {
                return;
            }
            if (excluded)
            {
                this.mExcluded.add(String.valueOf(partnerId));
            }
            else
            {
                this.mExcluded.remove(String.valueOf(partnerId));
            }
        }
        // Sent after the lock is released and fire-and-forget, so the local set keeps the new
        // state whatever the service answers.
        TrioObject request = new TrioObject(excluded ? "partnerExclusionStore" : "partnerExclusionRemove");
        request.setField(FIELD_BODY_ID, this.mBodyId);
        request.setField(FIELD_PARTNER_ID, partnerId);
        QueryFactory.get_factory().createFireAndForget(request, TAG, null).start(null, null);
    }

    private void ask(TrioObject request, final java.util.function.Consumer<Object> onResponse)
    {
        final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(request, TAG, null, null);
        // Only the latest query is kept here; each call replaces it.
        this.mQuery = query;
        query.get_responseSignal().add(new Function(0, 0)
        {
            @Override
            public Object __hx_invoke0_o()
            {
                // The handler gets the raw response object, which list() checks before reading.
                onResponse.accept(query.get_response());
                return null;
            }
        }, null);
        query.start(null, null);
    }

    private static Array<Object> list(Object response, int field)
    {
        Object list = response instanceof TrioObject ? ((TrioObject) response).getField(field) : null;
        // Anything but an Array, including null, becomes an empty array, so callers can loop
        // without checks.
        return list instanceof Array ? (Array<Object>) list : new Array<Object>();
    }
}
